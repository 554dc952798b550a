/*
 * Binds a layout whose root LinearLayout holds a ComposeView, and binds no values into it.
 * mapBindings fills a two-slot array; the constructor passes slot 1 to the base class and keeps
 * slot 0 as the root. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock. As a result, hasPendingBindings stays true from a rebind request until
 * the next executeBindings clears the bit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ComposeHostBinding extends ComposeBindingBase 
{
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static 
    {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The one view found by id lands in slot 1, and the tagged root takes slot 0, so the cast
        // to ComposeView depends on this index.
        sViewsWithIds.put(2131362319, 1);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout container;


    public ComposeHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        // The tag only let mapBindings find this view, so it is cleared once the view is mapped.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Every id is accepted and nothing is stored, so this never returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
