/*
 * Binds a header layout under a ConstraintLayout root and hands three of its views to ItemBinding.
 * The public constructor calls mapBindings to fill four slots from the id table, and the private
 * constructor casts those slots to view types. The binding declares no variables and observes no
 * fields, so dirtyFlags is its only state: invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderBinding2 extends ItemBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, and the constructor casts
        // by slot. Slot 0 is kept for the root.
        sViewsWithIds.put(2131364262, 1);
        sViewsWithIds.put(2131362303, 2);
        sViewsWithIds.put(2131362980, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, and any
     * nonzero value counts as a pending rebind.
     */
    private long dirtyFlags = -1L;

    public HeaderBinding2(
            DataBindingComponent bindingComponent,
            View root) {
        // The count of 4 covers the root plus the three mapped views, so it must stay one above
        // the highest slot in the table, which is 3.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[2],
                (android.view.View) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that marks the root in the inflated layout, before setRootTag records
        // this binding on the root.
        rootLayout.setTag(null);

        setRootTag(root);
        // Requests the first rebind so the binding starts out dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the same lock as hasPendingBindings and executeBindings, so the flag is never
            // written and reset at the same time.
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
        // Only resets the flags. This binding has no expressions to push into the views.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
