/*
 * Abstract holder for the seller shop screen's views. The protected constructor receives each
 * view, plus the bindings of two included layouts, in a fixed parameter order and stores them in
 * public final fields. The concrete subclass supplies them after mapping the layout, and callers
 * then reach the views directly through these fields. No variables are declared, so nothing here
 * binds data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The seller shop screen (move_main): the shop info and its tabs in a collapsing app bar over the
 * tab pager, the filter toggle and the slide-up filter panel with its dim, the tab tooltip, the
 * loading and network error layers and the bottom bar. Field names are the ones
 * MoveSellerShopActivity and its collectors read; MoveSellerShopBinding3 builds it.
 */
public abstract class MoveMainBinding2 extends ViewDataBinding {
    /**
     * Typed as the app's bottom bar class, so callers can use its own methods without a cast; the
     * same holds for the other custom view fields.
     */
    @NonNull
    public final net.sytador.common.views.MainBottomView todaysView;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    @NonNull
    public final net.sytador.common.shopping.move.module.MoveHeaderView headerLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Not a view but the binding of the included error layout, so its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final ItemInfoBinding2 networkErrorLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final net.sytador.common.shopping.move.sellershop.SellerShopTooltipView layoutTooltip;
    @NonNull
    public final android.widget.ImageView loadingAnimation;
    @NonNull
    public final android.widget.FrameLayout loadingLayout;
    @NonNull
    public final android.view.View focusView;
    /**
     * The filter toggle and its on and off layouts, mark, texts and counts are each separate
     * fields; the class keeps no state about which of them is shown.
     */
    @NonNull
    public final android.widget.FrameLayout filterToggleLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout filterOnLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout filterOffLayout;
    @NonNull
    public final android.view.View filterOnMark;
    @NonNull
    public final android.widget.TextView filterOnText;
    @NonNull
    public final android.widget.TextView filterOnCount;
    @NonNull
    public final android.widget.TextView filterOffText;
    @NonNull
    public final android.widget.TextView filterOffCount;
    /**
     * Typed as the popup class, so the panel's own methods can be called directly.
     */
    @NonNull
    public final net.sytador.common.shopping.move.sellershop.MoveSellerShopPopup filterPopupLayout;
    @NonNull
    public final android.view.View filterDimView;
    /**
     * Like networkErrorLayout, this is the included shop info layout's binding rather than a view.
     */
    @NonNull
    public final SellerShopItemBinding shopInfoLayout;
    @NonNull
    public final android.widget.FrameLayout toolbarContainer;
    @NonNull
    public final net.sytador.common.views.ColoredTabLayout tabLayout;
    /**
     * This is the classic androidx ViewPager, not ViewPager2, so an adapter set on it must be a
     * PagerAdapter.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Parameters must come in this exact order because several share a type (ConstraintLayout,
     * FrameLayout, TextView, View). A swap in the subclass still compiles and wires the wrong view
     * to a field.
     */
    protected MoveMainBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            net.sytador.common.views.MainBottomView todaysView,
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
            com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton,
            net.sytador.common.shopping.move.module.MoveHeaderView headerLayout,
            com.google.android.material.appbar.AppBarLayout appBarLayout,
            ItemInfoBinding2 networkErrorLayout,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            net.sytador.common.shopping.move.sellershop.SellerShopTooltipView layoutTooltip,
            android.widget.ImageView loadingAnimation,
            android.widget.FrameLayout loadingLayout,
            android.view.View focusView,
            android.widget.FrameLayout filterToggleLayout,
            androidx.constraintlayout.widget.ConstraintLayout filterOnLayout,
            androidx.constraintlayout.widget.ConstraintLayout filterOffLayout,
            android.view.View filterOnMark,
            android.widget.TextView filterOnText,
            android.widget.TextView filterOnCount,
            android.widget.TextView filterOffText,
            android.widget.TextView filterOffCount,
            net.sytador.common.shopping.move.sellershop.MoveSellerShopPopup filterPopupLayout,
            android.view.View filterDimView,
            SellerShopItemBinding shopInfoLayout,
            android.widget.FrameLayout toolbarContainer,
            net.sytador.common.views.ColoredTabLayout tabLayout,
            androidx.viewpager.widget.ViewPager viewPager) {
        // Each argument is stored as given with no null check, so the @NonNull on the fields
        // relies on the subclass passing every view.
        super(_bindingComponent, _root, _localFieldCount);
        this.todaysView = todaysView;
        this.collapsingToolbar = collapsingToolbar;
        this.floatingButton = floatingButton;
        this.headerLayout = headerLayout;
        this.appBarLayout = appBarLayout;
        this.networkErrorLayout = networkErrorLayout;
        this.rootLayout = rootLayout;
        this.layoutTooltip = layoutTooltip;
        this.loadingAnimation = loadingAnimation;
        this.loadingLayout = loadingLayout;
        this.focusView = focusView;
        this.filterToggleLayout = filterToggleLayout;
        this.filterOnLayout = filterOnLayout;
        this.filterOffLayout = filterOffLayout;
        this.filterOnMark = filterOnMark;
        this.filterOnText = filterOnText;
        this.filterOnCount = filterOnCount;
        this.filterOffText = filterOffText;
        this.filterOffCount = filterOffCount;
        this.filterPopupLayout = filterPopupLayout;
        this.filterDimView = filterDimView;
        this.shopInfoLayout = shopInfoLayout;
        this.toolbarContainer = toolbarContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
