/*
 * Exposes the views of the filter_relation_view layout as final fields, plus three @Bindable
 * variables: a SectionInfoItem, an expanded flag and a SearchViewModel. A subclass looks up the
 * views and passes them once through the protected constructor. It also implements the three
 * abstract setters, which store the values the getters here read back. The two inflate overloads
 * create it: the three-argument one supplies the default binding component and hands off to the
 * four-argument one, which inflates the layout and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.module.view.FilterListPopup;
import net.sytador.common.searchresult.SearchViewModel;

/**
 * Binding of the search result filter bar (FilterRelationView): the filter, colour-lens, selected
 * and result lists, the full filter popup with its overlay, shadow and anchor, the search
 * button the search header shows with it, and the expand state; SearchResultBinding2 builds it.
 */
public abstract class SearchResultBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ConstraintLayout resultRoot;
    @NonNull
    public final RecyclerView colorLensList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final View fullPopupOverlay;
    @NonNull
    public final ImageView expandArrow;
    @NonNull
    public final View fullPopupShadow;
    @NonNull
    public final View resetButton;
    @NonNull
    public final View closeButton;
    @NonNull
    public final RecyclerView selectedList;
    @NonNull
    public final View tabAnchor;
    @NonNull
    public final FilterListPopup filterPopup;
    @NonNull
    public final LinearLayout filterBar;
    @NonNull
    public final FrameLayout fullPopupAnchor;
    @NonNull
    public final View overlayDivider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View filterRoot;
    @NonNull
    public final RecyclerView resultList;
    /**
     * selectedContainer and emptyGroup are ConstraintLayout Groups: changing a Group's visibility
     * changes that of every view it references, so each switches a whole set of views at once.
     */
    @NonNull
    public final Group selectedContainer;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final View searchButton;

    @Bindable
    protected SectionInfoItem mSectionInfo;
    /**
     * A primitive, so it starts false rather than null, and isExpanded returns false until
     * setExpanded is called.
     */
    @Bindable
    protected boolean mExpanded;
    @Bindable
    protected SearchViewModel mSearchViewModel;

    /**
     * Views are assigned in parameter order to the fields of the same name. Four RecyclerViews and
     * several plain Views share a type, so a caller swapping two of them would still compile but
     * wire the wrong view. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView filterList, ImageView thumbnail, ConstraintLayout resultRoot,
            RecyclerView colorLensList, TextView titleText, FrameLayout overlayFrame,
            View fullPopupOverlay, ImageView expandArrow, View fullPopupShadow, View resetButton,
            View closeButton, RecyclerView selectedList, View tabAnchor, FilterListPopup filterPopup,
            LinearLayout filterBar, FrameLayout fullPopupAnchor, View overlayDivider,
            ConstraintLayout rootLayout, View filterRoot, RecyclerView resultList,
            Group selectedContainer, Group emptyGroup, View searchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterList = filterList;
        this.thumbnail = thumbnail;
        this.resultRoot = resultRoot;
        this.colorLensList = colorLensList;
        this.titleText = titleText;
        this.overlayFrame = overlayFrame;
        this.fullPopupOverlay = fullPopupOverlay;
        this.expandArrow = expandArrow;
        this.fullPopupShadow = fullPopupShadow;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.selectedList = selectedList;
        this.tabAnchor = tabAnchor;
        this.filterPopup = filterPopup;
        this.filterBar = filterBar;
        this.fullPopupAnchor = fullPopupAnchor;
        this.overlayDivider = overlayDivider;
        this.rootLayout = rootLayout;
        this.filterRoot = filterRoot;
        this.resultList = resultList;
        this.selectedContainer = selectedContainer;
        this.emptyGroup = emptyGroup;
        this.searchButton = searchButton;
    }

    public abstract void setSectionInfo(@Nullable SectionInfoItem sectionInfo);

    @Nullable
    public SectionInfoItem getSectionInfo() {
        return mSectionInfo;
    }

    public abstract void setExpanded(boolean expanded);

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Implemented by a subclass; getSearchViewModel returns whatever it last stored, and null
     * before the first call.
     */
    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil's default component is null unless the app has registered one with
        // setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the data binding library
        // creates for it. The cast assumes that binding extends this class; if it does not, a
        // ClassCastException is thrown here.
        return (SearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_relation_view, root,
                attachToRoot, component);
    }
}
