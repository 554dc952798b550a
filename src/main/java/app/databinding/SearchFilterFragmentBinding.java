/*
 * Concrete binding for a search filter screen, built on SearchResultBinding7. It maps 13 tagged or
 * id-bearing views, including two included layouts, into the inherited fields, then keeps a
 * FilterRelationView in sync with a SearchViewModel and an AnalyticsLogger. Setters store a
 * variable, set a dirty bit and request a rebind, and onFieldChange sets bits when flagFour or
 * either include reports a change. executeBindings snapshots and clears the bits, calls only the
 * adapters whose bits are set, and finally runs both includes' pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchFilterFragmentBinding extends SearchResultBinding7 {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
        // Thirteen slots match the count passed to mapBindings. View 2 hosts an include placed in
        // slot 4 and view 3 one placed in slot 5, each with the layout name and resource id it
        // inflates.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"filter_sub_keyword_fragment"},
            new int[] {4},
            new int[] {2131558575});
        sIncludes.setIncludes(3, 
            new String[] {"filter_list"},
            new int[] {5},
            new int[] {2131558556});
        // These views are found by id rather than by binding tag; each entry maps a view id to its
        // fixed slot, 6 through 12, in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362883, 6);
        sViewsWithIds.put(2131362800, 7);
        sViewsWithIds.put(2131362040, 8);
        sViewsWithIds.put(2131362679, 9);
        sViewsWithIds.put(2131363269, 10);
        sViewsWithIds.put(2131362485, 11);
        sViewsWithIds.put(2131364637, 12);
  }
    /**
     * The root ConstraintLayout from slot 0, assigned here so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 13-element array that the private constructor
     * unpacks by slot.
     */
    public SearchFilterFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchFilterFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: ids 0 and 1 for the included bindings and
        // 2 for searchViewModel.flagFour, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (net.sytador.common.views.MainBottomView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (app.databinding.ModuleHeaderBinding2) bindings[5]
            , (app.databinding.SearchBarBinding4) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (net.sytador.common.views.HeaderView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (net.sytador.common.module.view.FilterRelationView) bindings[1]
            , (net.sytador.common.views.option.OtherPopup) bindings[12]
            );
        // Clearing the tags removes the binding markers read during mapping, so these views keep
        // no leftover tag values.
        this.sortLayout.setTag(null);
        // setContainedBinding makes this binding the container of each included binding.
        setContainedBinding(this.filterLayout);
        setContainedBinding(this.popularLayout);
        this.filterSpacer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterRelationView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Overwrites the initial all-ones mDirtyFlags with 0x20; that bit is in all three masks
        // used by executeBindings, so the first pass applies every adapter.
        invalidateAll();
    }

    /**
     * Sets only the invalidateAll bit, then cascades to both includes before scheduling a single
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        popularLayout.invalidateAll();
        filterLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or either include still has pending work; the lock
     * is released before the includes are queried.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (popularLayout.hasPendingBindings()) {
            return true;
        }
        if (filterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 4 goes to setFilterOption and 153 to setSearchViewModel. Any
     * other id returns false and changes nothing, and a wrongly typed object throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setFilterOption((analytics2.AnalyticsLogger) variable);
        }
        else if (153 == variableId) {
            setSearchViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the owner to both includes so their observations follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        popularLayout.setLifecycleOwner(lifecycleOwner);
        filterLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * An unknown localFieldId returns false, which tells the base class not to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterLayout((app.databinding.ModuleHeaderBinding2) object, fieldId);
            case 1 :
                return onChangePopularLayout((app.databinding.SearchBarBinding4) object, fieldId);
            case 2 :
                return onChangeSearchViewModelFlagFour((androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the all-properties notification; other property ids from the include are
     * ignored and do not dirty this binding.
     */
    private boolean onChangeFilterLayout(app.databinding.ModuleHeaderBinding2 FilterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopularLayout(app.databinding.SearchBarBinding4 PopularLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value set on the observed ObservableField arrives with fieldId 0 and sets bit 0x4,
     * which executeBindings reads through mask 0x34.
     */
    private boolean onChangeSearchViewModelFlagFour(androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> SearchViewModelFlagFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the logger, sets bit 0x8, notifies observers of property 4, then schedules a pass;
     * only the 0x28 branch in executeBindings reacts to this bit.
     */
    @Override
    public void setFilterOption(@Nullable analytics2.AnalyticsLogger FilterOption) {
        this.mFilterOption = FilterOption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls in masks 0x34 and 0x30, so a new view model re-reads flagFour, rewires the
     * filter view model and reapplies the relation item, but the analytics adapter is not run
     * again.
     */
    @Override
    public void setSearchViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter running during this pass marks bits
        // for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        analytics2.AnalyticsLogger filterOption = mFilterOption;
        net.sytador.common.searchresult.SearchViewModel searchViewModel = mSearchViewModel;
        net.sytador.common.data.models.module.SectionInfoItem searchViewModelFlagFourGet = null;
        androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> searchViewModelFlagFour = null;

        // Example: after setSearchViewModel alone, dirtyFlags is 0x10, and 0x10 & 0x34 is nonzero,
        // so flagFour is fetched again; with a null view model both locals stay null and the
        // adapter receives null.
        if ((dirtyFlags & 0x34L) != 0) {
            // read searchViewModel.flagFour
            if (searchViewModel != null) {
                searchViewModelFlagFour = searchViewModel.flagFour();
            }
            // Moves listener id 2 to the current flagFour field; passing null drops the listener
            // on any previously observed one, so a replaced view model stops triggering rebinds.
            updateRegistration(2, searchViewModelFlagFour);

            if (searchViewModelFlagFour != null) {
                // read searchViewModel.flagFour.get()
                searchViewModelFlagFourGet = searchViewModelFlagFour.get();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.filterRelationView.setFilterViewModel(searchViewModel);
        }
        // Reached only on bit 0x8 or 0x20, so replacing the view model does not reapply the
        // analytics logger.
        if ((dirtyFlags & 0x28L) != 0) {
            binding.BindingAdapters.setFilterAnalytics(this.filterRelationView, filterOption);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            binding.BindingAdapters.setRelationFilterItem(this.filterRelationView, searchViewModelFlagFourGet);
        }
        // Both includes run after this binding's own adapters, whether or not bits 0x1 or 0x2 were
        // set.
        executeBindingsOn(popularLayout);
        executeBindingsOn(filterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterLayout
        flag 1 (0x2L): popularLayout
        flag 2 (0x4L): searchViewModel.flagFour
        flag 3 (0x8L): filterOption
        flag 4 (0x10L): searchViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
