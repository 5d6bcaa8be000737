/*
 * Robolectric tests of CustomMethods, run partly through the real MainActivity and judged by what
 * the stub SDKs write to ShadowLog and by the "master" SharedPreferences. Before each test the
 * package's signatures are replaced, so every test runs with a refused signature.
 */
package com.lantario.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.Signature;

import com.lantario.kungfu.MainActivity;
import com.reyun.tracking.sdk.Tracking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomMethodsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs the app signed with two certificates other than the expected one, as an installer would. */
    @Before
    public void signWithForeignCertificates() {
        // Writes into the package info that Robolectric's shadow package manager hands out, so
        // later signature lookups in the same test see these two entries in this order.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0}), new Signature(new byte[]{1, 2})};
    }

    /**
     * Only messages equal to the text exactly are counted, so any extra or reordered text gives
     * zero.
     */
    private static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void initFromMainActivityRefusesSignatureAndRegistersReyunOnce() {
        // Two separate activities each run onCreate, so per-create messages should appear twice,
        // while anything guarded by stored first-run state appears once.
        Robolectric.buildActivity(MainActivity.class).create();
        Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(2, count("Custom", "initSDK: not correct"));
        assertEquals(2, count("Tracking", "init appKey=YOUR_REYUN_APP_KEY channel=bytedance"));
        // The Tracking stub keeps its device id in a static field after the first call, so this
        // matches the id handed out earlier in the run.
        assertEquals(1, count("Tracking", "register accountId=" + Tracking.getDeviceId()));
    }

    @Test
    public void checkCouldRewardRefusesForeignCertificate() {
        assertFalse(CustomMethods.checkCouldReward(app));
    }

    @Test
    public void lifecycleRecordsNoSessionWhenRefused() {
        // setup() takes the activity through create, start and resume, so both the onResume and
        // onPause hooks run before the checks.
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        SharedPreferences master = app.getSharedPreferences("master", 0);
        assertEquals("yes", master.getString("isRyFirst", null));
        assertFalse(master.contains("loginTime"));
        assertFalse(master.contains("pauseTime"));
    }

    @Test
    public void md5IsLowercaseHexOfFirstCertificate() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CustomMethods.encryptionMD5(new byte[0]));
        assertEquals("93b885adfe0da089cdf634904fd59f71", CustomMethods.getInstance().getSignatureMd5(app));
    }
}
