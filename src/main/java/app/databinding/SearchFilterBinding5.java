/*
 * Connects a search screen's sort view, relation filter view, ranking view and included header to
 * a search view model. The tab item, listener and view model setters each set one dirty bit and
 * request a rebind. executeBindings then registers listeners on the view model's showError and
 * section info observables, whose later changes arrive through onFieldChange as bits 0x2 and 0x4.
 * Each view update is guarded by a mask of the bits it depends on; for example, a new listener
 * reaches only the sort view. The filter toggle and item list setters only store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapter.BindingAdapters;

/**
 * Binding for a RelativeLayout root holding one included layout (filterHeader) and three bound
 * views (sortView, filterRelationView, rankingView). All other views are only looked up by id.
 */
public class SearchFilterBinding5 extends SearchResultBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 27 matches the bindings array: slot 0 is the root, 1–3 the bound views, 4 the
        // include, and 5–26 the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The single include hangs off root slot 0 and fills bindings slot 4, which the
        // constructor casts to the included header binding.
        sIncludes.setIncludes(0,
                new String[]{"comm_error_view"},
                new int[]{4},
                new int[]{2131558477});
        // Each entry maps a view id to its fixed slot in the bindings array passed to the private
        // constructor. Slots must stay unique and below 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364149, 5);
        sViewsWithIds.put(2131363775, 6);
        sViewsWithIds.put(2131362679, 7);
        sViewsWithIds.put(2131361948, 8);
        sViewsWithIds.put(2131364124, 9);
        sViewsWithIds.put(2131364125, 10);
        sViewsWithIds.put(2131363894, 11);
        sViewsWithIds.put(2131363308, 12);
        sViewsWithIds.put(2131363310, 13);
        sViewsWithIds.put(2131363313, 14);
        sViewsWithIds.put(2131363314, 15);
        sViewsWithIds.put(2131363307, 16);
        sViewsWithIds.put(2131363309, 17);
        sViewsWithIds.put(2131363306, 18);
        sViewsWithIds.put(2131363311, 19);
        sViewsWithIds.put(2131363312, 20);
        sViewsWithIds.put(R.id.bottom_tab_view, 21);
        sViewsWithIds.put(R.id.filter_toggle_layout, 22);
        sViewsWithIds.put(R.id.btnUsedUp, 23);
        sViewsWithIds.put(R.id.btnApply, 24);
        sViewsWithIds.put(R.id.toggle_text, 25);
        sViewsWithIds.put(R.id.selected_toggle_text, 26);
        sViewsWithIds.put(R.id.filter_dim_layout, 27);
        sViewsWithIds.put(R.id.bottom_layout, 28);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 for the header binding, 0x2 for showError, 0x4 for section info, 0x10 for the tab
     * item, 0x20 for the listener, 0x80 for the view model and 0x100 for a full refresh; -1 keeps
     * all of them set until invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SearchFilterBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 29 slots, so indexes 0 through 28 are valid when the private constructor reads
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private SearchFilterBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local observable ids 0 to 2, matching the three cases in onFieldChange;
        // slots 1 to 3 are the bound views and slot 4 the header binding.
        super(bindingComponent, root, 3,
                (net.sytador.common.module.view.BeautyBestTabView) bindings[8],
                (net.sytador.common.module.view.RankingCategoryView) bindings[3],
                (app.databinding.ButtonTextImageBinding) bindings[4],
                (android.view.View) bindings[7],
                (net.sytador.common.module.view.InfoFilterSortView) bindings[1],
                (android.view.View) bindings[18],
                (android.view.View) bindings[16],
                (android.widget.FrameLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[15],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (net.sytador.common.module.view.FilterRelationView) bindings[2],
                (android.widget.ImageButton) bindings[11],
                (net.sytador.common.main.home.StickyCategoryContainer) bindings[9],
                (net.sytador.common.main.velravex.StickyContainer) bindings[10],
                (net.sytador.common.views.SwipeLayoutView) bindings[5],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22],
                (android.view.View) bindings[23],
                (android.view.View) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.view.View) bindings[27],
                (android.view.View) bindings[28]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the header binding a contained binding of this one before the first pass.
        setContainedBinding(this.filterHeader);
        // Clears the layout tags on the three bound views now that mapBindings has located them.
        this.rankingView.setTag(null);
        this.sortView.setTag(null);
        this.filterRelationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100, which is in every mask in executeBindings, and invalidates
     * the header before requesting the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        filterHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding's own bits or the header binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 165, 13, 30, 105 and 173 go to their setters; other ids return false, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (165 == variableId) {
            setFilterToggle((net.sytador.common.data.models.module.FilterToggle) variable);
        } else if (13 == variableId) {
            setTabItem((net.sytador.common.module.view.BeautyController) variable);
        } else if (30 == variableId) {
            setSearchResult((net.sytador.common.searchresult.SearchResultListener) variable);
        } else if (105 == variableId) {
            setItemList((java.util.List) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only, with no dirty bit, so a new filter toggle alone schedules no pass.
     */
    @Override
    public void setFilterToggle(@Nullable net.sytador.common.data.models.module.FilterToggle filterToggle) {
        this.mFilterToggle = filterToggle;
    }

    /**
     * Bit 0x10 is used only by the 0x190 mask, so a new tab item reruns just the ranking view
     * update.
     */
    @Override
    public void setTabItem(@Nullable net.sytador.common.module.view.BeautyController tabItem) {
        this.mTabItem = tabItem;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x20 feeds only the 0x120 mask, which hands the listener to the sort view.
     */
    @Override
    public void setSearchResult(@Nullable net.sytador.common.searchresult.SearchResultListener searchResult) {
        this.mSearchResult = searchResult;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every mask, so a new view model re-reads both observables and refreshes all
     * bound views.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * Stores the list only, with no dirty bit or rebind request.
     */
    public void setItemList(@Nullable java.util.List itemList) {
        this.mCategories = itemList;
    }

    /**
     * The header binding is given the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Cases match local ids 0 to 2, and each handler sets a bit only for fieldId 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCommErrorChanged((app.databinding.ButtonTextImageBinding) object, fieldId);
            case 1:
                return onShowErrorChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onSectionInfoChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onCommErrorChanged(app.databinding.ButtonTextImageBinding CommError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowErrorChanged(androidx.databinding.ObservableBoolean ShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionInfoChanged(androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> SectionInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so changes arriving during the pass trigger
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.module.view.BeautyController tabItem = this.mTabItem;
        net.sytador.common.searchresult.SearchResultListener searchResult = this.mSearchResult;
        androidx.databinding.ObservableBoolean viewModelShowError = null;
        net.sytador.common.searchresult.SearchViewModel viewModel = this.mViewModel;
        int filterHeaderVisibility = 0;
        androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> viewModelSectionInfo = null;
        boolean viewModelShowErrorGet = false;
        net.sytador.common.data.models.module.SectionInfoItem viewModelSectionInfoGet = null;

        if ((dirtyFlags & 0x196L) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.getShowError();
                }
                // updateRegistration moves the listener to the current showError observable, or
                // drops it when there is no view model, so its later changes come back as local id
                // 1 and bit 0x2.
                updateRegistration(1, viewModelShowError);


                // A null view model or observable leaves this false, so the header becomes GONE; a
                // true value makes it VISIBLE.
                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelShowErrorGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.showError.get() ? View.VISIBLE : View.GONE
                filterHeaderVisibility = ((viewModelShowErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionInfo
                    viewModelSectionInfo = viewModel.getFieldInfo();
                }
                // Works like the showError registration but with local id 2 and bit 0x4; the value
                // read stays null when there is no view model or observable.
                updateRegistration(2, viewModelSectionInfo);



                if (viewModelSectionInfo != null) {
                    // read viewModel.sectionInfo.get()
                    viewModelSectionInfoGet = viewModelSectionInfo.get();
                }
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Runs only with a non-null view model; without one, the ranking view keeps whatever
            // it last showed.
            if (viewModel != null) {
                BindingAdapters.setRankingCategory(this.rankingView, viewModel, tabItem);
            }
        }
        // Mask 0x182 matches the block that computed the visibility, so the default 0 is never
        // applied on its own.
        if ((dirtyFlags & 0x182L) != 0) {
            this.filterHeader.getRoot().setVisibility(filterHeaderVisibility);
        }
        // Unlike the ranking call, these run even when viewModel is null and pass it through
        // unchanged.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setFilterViewModel(this.sortView, viewModel);
            this.filterRelationView.setFilterViewModel(viewModel);
        }
        // Both views receive the same section info value, which is null when the view model or the
        // observable is missing.
        if ((dirtyFlags & 0x184L) != 0) {
            BindingAdapters.setFilterInfoItem(this.sortView, viewModelSectionInfoGet);
            BindingAdapters.setRelationFilterItem(this.filterRelationView, viewModelSectionInfoGet);
        }
        // Only a new listener or a full refresh passes the listener on.
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setFilterInterface(this.sortView, searchResult);
        }
        // Runs the header binding's pending work at the end of every pass.
        executeBindingsOn(filterHeader);
    }
}
