/*
 * Shows short toasts on the context from HYJApplicationLike, from any thread. Both methods check
 * the text, then run their toast through runOnMain, which runs it at once on the main thread or
 * posts it there. showToast keeps its last toast in a shared field and cancels it first. showShort
 * never touches that field, so showToast does not cancel its toasts.
 */
package com.calrevo.hyj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calrevo.hyj.base.HYJApplicationLike;

/**
 * Short toasts on the application context, callable from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The toast shown by showToast. A new showToast cancels it, so quick repeats do not queue up.
     */
    private static Toast current;

    private ToastUtils() {
    }

    /**
     * Shows the text briefly, replacing a toast still shown by an earlier showToast. Empty text,
     * or no application context yet, shows nothing.
     */
    public static void showToast(final String text) {
        final Context context = HYJApplicationLike.getContext();
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // This runs only on the main thread, so current needs no locking. Cancelling first
                // makes the newest text appear at once instead of after the old one.
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                current.show();
            }
        });
    }

    /**
     * Shows the text briefly as a toast of its own. Empty text, or no application context yet,
     * shows nothing.
     */
    public static void showShort(final String text) {
        final Context context = HYJApplicationLike.getContext();
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Not stored in current, so a later showToast leaves this toast showing.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same dispatch as in ToastUtil: immediate on the main thread, posted to MAIN otherwise.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
