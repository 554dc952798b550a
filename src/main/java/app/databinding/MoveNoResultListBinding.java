/*
 * Binds a pull-to-refresh list screen that embeds one included layout as the child binding
 * progress, next to a RecyclerView and a SwipeRefreshLayout. mapBindings fills four slots, and
 * sIncludes tells it to build slot 1 from the included layout. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on progress, so parent and child stay in
 * step. A change the child reports as field 0 sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MoveNoResultListBinding extends RefreshListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root, the included child binding and the two views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include hangs under the view in slot 0 and produces the binding stored in slot 1.
        sIncludes.setIncludes(0,
                new String[]{"layout_move_no_result"},
                new int[]{1},
                new int[]{2131558900});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364149, 2);
        sViewsWithIds.put(2131363858, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts all-ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public MoveNoResultListBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoveNoResultListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                1,
                (ItemInfoBinding2) bindings[1],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);

        // Links progress to this binding as its container, so changes in the child can mark this
        // binding dirty.
        setContainedBinding(progress);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. Bit 0x1 is left for changes the child reports.
            dirtyFlags = 0x2L;
        }
        // Invalidates the child too, so one call refreshes the whole tree.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included layout so it follows the same lifecycle.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true. Any other id leaves the flags unchanged and
     * returns false.
     */
    private boolean onBindingChanged(ItemInfoBinding2 Binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBindingChanged((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs whatever bindings the child has pending.
        executeBindingsOn(progress);
    }
}
