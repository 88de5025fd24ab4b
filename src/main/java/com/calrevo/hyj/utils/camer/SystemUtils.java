/*
 * Hands a downloaded APK file to the system package installer. installAPK checks that the path
 * names an existing file and builds a view intent with the package-archive type. It picks a
 * FileProvider content URI or a plain file URI depending on the Android version, then starts the
 * installer. If no app can take the intent, the error is printed and swallowed.
 */
package com.calrevo.hyj.utils.camer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * System actions for downloaded files.
 */
public class SystemUtils {

    /**
     * Authority of the app's FileProvider declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.calrevo.hyj.provider";

    private SystemUtils() {
    }

    /**
     * Opens the system installer for the APK at apkPath. From Android 7 the file is shared through
     * the app's FileProvider. Does nothing when the file does not exist.
     */
    public static void installAPK(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return;
        }
        File apk = new File(apkPath);
        if (!apk.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may be an application or service context, and such a context can start an
        // activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
