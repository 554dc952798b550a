/*
 * Binds a layout made of a recycler view and two image views, and binds no variables. The
 * constructor finds the views under the root and hands them to the parent's fields. A rebind only
 * clears the dirty flags. The static table places those views at slots 1 to 3 of a four-slot
 * bindings array, and slot 0 holds the root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BannerListBinding extends ImageRecyclerBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The constructor casts by
        // slot, so slot 1 must hold the recycler view and slots 2 and 3 the image views, or the
        // casts fail.
        sViewsWithIds.put(2131363844, 1);
        sViewsWithIds.put(2131363042, 2);
        sViewsWithIds.put(2131363043, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BannerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange returns false for
        // every change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set here. Any nonzero value makes hasPendingBindings
                // report true until executeBindings zeroes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and does not store the value.
            return variableSet;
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
    // dirty flags, all set until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
