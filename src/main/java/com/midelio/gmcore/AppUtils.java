/*
 * Reads the app's label, version name, version code and package name through the PackageManager of
 * the given context. Both version getters share getPackageInfo, which looks up the app's own
 * package with no flags. When that lookup throws NameNotFoundException, they return an empty name
 * or code 0 instead of failing.
 */
package com.midelio.gmcore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App facts read from the package manager, that is from the manifest.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
