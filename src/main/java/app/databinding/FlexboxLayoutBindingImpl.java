/*
 * Binds a flexbox tag-list layout that has six child views and no variables. The public
 * constructor has mapBindings collect seven views, and the private constructor passes them to
 * TagListBinding in slot order. A binding pass here only sets or clears a dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this
 * instance, so hasPendingBindings reports true from invalidateAll until executeBindings runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FlexboxLayoutBindingImpl extends TagListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Each key is paired with a slot index from 1 to 6. Slot 0 is kept for the root, which is
        // why mapBindings is asked for 7 slots.
        viewIdMap.put(2131363749, 1);
        viewIdMap.put(2131363750, 2);
        viewIdMap.put(2131363751, 3);
        viewIdMap.put(2131363945, 4);
        viewIdMap.put(2131363946, 5);
        viewIdMap.put(2131363947, 6);
    }

    public FlexboxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private FlexboxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.flexboxContainer.setTag(null);
        setRootTag(root);
        // The field initializer runs after the super call and sets every bit of mDirtyFlags, so
        // this call narrows it to 0x1 and queues one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here; the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
