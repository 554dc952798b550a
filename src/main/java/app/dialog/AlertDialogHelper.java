/*
 * Static helper that copies the set fields of AlertParams onto an AlertDialog.Builder, then
 * creates and shows the dialog and returns it.
 */
package app.dialog;

import android.app.AlertDialog;

/**
 * Shows an alert dialog made from AlertParams.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    public static AlertDialog show(AlertParams params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        if (params.titleResId != 0) {
            builder.setTitle(params.titleResId);
        }
        if (params.messageResId != 0) {
            builder.setMessage(params.messageResId);
        }
        // A button appears only with a non-zero text id, and with 0 its listener is ignored. For
        // example, negativeTextResId 0 shows only the positive button.
        if (params.positiveTextResId != 0) {
            builder.setPositiveButton(params.positiveTextResId, params.positiveListener);
        }
        if (params.negativeTextResId != 0) {
            builder.setNegativeButton(params.negativeTextResId, params.negativeListener);
        }
        builder.setCancelable(params.cancelable);
        return builder.show();
    }
}
