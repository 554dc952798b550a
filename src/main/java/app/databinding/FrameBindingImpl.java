/*
 * Binds a layout whose only view is a FrameLayout and which declares no variables, so the class
 * tracks just whether a first bind is still pending. invalidateAll sets the single dirty bit and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FrameBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sparseIds = null;
    private long dirtyFlags = -1;

    public FrameBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // One slot: the FrameLayout root itself.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, sparseIds));
    }

    private FrameBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0
    , (android.widget.FrameLayout) objects[0]
        );
        this.frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
          // Accepts every id without storing anything, since this layout has nothing to bind.
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit makes hasPendingBindings return false once the first bind has run.
            dirtyFlags = 0;
        }
        // batch finished
    }
}
