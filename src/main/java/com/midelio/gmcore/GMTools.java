/*
 * Provides static device, app-info and channel helpers that all read one shared activity, which
 * only logAppInfos stores. It must therefore be called before any other helper here, including the
 * calls made from the privacy prompt and the analytics setup. openPrivacy starts the policy screen
 * with an orientation extra, and the vibrate methods use the platform vibrator with one path per
 * API level. getChannel resolves a distribution channel from manifest metadata or, failing that,
 * from the process name.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

public class GMTools {
    static Activity mActivity = null;
    static View mPrivacyView;

    /**
     * Besides logging name, versions and package, this is the setter for the shared activity; the
     * log line calls the other helpers only after it is stored.
     */
    public static void logAppInfos(Activity activity) {
        mActivity = activity;
        String infos = getAppName() + " " + getVersionName() + "  " + getVersionCode() + "  " + getPackageName();
        Log.d("gmlog", infos);
    }

    public static void openPrivacy() {
        Intent intent = new Intent();

        // Only the portrait case sends "portrait"; every other orientation sends a different
        // string, which a reader keyed on "portrait" treats as landscape.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            intent.putExtra("screenOrientation", "portrait");
        } else {
            intent.putExtra("screenOrientation", "00000000");
        }

        intent.setClass(mActivity, GMPrivacyActivity.class);
        mActivity.startActivity(intent);
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(mActivity);
    }

    public static String getUniquePsuedoID(Activity activity) {
        return DeviceUtils.getUniquePsuedoID();
    }

    private static String getIMEI() {
        return DeviceUtils.getIMEI(mActivity);
    }

    public static String getAppName() {
        return AppUtils.getAppName(mActivity);
    }

    public static String getVersionName() {
        return AppUtils.getVersionName(mActivity);
    }

    public static int getVersionCode() {
        return AppUtils.getVersionCode(mActivity);
    }

    public static String getPackageName() {
        return AppUtils.getPackageName(mActivity);
    }

    /**
     * The length is fixed at 25 ms in both branches.
     */
    public static void shortVibrate(int duration) {
        Vibrator vibrator = (Vibrator) mActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // VibrationEffect exists from API 26; older devices take the plain millisecond
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(25);
            }
        }
    }

    public static void vibrate(int duration) {
        Vibrator vibrator = (Vibrator) mActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(duration);
            }
        }
    }

    public static String getChannel() {
        String name = "";
        try {
            PackageManager pm = mActivity.getPackageManager();
            ApplicationInfo info = null;
            if (pm != null) {
                info = pm.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            }
            if (info != null && info.metaData != null) {
                // Reads the "channel" meta-data entry from the application's manifest; a missing
                // entry leaves the name empty.
                name = info.metaData.getString("channel", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Falls back to the running process name only when the manifest gave no channel.
        if (name.length() == 0) {
            //获取当前进程名
            ActivityManager mActivityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
            int myPid = android.os.Process.myPid();
            String pn = "";
            // Scans the running processes for this pid; the last match wins, and no match leaves
            // the name empty.
            for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager.getRunningAppProcesses()) {
                if (processInfo.pid == myPid)
                    pn = processInfo.processName;
            }

            // Suffixes are tried top to bottom and the first one the process name ends with picks
            // the returned code; two different suffixes map to the same code.
            if (pn.endsWith("nearme.gamecenter")) {
                return "GMOPPO";
            } else if (pn.endsWith("vivo")) {
                return "GMVIVO";
            } else if (pn.endsWith("mi")) {
                return "GMXIAOMI";
            } else if (pn.endsWith("uc")) {
                return "GMJGAME";
            } else if (pn.endsWith("aligame")) {
                return "GMJGAME";
            } else if (pn.endsWith("m233")) {
                return "GM233";
            } else if (pn.endsWith("m4399")) {
                return "GM4399";
            } else if (pn.endsWith("mz")) {
                return "GMMEIZU";
            } else if (pn.endsWith("qihoo")) {
                return "GM360";
            } else if (pn.endsWith("aha")) {
                return "GMTRANSSION";
            }
        }

        // With no manifest channel and no matching suffix the result is the empty string.
        return name;
    }

}
