/*
 * Shows the toast directly on the main thread; from any other thread it posts the toast to a
 * handler bound to the main looper.
 */
package per.sue.gear2.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts that can be asked for from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Shows the message in a short toast; an empty message or a null context shows nothing.
     */
    public static void showError(final String message, Context context) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity; the given
        // context is used only when that is null.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // Looper.myLooper() equals the main looper only on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
