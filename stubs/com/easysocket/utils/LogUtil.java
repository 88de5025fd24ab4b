// Stand-in for the EasySocket TCP client library (not served by any registry): its log helper.
package com.easysocket.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "EasySocket";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
