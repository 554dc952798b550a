/*
 * Binds an item layout with no variables. mapBindings locates six views, the constructor hands
 * them to RelativeItemBinding2, and invalidateAll marks the binding as pending. executeBindings
 * only clears the dirty mask, so after the first pass hasPendingBindings returns false and no pass
 * changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RelativeItemBinding3 extends RelativeItemBinding2 {

    private static final IncludedLayouts includedLayouts = null;
    
    /**
     * Ids go to slots 1 to 5. Slot 0, the RelativeLayout stored as container, is found through its
     * tag, which the constructor clears.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(2131362696, 1);
        idToIndex.put(2131362689, 2);
        idToIndex.put(2131362691, 3);
        idToIndex.put(2131362694, 4);
        idToIndex.put(2131362695, 5);
    }

    public RelativeItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, idToIndex));
    }
    private RelativeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed last, after slots 2 to 5, to match RelativeItemBinding2's parameter
        // order. Slots 1 and 2 are both plain View casts, so mixing them up still compiles.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks one pending pass; hasPendingBindings treats any nonzero
                // mask as pending.
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
