/*
 * Base for the share relays. It wraps the context with the app locale, and shareLink opens an
 * already built URL and then finishes this activity.
 */
package net.sytador.common.activitys;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;
import app.util2.LocaleContextWrapper;

public class ShareBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    protected void shareLink(String link) {
        AppUtils.openWebUrl(this, link);
        finish();
    }
}
