/*
 * Binds a search result layout to two view models, a search model and a module model, and drives
 * two included sub-layout bindings. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and pushes
 * just the affected values into the header views through BindingAdapters. Registrations made
 * during executeBindings route later field changes back through onFieldChange to the bit setters.
 * The two includes are invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package app.databinding;

import app.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class MoveSearchResultBindingImpl extends SearchModuleBinding  {

    /**
     * Describes which of the 16 mapped slots host included layouts: slot 3 holds the include whose
     * binding lands in slot 5, and slot 4 holds the one landing in slot 6; these are the slots the
     * constructor casts to SearchBarBinding4 and ModuleHeaderBinding2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 15 of the bindings array, so views that carry no binding
     * expression are still found by id and passed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3, 
            new String[] {"filter_sub_keyword_fragment"},
            new int[] {5},
            new int[] {R.layout.filter_sub_keyword_fragment});
        sIncludes.setIncludes(4, 
            new String[] {"filter_list"},
            new int[] {6},
            new int[] {R.layout.filter_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_search_history, 7);
        sViewsWithIds.put(R.id.textview, 8);
        sViewsWithIds.put(R.id.textview_msg, 9);
        sViewsWithIds.put(R.id.constraint_layout, 10);
        sViewsWithIds.put(R.id.bg_layout, 11);
        sViewsWithIds.put(R.id.other_popup, 12);
        sViewsWithIds.put(R.id.wishCheckBox, 13);
        sViewsWithIds.put(R.id.thumbnailLayout, 14);
        sViewsWithIds.put(R.id.infoLayout, 15);
    }

    /**
     * mapBindings walks the root once and fills a 16-slot array from tags, includes and ids; the
     * count must be the largest index used in the static tables plus one (15 + 1).
     */
    public MoveSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * 5 is the number of local observable slots, matching the five cases of onFieldChange (0 to
     * 4); each array index in the argument list must agree with the static tables, since a shifted
     * index would cast the wrong view.
     */
    private MoveSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (app.databinding.ModuleHeaderBinding2) bindings[6]
            // The layout's include holds the search bar (SearchBarBinding4, detailLayout below);
            // no BadgeSaleInfoLayoutBinding is in it.
            , null
            , (android.widget.LinearLayout) bindings[3]
            , (net.sytador.common.views.MainBottomView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (net.sytador.common.views.HeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.sytador.common.views.SearchHeaderView) bindings[2]
            , (net.sytador.common.views.option.OtherPopup) bindings[12]
            , (app.databinding.SearchBarBinding4) bindings[5]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Clears the tags mapBindings used to find the bound views, and registers both includes as
        // contained bindings so they are driven from this one.
        this.searchResultLayout.setTag(null);
        setContainedBinding(this.couponLayout);
        setContainedBinding(this.detailLayout);
        this.searchOptionHead.setTag(null);
        this.headerView.setTag(null);
        this.searchLayout.setTag(null);
        this.searchHeader.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which is part of all three masks in executeBindings (0xcc, 0xa2, 0xa0),
     * so the next pass reruns every adapter; the includes are invalidated as well so they rebind
     * in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        detailLayout.invalidateAll();
        couponLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or either include still has work; the own flags are read under
     * the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        if (couponLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not declare;
     * the ids here must stay equal to those passed to notifyPropertyChanged in the setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (152 == variableId) {
            setSearchViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setting the search model sets 0x20; in executeBindings 0x20 & 0xcc is 0, so the
     * module header is skipped, while 0x20 & 0xa2 and 0x20 & 0xa0 are both nonzero, so the search
     * header gets its title and its view model again.
     */
    @Override
    public void setSearchViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    /**
     * Sets 0x40, which only the 0xcc mask contains, so just the header title and submenu are
     * rebound on the next pass.
     */
    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both includes so any LiveData they bind follows the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        couponLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; the local id is the slot given to
     * updateRegistration, and each handler returns true only for a whole-object change (BR._all),
     * which makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModuleHeaderBinding((app.databinding.ModuleHeaderBinding2) object, fieldId);
            case 1 :
                return onChangeSearchViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModuleViewModelTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModuleViewModelSubmenuField((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeSearchBarBinding((app.databinding.SearchBarBinding4) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in none of the masks in executeBindings, so this change leads to a pass that runs
     * no adapter here and only re-executes the includes.
     */
    private boolean onChangeModuleHeaderBinding(app.databinding.ModuleHeaderBinding2 ModuleHeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new search title sets 0x2; 0x2 & 0xa2 is nonzero, so the title is read and set,
     * but 0x2 & 0xa0 is 0, so setHeaderViewModel is not called again.
     */
    private boolean onChangeSearchViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> SearchViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModuleViewModelTitleField(androidx.databinding.ObservableField<java.lang.String> ModuleViewModelTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModuleViewModelSubmenuField(androidx.databinding.ObservableField ModuleViewModelSubmenuField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also lies outside every mask, so, like 0x1, it only leads to a pass in which the
     * includes re-execute.
     */
    private boolean onChangeSearchBarBinding(app.databinding.SearchBarBinding4 SearchBarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change arriving while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so a missing view model or field reaches the adapters as null.
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableField viewModelSubmenuField = null;
        net.sytador.common.module.viewmodel.ModuleViewModel moduleViewModel = mModuleViewModel;
        net.sytador.common.searchresult.SearchViewModel searchViewModel = mSearchViewModel;
        java.util.List viewModelSubmenuFieldGet = null;
        java.lang.String searchViewModelTitleFieldGet = null;
        java.lang.String viewModelTitleFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> searchViewModelTitleField = null;

        // 0xcc covers the module model, its title and submenu fields, and the full-invalidate bit
        // 0x80.
        if ((dirtyFlags & 0xccL) != 0) {

                if (moduleViewModel != null) {
                    // read moduleViewModel.titleField
                    viewModelTitleField = moduleViewModel.getTitleField();
                    // read moduleViewModel.submenuField
                    viewModelSubmenuField = moduleViewModel.getSubmenuField();
                }
                // Registering again on each pass moves the listeners to the current fields; a null
                // field drops the old listener, so a replaced view model stops feeding changes
                // into slots 2 and 3.
                updateRegistration(2, viewModelTitleField);
                updateRegistration(3, viewModelSubmenuField);


                if (viewModelTitleField != null) {
                    // read moduleViewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
                if (viewModelSubmenuField != null) {
                    // read moduleViewModel.submenuField.get()
                    viewModelSubmenuFieldGet = (java.util.List) viewModelSubmenuField.get();
                }
        }
        // 0xa2 covers the search model, its title field and the full-invalidate bit.
        if ((dirtyFlags & 0xa2L) != 0) {

                if (searchViewModel != null) {
                    // read searchViewModel.titleField
                    searchViewModelTitleField = searchViewModel.getTitleField();
                }
                updateRegistration(1, searchViewModelTitleField);


                if (searchViewModelTitleField != null) {
                    // read searchViewModel.titleField.get()
                    searchViewModelTitleFieldGet = searchViewModelTitleField.get();
                }
        }
        // The adapter calls reuse the masks of the read blocks above, so each view is updated only
        // when the values read for it were refreshed in this pass.
        if ((dirtyFlags & 0xccL) != 0) {
            app.binding.adapter.BindingAdapters.setHeaderTitleAndSubmenu(this.headerView, viewModelTitleFieldGet, viewModelSubmenuFieldGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            app.binding.adapter.BindingAdapters.setHeaderTitle(this.searchHeader, searchViewModelTitleFieldGet);
        }
        // 0xa0 leaves out the title bit, so the view model is handed over again only when the
        // model itself changes or on a full invalidate.
        if ((dirtyFlags & 0xa0L) != 0) {
            app.binding.adapter.BindingAdapters.setHeaderViewModel(this.searchHeader, searchViewModel);
        }
        // The includes execute on every pass, whatever the bits, which picks up their own pending
        // changes.
        executeBindingsOn(detailLayout);
        executeBindingsOn(couponLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponLayout
        flag 1 (0x2L): searchViewModel.titleField
        flag 2 (0x4L): moduleViewModel.titleField
        flag 3 (0x8L): moduleViewModel.submenuField
        flag 4 (0x10L): detailLayout
        flag 5 (0x20L): searchViewModel
        flag 6 (0x40L): moduleViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
