/*
 * Concrete binding for a plain linear layout with a start child and an end child. It has no
 * variables, so its pass only clears the dirty flag. Its work is to find the two children by id
 * and pass them to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class SimpleLinearBinding extends SimpleLinearBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both children are looked up by id, into slots 1 and 2.
        sViewsWithIds.put(R.id.startView, 1);
        sViewsWithIds.put(R.id.endView, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    public SimpleLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two children at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Reports any variable id as set, though nothing is stored.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
