/*
 * Wraps a layout holding a swipe-to-refresh list, a compose view and an empty-state container
 * whose included layout has a binding of its own. That included binding (slot 2, headerBinding) is
 * linked as a child, and each step here is forwarded to it. invalidateAll marks both, and
 * hasPendingBindings checks this binding first and then the child. executeBindings clears its own
 * flag and runs the child's pass, and the lifecycle owner is passed down too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.R;

/**
 * Binds compose_swipe (the ticket screen's download list): slot 0 the root, slot 1 the empty-state container
 * (tag binding_1) holding the included no-result row (layout_wish_empty, slot 2) and the ticket info's compose
 * view (slot 3), slots 4 and 5 the refresh layout and the list inside it. No variables.
 */
public class ComposeSwipeBindingImpl extends ComposeSwipeBinding {
    /**
     * Six slots. The include table places layout_wish_empty inside the view in slot 1 and puts its
     * binding in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[] {"layout_wish_empty"}, new int[] {2}, new int[] {R.layout.layout_wish_empty});
        sViewsWithIds.put(R.id.composeView, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    private long mDirtyFlags = -1L;

    public ComposeSwipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComposeSwipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageTextBinding5) bindings[2], (LinearLayout) bindings[1],
                (ComposeView) bindings[3], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]);
        // Links headerBinding to this binding as its container; the field was set by the
        // superclass from slot 2.
        setContainedBinding(this.headerBinding);
        ((View) bindings[0]).setTag(null);
        // container is slot 1, found by binding tag rather than id, so its tag is cleared like the
        // root's.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so a full rebind here also refreshes the included row.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Reached only when this binding's own flag is clear, so the answer then depends on the
        // child alone.
        return headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the child binding observes with it as well.
        headerBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's bindings as part of this pass.
        executeBindingsOn(headerBinding);
    }
}
