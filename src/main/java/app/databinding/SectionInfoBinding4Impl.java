/*
 * Builds the binding for section_info4. It maps three views with ids into the base class: a
 * ConstraintLayout container, a RecyclerView and a title TextView. It then tags the root and
 * schedules one binding pass. There are no variables or expressions, so that pass only clears
 * dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The move search's related keywords row (section_info4, MoveSearchRelationView): its title and the
 * keyword list, which the view fills and shows itself.
 */
public class SectionInfoBinding4Impl extends SectionInfoBinding4 {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.rootLayout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.recyclerView, 2);
        sViewsWithIds.put(net.sytador.common.R.id.titleView, 3);
    }

    /**
     * -1 has every bit set; the constructor replaces it with 1 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public SectionInfoBinding4Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 come from sViewsWithIds. The constructor's casts
        // throw ClassCastException if a view with one of those ids has a different type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionInfoBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
            // True from construction until the first executeBindings runs, and again after any
            // later invalidateAll.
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
