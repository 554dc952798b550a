/*
 * Abstract binding for the search result screen. It keeps references to custom filter, sort, tab
 * and sticky views, plain views and texts, a recycler view, a top button and a nested filter
 * header binding, plus protected fields for the variables. A subclass passes the mapped views into
 * the constructor, which stores each one in the matching final field. The static inflate methods
 * build the binding from one fixed layout and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the search result screen. It holds twenty-seven views and five variables.
 */
public abstract class SearchResultBinding6 extends ViewDataBinding {
    /**
     * Several fields are typed as app-defined view classes, so callers can reach their methods
     * without a cast.
     */
    @NonNull
    public final net.sytador.common.module.view.BeautyBestTabView beautyTabView;
    @NonNull
    public final net.sytador.common.module.view.RankingCategoryView rankingView;
    /**
     * filterHeader is the binding of an included layout; its own views are reached through it
     * rather than listed here.
     */
    @NonNull
    public final ButtonTextImageBinding filterHeader;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final net.sytador.common.module.view.InfoFilterSortView sortView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout filterLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultLayout;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.TextView moreText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final net.sytador.common.module.view.FilterRelationView filterRelationView;
    @NonNull
    public final android.widget.ImageButton topButton;
    @NonNull
    public final net.sytador.common.main.home.StickyCategoryContainer stickyCategory;
    @NonNull
    public final net.sytador.common.main.velravex.StickyContainer stickyHeader;
    @NonNull
    public final net.sytador.common.views.SwipeLayoutView swipeLayout;
    /**
     * These are declared as plain View, so only View methods are available on them without a cast.
     */
    @NonNull
    public final android.view.View bottomTabView;
    @NonNull
    public final android.view.View filterToggleLayout;
    @NonNull
    public final android.view.View toggleOnButton;
    @NonNull
    public final android.view.View toggleOffButton;
    @NonNull
    public final android.widget.TextView toggleText;
    @NonNull
    public final android.widget.TextView selectedToggleText;
    /** Dim layer over the list while the filter relation popup is open; a click on it closes the popup. */
    @NonNull
    public final android.view.View filterDimLayout;
    @NonNull
    public final android.view.View bottomLayout;
    /**
     * This is a raw List, so element types are not checked at compile time.
     */
    protected java.util.List mCategories;
    /**
     * The variable fields are protected so a subclass's executeBindings can read the values its
     * setters store.
     */
    protected net.sytador.common.searchresult.SearchViewModel mViewModel;
    protected net.sytador.common.searchresult.SearchResultListener mSearchResult;
    protected net.sytador.common.data.models.module.FilterToggle mFilterToggle;
    protected net.sytador.common.module.view.BeautyController mTabItem;

    /**
     * Arguments arrive in parameter order and each goes to the field of the same name. Because
     * many share the View or TextView type, swapping two of them in a subclass call still compiles
     * but puts the wrong view in a field.
     */
    protected SearchResultBinding6(Object _bindingComponent, View _root, int _localFieldCount, net.sytador.common.module.view.BeautyBestTabView beautyTabView, net.sytador.common.module.view.RankingCategoryView rankingView, ButtonTextImageBinding filterHeader, android.view.View topDivider, net.sytador.common.module.view.InfoFilterSortView sortView, android.view.View emptyView, android.view.View loadingView, android.widget.FrameLayout contentFrame, androidx.constraintlayout.widget.ConstraintLayout filterLayout, androidx.constraintlayout.widget.ConstraintLayout resultLayout, android.widget.TextView countText, android.widget.TextView titleText, android.widget.TextView emptyText, android.widget.TextView moreText, androidx.recyclerview.widget.RecyclerView recyclerView, net.sytador.common.module.view.FilterRelationView filterRelationView, android.widget.ImageButton topButton, net.sytador.common.main.home.StickyCategoryContainer stickyCategory, net.sytador.common.main.velravex.StickyContainer stickyHeader, net.sytador.common.views.SwipeLayoutView swipeLayout, android.view.View bottomTabView, android.view.View filterToggleLayout, android.view.View toggleOnButton, android.view.View toggleOffButton, android.widget.TextView toggleText, android.widget.TextView selectedToggleText, android.view.View filterDimLayout, android.view.View bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyTabView = beautyTabView;
        this.rankingView = rankingView;
        this.filterHeader = filterHeader;
        this.topDivider = topDivider;
        this.sortView = sortView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.filterLayout = filterLayout;
        this.resultLayout = resultLayout;
        this.countText = countText;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.moreText = moreText;
        this.recyclerView = recyclerView;
        this.filterRelationView = filterRelationView;
        this.topButton = topButton;
        this.stickyCategory = stickyCategory;
        this.stickyHeader = stickyHeader;
        this.swipeLayout = swipeLayout;
        this.bottomTabView = bottomTabView;
        this.filterToggleLayout = filterToggleLayout;
        this.toggleOnButton = toggleOnButton;
        this.toggleOffButton = toggleOffButton;
        this.toggleText = toggleText;
        this.selectedToggleText = selectedToggleText;
        this.filterDimLayout = filterDimLayout;
        this.bottomLayout = bottomLayout;
    }
    /**
     * Four abstract setters are declared; the subclass implements them and keeps each value in the
     * matching field above.
     */
    public abstract void setTabItem(@Nullable net.sytador.common.module.view.BeautyController TabItem);
    public abstract void setSearchResult(@Nullable net.sytador.common.searchresult.SearchResultListener SearchResult);
    public abstract void setFilterToggle(@Nullable net.sytador.common.data.models.module.FilterToggle FilterToggle);
    public abstract void setViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel ViewModel);
    @NonNull
    public static SearchResultBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil and otherwise behaves like
        // the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchResultBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. The cast throws
        // ClassCastException if the layout yields a binding of another class.
        return (SearchResultBinding6)ViewDataBinding.inflateInternal(inflater, 2131558582, root, attachToRoot, component);
    }
}
