/*
 * Decides how to present an app-info notice, working from the fields of a
 * SytadorShoppingAppInformation. It first clears the web cache when the notice asks for it.
 * Without a message, it either opens the notice URL or runs a version check and pushes event and
 * tooltip data to the floating event view. With a message, it posts a non-cancelable dialog whose
 * button action (exit, open URL or close) depends on the type and URL. A single shared instance
 * keeps the Context from its first creation and holds the latest dialog, which the click handlers
 * dismiss.
 */
package app.appinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.util2.AppUtils;
import app.util2.AppCloser;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData;
import net.sytador.common.data.models.floatingevent.MoveTabbarTooltip;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.main.floatingevent.FloatingEventView;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.utils.UriChecker;

import app.dialog.AlertDialogHelper;
import app.dialog.AlertParams;

import app.context.ContextUtils;

import logging.Logger;

public class AppNoticeManager {
    private static AppNoticeManager instance;
    private Context context;
    public static boolean isDialogShown;

    /**
     * Most recent dialog built by showDialog; each click handler dismisses this one, so a newer
     * notice replaces the reference to an older one.
     */
    private Dialog dialog;
    /**
     * Stays null until setFloatingEventView is called; until then showNotice skips the event and
     * tooltip updates.
     */
    private FloatingEventView floatingEventView;

    private AppNoticeManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; contexts passed on later calls are ignored.
     */
    public static AppNoticeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppNoticeManager.class) {
                if (instance == null) {
                    instance = new AppNoticeManager(context);
                }
            }
        }

        return instance;
    }

    public void showNotice(SytadorShoppingAppInformation appInfo, boolean isShowFloatingEvent, ContentsManager2 manager) {
        if (appInfo.isResetCache()) {
            AppUtils.clearWebCache(context, manager);
        }
        final String message = appInfo.getMessage();
        final String url = appInfo.getUrl();
        String type = appInfo.getType();

        if (TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(url)) {
                openUrl(url);

            } else {
                try {
                    // Any failure in the version check, including a non-numeric version string, is
                    // logged here, so the floating event and tooltip steps below still run.
                    checkVersion(appInfo.getVersion());
                } catch (Exception e) {
                    Logger.d(e);
                }

                if (isShowFloatingEvent) {
                    FloatingEventInfoData eventInfo = appInfo.getEventInfo();
                    if (eventInfo != null) {
                        if (floatingEventView != null) {
                            floatingEventView.showEventInfo(eventInfo);
                        }
                    }
                }

                // Unlike the event info, the tooltip data is passed even when null and whatever
                // isShowFloatingEvent says.
                MoveTabbarTooltip moveTabbarTooltip = appInfo.getMoveTabbarTooltip();
                if (floatingEventView != null) {
                    floatingEventView.setDataToMoveTooltip(moveTabbarTooltip);
                }
            }
        } else {
            try {
                // With a message but an empty type, no dialog is shown at all.
                if (!TextUtils.isEmpty(type)) {
                    // The type match ignores case, so "exit" and "EXIT" both choose the exit
                    // action.
                    if (type.equalsIgnoreCase("Exit")) {
                        showDelayed(appInfo, (v) -> onExitClick(url, v));

                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            showDelayed(appInfo, (v) -> onUrlClick(url, v));

                        } else {                                    // 이도저도 아닌 경우 close
                            showDelayed(appInfo, (v) -> onCloseClick(v));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    /**
     * The latest version is saved before the comparison, so the preference is updated even when
     * parsing throws. Dots are stripped and the digits compared as integers: latest "2.1.0"
     * becomes 210 and installed "2.0.5" becomes 205, so 205 < 210 and the update popup is shown.
     */
    private void checkVersion(String latestVersion) throws PackageManager.NameNotFoundException {
        AppPreferences.getInstance(context).setLatestVersion(latestVersion);

        final String myVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        int meBig = Integer.valueOf(latestVersion.replace(".", ""));
        int youBig = Integer.valueOf(myVersion.replace(".", ""));

        if (youBig < meBig) {
            AlertParams popup = new AlertParams();
            popup.context = context;
            popup.titleResId = 0;
            popup.messageResId = R.string.notice_update_alert;
            popup.positiveTextResId = R.string.notice_update_btntxt;
            popup.negativeTextResId = R.string.btn_cancel;
            popup.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.openAppStore(context, context.getPackageName());
                }
            };
            // No callback is attached to the cancel button; only the positive button leads to the
            // app store.
            popup.negativeListener = null;
            popup.cancelable = false;
            AlertDialogHelper.show(popup);
        }
    }

    /**
     * Before closing the app, only non-web URLs are opened (for example, a custom-scheme link).
     * The app is finished only while the main shopping activity reference still holds an activity.
     */
    private void onExitClick(final String url, View v) {
        dismissDialog();

        if (!TextUtils.isEmpty(url) && isNotWebProtocol(url)) {
            openUrl(url);
        }

        if (ShoppingMainActivity.activityRef != null && ShoppingMainActivity.activityRef.get() != null) {
            AppCloser.finishApp(ShoppingMainActivity.activityRef.get());
        }
    }

    private void onUrlClick(final String url, View v) {
        dismissDialog();
        openUrl(url);
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    private void dismissDialog() {
        dialog.dismiss();
    }

    private boolean isNotWebProtocol(final String url) {
        UriChecker uriChecker = new UriChecker(url);
        return !uriChecker.isWebProtocol();
    }

    /**
     * Builds the dialog on the activity found from the stored context and lets AppInfoDialog fill
     * it and wire the click listener. setCancelable(false) means only a button closes it. Any
     * exception is swallowed, so a failure just shows nothing.
     */
    private void showDialog(SytadorShoppingAppInformation appInfo,
                            View.OnClickListener clickListener) {
        try {
            dialog = new Dialog(ContextUtils.findActivity(context), R.style.WebDialogTheme);
            new AppInfoDialog(ContextUtils.findActivity(context), dialog, appInfo, clickListener);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void showDelayed(SytadorShoppingAppInformation appInfo, View.OnClickListener listener) {
        if (context != null && ContextUtils.findActivity(context) instanceof AppCompatActivity) {
            // Posting with a zero delay runs showDialog on the main thread in a later loop pass,
            // after showNotice has returned.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showDialog(appInfo, listener), 0);
        }
    }

    /**
     * Web-protocol URLs go to routeUrlSimple; any other scheme goes to openWebUrl.
     */
    private void openUrl(final String url) {
        UriChecker uriChecker = new UriChecker(url);
        if (uriChecker.isWebProtocol()) {
            AppUtils.routeUrlSimple(context, url);
        } else {
            AppUtils.openWebUrl(context, url);
        }
    }

    public boolean isDialogShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setFloatingEventView(FloatingEventView view) {
        this.floatingEventView = view;
    }
}
