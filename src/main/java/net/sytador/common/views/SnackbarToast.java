/*
 * Shows custom snackbars, although the class extends Toast and keeps the activity and context from
 * construction. showMessageSnackbar puts a message layout on a colour-resource background, and a
 * tap on the bar closes it. showProgressSnackbar puts an upload-progress layout on a fixed-colour
 * background and returns the snackbar. Returning it lets the caller dismiss an indefinite bar,
 * which never times out on its own.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import net.sytador.common.R;
import app.util2.AppUtils;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarToast extends Toast {
    Context context;
    Activity activity;

    public SnackbarToast(Activity activity, Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    public void showMessageSnackbar(View v, final String message, final int length, Boolean isShowUpper) {
        // The text is empty because the inflated layout carries the message; length may be a
        // Snackbar duration constant or a time in milliseconds.
        final Snackbar snackbar = Snackbar.make(v, "", length);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_1dbc61));
        LayoutInflater inflater = activity.getLayoutInflater();
        View snackbarView = inflater.inflate(R.layout.toast_wish, null);
        TextView textView = snackbarView.findViewById(R.id.txt_title);
        textView.setText(message);

        int padding = AppUtils.dpToPxContext(context, 16.0F);
        // isShowUpper lifts the content with 72 dp of bottom padding instead of 16 dp, for example
        // 216 px instead of 48 px at density 3. A null Boolean throws when unboxed.
        int bottomPadding = isShowUpper ? AppUtils.dpToPxContext(context, 72.0F) : padding;
        snackbarLayout.setPadding(0, 0, 0, bottomPadding);
        // Index 0 places the custom view ahead of the snackbar's built-in children.
        snackbarLayout.addView(snackbarView, 0);

        // A tap anywhere on the bar dismisses it.
        snackbarLayout.setOnClickListener(v1 -> dismissSnackbar(snackbar, v1));

        // Maximum elevation draws the bar above any other elevated views.
        snackbar.getView().setElevation(Float.MAX_VALUE);
        // The width is set on the existing params object before show lays out the bar.
        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbar.show();
    }

    private static void dismissSnackbar(Snackbar snackbar, View v) {
        snackbar.dismiss();
    }

    public Snackbar showProgressSnackbar(View view, String title, String message, Boolean unlimited, String type) {
        // When unlimited is true, the bar stays until it is dismissed and the progress bar stays
        // visible. Otherwise it lasts LENGTH_LONG and the progress bar is hidden.
        Snackbar snackbar = Snackbar.make(view, "", unlimited ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        int color = Color.parseColor("#F54e4e54");
        snackbarLayout.setBackgroundColor(color);
        LayoutInflater inflater = activity.getLayoutInflater();
        View snackbarView = inflater.inflate(R.layout.view_upload_file_progress, null);
        ProgressBar progressBar = snackbarView.findViewById(R.id.progressBar);
        if (!unlimited)
            progressBar.setVisibility(View.GONE);

        TextView textViewCount = snackbarView.findViewById(R.id.txt_count);
        textViewCount.setText(title);
        // A null or empty title hides the count line; setText above still runs either way.
        if (TextUtils.isEmpty(title))
            textViewCount.setVisibility(View.GONE);

        TextView textViewTitle = snackbarView.findViewById(R.id.txt_title);
        textViewTitle.setText(message);

        // Zero padding lets the inflated layout fill the whole bar.
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(snackbarView, 0);
        // A null type simply fails this check. The cast needs margin params on the snackbar
        // view.
        if ("B".equalsIgnoreCase(type)) {
            // Example: at density 2 the bar sits 140 px above the bottom.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
            params.bottomMargin = AppUtils.dpToPxContext(context, 70.0F);
            snackbarLayout.setLayoutParams(params);
        }

        snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbar.show();

        return snackbar;
    }
}
