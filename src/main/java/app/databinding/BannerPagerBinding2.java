/*
 * Holds the views of one banner layout: a looping pager, a frame container and two circle
 * indicators above and below it. Callers create it through either static inflate method and then
 * reach the views through the public final fields, which the constructor fills once from the views
 * it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public abstract class BannerPagerBinding2 extends ViewDataBinding {
    
    public final CircleIndicator indicatorTop;

    public final CircleIndicator indicatorBottom;

    public final FrameLayout container;

    public final LoopViewPager bannerPager;

    protected BannerPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount, CircleIndicator indicatorTop, CircleIndicator indicatorBottom, FrameLayout container, LoopViewPager bannerPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorTop = indicatorTop;
        this.indicatorBottom = indicatorBottom;
        this.container = container;
        this.bannerPager = bannerPager;
    }

    public static BannerPagerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component, so both overloads end in the same
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BannerPagerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<BannerPagerBinding2>inflateInternal(inflater, 2131559130, root, attachToRoot, component);
    }
}
