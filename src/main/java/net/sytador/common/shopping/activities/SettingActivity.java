/*
 * Settings screen with push and QPost checkboxes, the app version with an update link, buttons
 * that clear the web cache or stored logs, and a hidden developer-mode section. onCreateSafe loads
 * the developer-mode flag, builds the views, then observes SettingViewModel and asks it for the
 * current push and QPost settings. The LiveData observers tick the boxes, and handleSettingResult
 * applies save results. Checking a box saves at once; unchecking it opens a ConfirmDialog whose
 * listener either saves or puts the box back. pushState and qPostState carry the requested value
 * from the click to the result handler.
 */
package net.sytador.common.shopping.activities;

import app.databinding.MainScreenBinding;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.setting.SettingState;

import app.util2.AppCloser;
import app.util2.AppUtils;

import app.util3.ContextUtil;

import logging.Logger;

import analytics2.AnalyticsLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.sytador.common.AppInitializer;
import net.sytador.common.activitys.DeveloperModeActivity;
import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.models.jsonentity.SetPushResult;
import net.sytador.common.data.models.jsonentity.SetQpostResult;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.setting.SettingViewModel;
import net.sytador.common.views.ConfirmDialog;
import net.sytador.qlibrary.contents.ContentsManager2;

import app.session.ImageLogManager;

public class SettingActivity extends Hilt_SettingActivity implements View.OnClickListener {
    /**
     * Injected through SettingActivityMembersInjector before onCreateSafe; used for header
     * tracking, user attributes and screen tracking.
     */
    AnalyticsLogger analyticsLogger;

    /**
     * Cleared when the developer screen returns RESULT_OK, and passed to the web cache reset.
     */
    ContentsManager2 contentsManager;

    /**
     * Only handed to the header view; the activity's own SettingViewModel comes from
     * ViewModelProvider(this), not from this factory.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Last seen system notification setting; onResumeSafe compares against it so the rows are
     * refreshed only when it changed.
     */
    private boolean notificationsEnabled = false;
    /**
     * True only for a logged-in user whose email is in the developer-mode user list.
     * showDevModeButtons and onTitleClick return early while it is false, so loadDevModeState must
     * set it before setupViews runs.
     */
    private boolean devModeUser = false;

    MainScreenBinding binding;
    SettingViewModel viewModel;
    /**
     * Push value requested by the last toggle, "YY" or "NY". handleSettingResult writes it to the
     * checkbox and to AppPreferences once the result code is 0.
     */
    private String pushState;
    /**
     * QPost value requested by the last toggle, "A" or "F"; the result handler reads only the
     * response's d field, not this value.
     */
    private String qPostState;

    /**
     * Positive-button handler of showDevModeOffDialog.
     */
    private DialogInterface.OnClickListener resetListener = this::onResetConfirmed;

    /**
     * Counts title taps toward enabling developer mode; reset to 0 when it triggers or when
     * developer mode is turned off.
     */
    int devModeTapCount = 0;


