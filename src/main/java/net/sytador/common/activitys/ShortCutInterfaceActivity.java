/*
 * Entry point for a shortcut. It starts CommIntroActivity only when ShoppingMainActivity is not
 * already running, then finishes itself without showing any content.
 */
package net.sytador.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;
import app.util2.LocaleContextWrapper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.sytador.common.shopping.activities.ShoppingMainActivity;

public class ShortCutInterfaceActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate, because window features must be
        // set before any content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // When ShoppingMainActivity is already running nothing is started, so finishing returns
        // the user to the existing screens.
        if (!AppUtils.isActivityRunning(getApplicationContext(), getPackageName(), ShoppingMainActivity.class.getName())) {
            FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] ShortCutInterfaceActivity - Start CommIntroActivity");
            Intent intent = new Intent(this, CommIntroActivity.class);
            startActivity(intent);
        }

        finish();

    }

}
