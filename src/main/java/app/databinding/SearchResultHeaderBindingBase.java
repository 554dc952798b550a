/*
 * Exposes the views of the search_result_header layout as public final fields and declares five
 * @Bindable variables plus a plain mEventHandler field. A subclass finds the views and passes them
 * to the protected constructor, which assigns each field once. The five abstract setters are left
 * to that subclass, and this class offers no getters, so the variables are reached only through
 * subclass code. The inflate overloads create it: the three-argument one adds the default binding
 * component, and the four-argument one inflates the layout and returns the binding typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Binding of the search header (layout search_result_header), read by SearchHeaderView and
 * ModuleBaseActivity; SearchResultHeaderBinding is its implementation. The constructor takes the
 * views in the order that implementation passes them.
 */
public abstract class SearchResultHeaderBindingBase extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView badgeView;
    public final android.widget.TextView cartBadge;
    public final android.widget.ImageButton homeButton;
    public final android.widget.ImageButton messageButton;
    public final android.widget.ImageButton moreButton;
    public final android.widget.ImageButton optionButton;
    public final net.sytador.common.views.DrawableTextView partialOrderButton;
    /**
     * searchGroup, autoCompleteGroup and tabGroup are ConstraintLayout Groups, so setting one's
     * visibility shows or hides every view it references together.
     */
    public final androidx.constraintlayout.widget.Group searchGroup;
    public final androidx.constraintlayout.widget.Group autoCompleteGroup;
    public final androidx.constraintlayout.widget.Group tabGroup;
    /**
     * A Guideline is an invisible anchor that other views in a ConstraintLayout are positioned
     * against.
     */
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.view.View menuButton;
    public final android.widget.ImageView followButton;
    public final android.widget.ProgressBar headerProgress;
    public final net.sytador.common.module.view.FilterRelationView relationFilter;
    public final android.widget.TextView animatedTitleView;
    public final android.widget.TextView animatedNextTitleView;
    public final android.widget.TextView subTitleView;
    public final android.view.View rightButton;
    public final android.widget.EditText searchEdit;
    public final android.view.View tabButton;
    public final android.view.View tagView;
    public final net.sytador.common.views.AutoSizeTextView titleView;
    public final android.widget.LinearLayout titleContainer;
    public final androidx.appcompat.widget.ActionMenuView menuView;

    @Bindable
    protected net.sytador.common.jsonentity.BadgeCountData mCartBadgeData;
    @Bindable
    protected app.util2.ConfigManager mFilterOptions;
    @Bindable
    protected analytics2.AnalyticsLogger mFilterState;
    @Bindable
    protected net.sytador.common.views.SearchHeaderView mHeaderView;
    @Bindable
    protected net.sytador.common.searchresult.SearchViewModel mViewModel;
    protected net.sytador.common.searchresult.SearchResultListener mEventHandler;

    /**
     * Twenty-six views arrive in a fixed order and go to the same-named fields. Many share a type
     * (TextView, ImageButton, View, Group), so a caller passing two of them swapped would compile
     * yet wire the wrong views.
     */
    protected SearchResultHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageButton backButton, android.widget.TextView badgeView,
            android.widget.TextView cartBadge, android.widget.ImageButton homeButton,
            android.widget.ImageButton messageButton, android.widget.ImageButton moreButton,
            android.widget.ImageButton optionButton, net.sytador.common.views.DrawableTextView partialOrderButton,
            androidx.constraintlayout.widget.Group searchGroup,
            androidx.constraintlayout.widget.Group autoCompleteGroup,
            androidx.constraintlayout.widget.Group tabGroup,
            androidx.constraintlayout.widget.Guideline guideline, android.view.View menuButton,
            android.widget.ImageView followButton, android.widget.ProgressBar headerProgress,
            net.sytador.common.module.view.FilterRelationView relationFilter,
            android.widget.TextView animatedTitleView, android.widget.TextView animatedNextTitleView,
            android.widget.TextView subTitleView, android.view.View rightButton,
            android.widget.EditText searchEdit, android.view.View tabButton, android.view.View tagView,
            net.sytador.common.views.AutoSizeTextView titleView, android.widget.LinearLayout titleContainer,
            androidx.appcompat.widget.ActionMenuView menuView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.badgeView = badgeView;
        this.cartBadge = cartBadge;
        this.homeButton = homeButton;
        this.messageButton = messageButton;
        this.moreButton = moreButton;
        this.optionButton = optionButton;
        this.partialOrderButton = partialOrderButton;
        this.searchGroup = searchGroup;
        this.autoCompleteGroup = autoCompleteGroup;
        this.tabGroup = tabGroup;
        this.guideline = guideline;
        this.menuButton = menuButton;
        this.followButton = followButton;
        this.headerProgress = headerProgress;
        this.relationFilter = relationFilter;
        this.animatedTitleView = animatedTitleView;
        this.animatedNextTitleView = animatedNextTitleView;
        this.subTitleView = subTitleView;
        this.rightButton = rightButton;
        this.searchEdit = searchEdit;
        this.tabButton = tabButton;
        this.tagView = tagView;
        this.titleView = titleView;
        this.titleContainer = titleContainer;
        this.menuView = menuView;
    }

    /**
     * Only abstract setters are declared: the subclass decides how each value is stored and which
     * views it updates.
     */
    public abstract void setCartBadgeData(@Nullable net.sytador.common.jsonentity.BadgeCountData cartBadgeData);

    public abstract void setFilterOptions(@Nullable app.util2.ConfigManager filterOptions);

    public abstract void setFilterState(@Nullable analytics2.AnalyticsLogger filterState);

    public abstract void setHeaderView(@Nullable net.sytador.common.views.SearchHeaderView headerView);

    public abstract void setViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel viewModel);

    @NonNull
    public static SearchResultHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates search_result_header and returns the binding the data binding library creates
        // for it, typed as this class by the explicit type argument.
        return ViewDataBinding.<SearchResultHeaderBindingBase>inflateInternal(inflater, R.layout.search_result_header, root, attachToRoot, component);
    }
}
