/*
 * Stateless helpers that build appcompat AlertDialogs; the private constructor keeps the class
 * from being instantiated.
 */
package com.calrevo.hyj.project.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs shared by the screens.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows, at the top of the screen, why a permission is about to be requested, so the
     * explanation stays visible above the system permission dialog. The caller dismisses it once
     * the request is answered; touching outside does not close it. Returns the shown dialog, or
     * null when the context is null or its activity is finishing.
     *
     * @param title   e.g. "相机权限使用说明"
     * @param message e.g. "用于扫描二维码、拍照等场景"
     */
    public static AlertDialog permissionPrompt(Context context, String title, String message) {
        if (context == null) {
            return null;
        }
        // Showing a dialog on a finishing activity can throw a bad-token error, so none is built;
        // other kinds of context are not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .create();
        // Back still cancels it, as setCancelable(true) allows; only touches outside the dialog
        // are ignored.
        dialog.setCanceledOnTouchOutside(false);
        // getWindow can return null, so the gravity and flags are set only when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // With dimming cleared, the screen behind stays at full brightness under the prompt
            // anchored at the top.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
        return dialog;
    }
}
