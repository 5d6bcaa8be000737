// Stand-in for the ByteDance AppLog SDK's game events, which no registry serves: each event is
// written to the Android log under the tag AppLog in place of its server.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "register method=" + method + " success=" + isSuccess);
    }
}
