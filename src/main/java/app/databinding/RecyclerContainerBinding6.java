/*
 * Wires a layout holding a single RecyclerView into its base class, with no data variables. The
 * constructor maps two slots, passes the list at slot 1 up and keeps the ConstraintLayout root at
 * slot 0. It then schedules a rebind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerContainerBinding6 extends RecyclerBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // containerList is found by id at slot 1; slot 0 holds the root.
        viewIndexById.put(R.id.containerList, 1);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public RecyclerContainerBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexById));
    }

    private RecyclerContainerBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((RecyclerView) bindings[1]));
        rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the root's binding tag from mapBindings; setRootTag then attaches this binding to
        // the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        // hasPendingBindings stays true until the scheduled executeBindings resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
