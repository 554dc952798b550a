/*
 * Declares the view references, included layout bindings and bindable view models for a
 * search-results screen layout. Concrete subclasses supply the views and implement the two
 * setters. The constructor only stores each argument, and its parameter order differs from the
 * field order, so subclasses must pass views in the constructor's order. getModuleViewModel
 * returns whatever was last stored in mModuleViewModel, and this class exposes no getter for
 * mSearchViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.SearchHeaderView;
import net.sytador.common.views.option.OtherPopup;

public abstract class SearchModuleBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final MainBottomView bottomBar;
    /**
     * An included layout's binding rather than a view, like badgeSaleInfo and detailLayout.
     */
    @NonNull
    public final ModuleHeaderBinding2 couponLayout;
    @NonNull
    public final FrameLayout searchContentFrameLayout;
    @NonNull
    public final HeaderView headerView;
    @NonNull
    public final BadgeSaleInfoLayoutBinding badgeSaleInfo;
    @NonNull
    public final LinearLayout searchResultLayout;
    @NonNull
    public final View dim;
    @NonNull
    public final View gridCheckboxInfoLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final LinearLayout searchOptionHead;
    @NonNull
    public final SearchHeaderView searchHeader;
    @NonNull
    public final OtherPopup searchPopup;

    public final SearchBarBinding4 detailLayout;

    public final CheckBox wishCheckBox;

    public final FrameLayout thumbnailLayout;

    public final View infoLayout;
    @Bindable
    protected SearchViewModel mSearchViewModel;
    @Bindable
    protected ModuleViewModel mModuleViewModel;

    /**
     * For example, dim comes second among the parameters but eighth among the fields. Swapping two
     * same-typed views, such as the two LinearLayouts, would still compile but bind the wrong
     * views.
     */
    protected SearchModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomDivider, View dim, LinearLayout searchResultLayout, ModuleHeaderBinding2 couponLayout, BadgeSaleInfoLayoutBinding badgeSaleInfo, LinearLayout searchOptionHead, MainBottomView bottomBar, FrameLayout searchContentFrameLayout, View gridCheckboxInfoLayout, HeaderView headerView, RelativeLayout searchLayout, SearchHeaderView searchHeader, OtherPopup searchPopup, SearchBarBinding4 detailLayout, CheckBox wishCheckBox, FrameLayout thumbnailLayout, View infoLayout) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.bottomBar = bottomBar;
        this.couponLayout = couponLayout;
        this.searchContentFrameLayout = searchContentFrameLayout;
        this.headerView = headerView;
        this.badgeSaleInfo = badgeSaleInfo;
        this.searchResultLayout = searchResultLayout;
        this.dim = dim;
        this.gridCheckboxInfoLayout = gridCheckboxInfoLayout;
        this.searchLayout = searchLayout;
        this.searchOptionHead = searchOptionHead;
        this.searchHeader = searchHeader;
        this.searchPopup = searchPopup;
        this.detailLayout = detailLayout;
        this.wishCheckBox = wishCheckBox;
        this.thumbnailLayout = thumbnailLayout;
        this.infoLayout = infoLayout;
    }

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

    /**
     * Null until a subclass setter stores a model.
     */
    @Nullable
    public ModuleViewModel getModuleViewModel() {
        return mModuleViewModel;
    }

}
