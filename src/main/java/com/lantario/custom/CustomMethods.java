/*
 * Sets up the Umeng, AppLog and Reyun analytics SDKs at startup. The Umeng and AppLog setup runs
 * only when the MD5 of the app's signing certificate matches a fixed hex value, and
 * checkCouldReward repeats that same comparison. One-time first-launch events are guarded by flags
 * kept in the "master" preferences. onResume and onPause share the singleton's preferences and
 * resumed flag to measure session length from stored loginTime and pauseTime, which onResume
 * reports to Tracking. The lifecycle hooks do nothing until a matching-signature InitCustomSDK
 * call has set preferences.
 */
package com.lantario.custom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CustomMethods {
    public static CustomMethods instance = null;
    /**
     * Stays false until the first onResume in this process, which lets onResume tell a fresh
     * process start from a resume within the same run.
     */
    public boolean resumed = false;
    /**
     * Assigned only inside the matching-signature branch of InitCustomSDK; while it is null,
     * onResume and onPause skip all work.
     */
    public SharedPreferences preferences;

    public static CustomMethods getInstance() {
        if (instance == null) {
            synchronized (CustomMethods.class) {
                if (instance == null) {
                    instance = new CustomMethods();
                }
            }
        }
        return instance;
    }

    public static void InitCustomSDK(Context context) {
        CustomMethods customMethods = CustomMethods.getInstance();
        // When the package lookup fails, getSignatureMd5 returns an empty string, which never
        // equals the constant, so the Umeng and AppLog setup is skipped.
        if ("f6e27726dfec3839f909ecc487d111d6".equals(customMethods.getSignatureMd5(context))) {
            UMGameAgent.init(context);
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Android", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(true);

            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "Android");
            config.setUriConfig(0);
            config.setEnablePlay(true);//设置开启游戏模式
            AppLog.setEnableLog(false);
            AppLog.init(context, config);

            customMethods.preferences = context.getSharedPreferences("master", Context.MODE_PRIVATE);
            // The flag is written right after the register event, so the event fires only once for
            // as long as the preference data survives.
            if (!customMethods.preferences.contains("isFirst")) {
                //游戏第一次启动
                GameReportHelper.onEventRegister("Android", true);
                customMethods.preferences.edit().putString("isFirst", "yes").apply();
                try {
                    // The version stays "Unknown" if the package lookup fails, and the event value
                    // becomes the signature hash and the version joined by a comma.
                    String md5 = customMethods.getSignatureMd5(context);
                    String appversion = "Unknown";
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        appversion = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    MobclickAgent.onEvent(context, "appdata", md5 + "," + appversion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else Log.d("Custom", "initSDK: not correct");

        // Reyun setup sits outside the signature branch, so it runs whether or not the signature
        // matched.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channelId = "Android";
            // The channel comes from manifest meta-data "reyunChannel" and falls back to "Android"
            // when that key is absent.
            if (appInfo.metaData.containsKey("reyunChannel"))
                channelId = appInfo.metaData.getString("reyunChannel");
            Tracking.initWithKeyAndChannelId((Application) context.getApplicationContext(), "YOUR_REYUN_APP_KEY", channelId);

            // This reads the same "master" file but uses its own isRyFirst flag, so Reyun's
            // first-launch registration does not depend on the signature check.
            SharedPreferences ryReservedData = context.getSharedPreferences("master", Context.MODE_PRIVATE);
            if (!ryReservedData.contains("isRyFirst")) {
                //游戏第一次启动
                Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
                ryReservedData.edit().putString("isRyFirst", "yes").apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean checkCouldReward(Context context) {
        return "f6e27726dfec3839f909ecc487d111d6".equals(CustomMethods.getInstance().getSignatureMd5(context));
    }

    /**
     * Only the first entry of the signatures array is hashed, and an empty string is returned when
     * the package is not found.
     */
    public String getSignatureMd5(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            byte[] sb = signs[0].toByteArray();
            return encryptionMD5(sb);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces lowercase hex, two characters per digest byte, which gives 32 characters for MD5,
     * or an empty string if MD5 is unavailable.
     */
    public static String encryptionMD5(byte[] byteStr) {
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] bytes = messageDigest.digest();
            int i;
            for (byte aByte : bytes) {
                // 将整形的字节最右边的8位二进制补码数字转换成字符串形式的十六进制无符号数字（值为 0~255）到数字字符串。
                // 实际上 java 的 8 位也就是一个字节低 8 位，
                // 这里用 0xff 和补全 0 是因为如果有负数，需要解决Java的整型提升，除低八位后高位不变的问题
                i = 0xff & aByte;
                // Pads single-digit values: a byte of 10 gives "a", so "0a" is appended, while a
                // byte of -1 masks to 255 and gives "ff".
                if (Integer.toHexString(i).length() == 1) {
                    buf.append("0");
                    buf.append(Integer.toHexString(i));
                } else {
                    buf.append(Integer.toHexString(i));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    public static void onResume(Context context) {
        CustomMethods customMethods = CustomMethods.getInstance();
        if (customMethods.preferences != null) {
            SharedPreferences.Editor editor = customMethods.preferences.edit();
            MobclickAgent.onResume(context);
            long currentTime = System.currentTimeMillis();
            long loginTime = customMethods.preferences.getLong("loginTime", 0L);
            long pauseTime = customMethods.preferences.getLong("pauseTime", 0L);

            Log.d("Custom", "onActivityResumed: 进入了 "
                    + "\n登陆时间: " + loginTime
                    + "\n离线时间: " + pauseTime);
            // A stored loginTime of zero means no session has been recorded yet, so the current
            // time starts one without reporting anything.
            if (loginTime == 0L) {
                editor.putLong("loginTime", currentTime).apply();
                Log.d("Custom", "onActivityResumed:  第一次进来");
                customMethods.resumed = true;
            } else if (!customMethods.resumed) {
                customMethods.resumed = true;
                if (pauseTime != 0L) {
                    long lastAllTime = (pauseTime - loginTime) / 1000;
                    Tracking.setAppDuration(lastAllTime);

                    Log.d("Custom", "onActivityResumed: 上报在线时长  " + lastAllTime);

                    editor.putLong("loginTime", currentTime);
                    editor.putLong("pauseTime", 0L);
                    editor.apply();
                }
            } else if (currentTime - pauseTime > 3600L * 1000 && pauseTime != 0L) {
                long lastAllTime = (pauseTime - loginTime) / 1000;
                Tracking.setAppDuration(lastAllTime);

                Log.d("Custom", "onActivityResumed: 上报在线时长  " + lastAllTime);

                editor.putLong("loginTime", currentTime);
                editor.putLong("pauseTime", 0L);
                editor.apply();
            }
        }
    }

    public static void onPause(Context context) {
        CustomMethods customMethods = CustomMethods.getInstance();
        if (customMethods.preferences != null) {
            MobclickAgent.onPause(context);
            // Each pause overwrites the stamp, so only the last pause before a resume counts
            // toward the reported duration.
            customMethods.preferences.edit().putLong("pauseTime", System.currentTimeMillis()).apply();
        }
    }
}
