// Stand-in for the Reyun tracking SDK, which no registry serves: in place of its server, what it
// would report goes to the Android log under the tag Tracking.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class Tracking {
    static final String TAG = "Tracking";
    static Application application;
    static String deviceId;

    public static void initWithKeyAndChannelId(Application app, String key, String channel) {
        application = app;
        Log.i(TAG, "init appKey=" + key + " channel=" + channel);
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String androidId = application == null ? null
                    : Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        }
        return deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register accountId=" + accountId);
    }

    public static void setAppDuration(long seconds) {
        Log.i(TAG, "duration seconds=" + seconds);
    }
}
