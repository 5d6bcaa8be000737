/*
 * Checks what CustomApplication reports to the AppLog stub by counting exact messages under the
 * tag AppLog. Robolectric runs the application's onCreate before the test body, so both counts are
 * already 1; a second onCreate repeats init but not the register event.
 */
package com.lantario.kungfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    private static long count(String message) {
        return ShadowLog.getLogsForTag("AppLog").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void firstLaunchReportsRegisterOnceAndLaterLaunchNone() {
        // Both strings must match the stub's formatting exactly, including uriConfig 0 and play
        // true.
        String init = "init appId=YOUR_APPLOG_APP_ID channel=Android uriConfig=0 play=true";
        String register = "register method=Android success=true";
        assertEquals(1, count(init));
        assertEquals(1, count(register));
        // InitCustomSDK's own first-run flag stays free for its register and appdata event.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("master", 0).contains("isFirst"));

        ((CustomApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(2, count(init));
        assertEquals(1, count(register));
    }
}
