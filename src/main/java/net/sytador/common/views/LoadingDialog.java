/*
 * A dialog that shows the custom_progress_round_dialog layout, using Theme_transparent unless
 * another theme is given. The one-argument constructor delegates to the themed constructor, which
 * sets the content.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;

import net.sytador.common.R;

public class LoadingDialog extends Dialog {
    Context context;

    public LoadingDialog(Context context) {
        this(context, R.style.Theme_transparent);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.custom_progress_round_dialog);
        System.gc();
    }
}
