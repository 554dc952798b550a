/*
 * Binds a section with two grids, a title and a divider inside a container, and does nothing on
 * rebind, since the layout declares no variables. The constructor maps six slots, passes the five
 * views found by id to the superclass and schedules one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No variables or expressions: the five views are found by id.
 */
public class GridSectionBindingImpl extends GridSectionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are the indexes that the constructor casts. grid_container must be a
        // FrameLayout and both grids must be RecyclerViews, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.grid_container, 1);
        sViewsWithIds.put(R.id.first_grid, 2);
        sViewsWithIds.put(R.id.second_grid, 3);
        sViewsWithIds.put(R.id.grid_title, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    /**
     * Starts with all bits set, so a pass is pending until the first one runs. invalidateAll
     * narrows it to 1, and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public GridSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GridSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to LinearLayout just below before its tag is cleared, so the
        // layout's root must be a LinearLayout. setRootTag then stores this binding on the root
        // view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[2],
                (RecyclerView) bindings[3], (TextView) bindings[4], (View) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            dirtyFlags = 0;
        }
    }
}
