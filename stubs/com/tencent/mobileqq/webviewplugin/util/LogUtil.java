// Stand-in for the Tencent WebView plugin engine (not served by any registry): logging to android.util.Log.
package com.tencent.mobileqq.webviewplugin.util;

import android.util.Log;

/** Debug and error lines of the plugin engine and its plugins. */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
