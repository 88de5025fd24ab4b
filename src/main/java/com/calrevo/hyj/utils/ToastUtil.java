/*
 * Shows toasts from any thread. Each public method checks its input, switches to the application
 * context, and passes the toast work to runOnMain, which runs it at once on the main thread or
 * posts it to the main looper. Every call makes a separate toast, so repeated calls queue up one
 * after another.
 */
package com.calrevo.hyj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts with an explicit context. Calls from a background thread are moved to the main thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so runnables posted from any thread run on
     * the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * Shows the text for the given duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). A null
     * context or empty text shows nothing.
     */
    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        // The application context outlives any Activity passed in, so a posted toast does not keep
        // that Activity alive. The caller's context is used only when it has no application
        // context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, duration).show();
            }
        });
    }

    /**
     * Shows the text at the given gravity (e.g. Gravity.CENTER) shifted by xOffset and yOffset
     * pixels. A null context or empty text shows nothing.
     */
    public static void customToastGravity(Context context, CharSequence text, int duration, int gravity,
                                          int xOffset, int yOffset) {
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, text, duration);
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
    }

    /**
     * On the main thread the work runs before this returns. From any other thread it is posted and
     * runs later, so the caller returns before the toast appears.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
