/*
 * Builds a one-field form in code from the intent's "message" text, an input whose keyboard
 * follows sharePhoneNumber, and an OK button that saves the trimmed text through
 * AiquaSdk.setProperty and then closes the screen.
 */
package com.minevel.aiqua.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The reply screen of a fetchEmail / fetchPhone push (extras shareEmail / sharePhoneNumber): the
 * user types the address or number, which is stored as the user's "email" or "phone" property.
 */
public class QuickReplyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so an intent without sharePhoneNumber is handled as an
        // email request.
        final boolean phone = getIntent().getBooleanExtra("sharePhoneNumber", false);
        final String key = phone ? "phone" : "email";

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("message"));
        final EditText input = new EditText(this);
        input.setInputType(phone ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String value = input.getText().toString().trim();
            // Empty or whitespace-only input saves nothing, but the screen still closes.
            if (!value.isEmpty()) {
                AiquaSdk.getInstance(this).setProperty(key, value);
            }
            finish();
        });
        layout.addView(message);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }
}
