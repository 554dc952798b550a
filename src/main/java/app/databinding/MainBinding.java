/*
 * Declares the abstract binding for the wish list screen. It holds a final reference to each view
 * of the layout, the nested banner binding and one boolean variable. A concrete subclass finds the
 * views and passes them to the protected constructor in a fixed order. The subclass also
 * implements setEnabled, which stores into mIsEnabled and schedules the rebind that applies it.
 * isEnabled only reads the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

/**
 * Binding of the wish list screen (activity_wishlist): header, collapsing title area with the
 * guest banner (navigation) in contentFrame, the filter bar (bannerFrame), tabs, the pages and the
 * bottom menu. One variable, isEnabled (the user is logged in).
 */
public abstract class MainBinding extends ViewDataBinding {
    public final HeaderView header;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout contentFrame;
    public final NavigationBinding navigation;
    public final FrameLayout bannerFrame;
    public final LinearLayout searchLayout;
    public final TextView titleText;
    public final LinearLayout tabContainer;
    public final TextView countText;
    public final TabLayout tabs;
    public final ViewPager2 pager;
    public final MainBottomView bottomView;

    /**
     * Backing value of the only variable. The subclass's setEnabled writes it, and it is read here
     * by isEnabled and by the subclass when it binds. It stays false until a value is set.
     */
    protected boolean mIsEnabled;

    /**
     * Each argument is stored as given, with no checks. The caller alone decides which view goes
     * into which field, so swapping two arguments of the same type still compiles but wires the
     * wrong view.
     */
    protected MainBinding(Object component, View root, int localFieldCount, HeaderView header,
                          AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
                          FrameLayout contentFrame, NavigationBinding navigation, FrameLayout bannerFrame,
                          LinearLayout searchLayout, TextView titleText, LinearLayout tabContainer,
                          TextView countText, TabLayout tabs, ViewPager2 pager, MainBottomView bottomView) {
        super(component, root, localFieldCount);
        this.header = header;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentFrame = contentFrame;
        this.navigation = navigation;
        this.bannerFrame = bannerFrame;
        this.searchLayout = searchLayout;
        this.titleText = titleText;
        this.tabContainer = tabContainer;
        this.countText = countText;
        this.tabs = tabs;
        this.pager = pager;
        this.bottomView = bottomView;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public abstract void setEnabled(boolean isEnabled);
}
