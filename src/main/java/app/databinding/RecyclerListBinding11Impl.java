/*
 * Maps recycler_list11's root and its recyclerView into two slots, hands the list to
 * RecyclerListBinding11, and tracks one pending-rebind bit. With no variables or expressions, a
 * binding pass only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;

/**
 * The binding of layout recycler_list11. The filter popup's list of one filter's items
 * (FilterSortFragment): the root and its list; no variables.
 */
public class RecyclerListBinding11Impl extends RecyclerListBinding11 {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the list; slot 0, the root, needs no entry.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    /**
     * Starts fully set, so the binding is pending even before invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * bindingComponent may be null; it is passed to mapBindings and the base class as given.
     */
    public RecyclerListBinding11Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The root in slot 0 is not kept: its layout tag is cleared and the binding is registered on
     * it.
     */
    private RecyclerListBinding11Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit and requests a rebind, which runs executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Refuses every id, returning false so callers know no variable was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bit under the lock; there is nothing else to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
