// Stand-in for the HiChip camera SDK (not served by any registry): SDK log helper.
package com.hichip.base;

import android.util.Log;

public class HiLog {

    private static final String TAG = "HiChip";

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
