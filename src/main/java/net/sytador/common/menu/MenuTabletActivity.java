/*
 * Hosts the menu in a padded, undimmed window and picks one of two menu fragments from a boolean
 * intent extra. On first creation, onCreate reads the extra, and changeState adds MenuFragment or
 * MoveMenuFragment to content_layout. On recreation only the saved flag is read, and the fragment
 * manager restores the fragments. The same flag picks the logo size and image in changeMark and
 * the home URL opened from wishLayout. Back presses, taps on the content layout and wishButton all
 * close with the same modal exit animation.
 */
package net.sytador.common.menu;

import app.databinding.LorveTorItemBaseBinding;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.util2.LocaleContextWrapper;
import app.util2.AppUtils;

import analytics2.AnalyticsLogger;

import app.session.ReferrerDataManager;

import constants.FilterConstants;

import net.sytador.common.R;

public class MenuTabletActivity extends Hilt_MenuTabletActivity {

    private LorveTorItemBaseBinding mBinding;
    private boolean isQoo10 = false;

    AnalyticsLogger analyticsManager;

    private void changeMark() {
        // Both logos are 30dp tall; only the width differs, 72dp when the flag is set and 80dp
        // otherwise.
        int height = AppUtils.scaleDp(this, 30f);
        if (isQoo10) {
            mBinding.thumbnailImage.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.scaleDp(this, 72f), height));
            mBinding.thumbnailImage.setImageResource(R.drawable.move_menu_logo);
        } else {
            mBinding.thumbnailImage.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.scaleDp(this, 80f), height));
            mBinding.thumbnailImage.setImageResource(R.drawable.guide_step02_img);
        }
    }

    private void init() {
        changeMark();
        mBinding.wishLayout.setOnClickListener(v -> {
            if (isQoo10) {
                AppUtils.routeUrlSimple(this, "qoo10://HomeWithReset");
            } else {
                AppUtils.routeUrlSimple(this, "qoo10://moveHome");
            }
        });
        mBinding.wishButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.demo_like_modal_disappear, R.anim.demo_like_modal_disappear2);
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = LocaleContextWrapper.wrapWithLocale(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Uses add rather than replace, so each call stacks another fragment; onCreate calls it only
     * without saved state. commitAllowingStateLoss lets the commit proceed even after state has
     * been saved.
     */
    public void changeState(boolean isQoo10) {
        this.isQoo10 = isQoo10;
        if (isQoo10) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, new MenuFragment()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, new MoveMenuFragment()).commitAllowingStateLoss();
        }
        changeMark();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.demo_like_modal_disappear, R.anim.demo_like_modal_disappear2);
        FilterConstants.menuClosed = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is forced only below Android 8.0, and the request is made before
        // super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_goods_item_base);
        mBinding = DataBindingUtil.setContentView(this, R.layout.move_goods_item_base);
        // A dim amount of zero with FLAG_DIM_BEHIND leaves the screen behind undimmed, and
        // clearing window animations removes the open transition.
        getWindow().getAttributes().dimAmount = 0.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setWindowAnimations(0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        FrameLayout contentsLayout = findViewById(R.id.content_layout);
        int sideMargin = AppUtils.scaleDp(this, 100f);
        // The content layout gets 100dp of padding on every side, and a tap handled by the layout
        // itself goes through onBackPressed.
        mBinding.contentLayout.setPadding(sideMargin, sideMargin, sideMargin, sideMargin);
        mBinding.contentLayout.setOnClickListener((v) -> onBackPressed());

        if (savedInstanceState == null) {
            isQoo10 = getIntent().getBooleanExtra("qoo10", false);
            changeState(isQoo10);
        } else {
            isQoo10 = savedInstanceState.getBoolean("qoo10", false);
        }
        // init calls changeMark, so the logo follows the flag on both the fresh and the restored
        // path.
        init();
        analyticsManager.trackScreenLowercase(this, "main_gnb_menu");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("qoo10", isQoo10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReferrerDataManager.getInstance(this).saveUrl("");
    }

}
