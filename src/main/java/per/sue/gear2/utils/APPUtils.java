/*
 * Reads the app's own package record for version facts. It also builds a device id that prefers
 * the system ANDROID_ID and otherwise falls back to a random id stored in private preferences. All
 * methods are static; the only state is that stored id. openBrowser hands a view intent to the
 * system.
 */
package per.sue.gear2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about the installed app and the device, and opening links in the browser.
 */
public class APPUtils {

    /**
     * Preference file and key of the stored id; changing either makes every install create a new
     * id.
     */
    private static final String PREFS_NAME = "gear_app";
    private static final String KEY_UUID = "uuid";
    /**
     * ANDROID_ID returned by a batch of old devices; it is not unique.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * The app's versionCode, or 0 when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAPPVersion(Context context) {
        // A failed lookup gives null here, so the caller returns 0.
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; a missing package yields null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it lasts until the app
     * data is cleared.
     */
    public static String getUUID(Context context) {
        // The application context means every caller, whatever context it passes, reads the same
        // preference file.
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        // A missing value and an empty one both count as absent, so a new id is made and saved.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply saves in the background; this call already returns the new id.
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The device's ANDROID_ID; falls back to {@link #getUUID(Context)} when the device gives none
     * or a known non-unique one.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A device that reports the known shared value is treated as having none, so it gets the
        // per-install id instead.
        if (TextUtils.isEmpty(androidId) || BROKEN_ANDROID_ID.equals(androidId)) {
            return getUUID(context);
        }
        return androidId;
    }

    /**
     * Opens the url in the user's browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity throws ActivityNotFoundException when no app can open the url.
        context.startActivity(intent);
    }
}
