/*
 * Binds one search filter row from a FilterData. The title fills two text views, the value fills a
 * third, and the popupHeaderSelect flag picks which of two drawables the icon shows. The row
 * embeds a second binding for an included layout, and invalidation, pending-binding checks,
 * execution and the lifecycle owner are all passed down to it, keeping parent and child in step.
 * Changes are tracked as bits in mDirtyFlags, set by setters or by a change the child reports.
 * executeBindings consumes those bits under the instance lock.
 */
package app.databinding;

import android.view.View;

import app.R;

public class SearchFilterItemBinding extends SearchFilterItemBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots. Slot 1, the frame container, holds one included layout whose binding
        // lands in slot 6; the matching layout resource id is given alongside.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"filter_item_search"},
                new int[]{6}, new int[]{2131558553});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions: two divider views and the direction text go to slots
        // 7, 8 and 9.
        sViewsWithIds.put(R.id.bgDivider, 7);
        sViewsWithIds.put(R.id.direcTionLine, 8);
        sViewsWithIds.put(R.id.titleDivider, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout filterRoot;
    private final android.widget.FrameLayout frameContainer;
    private final android.widget.TextView subtitleView;

    /**
     * Pending-change bits: 0x1 included binding changed, 0x2 filter data, 0x10 full refresh. 0x20
     * and 0x40 record which icon branch executeBindings took.
     */
    private long mDirtyFlags = -1L;

    public SearchFilterItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchFilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; the only one is the included binding at local
        // field 0.
        super(bindingComponent, root, 1, (android.view.View) bindings[7], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.view.View) bindings[9], (app.databinding.FilterSearchBinding3) bindings[6]);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        this.titleView.setTag(null);
        this.filterRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.filterRoot.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        // Registers the included binding, so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.filterItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. The child is invalidated too, so both redraw
            // everything on the next pass.
            mDirtyFlags = 0x10L;
        }
        filterItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the row.
        if (filterItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 94, 91 and 62 select the filter data, the selected state and the divider flag. The
        // Boolean values are unboxed into the boolean setters. Unknown ids return false.
        if (94 == variableId) {
            setFilterData((net.sytador.common.data.models.searchresult.FilterData) variable);
        } else if (91 == variableId) {
            setSelectedState((java.lang.Boolean) variable);
        } else if (62 == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterData(@androidx.annotation.Nullable net.sytador.common.data.models.searchresult.FilterData FilterData) {
        this.filterData = FilterData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    private boolean onChangeFilterItem(app.databinding.FilterSearchBinding3 FilterItem, int fieldId) {
        // Field id 0 means every property of the child changed. Only in that case is the row
        // marked dirty and true returned.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilterItem((app.databinding.FilterSearchBinding3) object, fieldId);
        }
        return false;
    }

    @Override
    public void setSelectedState(boolean selected) {
        // Stores the value in the base-class field without setting a dirty bit, so no rebind is
        // requested.
        this.selected = selected;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterDataValue = null;
        android.graphics.drawable.Drawable iconViewAndroidDrawableCheckBoxOnValueViewAndroidDrawableCheckBoxOff = null;
        java.lang.String filterDataTitle = null;
        boolean filterDataPopupHeaderSelect = false;
        net.sytador.common.data.models.searchresult.FilterData filterData = this.filterData;

        // 0x12 is the filter-data bit or the full-refresh bit. With null filter data, the title
        // and value stay null and the flag stays false. The texts are then cleared and the icon
        // shows the drawable for false.
        if ((dirtyFlags & 0x12L) != 0) {

            if (filterData != null) {
                // read filterData.title
                filterDataTitle = filterData.getTitle();
                // read filterData.popupHeaderSelect
                filterDataPopupHeaderSelect = filterData.isPopupHeaderSelect();
                // read filterData.value
                filterDataValue = filterData.getValue();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (filterDataPopupHeaderSelect) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // The drawable is loaded through AppCompatResources using the icon's own context.
            // popupHeaderSelect true picks the first resource id, and false picks the second.
            iconViewAndroidDrawableCheckBoxOnValueViewAndroidDrawableCheckBoxOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), filterDataPopupHeaderSelect ? 2131231690 : 2131231513);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewAndroidDrawableCheckBoxOnValueViewAndroidDrawableCheckBoxOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, filterDataValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, filterDataTitle);
            // The same title string fills both the title view and the subtitle view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, filterDataTitle);
        }
        // Runs after the row's own views on every pass, so the included layout binds even when
        // only the child was dirty.
        executeBindingsOn(filterItem);
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout follows the same lifecycle owner as the row.
        filterItem.setLifecycleOwner(lifecycleOwner);
    }
}
