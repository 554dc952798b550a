/*
 * Binds a filter entry: a FilterItemData supplies the text of titleText and the selected state
 * that picks its colour from two colour resources. setVariable routes generic variable ids to
 * typed setters. Only setFilterItem marks a dirty bit and requests a rebind; executeBindings later
 * takes and clears the bits under the lock and updates the views only when the filter item changed
 * or everything was invalidated. The other setters just store their value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FilterItemBinding7 extends FilterItemBinding6  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362774, 2);
        sViewsWithIds.put(2131362631, 3);
        sViewsWithIds.put(2131362744, 4);
    }

    public FilterItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root view; sIncludes is null, so no
        // included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 0 is container and
        // 1 is titleText; slots 2 to 4 come from the id map.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The two views located by tag have that tag cleared once they are captured.
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything stale and schedules the first binding pass, so the views reflect the
        // current filter item without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; executeBindings tests it together with the
                // filter-item bit 0x1 as the mask 0x81. Assigning rather than OR-ing drops the
                // all-ones start value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose change has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to one typed setter, and a value of another type under that id fails
        // the cast. Unknown ids leave variableSet false, so the caller learns this layout does not
        // use the variable.
        if (94 == variableId) {
            setFilterItem((net.sytador.common.data.models.searchresult.FilterItemData) variable);
        }
        else if (134 == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setSelectedValue((java.lang.String) variable);
        }
        else if (129 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setItemId((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setSelectedName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilterItem(@Nullable net.sytador.common.data.models.searchresult.FilterItemData FilterItem) {
        this.filterItem = FilterItem;
        synchronized(this) {
                // Bit 0x1 is the only setter bit executeBindings reads, so replacing the filter
                // item is what refreshes the text and colour.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSelectedValue(@Nullable java.lang.String SelectedValue) {
        // This setter and the four below only store the value; they set no dirty bit and request
        // no rebind.
        this.selectedValue = SelectedValue;
    }
    public void setItemId(@Nullable java.lang.String ItemId) {
        this.value = ItemId;
    }
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    public void setSelectedName(@Nullable java.lang.String SelectedName) {
        this.label = SelectedName;
    }
    public void setSubtitle(@Nullable java.lang.String SubText) {
        this.title = SubText;
    }
    public void setTextColor(int TextColor) {
        this.position = TextColor;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterItemName = null;
        boolean filterItemIsSelect = false;
        int filterItemIsSelectTextViewAndroidColorGra = 0;
        // Reading the field once into a local keeps the whole pass on one filter item even if a
        // setter replaces it meanwhile.
        net.sytador.common.data.models.searchresult.FilterItemData filterItem = this.filterItem;

        if ((dirtyFlags & 0x81L) != 0) {

                // With a null filter item the name stays null and the selected state stays false,
                // so the text becomes empty and the unselected colour is used.
                if (filterItem != null) {
                    // read filterItem.name
                    filterItemName = filterItem.getName();
                    // read filterItem.isSelect()
                    filterItemIsSelect = filterItem.isSelect();
                }
            if((dirtyFlags & 0x81L) != 0) {
                if(filterItemIsSelect) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // text colour depends on the selected state
                filterItemIsSelectTextViewAndroidColorGra = getColorFromResource(titleText, filterItemIsSelect ? 2131099776 : 2131099653);
        }

        // Example: setFilterItem with a selected item leaves dirtyFlags at 0x1. Since 0x1 & 0x81
        // is nonzero, the item's name is written and the colour from the first resource is
        // applied. A later call to setSubtitle alone would not reach this block.
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterItemName);
            this.titleText.setTextColor(filterItemIsSelectTextViewAndroidColorGra);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
