/*
 * Binds FilterData and an expanded flag to a search filter row: setters record dirty bits and
 * request a rebind, and executeBindings later copies the values into the views. setFilterData sets
 * bit 0x1, setExpanded sets bit 0x4 and invalidateAll sets bit 0x10. executeBindings takes and
 * clears the mask under the object lock. It refreshes the title, subtitle, close icon, keyword and
 * count views when 0x1 or 0x10 is set, and the group visibility when 0x4 or 0x10 is set. The
 * constructor finds all fifteen views once through mapBindings and ends with invalidateAll, so the
 * first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;

public class FilterSearchBinding extends FilterBinding {

    private static final IncludedLayouts includedLayouts = null;
    
    /**
     * Maps view ids to slots 7 to 14 of the bindings array. Slots 0 to 6 are filled from the
     * views' binding tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(2131364134, 7);
        idToIndex.put(2131364136, 8);
        idToIndex.put(2131364138, 9);
        idToIndex.put(2131364140, 10);
        idToIndex.put(2131364139, 11);
        idToIndex.put(2131364141, 12);
        idToIndex.put(2131364143, 13);
        idToIndex.put(2131362696, 14);
    }
    /**
     * Kept here rather than in FilterBinding. Both get their text from filterData in
     * executeBindings.
     */
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;

    public FilterSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the size of the bindings array, one slot for each index from 0 to 14 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, idToIndex));
    }
    private FilterSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in FilterBinding's parameter order, not slot order: slot 14 comes
        // first and slot 0 is tenth. Slots 2 and 5 are not passed and go to local fields instead.
        // When the layout changes, each cast must still match its slot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (net.sytador.common.views.filter.CustomEditText) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText = (android.widget.TextView) bindings[2];
        // All seven tagged slots, 0 to 6, have their tags cleared here and below once they have
        // been read.
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.closeImage.setTag(null);
        this.keywordEditText.setTag(null);
        this.filterContainer.setTag(null);
        this.filterGroup.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The field starts with every bit set, and this call
                // replaces that with 0x10 alone; every check in executeBindings includes that bit
                // (0x11 and 0x14).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any setter that marks a bit, until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 and 64 are the same ids that setFilterData and setExpanded pass to
        // notifyPropertyChanged. An unknown id returns false so the caller knows nothing was set.
        if (94 == variableId) {
            setFilterData((net.sytador.common.data.models.searchresult.FilterData) variable);
        }
        else if (91 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setHidden((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterData(@Nullable net.sytador.common.data.models.searchresult.FilterData filterData) {
        // The field is written before the dirty bit, so the pass triggered by requestRebind reads
        // the new value.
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
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable closeImageClose = null;
        int filterGroupVisibility = 0;
        boolean filterDataIsItemSelect = false;
        String valueSubtitle = null;
        String filterDataTitle = null;
        // Reads the fields once into locals, so the whole pass works from one value even if a
        // setter runs meanwhile.
        net.sytador.common.data.models.searchresult.FilterData filterData = this.filterData;
        boolean isExpanded = mIsExpanded;

        // Example: after only setFilterData the mask is 0x1, and 0x1 & 0x11 is nonzero, so this
        // block runs while both 0x14 blocks skip. After only setExpanded the mask is 0x4, so this
        // block is skipped.
        if ((dirtyFlags & 0x11L) != 0) {

                // With null filterData the title and value stay null and the flag stays false, so
                // the texts are cleared and the second drawable is chosen.
                if (filterData != null) {
                    filterDataTitle = filterData.getTitle();
                    filterDataIsItemSelect = filterData.isPopupHeaderSelect();
                    valueSubtitle = filterData.getValue();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(filterDataIsItemSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // close icon depends on whether the popup header is selected
                closeImageClose = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeImage.getContext(), filterDataIsItemSelect ? 2131231690 : 2131231513);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                filterGroupVisibility = BindingAdapters.toVisibility(isExpanded);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, valueSubtitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeImage, closeImageClose);
            // The keyword field gets the same value string as subtitleText, and countText gets the
            // same title as titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordEditText, valueSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, filterDataTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.filterGroup.setVisibility(filterGroupVisibility);
        }
    }
    @Override
    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }
    @Override
    public void setExpanded(boolean expanded) {
        // Follows the same steps as setFilterData: store the value, mark bit 0x4, notify with id
        // 64, then request a rebind.
        this.mIsExpanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setHidden(boolean hidden) {
        this.mIsEnabled = hidden;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
