/*
 * Wires a ConstraintLayout-rooted layout that holds a RecyclerView and two other views into the
 * base binding's fields. The layout has no binding expressions, so executeBindings only clears the
 * dirty flags. invalidateAll, called once from the constructor, sets bit 0x1. That bit keeps
 * hasPendingBindings true until the next pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

public class RecyclerContainerBinding10 extends RecyclerFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the four-entry array from mapBindings. Slot 0 is the root, found by
        // tag.
        sViewsWithIds.put(R.id.recyclerContainer, 1);
        sViewsWithIds.put(R.id.recyclerLine, 2);
        sViewsWithIds.put(R.id.recyclerLabel, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecyclerContainerBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply. Clearing the flags is what makes hasPendingBindings
            // report false afterwards.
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

    private RecyclerContainerBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observables are registered. The id-found views are passed from their slots.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (View) bindings[3], (FrameLayout) bindings[2]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending until its first executeBindings pass.
        invalidateAll();
    }
}
