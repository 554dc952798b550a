/*
 * Binding for a layout with a swipe-refresh container, a recycler view, an image view and an
 * included no-result layout; it holds no variables. Its only work is keeping the included binding
 * in step. executeBindings clears the flags and runs the included binding, and hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to it as well. Bit 0x1 marks a change of the
 * included binding and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LorveTorListBinding2 extends SwipeRefreshBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mboundView0;

    static {
        // The root in slot 0 includes layout_move_no_result, whose binding fills slot 1; the ids
        // below fill slots 2 to 4.
        sIncludes.setIncludes(0, new String[]{"layout_move_no_result"}, new int[]{1}, new int[]{2131558900});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364149, 2);
        sViewsWithIds.put(2131363858, 3);
        sViewsWithIds.put(2131363269, 4);
    }

    public LorveTorListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 sets bit 0x1, so hasPendingBindings reports work until the next pass clears it.
     */
    private boolean onNoResultChanged(ItemInfoBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNoResultChanged((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No variables exist, so nothing is stored, yet every id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private LorveTorListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included no-result binding in slot 1.
        super(bindingComponent, root, 1,
                (ItemInfoBinding2) bindings[1],
                (ImageView) bindings[4],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        setContainedBinding(emptyState);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
