/*
 * Simple dialog with a title, a message and one confirm button that closes it. The caller chooses
 * the layout, but it has to contain the title, message and confirm IDs looked up in initViews.
 * Text is set after construction with setTitleText and setMessage.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.sytador.common.R;

public class TwoLineDialog extends Dialog {

    private Context context;
    private int layoutId;
    private TextView titleView;
    private TextView messageView;

    private Button confirmButton;

    public TwoLineDialog(Context context, int layoutId) {
        super(context);

        this.context = context;
        this.layoutId = layoutId;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout_ attributes are dropped and the dialog
        // window supplies its own.
        View childLayout = inflater.inflate(layoutId, null, true);

        titleView = childLayout.findViewById(R.id.two_line_dialog_title);
        messageView = childLayout.findViewById(R.id.two_line_dialog_message);

        confirmButton = childLayout.findViewById(R.id.dialog_two_line_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Transparent background and the no-title request are set before setContentView, which the
        // feature request requires.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(childLayout);
    }

    /**
     * Works before or after show, because the views already exist once the constructor returns.
     */
    public void setMessage(String txt) {
        messageView.setText(txt);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
