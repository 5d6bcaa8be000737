/*
 * Initializes the Umeng and AppLog analytics SDKs when the app process starts, then reports a
 * registration event once, guarded by a flag in private shared preferences.
 */
package com.lantario.kungfu;

import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.umeng.commonsdk.UMConfigure;

public class CustomApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY","Android", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);

        final InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "Android");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(false);
        // AppLog is initialized before the registration event below is reported.
        AppLog.init(this, config);
        // Report the registration event only on the first launch
        SharedPreferences prefs = getSharedPreferences("master", MODE_PRIVATE);
        // Only the key's presence is checked, so any stored value counts as seen; clearing app
        // data makes the event report again.
        if (!prefs.contains("isAppFirst")) {
            GameReportHelper.onEventRegister("Android", true);
            prefs.edit().putString("isAppFirst", "yes").apply();
        }
    }
}
