// Stand-in for the ByteDance AppLog SDK, which no registry serves: in place of its server, what
// it would report goes to the Android log under the tag AppLog.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable) {
        // The stand-in has no debug log of its own to switch.
    }

    public static void init(Context context, InitConfig initConfig) {
        Log.i(TAG, "init appId=" + initConfig.appId + " channel=" + initConfig.channel
                + " uriConfig=" + initConfig.uriConfig + " play=" + initConfig.enablePlay);
    }
}
