/*
 * Abstract data binding for a layout that holds a LoopViewPager with a CircleIndicator in a
 * FrameLayout, plus a RecyclerView, a LinearLayout and four TextViews. A concrete subclass
 * resolves these views from the inflated root and passes them to the constructor, which keeps each
 * in a public final field so callers reach them without lookups. The title, subtitle and
 * ModuleViewModel variables sit in protected fields for that subclass to read when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public abstract class BannerPagerBinding3 extends ViewDataBinding {

    /**
     * Held for the subclass to read when binding; each stays null until it is assigned.
     */
    protected String title;
    protected String subtitle;
    protected ModuleViewModel viewModel;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final LoopViewPager viewPager;
    @NonNull
    public final FrameLayout pagerContainer;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    /**
     * The component, root and local field count go to ViewDataBinding unchanged, and the views are
     * only stored, so each must already be resolved from the inflated root before this call.
     */
    protected BannerPagerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CircleIndicator indicator
        , LoopViewPager viewPager
        , FrameLayout pagerContainer
        , RecyclerView itemList
        , LinearLayout bannerLayout
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.pagerContainer = pagerContainer;
        this.itemList = itemList;
        this.bannerLayout = bannerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
