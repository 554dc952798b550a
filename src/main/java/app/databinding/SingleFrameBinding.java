/*
 * Concrete binding for a layout whose only view is its root FrameLayout, with no variables, no
 * view-id map and nothing to bind. The constructor maps one slot, passes it to BaseFrameBinding,
 * clears its tag, tags the root with this binding and invalidates; executeBindings then only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleFrameBinding extends BaseFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;

    public SingleFrameBinding(DataBindingComponent component, View root){
        // One slot, with no includes and no id map; slot 0 is the FrameLayout cast in the next
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1,
                includedLayouts, viewIdMap));
    }

    private SingleFrameBinding(DataBindingComponent component, View root, Object[] bindings){
        super(component, root, 0, (FrameLayout) bindings[0]);
        this.rootFrame.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // A single bit keeps hasPendingBindings true until the next executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        // Every variable id is reported as handled, and the value is discarded.
        return true;
    }

    static{
        includedLayouts = null;
        viewIdMap = null;
    }
}
