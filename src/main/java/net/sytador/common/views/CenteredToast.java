/*
 * Shows a message in a centred custom toast. showMessage inflates the toast layout and sets the
 * text, then hands this same toast and that view to showCentered, which sets gravity, duration and
 * view before showing. The context kept at construction is used for the inflation.
 */
package net.sytador.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.sytador.common.R;

public class CenteredToast extends Toast {
    Context context;

    public CenteredToast(Context context) {
        super(context);
        this.context = context;
    }

    private void showCentered(Toast toast, View toastView, int duration) {
        // Offsets of 17 on each axis move the toast a little right of and below the exact centre.
        toast.setGravity(Gravity.CENTER, 17, 17);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * The duration goes straight to setDuration, so it should be one of the Toast length
     * constants.
     */
    public void showMessage(final int centerToastDuration, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.toast_centered, null);
        TextView centerToastText = toastView.findViewById(R.id.center_toast_text);
        centerToastText.setText(message);
        showCentered(CenteredToast.this, toastView, centerToastDuration);
    }
}
