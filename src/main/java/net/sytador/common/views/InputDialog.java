/*
 * Abstract search dialog with a description, an input field and a result area, plus buttons to
 * search, copy either text, clear the input and close. A single click listener dispatches on which
 * view was tapped. Search clears the last result and passes the typed text to the subclass's
 * onSearch. showResult is the public way to fill the result area; it hides the keyboard and shows
 * only non-empty text.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import net.sytador.common.R;
import app.util2.AppUtils;

abstract public class InputDialog extends Dialog {

    private Context context;
    private Button backButton;
    private Button copyDescriptionButton;
    private Button copyResultButton;
    private Button searchButton;

    private TextView descriptionView;
    private TextView resultView;

    private EditText inputField;
    private ImageButton clearButton;

    private InputMethodManager imm;

    private String description;
    /**
     * Empty until showResult receives text; copying the result is skipped while it is empty.
     */
    private String resultText;
    /**
     * Text of the latest search tap, read from the input field each time.
     */
    private String query;

    /**
     * Called only with non-empty input, after the result area has already been cleared.
     */
    public abstract void onSearch(String key);

    /**
     * Matches by identity against the stored views, so it acts only on the views wired up in
     * initViews.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                dismiss();
            } else if (view == searchButton) {
                // Clears the old result first, so even an empty query leaves a blank result area
                // with nothing to copy.
                resultText = "";
                resultView.setText("");
                query = String.valueOf(inputField.getText());
                if (TextUtils.isEmpty(query)) {
                    return;
                }

                onSearch(query);

            } else if (view == copyDescriptionButton) {
                if (!TextUtils.isEmpty(description)) {
                    AppUtils.copyToClipboard(context, description);
                    Toast toast = Toast.makeText(context, net.sytador.common.R.string.snackbar_clipboard_copy_message, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            } else if (view == copyResultButton) {
                if (!TextUtils.isEmpty(resultText)) {
                    AppUtils.copyToClipboard(context, resultText);
                    Toast toast = Toast.makeText(context, "Script value copied to clipboard", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (view == clearButton) {
                if (inputField != null) {
                    inputField.setText("");
                }
            }
        }
    };

    /**
     * Views are built here, so showResult can be used right after construction.
     */
    public InputDialog(Context context, String description) {
        super(context);
        this.context = context;
        this.description = description;

        initViews();
    }

    public void showResult(String resultInputDialog) {
        // Null or empty results are ignored, which leaves the area cleared by the last search and
        // the keyboard open.
        if (TextUtils.isEmpty(resultInputDialog)) {
            return;
        }
        hideKeyboard();

        resultText = resultInputDialog;
        resultView.setText(resultText);
        resultView.invalidate();
    }

    private void hideKeyboard() {
        // Flag 0 hides the keyboard no matter how it was opened; the input field supplies the
        // window token.
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View childLayout = inflater.inflate(R.layout.input_dialog, null, true);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before the setContentView call at the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        backButton = childLayout.findViewById(R.id.back_button);
        copyDescriptionButton = childLayout.findViewById(R.id.description_button);
        searchButton = childLayout.findViewById(R.id.input_dialog_search);
        copyResultButton = childLayout.findViewById(R.id.copy_result_button);

        descriptionView = childLayout.findViewById(R.id.input_dialog_description);
        resultView = childLayout.findViewById(R.id.input_dialog_result);

        inputField = childLayout.findViewById(R.id.input_dialog_edittext);
        clearButton = childLayout.findViewById(R.id.input_dialog_clear);

        // Lets long description and result text scroll inside their views.
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        resultView.setMovementMethod(new ScrollingMovementMethod());

        // Kept so hideKeyboard can use it later.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // An empty description keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        copyDescriptionButton.setOnClickListener(clickListener);
        copyResultButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        setContentView(childLayout);
    }
}
