/*
 * Builds a Twitter share address from the link extra and opens it via shareLink; a missing extra
 * just finishes the activity.
 */
package net.sytador.common.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * for twitter
 */
public class ShareTwitterActivity extends ShareBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getStringExtra("link");
        if (url == null) {
            finish();
        } else {
            // The link is percent-encoded so that its own ? and & characters cannot split the
            // share query.
            String openUrl = "https://twitter.com/share?url=" + Uri.encode(url);
            shareLink(openUrl);
        }
    }

}
