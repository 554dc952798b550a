/*
 * Binds a small info layout: mapBindings fills seven slots (the root plus six views from the id
 * table), and the private constructor passes the text and image views to CountInfoBinding in its
 * parameter order, which is slots 6, 2, 5, 4, 3, 1. There are no variables, so dirtyFlags is the
 * only state. invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductInfoBinding extends CountInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no other layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The six ids map to slots 1 to 6. The constructor picks views by slot, so a changed slot
        // must be matched in the casts below.
        sViewsWithIds.put(2131363588, 1);
        sViewsWithIds.put(2131363584, 2);
        sViewsWithIds.put(2131363587, 3);
        sViewsWithIds.put(2131363586, 4);
        sViewsWithIds.put(2131363585, 5);
        sViewsWithIds.put(2131363583, 6);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits start set until invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductInfoBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductInfoBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's layout tag before setRootTag records the binding.
        rootLayout.setTag(null);

        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Shares the lock with hasPendingBindings and executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags. No view is updated.
            this.dirtyFlags = 0;
        }
    }
}
