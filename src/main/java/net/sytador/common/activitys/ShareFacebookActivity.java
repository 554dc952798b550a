/*
 * Turns the link extra into a Facebook sharer address and opens it through shareLink, finishing at
 * once when the extra is absent.
 */
package net.sytador.common.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * for facebook
 */
public class ShareFacebookActivity extends ShareBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getStringExtra("link");
        if (url == null) {
            finish();
        } else {
            // Uri.encode escapes the link for use as a query value, so a b&c becomes a%20b%26c.
            String openUrl = "https://www.facebook.com/sharer.php?u=" + Uri.encode(url);
            shareLink(openUrl);
        }
    }

}
