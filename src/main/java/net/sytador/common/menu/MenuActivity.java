/*
 * Shows a menu screen whose content fragment and header styling follow a boolean flag from the
 * launching intent. On first creation, onCreate reads the flag and a tab string from the intent
 * extras. changeState then logs a screen name and adds either MenuFragment or MoveMenuFragment to
 * a container. After recreation only the flag is restored from saved state. init applies the
 * matching header mark and sets two click handlers that close the screen with the same exit
 * animation, one of them routing to a home URI first.
 */
package net.sytador.common.menu;

import app.databinding.LorveTorItemBaseBinding;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util2.AppUtils;
import app.util2.LocaleContextWrapper;

import analytics2.AnalyticsLogger;

import app.session.ReferrerDataManager;

import constants.FilterConstants;

public class MenuActivity extends Hilt_MenuActivity {
    
    /**
     * Chooses the fragment, the header mark and the home URI. It is saved in onSaveInstanceState
     * and restored on recreation.
     */
    private boolean isQoo10 = false;
    /**
     * Read from the intent only on first creation, so it stays empty after recreation.
     * getStringExtra returns null when the extra is absent.
     */
    public String moveTabState = "";
    
    private LorveTorItemBaseBinding mBinding;
    /**
     * Left package-private so MenuActivity_MembersInjector can assign it. It is set during
     * super.onCreate, before changeState uses it.
     */
    AnalyticsLogger analyticsManager;

    private void changeMark() {
        // Only the width differs between the two branches: 72dp when the flag is true and 80dp
        // otherwise. The height is 30dp in both, converted to pixels.
        int markHeight = AppUtils.scaleDp(this, 30.0f);

        if (isQoo10) {
            mBinding.thumbnailImage.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.scaleDp(this, 72.0f), markHeight));
            mBinding.thumbnailImage.setImageResource(2131231202);
            mBinding.wishAreaView.setBackgroundColor(ContextCompat.getColor(this, 2131099787));
        } else {
            mBinding.thumbnailImage.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.scaleDp(this, 80.0f), markHeight));
            mBinding.thumbnailImage.setImageResource(2131231199);
            mBinding.wishAreaView.setBackgroundColor(ContextCompat.getColor(this, 2131099746));
        }
    }

    private void init() {
        changeMark();

        // The URI routed to depends on the current flag value at click time. The screen is closed
        // afterwards in both cases.
        mBinding.wishLayout.setOnClickListener(v -> {
            if (isQoo10) {
                AppUtils.routeUrlSimple(this, "qoo10://HomeWithReset");
            } else {
                AppUtils.routeUrlSimple(this, "qoo10://moveHome");
            }

            // finish comes before overridePendingTransition, matching the close and back paths so
            // all exits use the same animation pair.
            finish();
            overridePendingTransition(2130772000, 2130772013);
        });

        mBinding.wishButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(2130772000, 2130772013);
        });
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        // The wrapped base context applies LocaleContextWrapper's locale to everything this
        // activity loads.
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(context));
    }

    /**
     * Uses add rather than replace, so each call places another fragment in the container.
     * onCreate calls it only when there is no saved state. commitAllowingStateLoss lets the commit
     * go ahead even if state has already been saved.
     */
    public void changeState(boolean isQoo10) {
        this.isQoo10 = isQoo10;

        if (isQoo10) {
            analyticsManager.trackScreenLowercase(this, "main_gnb_menu");
            getSupportFragmentManager().beginTransaction().add(2131362800, new MenuFragment()).commitAllowingStateLoss();
        } else {
            analyticsManager.trackScreenLowercase(this, "move_main_gnb_menu");
            getSupportFragmentManager().beginTransaction().add(2131362800, new MoveMenuFragment()).commitAllowingStateLoss();
        }

        // Re-applies the header mark so it matches the new flag.
        changeMark();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772000, 2130772013);
        FilterConstants.backPressed = true;
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (LorveTorItemBaseBinding) DataBindingUtil.setContentView(this, 2131558434);

        // On recreation the FragmentManager restores the fragment added earlier. Only the flag is
        // reloaded here, and changeState is not called.
        if (savedInstanceState == null) {
            isQoo10 = getIntent().getBooleanExtra("qoo10", false);
            moveTabState = getIntent().getStringExtra("moveTab");
            changeState(isQoo10);
        } else {
            isQoo10 = savedInstanceState.getBoolean("isQoo10", false);
        }
        // Runs in both branches, so the mark and click handlers also come back after recreation.
        // On first creation changeMark runs twice with the same result.
        init();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isQoo10", isQoo10);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        // Overwrites the URL held by ReferrerDataManager every time the screen resumes.
        ReferrerDataManager.getInstance(this).saveUrl("");
    }
}
