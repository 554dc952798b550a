/*
 * Abstract view holder for a time-sale banner. It exposes the root ConstraintLayout, a
 * CategoryTimeSaleTimerView, a CircleIndicator and a LoopViewPager as final fields stored once by
 * the constructor. There are no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CategoryTimeSaleTimerView;
import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public abstract class TimeSaleBannerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final CategoryTimeSaleTimerView timeSaleTimer;

    public final CircleIndicator pageIndicator;

    public final LoopViewPager bannerPager;

    protected TimeSaleBannerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, CategoryTimeSaleTimerView timeSaleTimer, CircleIndicator pageIndicator, LoopViewPager bannerPager) {
            super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.timeSaleTimer = timeSaleTimer;
        this.pageIndicator = pageIndicator;
        this.bannerPager = bannerPager;
    }
}
