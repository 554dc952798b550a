/*
 * Declares the abstract binding for the move main screen as 22 final view references and nothing
 * else. No variables, binding logic or inflate helper are declared here. A concrete subclass
 * locates the views and hands them to the protected constructor, and callers then read the fields
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sytador.common.main.floatingevent.FloatingEventView;
import net.sytador.common.shopping.move.MoveMainHeaderView;
import net.sytador.common.shopping.move.common.MoveCommonListPopup;
import net.sytador.common.views.ColoredTabLayout;
import net.sytador.common.views.CustomViewPager;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.option.OtherPopup;

/**
 * The move main screen's views (activity_move_main), under the names MoveMainActivity reads: the
 * header and its sticky copy over the menu tabs and pager, the intro, the pick tooltip, the
 * popups with their dim, the bottom bar and the floating buttons.
 */
public abstract class MainFragmentBinding4 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * btnCategory and btnTop have the same type and sit next to each other in the constructor.
     * Their argument order is the only thing that keeps them apart.
     */
    @NonNull
    public final FloatingActionButton btnCategory;
    @NonNull
    public final FloatingActionButton btnTop;
    @NonNull
    public final FloatingEventView contentsView;
    @NonNull
    public final MainBottomView footerLayout;
    /**
     * headerView and stickyHeaderView share a type, so the same ordering rule applies. They are
     * the sixth and fifteenth view arguments of the constructor.
     */
    @NonNull
    public final MoveMainHeaderView headerView;
    /**
     * introImage and pickBadgeIcon are both ImageView and adjacent in the constructor, so swapping
     * them would still compile.
     */
    @NonNull
    public final ImageView introImage;
    @NonNull
    public final ImageView pickBadgeIcon;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final ConstraintLayout layoutPickTooltip;
    @NonNull
    public final LinearLayout pickBadgeLayout;
    @NonNull
    public final FrameLayout introLayout;
    @NonNull
    public final MoveCommonListPopup moveListPopup;
    /**
     * Typed as plain View, so callers get only View methods, such as visibility and click
     * handling, without a cast. headerShadow is declared the same way.
     */
    @NonNull
    public final View popupDimView;
    @NonNull
    public final MoveMainHeaderView stickyHeaderView;
    @NonNull
    public final ColoredTabLayout tlHomeMain;
    /**
     * tvPickBadge, tvPickTooltip and btnSkipIntro are three TextViews passed in a row.
     * btnSkipIntro is typed as TextView despite its name, so only TextView methods are available
     * on it.
     */
    @NonNull
    public final TextView tvPickBadge;
    @NonNull
    public final TextView tvPickTooltip;
    @NonNull
    public final TextView btnSkipIntro;
    @NonNull
    public final OtherPopup viewOtherPopup;
    @NonNull
    public final View headerShadow;
    @NonNull
    public final CustomViewPager vpMainTabs;

    protected MainFragmentBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppBarLayout appBarLayout, FloatingActionButton btnCategory,
                                   FloatingActionButton btnTop, FloatingEventView contentsView,
                                   MainBottomView footerLayout, MoveMainHeaderView headerView,
                                   ImageView introImage, ImageView pickBadgeIcon, LinearLayout tabContainer,
                                   ConstraintLayout layoutPickTooltip, LinearLayout pickBadgeLayout,
                                   FrameLayout introLayout, MoveCommonListPopup moveListPopup,
                                   View popupDimView, MoveMainHeaderView stickyHeaderView,
                                   ColoredTabLayout tlHomeMain, TextView tvPickBadge,
                                   TextView tvPickTooltip, TextView btnSkipIntro,
                                   OtherPopup viewOtherPopup, View headerShadow,
                                   CustomViewPager vpMainTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnCategory = btnCategory;
        this.btnTop = btnTop;
        this.contentsView = contentsView;
        this.footerLayout = footerLayout;
        this.headerView = headerView;
        this.introImage = introImage;
        this.pickBadgeIcon = pickBadgeIcon;
        this.tabContainer = tabContainer;
        this.layoutPickTooltip = layoutPickTooltip;
        this.pickBadgeLayout = pickBadgeLayout;
        this.introLayout = introLayout;
        this.moveListPopup = moveListPopup;
        this.popupDimView = popupDimView;
        this.stickyHeaderView = stickyHeaderView;
        this.tlHomeMain = tlHomeMain;
        this.tvPickBadge = tvPickBadge;
        this.tvPickTooltip = tvPickTooltip;
        this.btnSkipIntro = btnSkipIntro;
        this.viewOtherPopup = viewOtherPopup;
        this.headerShadow = headerShadow;
        this.vpMainTabs = vpMainTabs;
    }
}
