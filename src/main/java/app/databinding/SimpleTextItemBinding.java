/*
 * Binds a ConstraintLayout item holding a label TextView and a separator view to the base fields.
 * With no expressions, the only state at run time is the dirty-flag word. The constructor calls
 * invalidateAll, setting 0x1, and the next executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class SimpleTextItemBinding extends TextFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the three-entry array from mapBindings. Slot 0 is the root, found by
        // tag.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.separator, 2);
    }

    private long mDirtyFlags = -1L;

    public SimpleTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply. Clearing the flags ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables; every id is reported as set
        boolean variableSet = true;
        return variableSet;
    }

    private SimpleTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is handed to the base as contentLayout, and its lookup tag is cleared
        // next.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
