// Stand-in for the Xiaomi MiPush SDK (not served by any registry): no MiPush connection exists, so there is nothing to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** MiPush client entry points used by the app. */
public class MiPushClient {
    /** Clears the notifications MiPush has shown. Without MiPush none were shown, so none are touched. */
    public static void clearNotification(Context context) {
        // No MiPush notifications exist here; the app's other notifications are left alone.
    }
}
