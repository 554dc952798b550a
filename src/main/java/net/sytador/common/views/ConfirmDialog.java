/*
 * Yes/no confirmation dialog whose title and message come from the constructor. Either button, and
 * the back key, report the choice to an optional listener and then dismiss. OK also opens a
 * TwoLineDialog headed by the content string, with a fixed message resource. The views are built
 * inside the constructor, so setListener can be called at any point before a button is pressed.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.sytador.common.R;

public class ConfirmDialog extends Dialog {

    private Context context;

    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    private TextView messageView;

    private String title;
    private String message;
    /**
     * Shown only as the title of the follow-up dialog that OK opens.
     */
    private String content;

    /**
     * May stay null; every callback site checks it before use.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onResult(boolean isOk);
    }

    public ConfirmDialog(Context context, String title, String message, String content) {
        super(context);

        this.context = context;

        this.title = title;
        this.message = message;
        this.content = content;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, attachToRoot has no effect and the layout's own root view is
        // returned.
        View childLayout = inflater.inflate(R.layout.dialog_confirm, null, true);

        cancelButton = childLayout.findViewById(R.id.dialog_confirm_cancel);
        // SRC_IN tints the background black while keeping the drawable's shape; a button with no
        // background is left untouched.
        Drawable dr = cancelButton.getBackground();
        if (dr != null)
            dr.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

        okButton = childLayout.findViewById(R.id.dialog_confirm_ok);
        dr = okButton.getBackground();
        if (dr != null)
            dr.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

        titleView = childLayout.findViewById(R.id.dialog_confirm_title);
        messageView = childLayout.findViewById(R.id.dialog_confirm_message);

        titleView.setText(title);
        messageView.setText(message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onResult(false);
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onResult(true);
                // By this point the listener has already been told true; the detail dialog is
                // shown before this one closes.
                showDetailDialog();
                dismiss();
            }
        });

        // Transparent window background lets the layout's own shape show. The no-title request
        // must come before setContentView, or the framework throws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(childLayout);
    }

    /**
     * Built on the constructor's context as a separate dialog, so it stays up after this dialog is
     * dismissed right afterwards.
     */
    private void showDetailDialog() {
        TwoLineDialog dialog = new TwoLineDialog(context, R.layout.dialog_base_two_line);
        dialog.setTitleText(content);
        dialog.setMessage(context.getString(R.string.arbeit_go_to_awin_app));
        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Back counts as cancel: the listener gets false, just as with the cancel button.
     */
    @Override
    public void onBackPressed() {
        if (listener != null)
            listener.onResult(false);

        dismiss();
    }
}
