/*
 * Wires two RecyclerViews into the binding and does nothing on rebind, since the layout declares
 * no variables. The constructor maps the view tree once, hands the lists to the superclass, tags
 * the root and schedules one pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Binds a layout with topListView and bottomListView (found by their ids) under a root at slot 0.
 * The layout has no variables.
 */
public class DualRecyclerBindingImpl extends DualRecyclerBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are the indexes that mapBindings fills, and the constructor casts
        // bindings[1] and bindings[2] to RecyclerView. Changing a number here without changing the
        // matching cast puts the lists in the wrong fields.
        sViewsWithIds.put(R.id.topListView, 1);
        sViewsWithIds.put(R.id.bottomListView, 2);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first pass.
     * invalidateAll then narrows it to 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DualRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DualRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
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
            mDirtyFlags = 0;
        }
    }
}
