/*
 * Concrete binding for a filter header row that shows one of two icons, depending on whether its
 * FilterData reports a popup header selection. Setting the data marks a dirty bit and schedules a
 * rebind. executeBindings later snapshots and clears the bits under the instance lock, reads the
 * flag and applies the matching drawable to iconImage. Bit 0x1 tracks filterData and bit 0x2 means
 * everything is invalid, so the mask 0x3 covers both.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FilterHeaderBindingImpl extends FilterItemBinding9 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 0 and 1 are the root
     * container and the icon image, which are found by binding tags instead of ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.icon_container, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    private final android.widget.LinearLayout container2;

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FilterHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the view tree into an array of 8 slots, one more than the highest
        // index, 7, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clearing the tags that mapBindings used to locate the bound views keeps them from being
        // matched again, and setRootTag then links this binding to its root view.
        this.iconImage.setTag(null);
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 94 is accepted; any other id returns false so the caller knows this
        // layout does not declare it.
        if (94 == variableId) {
            setFilterData((net.sytador.common.data.models.searchresult.FilterData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterData(net.sytador.common.data.models.searchresult.FilterData filterData) {
        this.filterData = filterData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.searchresult.FilterData filterData = this.filterData;
        android.graphics.drawable.Drawable filterDataIsPopupHeaderSelectIconImageViewAndroidGraphicsDrawableDrawableNull = null;
        boolean filterDataIsPopupHeaderSelect = false;

        // Worked case: after setFilterData alone the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so
        // the icon is recomputed. A null filterData leaves the flag false and selects the second
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {



                if (filterData != null) {
                    // read filterData.isPopupHeaderSelect()
                    filterDataIsPopupHeaderSelect = filterData.isPopupHeaderSelect();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(filterDataIsPopupHeaderSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                filterDataIsPopupHeaderSelectIconImageViewAndroidGraphicsDrawableDrawableNull = ((filterDataIsPopupHeaderSelect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), 2131231690)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), 2131231513)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, filterDataIsPopupHeaderSelectIconImageViewAndroidGraphicsDrawableDrawableNull);
        }
    }
}
