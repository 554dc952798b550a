/*
 * Binds nothing. The root is tagged so DataBindingUtil can find this binding, and the single dirty
 * flag only tracks the first scheduled pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * No variables or expressions: only the root is tagged.
 */
public class SectionSearchBindingImpl extends SectionSearchBinding {

    private long dirtyFlags = -1;

    public SectionSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With one slot and no id map, only the root is visited, and the returned array is not
        // kept.
        mapBindings(bindingComponent, root, 1, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to any view, so the pass only clears the flag that
            // hasPendingBindings reads.
            dirtyFlags = 0;
        }
    }
}
