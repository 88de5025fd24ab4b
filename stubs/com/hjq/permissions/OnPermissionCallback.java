// Stand-in for XXPermissions (not served by any registry): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * Receives the outcome of {@code XXPermissions.request}.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param allGranted  true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the denied permissions
     * @param doNotAskAgain true when at least one of them is denied for good, so the system will
     *                      not ask again and only the app settings screen can grant it
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