    /**
     * Shown when the push box is unchecked. The listener receives the dialog result, and a cancel
     * is passed on as false, so both paths end in onPushChanged.
     */
    private void showPushOffDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(2131887093),
                getString(2131887092), getString(2131887091));
        confirmDialog.setListener(pushConfirmListener);
        confirmDialog.setOnCancelListener(this::onPushDialogCancel);
        confirmDialog.show();
    }

    /**
     * Same flow as the push dialog, ending in onQPostChanged.
     */
    private void showQPostOffDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(2131887144),
                getString(2131887141), getString(2131887143));
        confirmDialog.setListener(qPostConfirmListener);
        confirmDialog.setOnCancelListener(this::onQPostDialogCancel);
        confirmDialog.show();
    }

    /**
     * Request code 1000 ties this launch to the branch in onActivityResult that clears contents
     * and closes the app on RESULT_OK.
     */
    private void openDeveloperMode() {
        logDevModeEnter();

        Intent intent = new Intent(SettingActivity.this, DeveloperModeActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * True when the stored service nation is exactly "None"; the push box is then disabled, and
     * its clicks are ignored.
     */
    private boolean isNationNone() {
        return ContextUtil.getServiceNation(this).equals("None");
    }

    /**
     * Builds the screen in a fixed order: first the ViewModel and binding, since every later step
     * reads binding; then the push box from the saved value, the version row, the developer
     * buttons when developer mode is stored as on, the click listeners, the notification state,
     * and the footer link. It must run after loadDevModeState.
     */
    private void setupViews() {
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        binding = DataBindingUtil.setContentView(this, 2131558446);

        binding.headerView.initTracking(analyticsLogger, viewModelFactory);
        binding.headerView.setTitle(getString(2131887227));

        if (isNationNone()) {
            binding.firstCheckBox.setEnabled(false);
        }

        updatePushState(AppPreferences.getInstance(this).getPushSettingResult());
        showAppVersion();
        if (DebugPreferences.getInstance(this).isDeveloperMode()) {
            showDevModeButtons();
        }
        binding.secondaryButton.setOnClickListener(this);

        // The mask keeps only the night bits of uiMode, so other uiMode flags don't affect the
        // test; in night mode each button gets the same tint.
        int nightModeFlags = binding.getRoot().getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), 2131099691));
            ViewCompat.setBackgroundTintList(binding.secondaryButton, colorStateList);
        }

        binding.cancelButton.setOnClickListener(this);

        nightModeFlags = binding.getRoot().getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), 2131099691));
            ViewCompat.setBackgroundTintList(binding.cancelButton, colorStateList);
        }

        binding.moreButton.setOnClickListener(this);

        nightModeFlags = binding.getRoot().getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), 2131099691));
            ViewCompat.setBackgroundTintList(binding.moreButton, colorStateList);
        }

        binding.headerView.getTitleView().setOnClickListener(this);

        binding.firstCheckBox.setOnClickListener(this);
        binding.secondCheckBox.setOnClickListener(this);

        // This first value is what onResumeSafe later compares against.
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        updateNotificationState(notificationsEnabled);

        SpannableString spannableString = new SpannableString(getString(2131886962));

        // Opens the system notification settings for this app. From API 26 the package goes in
        // EXTRA_APP_PACKAGE, and a missing settings screen is only logged. On older versions the
        // package is sent as a package: data URI.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.d(e);
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(SettingActivity.this, 2131099672));
                ds.setUnderlineText(true);
            }
        };

        // Fixed character offsets, end exclusive: the link covers characters 54 to 62, and the
        // colored bold span covers 70 to 71. The footer string must therefore be at least 72
        // characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan, 54, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131099776)), 70, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 70, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.footerText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.footerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs when turning developer mode off is confirmed: it resets every debug preference, hides
     * the developer section and restarts the tap count.
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int i) {
        clearDevModeSettings();
        setContentVisibility(View.GONE);
        devModeTapCount = 0;
    }

    /**
     * Result of the push-off dialog. true saves "NY" through the ViewModel. false, which includes
     * a cancel, rechecks the box and sets pushState back to "YY" without calling the ViewModel.
     */
    private void onPushChanged(boolean checked) {
        if (checked) {
            pushState = "NY";
            savePushState("NY");
        } else {
            pushState = "YY";
            binding.firstCheckBox.setChecked(true);
        }
    }

    /**
     * Same shape as onPushChanged: true saves "F", while false rechecks the box and restores "A"
     * without a save.
     */
    private void onQPostChanged(boolean checked) {
        if (checked) {
            qPostState = "F";
            saveQPostState("F");
        } else {
            qPostState = "A";
            binding.secondCheckBox.setChecked(true);
        }
    }

    /**
     * Kept in fields so the dialog cancel handlers can run the same logic with false.
     */
    ConfirmDialog.ConfirmListener pushConfirmListener = this::onPushChanged;

    ConfirmDialog.ConfirmListener qPostConfirmListener = this::onQPostChanged;

    /**
     * Each result is wrapped in an event with a handled flag, so a value the LiveData delivers
     * again, such as to a new observer after recreation, is applied only once. For push, result
     * code 0 applies pushState to the box, persists it for the next setupViews and sends the box
     * state as a user attribute; other codes leave the box as it is. For QPost, only d equal to
     * "0" sends an attribute. Both results are marked handled whatever the outcome.
     */
    private void handleSettingResult(SettingState settingState) {
        // 알림설정
        if (null != settingState.pushResult() && !settingState.pushResult().isHandled()) {
            // getEvent() must hold a SetPushResult here, or the cast throws ClassCastException.
            int resultCode = ((SetPushResult) settingState.pushResult().getEvent()).getResultCode();
            if (resultCode == 0) {
                updatePushState(pushState);

                AppPreferences.getInstance(this).setPushSettingResult(pushState);
                trackUserAttribute("qoo10_push_enabled_promotion", Boolean.toString(binding.firstCheckBox.isChecked()));
            }
            settingState.pushResult().setHandled(true);
        }

        // QPost
        if (null != settingState.qPostResult() && !settingState.qPostResult().isHandled()) {
            SetQpostResult setQpostResult = (SetQpostResult) settingState.qPostResult().getEvent();

            String d = setQpostResult.getD();
            // A null d skips tracking, and the event is still marked handled.
            if (null != d) {
                if (d.equals("0")) {
                    trackUserAttribute("qoo10_push_enabled_qpost", Boolean.toString(binding.secondCheckBox.isChecked()));
                }
            }
            settingState.qPostResult().setHandled(true);
        }
    }

    /**
     * Fed by the push LiveData after loadPushSetting; the Boolean is unboxed, so the LiveData must
     * not post null.
     */
    private void updatePushCheck(Boolean push) {
        binding.firstCheckBox.setChecked(push);
    }

    private void updateQPostCheck(Boolean qpost) {
        binding.secondCheckBox.setChecked(qpost);
    }

    /**
     * Set on the version row only when a newer version is known.
     */
    private void openStore(View v) {
        AppUtils.launchQpostOrStore(this, getPackageName());
    }

    private void onDevModeButtonClick(View v) {
        openDeveloperMode();
    }

    private void onDevModeOffClick(final View v) {
        showDevModeOffDialog();
    }

    /**
     * Treats dismissing the dialog like declining, so the box is put back to checked.
     */
    private void onPushDialogCancel(DialogInterface dialogInterface) {
        pushConfirmListener.onResult(false);
    }

    private void onQPostDialogCancel(DialogInterface dialogInterface) {
        qPostConfirmListener.onResult(false);
    }

    /**
     * Only hands the value to the ViewModel; the outcome comes back through getStateLiveData to
     * handleSettingResult.
     */
    private void savePushState(String pushState) {
        viewModel.updateRecvFlag(pushState);
    }

    private void saveQPostState(String qpostState) {
        viewModel.updateQPostAf(qpostState);
    }

    /**
     * Turns off every debug switch and empties the test web and API values.
     */
    private void clearDevModeSettings() {
        DebugPreferences preferences = DebugPreferences.getInstance(this);
        preferences.setDeveloperMode(false);
        preferences.setWebviewDebugingMode(false);
        preferences.setShowwebviewpannelMode(false);
        preferences.setCheckConsoleJsError(false);
        preferences.setLogPrinterEnabled(false);
        preferences.setShowLogcat(false);
        preferences.setDirectPvMode(false);
        preferences.setCurrentTestWeb("");
        preferences.setCurrentTestApi("");
        preferences.setPmDeveloper(false);
    }

    private void trackUserAttribute(String key, String value) {
        analyticsLogger.setAiquaUserAttribute(this, key, value);
    }

    /**
     * Needs login info with a non-empty email that is contained in the resource info's
     * developer-mode user list; with no login or an empty list, the flag stays false.
     */
    private void loadDevModeState() {
        LoginInfoData loginInfoData = LoginPreferences.getInstance(this).getLoginInfo();

        devModeUser = null != loginInfoData && !TextUtils.isEmpty(loginInfoData.getUserEmail()) && !AppInitializer.resourceInfo.getDevModeUserList().isEmpty() && AppInitializer.resourceInfo.getDevModeUserList().contains(loginInfoData.getUserEmail());
    }

    /**
     * The activity is the lifecycle owner, so updates arrive only while it is started and stop
     * when it is destroyed.
     */
    private void setObserve() {
        // Observe ViewModel
        viewModel.getStateLiveData().observe(this, this::handleSettingResult);
        viewModel.getPushLiveData().observe(this, this::updatePushCheck);
        viewModel.getQPostLiveData().observe(this, this::updateQPostCheck);
    }

    /**
     * Shows or hides the title, footer and content layouts of the developer section together.
     */
    private void setContentVisibility(int visibility) {
        binding.titleText.setVisibility(visibility);
        binding.footerLayout.setVisibility(visibility);
        binding.contentLayout.setVisibility(visibility);
    }

    /**
     * Records a non-fatal exception in Crashlytics that carries the user's email, or an empty
     * string when no email is stored.
     */
    private void logDevModeEnter() {
        LoginInfoData loginInfoData = LoginPreferences.getInstance(this).getLoginInfo();
        String userEmail = "";
        if (null != loginInfoData && !TextUtils.isEmpty(loginInfoData.getUserEmail())) {
            userEmail = loginInfoData.getUserEmail();
        }

        Exception exception = new Exception("enter DevMode: " + userEmail);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * With notifications blocked, the footer with the settings link is shown and both boxes and
     * their rows stop responding; enabling them again hides the footer.
     */
    private void updateNotificationState(boolean notificationsEnabled) {
        if (notificationsEnabled) {
            binding.footerText.setVisibility(View.GONE);
            binding.secondRowLayout.setEnabled(true);
            binding.thirdRowLayout.setEnabled(true);
            binding.firstCheckBox.setClickable(true);
            binding.secondCheckBox.setClickable(true);
        } else {
            binding.footerText.setVisibility(View.VISIBLE);
            binding.secondRowLayout.setEnabled(false);
            binding.thirdRowLayout.setEnabled(false);
            binding.firstCheckBox.setClickable(false);
            binding.secondCheckBox.setClickable(false);
        }
    }

    /**
     * Only the first character counts: "YY" checks the box, and "NY" unchecks it; null or empty
     * leaves the box unchanged.
     */
    private void updatePushState(String pushSetting) {
        if (!TextUtils.isEmpty(pushSetting)) {
            String firstPosition = String.valueOf(pushSetting.charAt(0));
            boolean pushCheckEnabled = firstPosition.equals("Y");
            binding.firstCheckBox.setChecked(pushCheckEnabled);
        }
    }

    /**
     * Shows the installed version. When the stored latest version is higher, it turns the row into
     * a store link with icons; otherwise it adds a right margin. Any failure, such as
     * Integer.valueOf throwing on a non-numeric part, is only logged, and the version text may
     * then stay unset, since setText comes after the parsing.
     */
    private void showAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersion = "";
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                currentVersion = packageInfo.versionName;
            }

            String latestVersionString = AppPreferences.getInstance(this).getLatestVersion();
            // Removes the dots and parses the digits: latest "2.1.0" becomes 210 and current
            // "2.0.5" becomes 205, so 210 > 205 marks an update; an empty string counts as 0.
            int latestVersionInt = latestVersionString.equals("") ? 0 : Integer.valueOf(latestVersionString.replace(".", ""));
            int currentVersionInt = currentVersion.equals("") ? 0 : Integer.valueOf(currentVersion.replace(".", ""));
            TextView versionTextView = binding.subtitleText;
            versionTextView.setText(currentVersion);
            if (latestVersionInt > currentVersionInt) {
                binding.rowLayout.setOnClickListener(this::openStore);
                versionTextView.setCompoundDrawablesWithIntrinsicBounds(2131232279, 0, 2131231110, 0);
                RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) versionTextView.getLayoutParams();
                versionTextView.setCompoundDrawablePadding(AppUtils.dpToPxContext(this, 5f));
                versionTextView.setLayoutParams(subtitleParams);
                versionTextView.setTextColor(Color.parseColor("#646468"));
            } else {
                RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) versionTextView.getLayoutParams();
                subtitleParams.setMargins(0, 0, AppUtils.dpToPxContext(this, 30f), 0);
                versionTextView.setLayoutParams(subtitleParams);
                versionTextView.setTextColor(Color.parseColor("#646468"));
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Uses a custom Button as the toast's view, centered on screen, after either reset button.
     */
    private void showResetToast() {
        Toast toast = new Toast(this);
        Button resetBtn = new Button(this);
        resetBtn.setBackgroundResource(2131232110);
        resetBtn.setText(getResources().getString(2131887212));
        resetBtn.setTextColor(Color.WHITE);
        resetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165831));
        resetBtn.setTypeface(null, Typeface.BOLD);
        resetBtn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        resetBtn.setPadding(10, 0, 10, AppUtils.dpToPxContext(this, 20f));
        toast.setView(resetBtn);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * OK runs resetListener; No just closes the dialog.
     */
    private void showDevModeOffDialog() {
        new AlertDialog.Builder(SettingActivity.this)
                .setMessage("개발자 모드를 OFF 시키면, 설정한 값들이 모두 초기화됩니다.")
                .setPositiveButton(android.R.string.ok, resetListener)
                .setNegativeButton(android.R.string.no, null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Does nothing unless devModeUser is true, even when developer mode is stored as on.
     * confirmButton opens DeveloperModeActivity, and actionButton asks to turn developer mode off.
     */
    public void showDevModeButtons() {
        if (!devModeUser) {
            return;
        }

        setContentVisibility(View.VISIBLE);

        binding.confirmButton.setOnClickListener(this::onDevModeButtonClick);

        int nightModeFlags = binding.getRoot().getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), 2131099691));
            ViewCompat.setBackgroundTintList(binding.confirmButton, colorStateList);
        }

        binding.actionButton.setOnClickListener(this::onDevModeOffClick);

        nightModeFlags = binding.getRoot().getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), 2131099691));
            ViewCompat.setBackgroundTintList(binding.actionButton, colorStateList);
        }
    }

    /**
     * For a developer-mode user, the eleventh tap (count > 10) turns on developer and WebView
     * debug mode, shows the developer buttons and restarts the count. Other users' taps are
     * ignored and not counted.
     */
    public void onTitleClick() {
        if (!devModeUser) {
            return;
        }
        devModeTapCount++;
        if (devModeTapCount > 10) {
            DebugPreferences preferences = DebugPreferences.getInstance(this);
            preferences.setDeveloperMode(true);
            preferences.setWebviewDebugingMode(true);
            Toast.makeText(this, "개발자 모드를 시작합니다.", Toast.LENGTH_SHORT).show();
            showDevModeButtons();
            devModeTapCount = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the developer screen clears all contents, ends this screen and closes the
        // app through the main activity while its stored reference still holds one.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            contentsManager.clearAllContents();
            finish();

            if (ShoppingMainActivity.activityRef != null && ShoppingMainActivity.activityRef.get() != null)
                AppCloser.close(ShoppingMainActivity.activityRef.get());
        }
    }

    /**
     * Checkbox clicks arrive after the box has toggled, so isChecked gives the new state: checked
     * saves right away, and unchecked asks first.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.secondaryButton) {
            AppUtils.clearWebCache(this, contentsManager);
            showResetToast();
        } else if(view == binding.cancelButton) {
            viewModel.runCompletables();
            ImageLogManager.getInstance(this).clearLog();
            showResetToast();
        } else if (view == binding.moreButton) {
            Intent qmoneyInfoActivity = new Intent(this, ShoppingWebActivity.class);
            qmoneyInfoActivity.putExtra("url", "file:///android_asset/android_shop.html");
            qmoneyInfoActivity.putExtra("title", getString(2131886737));
            startActivity(qmoneyInfoActivity);
        } else if (view == binding.headerView.getTitleView()) {
            onTitleClick();
        } else if (view == binding.firstCheckBox) {
            if (!isNationNone()) {
                if(binding.firstCheckBox.isChecked()) {
                    pushState = "YY";
                    savePushState("YY");
                } else {
                    showPushOffDialog();
                }
            }
        } else if (view == binding.secondCheckBox) {
            if(binding.secondCheckBox.isChecked()) {
                qPostState = "A";
                saveQPostState("A");
            } else {
                showQPostOffDialog();
            }
        }
    }

    @Override
    public void recodeReferer(boolean isResume) {
        if(isResume) {
            analyticsLogger.trackScreenLowercase(this, "my_qsetting");
        }
    }

    @Override
    public void onCreateSafe(@Nullable Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        loadDevModeState();
        setupViews();
        initViewModel(this, binding.bottomView);
        setObserve();

        viewModel.loadPushSetting();
        viewModel.loadQPostSetting();
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        boolean currentNotification = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notificationsEnabled != currentNotification) {
            notificationsEnabled = currentNotification;
            updateNotificationState(currentNotification);
        }
    }
}
