/*
 * Binds one filter entry's name into a title TextView; the image view is exposed but gets no
 * value. Setting the filter data marks bit 0x1 and schedules a rebind, and invalidateAll marks bit
 * 0x2. executeBindings later takes and clears these bits under the object lock. If either bit is
 * set, it copies the item's name into the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.searchresult.FilterItemData;

public class FilterNameItemBindingImpl extends FilterItemBinding13 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the image view slot 2 of the three-slot bindings array; the root layout and the title
     * take slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filter_select_iv, 2);
    }

    // Pending rebind flags; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FilterNameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterNameItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full refresh. Because executeBindings tests the mask 0x3, this
            // bit forces the title to be written even when no data was ever set; in that case the
            // title gets null.
            mDirtyFlags = 0x2L;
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
        if (94 == variableId) {
            setFilterItemData((FilterItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterItemData(@Nullable FilterItemData FilterItemData) {
        // The field is assigned before the dirty bit is set, so any pass that sees bit 0x1 also
        // reads the new item.
        this.filterItemData = FilterItemData;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen in one locked block. A setter that runs during the pass
            // sets a fresh bit, so the next pass picks up its change and it is not lost.
            mDirtyFlags = 0;
        }
        FilterItemData filterItemData = this.filterItemData;
        String filterItemDataName = null;

        // Example: after the constructor the flags are 0x2, and setting data makes them 0x3.
        // Either bit matches 0x3, so the name is read, or it stays null when the item is null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (filterItemData != null) {
                // read filterItemData.name
                filterItemDataName = filterItemData.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, filterItemDataName);
        }
    }
}
