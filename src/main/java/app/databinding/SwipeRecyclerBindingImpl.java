/*
 * Binds a layout whose root holds an included layout_wish_empty binding and a SwipeRefreshLayout
 * wrapping a RecyclerView. It has no variables of its own. Invalidation, pending checks, the
 * lifecycle owner and the bind pass itself are each passed on to the included binding as well. The
 * dirty flag only records that this binding's own pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.R;

/**
 * Binds swipe_recycler (the ticket screen's online list): slot 0 the root, slot 1 the included no-result row
 * (layout_wish_empty, toolbar), slots 2 and 3 the refresh layout and the list inside it. No variables.
 */
public class SwipeRecyclerBindingImpl extends SwipeRecyclerBinding {
    /**
     * The 4 is the slot count: the root, the include, the refresh layout and the list.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 places the include under the view in slot 0, the root. Its binding, inflated
        // from layout_wish_empty, goes into slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_wish_empty"}, new int[] {1}, new int[] {R.layout.layout_wish_empty});
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rv_module, 3);
    }

    private long mDirtyFlags = -1L;

    public SwipeRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwipeRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageTextBinding5) bindings[1], (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        // setContainedBinding links the included binding to this one, so its rebind requests go
        // through this parent instead of being scheduled on their own.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full pass redraws it along with this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the included binding also counts, even when this binding's own flag is
        // clear.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs the included binding's pending pass within this one.
        executeBindingsOn(toolbar);
    }
}
