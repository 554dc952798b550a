/*
 * Gives typed access to a layout holding one list inside a root layout, with no data to bind:
 * executeBindings only clears the dirty flags and setVariable keeps nothing. The root layout is
 * kept by the parent class, not in a field here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListLayoutBinding2 extends RecyclerContainerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One view id maps to slot 1; slot 0 is the root, found by its tag, so two slots are
        // requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363877, 1);
    }
    private long mDirtyFlags = -1L;

    public ListLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Methods
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    private ListLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
        );
        // rootLayout is read from the parent, so this line depends on the super call having stored
        // bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 so a binding pass is requested, and hasPendingBindings is true until it runs.
        invalidateAll();
    }
}
