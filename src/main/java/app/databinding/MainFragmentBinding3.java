/*
 * Declares the base binding for a main screen layout. It holds final references to header, tab,
 * pager, floating-event and popup views, plus three nested bindings, and a subclass constructor
 * hands all of them in. Variable handling is left to subclasses: they provide the filter toggle
 * and loading setters. Two protected fields hold a filter flag and a filter toggle so those
 * subclasses can keep state between passes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.main.floatingevent.ContentsCoinView;
import net.sytador.common.main.floatingevent.FloatingEventView;
import net.sytador.common.shopping.ticket.TicketFloatingButton;
import net.sytador.common.views.ColoredTabLayout;
import net.sytador.common.views.CustomBalloonLayout;
import net.sytador.common.views.CustomViewPager;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.MainHeaderView;
import net.sytador.common.views.PagerSlidingTabStrip;
import net.sytador.common.views.option.OtherPopup;

/**
 * Abstract, so it is used only through a subclass that maps the layout's views and passes them to
 * the protected constructor.
 */
public abstract class MainFragmentBinding3 extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    /**
     * This is a nested binding rather than a view, so a subclass must forward invalidation,
     * pending checks and the lifecycle owner to it, the way the coupon and grid bindings do for
     * theirs.
     */
    public final TagContainerBinding headerBinding;
    public final FrameLayout mainFrame;
    public final ContentsCoinView coinView;
    public final LinearLayout bannerLayout;
    public final CustomBalloonLayout balloonLayout;
    public final LinearLayout contentLayout;
    /**
     * A second nested binding, with the same forwarding rule as headerBinding.
     */
    public final ModuleHeaderBinding2 navBinding;
    public final FloatingEventView floatingEventView;
    public final MainBottomView bottomView;
    public final FrameLayout fragmentContainer;
    public final MainHeaderView headerView;
    public final View dimView;
    public final ShapeableImageView profileImage;
    /**
     * A third nested binding. A subclass that omits it from its forwarding leaves its views out of
     * each refresh.
     */
    public final ImageButtonHeaderBinding tabBinding;
    public final View overlayView;
    public final RelativeLayout tabContainer;
    public final CustomViewPager viewPager;
    public final ImageButton backButton;
    public final ColoredTabLayout tabLayout;
    public final FrameLayout tabFrame;
    public final RelativeLayout searchContainer;
    public final RelativeLayout filterContainer;
    public final ImageView sortIcon;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final PagerSlidingTabStrip pagerTabs;
    public final TicketFloatingButton ticketButton;
    public final TextView countText;
    public final OtherPopup optionPopup;
    /**
     * These two fields are protected and not final, unlike the view references, so subclass
     * setters can replace them after construction.
     */
    protected boolean mFilterSelected;
    protected FilterToggle mFilterToggle;

    /**
     * The local field count sizes the observers the base class keeps for the subclass's
     * registrations. Each view argument is stored exactly as passed, so the subclass's bindings
     * array order must match this parameter list.
     */
    protected MainFragmentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppBarLayout appBarLayout, TagContainerBinding headerBinding,
                                    FrameLayout mainFrame, ContentsCoinView coinView, LinearLayout bannerLayout,
                                    CustomBalloonLayout balloonLayout, LinearLayout contentLayout,
                                    ModuleHeaderBinding2 navBinding, FloatingEventView floatingEventView,
                                    MainBottomView bottomView, FrameLayout fragmentContainer,
                                    MainHeaderView headerView, View dimView,
                                    ShapeableImageView profileImage, ImageButtonHeaderBinding tabBinding,
                                    View overlayView, RelativeLayout tabContainer,
                                    CustomViewPager viewPager, ImageButton backButton,
                                    ColoredTabLayout tabLayout, FrameLayout tabFrame,
                                    RelativeLayout searchContainer, RelativeLayout filterContainer,
                                    ImageView sortIcon, ImageView closeIcon,
                                    TextView titleText, TextView subtitleText,
                                    PagerSlidingTabStrip pagerTabs, TicketFloatingButton ticketButton,
                                    TextView countText, OtherPopup optionPopup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerBinding = headerBinding;
        this.mainFrame = mainFrame;
        this.coinView = coinView;
        this.bannerLayout = bannerLayout;
        this.balloonLayout = balloonLayout;
        this.contentLayout = contentLayout;
        this.navBinding = navBinding;
        this.floatingEventView = floatingEventView;
        this.bottomView = bottomView;
        this.fragmentContainer = fragmentContainer;
        this.headerView = headerView;
        this.dimView = dimView;
        this.profileImage = profileImage;
        this.tabBinding = tabBinding;
        this.overlayView = overlayView;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.tabFrame = tabFrame;
        this.searchContainer = searchContainer;
        this.filterContainer = filterContainer;
        this.sortIcon = sortIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pagerTabs = pagerTabs;
        this.ticketButton = ticketButton;
        this.countText = countText;
        this.optionPopup = optionPopup;
    }

    /**
     * Abstract, so callers can set the toggle through this base type without knowing which
     * subclass is bound.
     */
    public abstract void setFilterToggle(FilterToggle filterToggle);

    /**
     * Takes a primitive, so unlike the boxed variables of other bindings it cannot receive null.
     */
    public abstract void setLoading(boolean loading);
}
