package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an alert shows: texts as string resource ids (0 leaves a part out), the button listeners
 * and whether back or an outside touch may close it. AlertDialogHelper.show builds the dialog.
 */
public class AlertParams {
    public Context context;
    public int titleResId;
    public int messageResId;
    public int positiveTextResId;
    public int negativeTextResId;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;
}
