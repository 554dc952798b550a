/*
 * Receives a broadcast that carries a scheme string and a session-expired flag, and turns it into
 * an activity launch. onReceive first injects members through the base class, then hands the
 * scheme to a BannerModule whose callbacks choose the path. Most callbacks call runScheme,
 * onWebScheme goes through execute to honour a keep flag, and the two login callbacks open
 * ShoppingWebActivity instead. runScheme records the scheme, then opens ShoppingMainActivity with
 * session flags when the main or move screen is running, or CommIntroActivity in a new task
 * otherwise.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util2.AppUtils;
import apputil.BannerModule;

import app.session.AppSessionManager;

import net.sytador.common.AppInitializer;
import net.sytador.common.activitys.CommIntroActivity;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.qlibrary.contents.ContentsManager2;

public class ShoppingSchemeBroadCastReciever extends InjectableBroadcastReceiver {

    /**
     * The app counts as running when either the shopping main activity or the move main activity
     * is found running in this package.
     */
    private boolean isAppRunning(Context context) {
        return AppUtils.isActivityRunning(context, context.getPackageName(), ShoppingMainActivity.class.getName())
                || AppUtils.isActivityRunning(context, context.getPackageName(), MoveMainActivity.class.getName());
    }

    private void runScheme(Context context, String scheme_info, boolean isSessionValidationExpired) {
        // A null or empty scheme launches nothing and records nothing.
        if (TextUtils.isEmpty(scheme_info)) return;

        FirebaseCrashlytics.getInstance().recordException(new Exception("Weak::runScheme: " + scheme_info));

        // Saved under this receiver's simple class name before either launch branch runs.
        AppSessionManager.saveDeepLinkCheck(context, this.getClass().getSimpleName(), scheme_info, null);

        if (isAppRunning(context)) {
            Intent shIntent = new Intent(context, ShoppingMainActivity.class);

            FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] ShoppingSchemeBroadCastReciever - App is running. Navigate to Main Activity.");

            shIntent.putExtra("scheme_info_param", scheme_info);
            // Only this branch applies the session-expired flags; the intro branch passes the
            // scheme alone.
            AppSessionManager.applySessionFlags(shIntent, isSessionValidationExpired);
            context.startActivity(shIntent);

        } else {
            FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] ShoppingSchemeBroadCastReciever - App is not running. Navigate to Intro Activity.");

            Intent shIntent = new Intent(context, CommIntroActivity.class);
            shIntent.putExtra("scheme_info_param", scheme_info);
            // A receiver context has no activity task, so NEW_TASK is required to start an
            // activity from it. Clear-top together with single-top reuses an existing intro
            // instance instead of stacking a new one.
            shIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            shIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            shIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(shIntent);
        }
    }

    /**
     * Applies the keep flag. When the app is running, a flag equal to "keep" in any letter case
     * suppresses the launch, and any other value, including null, runs the scheme. When the app is
     * not running, the flag is ignored and the scheme always runs. For example, a running app with
     * exeFlag "KEEP" launches nothing, while a stopped app with the same flag still launches the
     * intro screen.
     */
    private void execute(Context context, String scheme_info, String exeFlag, boolean isSessionValidationExpired) {

        FirebaseCrashlytics.getInstance().recordException(new Exception("Weak::execute: " + scheme_info));

        if (isAppRunning(context)) {
            if (!"keep".equalsIgnoreCase(exeFlag)) {
                runScheme(context, scheme_info, isSessionValidationExpired);
            }
        } else {
            runScheme(context, scheme_info, isSessionValidationExpired);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Must come first because it performs injection, so contentsManager is set before anything
        // below runs.
        super.onReceive(context, intent);


        final String scheme_info = intent.getStringExtra("scheme_info_param");
        // Defaults to false when the extra is absent.
        final boolean isSessionValidationExpired = intent.getBooleanExtra("session_expired_param", false);

        // Without a scheme, nothing happens beyond injection.
        if (!TextUtils.isEmpty(scheme_info)) {
            // The module is created and used at once: the onWebScheme(scheme_info) call at the end
            // of this expression hands it the scheme, and the callbacks below choose the launch.
            new BannerModule() {
                @Override
                public void onWebScheme(String keep_yn, String exe_yn) {
                    // keep_yn is the value that execute compares against "keep".
                    execute(context, scheme_info, keep_yn, isSessionValidationExpired);
                }

                @Override
                public void onFailure(String failedScheme) {
                    runScheme(context, scheme_info, isSessionValidationExpired);
                }

                @Override
                public void onAppLogin(String key, String nextUrl) {
                    // Opens the web screen first, then reuses this variable to broadcast the key
                    // and next URL under action "Login_with_App". setPackage limits that broadcast
                    // to this app's package.
                    Intent intent = new Intent(context, ShoppingWebActivity.class);
                    int flag = 0;

                    flag |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    flag |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
                    flag |= Intent.FLAG_ACTIVITY_NEW_TASK;

                    intent.setFlags(flag);
                    context.startActivity(intent);

                    intent = new Intent();
                    intent.setAction("Login_with_App");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("key", key);
                    intent.putExtra("nextUrl", nextUrl);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onDefault() {
                    runScheme(context, scheme_info, isSessionValidationExpired);
                }

                @Override
                public void onExecute(String market_url, String app_url_scheme) {
                    runScheme(context, scheme_info, isSessionValidationExpired);
                }

                @Override
                public void onUri(Uri schemeUri) {

                }

                @Override
                public void onCustomScheme(String scheme) {

                }

                @Override
                public void onAppDeepLink(String reqUrl, String partnersId, String pagePramInfo, String browserTitle, String pageParamKey,
                                          String pageParamValue, String pageParamBrandNo, String pageParamCategory, String section) {
                    runScheme(context, scheme_info, isSessionValidationExpired);

                }

                @Override
                public void onAppLoginRequest(String appPkg, String appKey, String appCode, String sdkVersion, String appSignature, String callbackUri) {
                    // Only a signed-out user gets the login web screen. For a logged-in user, the
                    // deep-link check is cleared and nothing launches.
                    if (LoginPreferences.getInstance(context).getLoginInfo() == null) {

                        String redirectUrl = AppInitializer.resourceInfo.getLoginUrl();
                        Intent loginIntent = new Intent(context, ShoppingWebActivity.class);
                        // NEW_TASK with CLEAR_TASK starts the web screen in a fresh task, and
                        // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        loginIntent.putExtra("url", redirectUrl);
                        loginIntent.putExtra("loginFromScheme", true);
                        loginIntent.putExtra("appPkg", appPkg);
                        loginIntent.putExtra("appKey", appKey);
                        loginIntent.putExtra("appCode", appCode);
                        loginIntent.putExtra("sdkVersion", sdkVersion);
                        loginIntent.putExtra("callbackUri", callbackUri);
                        loginIntent.putExtra("appSignature", appSignature);

                        // The value saved here is the login URL, not the incoming scheme.
                        AppSessionManager.saveDeepLinkCheck(context, ShoppingSchemeBroadCastReciever.this.getClass().getSimpleName(), redirectUrl, null);

                        FirebaseCrashlytics.getInstance().log("[PushAppDeeplink] ShoppingSchemeBroadCastReciever - Starting WebView for Login.");

                        context.startActivity(loginIntent);
                    } else {
                        AppSessionManager.clearDeepLinkCheck(context);
                    }
                }
            }.onWebScheme(scheme_info);
        }
    }

    /**
     * Package-visible so that ShoppingSchemeBinder can assign it.
     */
    ContentsManager2 contentsManager;
}
