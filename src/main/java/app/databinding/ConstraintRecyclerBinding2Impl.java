/*
 * Collects the title_count layout's views for data binding: the root from its binding tag and five
 * views by id, passed to the superclass with the root first. The layout has no variables, so the
 * dirty flag only tracks whether a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Binds title_count (TestContentsInfoActivity): slot 0 the root (container), slots 1 to 5 the item
 * list, title, subtitle, count and divider (found by id). The layout has no variables.
 */
public class ConstraintRecyclerBinding2Impl extends ConstraintRecyclerBinding2 {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts on the bindings array in the constructor; a mismatch
        // gives a ClassCastException or the wrong view in a field.
        sViewsWithIds.put(R.id.item_list, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    private long mDirtyFlags = -1L;

    public ConstraintRecyclerBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above, and no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConstraintRecyclerBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view goes in as a field too (slot 0 cast to ConstraintLayout), followed by
        // slots 1 to 5 in order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5]);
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is refused.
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
