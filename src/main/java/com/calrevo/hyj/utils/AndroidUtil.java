package com.calrevo.hyj.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * App and device facts: version of this app, Android version, phone model, installed packages.
 */
public class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * versionCode of this app, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /**
     * versionName of this app, e.g. "1.2.0", or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Android release of the device, e.g. "13".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Model name of the device, e.g. "Pixel 7".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Package names of the installed apps this app can see (on Android 11+ only those declared in
     * the manifest's queries block, e.g. the map apps).
     */
    public static List<String> getApkList(Context context) {
        List<String> packages = new ArrayList<>();
        if (context == null) {
            return packages;
        }
        List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        if (installed != null) {
            for (PackageInfo info : installed) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
