/*
 * Relays a tapped push notification into the app. onCreate reads the message extras, cancels the
 * matching notification and records the deep link. It then starts ShoppingMainActivity when
 * CommApplication is initialized, or CommIntroActivity when it is not, and forwards the same
 * extras to either one. Every path logs an open-from-push event and finishes, so the relay never
 * stays on screen. Its two fields are filled through PushRelayActivityInjector.
 */
package net.sytador.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import analytics2.AnalyticsLogger;
import analytics2.AppsFlyerDTO;

import androidx.collection.ArrayMap;

import app.session.AppSessionManager;
import app.util2.AppUtils;
import app.util2.LocaleContextWrapper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.sytador.common.CommApplication;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.qlibrary.contents.ContentsManager2;

/**
 * for Push App Deeplink
 */
public class PushRelayActivity extends Hilt_PushRelayActivity {

    AnalyticsLogger analyticsManager;

    ContentsManager2 contentsManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase));
    }

    @Override
    public boolean isSessionCheckEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the relay appear over the lock screen and wake the display when it is launched from
        // a notification.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String seqNo = bundle.getString("seqNo");
            String msgNo = bundle.getString("msgNo");
            String nationCode = bundle.getString("nationCode");
            // The default is an empty string, so the later isEmpty checks forward liveCommerceUrl
            // only when the push actually carried a value.
            String liveCommerceUrl = bundle.getString("liveCommerceUrl", "");
            // Clears the notification whose id AppUtils.parseLastFourDigits derives from seqNo
            // before any navigation happens.
            AppUtils.cancelNotification(getApplicationContext(), AppUtils.parseLastFourDigits(seqNo));

            String logStr = "seqNo:" + seqNo + ", msgNo:" + msgNo + ", nationCode:" + nationCode + ", liveCommerceUrl:" + liveCommerceUrl;
            AppSessionManager.saveDeepLinkCheck(this, getClass().getSimpleName(), logStr, isExpiredSession());

            // When CommApplication.initialized is true the main screen is opened directly;
            // otherwise the intro screen is started with the same extras.
            if (CommApplication.initialized) {
                isExpiredSession();
                Intent intent = new Intent(this, ShoppingMainActivity.class);

                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] PushRelayActivity - App is running. Navigate to Main Activity.");
                intent.putExtra("msgNo", msgNo);
                intent.putExtra("seqNo", seqNo);
                intent.putExtra("nationCode", nationCode);
                if (!TextUtils.isEmpty(liveCommerceUrl)) {
                    intent.putExtra("liveCommerceUrl", liveCommerceUrl);
                }
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

                // AppSessionManager adjusts the launch flags from the current session expiry
                // before the main screen starts.
                AppSessionManager.applyRestartFlags(intent, isExpiredSession(), false);
                startActivity(intent);
            } else {
                FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] PushRelayActivity - App is not running. Navigate to Intro Activity.");
                Intent intent = new Intent(this, CommIntroActivity.class);
                // SINGLE_TOP together with CLEAR_TOP reuses an existing CommIntroActivity in the
                // task and drops the activities above it, instead of stacking a second intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("msgNo", msgNo);
                intent.putExtra("seqNo", seqNo);
                intent.putExtra("nationCode", nationCode);
                if (!TextUtils.isEmpty(liveCommerceUrl)) {
                    intent.putExtra("liveCommerceUrl", liveCommerceUrl);
                }
                startActivity(intent);
            }
        }
        // Runs even when the intent carried no extras, so every launch of this relay is reported
        // as an open from a push notification.
        analyticsManager.sendAppsFlyerEvent(new AppsFlyerDTO(this, "af_opened_from_push_notification", new ArrayMap<>()));

        finish();
    }
}
