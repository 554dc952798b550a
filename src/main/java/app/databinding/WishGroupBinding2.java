/*
 * Binds the wish group layout. The include table puts the error layout's binding, held as header,
 * in slot 1, and the id table fills slots 2 to 5. No values are bound here: mDirtyFlags only
 * records that a pass is due, with 0x2 from invalidateAll and 0x1 when the included binding
 * reports a change. Every pass clears the flags and rebinds header. Invalidation, pending checks
 * and the lifecycle owner are also forwarded to header.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class WishGroupBinding2 extends WishGroupBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots. The include sits on the root, index 0, and its binding goes into slot 1, so
        // bindings[1] is an ImageTextBinding6 rather than a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_wish_error"},
                new int[]{1}, new int[]{R.layout.layout_wish_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // The views with these ids fill slots 2 to 5. Slot 0 is the root and slot 1 is the
        // include.
        sViewsWithIds.put(R.id.wishSwipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.wishGroupRecyclerView, 3);
        sViewsWithIds.put(R.id.wishGroupEmpty, 4);
        sViewsWithIds.put(R.id.wishGroupTop, 5);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WishGroupBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WishGroupBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding. The
        // arguments follow WishGroupBinding's parameter order, so slot 4 is passed before slot 3.
        super(bindingComponent, root, 1
                , (ImageTextBinding6) bindings[1]
                , (net.sytador.common.shopping.wish.presentation.goods.WishGroupListView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.ImageButton) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // Links the included binding so its rebind requests are routed through this binding.
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, which also rebinds the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 only marks a full pass as due. executeBindings does not test individual bits.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so all of its own values are redone.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's flags are non-zero or the included binding has its own pending
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so both observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the one field reserved by the constructor's count
        // of 1. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeError((ImageTextBinding6) object, fieldId);
        }
        return false;
    }

    private boolean onChangeError(ImageTextBinding6 Error, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks the library for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit without reading any, since the only work of a pass is rebinding the
        // included layout.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings on every pass.
        executeBindingsOn(header);
    }
}
