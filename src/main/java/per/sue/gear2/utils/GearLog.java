/*
 * Each method forwards to the matching android.util.Log level only while the flag is set. The flag
 * is read on every call, so changing it takes effect at once.
 */
package per.sue.gear2.utils;

import android.util.Log;

/**
 * Logcat wrapper that writes only while {@link #LOG_DEBUG} is on.
 */
public class GearLog {

    /**
     * Off by default; the application turns it on at start-up.
     */
    public static boolean LOG_DEBUG = false;

    public static void e(String tag, String msg) {
        if (LOG_DEBUG) {
            // String.valueOf writes a null message as the text null.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
