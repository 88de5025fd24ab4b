/*
 * Builds and shows platform AlertDialogs with fixed Chinese button labels, returning the shown
 * dialog so the caller can dismiss it.
 */
package per.sue.gear2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Ready-made dialogs.
 */
public class GearDialogFactory {

    /**
     * Asks the user to confirm; onConfirm runs on the main thread only after "确定" is tapped.
     */
    public static AlertDialog showComfireDialog(Activity activity, String title, String message, final Runnable onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null onConfirm makes the confirm button just close the dialog.
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
