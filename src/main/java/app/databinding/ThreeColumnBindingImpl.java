/*
 * Binds a RadioGroup root and its two RadioButtons to ThreeColumnBinding's fields, with no
 * variables. Each pass only clears the flag, so checked state and listeners are left to whoever
 * holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * No variables or expressions: the root group and its two buttons are found by id.
 */
public class ThreeColumnBindingImpl extends ThreeColumnBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root group fills slot 0 from its layout tag. The buttons take slots 1 and 2,
        // matching the constructor's casts.
        sViewsWithIds.put(R.id.column_size_2_button, 1);
        sViewsWithIds.put(R.id.column_size_3_button, 2);
    }

    /**
     * It starts with every bit set, so a pass counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ThreeColumnBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThreeColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the superclass constructor, the same three views also fill RadioChoiceBinding's
        // fields, so both sets of names refer to the same views.
        super(bindingComponent, root, 0, (RadioGroup) bindings[0], (RadioButton) bindings[1], (RadioButton) bindings[2]);
        // columnSizeGroup is the root view from slot 0. Its layout tag is cleared before
        // setRootTag stores this binding there.
        this.columnSizeGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because there is nothing to recompute.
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
            dirtyFlags = 0;
        }
    }
}
