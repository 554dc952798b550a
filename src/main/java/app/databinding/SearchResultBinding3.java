/*
 * Binds a search-result section. The root is scanned into 22 slots, 21 views go to the parent, and
 * the badge text and trailing container are updated from a search view model. Setting the view
 * model marks bit 0x10 and requests a rebind, and executeBindings then subscribes to the model's
 * sort-type and visibility observables. Later changes to those observables arrive through
 * onFieldChange as bits 0x1 and 0x2. Each pass copies and clears the bits, then updates only the
 * views whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SearchResultBinding3 extends SearchSectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 21. Slots 1 and 2 are the two views with expression bindings,
        // found by their tags instead, and slot 0 is the root.
        sViewsWithIds.put(2131362131, 3);
        sViewsWithIds.put(2131362299, 4);
        sViewsWithIds.put(2131362301, 5);
        sViewsWithIds.put(2131362300, 6);
        sViewsWithIds.put(2131362731, 7);
        sViewsWithIds.put(2131362654, 8);
        sViewsWithIds.put(2131362656, 9);
        sViewsWithIds.put(2131362730, 10);
        sViewsWithIds.put(2131362761, 11);
        sViewsWithIds.put(2131362757, 12);
        sViewsWithIds.put(2131362758, 13);
        sViewsWithIds.put(2131362760, 14);
        sViewsWithIds.put(2131362732, 15);
        sViewsWithIds.put(2131362850, 16);
        sViewsWithIds.put(2131362729, 17);
        sViewsWithIds.put(2131362901, 18);
        sViewsWithIds.put(2131362109, 19);
        sViewsWithIds.put(2131362111, 20);
        sViewsWithIds.put(2131362900, 21);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    // 0x1: sort type field, 0x2: visibility field, 0x10: view model, 0x20: rebind all
    private long mDirtyFlags = -1L;

    public SearchResultBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed local fields, matching updateRegistration and onFieldChange:
        // index 0 for the sort-type ObservableInt and index 1 for the visibility ObservableField.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[17]
                , (android.view.View) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[15]
                , (android.widget.FrameLayout) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[16]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[1]
        );
        // Tags on the two bound views and the root served only for mapping, and they are cleared
        // once the slots are filled.
        this.trailingContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside both update masks, so the next pass recomputes every bound view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Known ids route to typed setters and the method returns true; any other id returns
        // false. A value of the wrong type fails in the cast with ClassCastException.
        if (94 == variableId) {
            setSectionInfo((net.sytador.common.data.models.module.SectionInfoItem) variable);
        } else if (69 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        } else if (173 == variableId) {
            setSearchViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionInfo(net.sytador.common.data.models.module.SectionInfoItem SectionInfo) {
        this.sectionInfo = SectionInfo;
    }
    public void setExpanded(boolean Expanded) {
        this.isExpanded = Expanded;
    }
    @Override
    public void setSearchViewModel(net.sytador.common.searchresult.SearchViewModel SearchViewModel) {
        this.searchViewModel = SearchViewModel;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a concurrent pass cannot lose it.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Returning true tells the library
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelSortTypeField((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSearchViewModelVisibilityField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelSortTypeField(androidx.databinding.ObservableInt SearchViewModelSortTypeField, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when set is called; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelVisibilityField(androidx.databinding.ObservableField<java.lang.Integer> SearchViewModelVisibilityField, int fieldId) {
        // The same rule as the sort field, but it sets bit 0x2 so that only the visibility branch
        // reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and then cleared under the lock. A change that arrives while
            // views are updating sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt searchViewModelSortTypeField = null;
        java.lang.Integer SearchViewModelVisibilityFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> searchViewModelVisibilityField = null;
        int androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVisibilityFieldGet = 0;
        net.sytador.common.searchresult.SearchViewModel searchViewModel = this.searchViewModel;
        int sortType = 0;

        // 0x33 is the union of the two masks below: bits 0x20 and 0x10 reach both branches, 0x1
        // only the sort branch and 0x2 only the visibility branch. For example, a sort change
        // alone gives 0x1, so 0x31 matches and 0x32 does not, and only the badge is updated.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (searchViewModel != null) {
                    // read searchViewModel.sortTypeField
                    searchViewModelSortTypeField = searchViewModel.getSortTypeField();
                }
                // Registering the current field, or null when the view model is missing, moves the
                // listener off any field read in an earlier pass.
                updateRegistration(0, searchViewModelSortTypeField);

                // With no view model or field, sortType stays 0, and that value is still passed to
                // the adapter.
                if (searchViewModelSortTypeField != null) {
                    // read searchViewModel.sortTypeField.get()
                    sortType = searchViewModelSortTypeField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (searchViewModel != null) {
                    // read searchViewModel.visibilityField
                    searchViewModelVisibilityField = searchViewModel.getVisibilityField();
                }
                updateRegistration(1, searchViewModelVisibilityField);

                if (searchViewModelVisibilityField != null) {
                    // read searchViewModel.visibilityField.get()
                    SearchViewModelVisibilityFieldGet = searchViewModelVisibilityField.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(searchViewModel.visibilityField.get())
                androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVisibilityFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(SearchViewModelVisibilityFieldGet);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The field's Integer is used directly as a visibility constant, so it is expected to
            // hold VISIBLE, INVISIBLE or GONE.
            this.trailingContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSearchViewModelVisibilityFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            app.binding.adapter.BindingAdapters.setCategoryLabel(this.badgeText, sortType);
        }
    }
}
