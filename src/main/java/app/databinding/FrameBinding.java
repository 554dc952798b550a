/*
 * Binds a layout whose only view is the root FrameLayout, with no bound variables. The dirty flag
 * only records whether the initial pass is still due. invalidateAll sets 0x1, and executeBindings
 * just clears it because nothing is written into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends ContainerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        // One view is collected; with no id map it is the root at slot 0.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
        // Clears the root's binding tag once mapBindings has located it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings report false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
