/*
 * Shows short messages through one shared Toast, so each new message replaces the current text
 * instead of queuing another toast.
 */
package quarono.base;

import android.content.Context;
import android.widget.Toast;

public class HiToast {
    static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
