/*
 * Shows a single non-cancelable "login expired" dialog across activities, or opens the login
 * screen directly when the given context is not an activity. A static weak reference remembers the
 * last dialog shown. On each call, showLogin uses that reference, the dialog's owner activity and
 * each activity's lifecycle state to decide whether to keep the current dialog or to dismiss it
 * and show a new one over the calling activity.
 */
package com.calrevo.hyj.diolog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;

import java.lang.ref.WeakReference;

/**
 * Tells the user that the login has expired and leads to the login screen.
 */
public class RefreshLoginDialog {

    /**
     * The last dialog shown, so that several live activities getting the same broadcast show only
     * one while its activity lives; an activity in front takes it over from one behind.
     */
    private static WeakReference<AlertDialog> showingDialog;

    /**
     * Shows the dialog over the activity; a finishing activity shows nothing. A context that is
     * not an activity cannot hold a dialog, so the login screen is opened at once instead.
     */
    public static void showLogin(final Context context) {
        if (context == null) {
            return;
        }
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            Intent intent = UserLoginAct.startUserLoginAct(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The reference is weak, so a dialog whose activity is gone can be collected, and get()
        // then returns null.
        AlertDialog current = showingDialog == null ? null : showingDialog.get();
        if (current != null && current.isShowing()) {
            Activity owner = current.getOwnerActivity();
            // When the owner is finishing or destroyed, the old dialog is not dismissed, and a new
            // one is shown anyway.
            if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
                // The current dialog is kept when its owner is in front, or when the caller is not
                // in front either. For example, if activity A behind holds the dialog and activity
                // B is resumed, A's dialog is dismissed and B shows its own.
                if (inFront(owner) || !inFront((Activity) context)) {
                    return;
                }
                current.dismiss();
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("登录已失效")
                .setMessage("您的登录已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        context.startActivity(UserLoginAct.startUserLoginAct(context));
                    }
                })
                .create();
        // Recording the owner lets later calls check whether that activity is finishing or in
        // front.
        dialog.setOwnerActivity((Activity) context);
        showingDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    private static boolean inFront(Activity activity) {
        // An activity that is not a LifecycleOwner always counts as not in front.
        return activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
