/*
 * Binds an item row of one image and two text views under a ConstraintLayout root and hands them
 * to ImageTextBinding6. mapBindings fills four slots from the id table. Without variables or
 * observed fields, dirtyFlags is set by invalidateAll, reported by hasPendingBindings and cleared
 * by executeBindings, and no view is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleItemBinding extends ImageTextBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the image and slots 2 and 3 the text views. The constructor passes slot 3
        // before slot 2.
        sViewsWithIds.put(2131363034, 1);
        sViewsWithIds.put(2131364385, 2);
        sViewsWithIds.put(2131364332, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits start set until invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public SimpleItemBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SimpleItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records the binding.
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
