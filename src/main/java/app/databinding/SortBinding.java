/*
 * Binds a sort header. The title text shows a formatted total count from the sort item, and the
 * count text shows the name of the sort currently selected in the module view model. Dirty bits
 * are 0x1 for a change inside the selected-sort ObservableField, 0x2 for the sort item, 0x4 for
 * the view model and 0x8 for a full invalidate. executeBindings re-registers the observable field
 * on each view-model pass. Later set calls on that field therefore come back through
 * onFieldChange, set 0x1 and trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.weltenor.domain.models.WelteNorPromotionSortViewObject;
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel;

public class SortBinding extends WelteNorSortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observable slot, index 0, which updateRegistration uses for
        // the selected-sort field. Bindings slot 3 is the untagged arrow layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 and 173 are also the ids these setters pass to notifyPropertyChanged. Unknown ids
        // return false.
        if (94 == variableId) {
            setSortItem((WelteNorPromotionSortViewObject) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((WelteNorModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortItem(@Nullable WelteNorPromotionSortViewObject SortItem) {
        this.sortItem = SortItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setModuleViewModel(@Nullable WelteNorModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected-sort ObservableField registered in
                // executeBindings.
                return onSortFieldChange((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onSortFieldChange(ObservableField Sort, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the notification an ObservableField sends when its value is set.
            // Returning true asks ViewDataBinding to rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelteNorPromotionSortViewObject sortItem = this.sortItem;
        String moduleViewModelGetSelectedSortSelectedItemName = null;
        String titleTextGetResourcesGetStringSortItemTotalCnt = null;
        ObservableField moduleViewModelGetSelectedSort = null;
        int sortItemTotalCnt = 0;
        WelteNorModuleViewModel moduleViewModel = this.moduleViewModel;
        WelteNorSortViewObject moduleViewModelGetSelectedSortSelectedItem = null;

        // 0xa covers a sort item change (0x2) or a full invalidate (0x8). A null sort item leaves
        // the count at 0, and the title is still formatted with that 0. Example: a getTotalCnt()
        // of 12 formats the string resource with Integer 12.
        if ((dirtyFlags & 0xaL) != 0) {

                if (sortItem != null) {
                    // read sortItem.getTotalCnt()
                    sortItemTotalCnt = sortItem.getTotalCnt();
                }
                titleTextGetResourcesGetStringSortItemTotalCnt = titleText.getResources().getString(2131886735, Integer.valueOf(sortItemTotalCnt));
        }
        // 0xd covers a value change inside the selected sort (0x1), a new view model (0x4) or a
        // full invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                if (moduleViewModel != null) {
                    // read moduleViewModel.getSelectedSort()
                    moduleViewModelGetSelectedSort = moduleViewModel.getSelectedSort();
                }
                // Registering a null field drops any earlier registration, so replacing the view
                // model stops updates from its old selected sort.
                updateRegistration(0, moduleViewModelGetSelectedSort);

                if (moduleViewModelGetSelectedSort != null) {
                    // read moduleViewModel.getSelectedSort().get()
                    moduleViewModelGetSelectedSortSelectedItem = (WelteNorSortViewObject) moduleViewModelGetSelectedSort.get();
                }

                // If any step is null (view model, field or selected item), the name stays null
                // and countText is given null text.
                if (moduleViewModelGetSelectedSortSelectedItem != null) {
                    // read moduleViewModel.getSelectedSort().get().getName()
                    moduleViewModelGetSelectedSortSelectedItemName = moduleViewModelGetSelectedSortSelectedItem.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGetResourcesGetStringSortItemTotalCnt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.countText, moduleViewModelGetSelectedSortSelectedItemName);
        }
    }
}
