/*
 * Binds a product detail layout in which the root ConstraintLayout is itself one of the views
 * passed to DetailBinding. mapBindings fills sixteen slots: slot 0 is the root, and slots 1 to 15
 * come from the id table. The private constructor passes these to DetailBinding in the order its
 * constructor expects, not in slot order, so each cast must stay paired with the right slot. The
 * binding has no variables or observed fields, and dirtyFlags only records whether a rebind was
 * requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductDetailBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because no other layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fifteen id-to-slot entries follow. Slot 0 is not in the table because mapBindings fills
        // it with the root.
        sViewsWithIds.put(2131364640, 1);
        sViewsWithIds.put(2131364538, 2);
        sViewsWithIds.put(2131362504, 3);
        sViewsWithIds.put(2131364526, 4);
        sViewsWithIds.put(2131364525, 5);
        sViewsWithIds.put(2131362977, 6);
        sViewsWithIds.put(2131362458, 7);
        sViewsWithIds.put(2131362455, 8);
        sViewsWithIds.put(2131364183, 9);
        sViewsWithIds.put(2131364182, 10);
        sViewsWithIds.put(2131364253, 11);
        sViewsWithIds.put(2131364477, 12);
        sViewsWithIds.put(2131363560, 13);
        sViewsWithIds.put(2131364415, 14);
        sViewsWithIds.put(2131362291, 15);
    }

    /**
     * All bits are set until invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductDetailBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (android.widget.ImageView) bindings[13],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.view.View) bindings[1]);

        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.root.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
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
        // Only resets the flags. No view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
