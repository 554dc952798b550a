/*
 * Maps recycler_holder's root and itemList into two slots and passes the list to the base binding.
 * It keeps only a pending-rebind bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

/**
 * The WelteNor goods grid row (layout recycler_holder): the list only, no
 * variables.
 */
public class RecyclerHolderBindingImpl extends RecyclerHolderBinding {

    /**
     * Id-to-slot table; slot 0 is the root and needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemList, 1);
    }

    /**
     * All bits are set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public RecyclerHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecyclerHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the list found by its id.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root once the root's layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * There are no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound; clearing the bit ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
