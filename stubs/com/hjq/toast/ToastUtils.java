// Stand-in for the hjq Toast library (not served by any registry): shows a plain Toast from any thread.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/** Short toasts without a context: the running application is used. */
public class ToastUtils {
    private static final String TAG = "ToastUtils";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows {@code text} (its string form) as a short Toast on the main thread. */
    public static void show(final Object text) {
        // Unlike the hjq library, which throws until it is initialised with the Application, this
        // looks up the running Application, so no init call is needed.
        final Application app = currentApplication();
        if (app == null || text == null) {
            Log.w(TAG, "toast not shown: " + text);
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, String.valueOf(text), Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /** The running Application, looked up through ActivityThread; null if unavailable. */
    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
