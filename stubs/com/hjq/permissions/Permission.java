// Stand-in for XXPermissions (not served by any registry): names of the runtime permissions the app checks.
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names and groups.
 */
public final class Permission {

    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Permissions that are granted together.
     */
    public static final class Group {

        public static final String[] CALENDAR = {
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR};
    }
}
