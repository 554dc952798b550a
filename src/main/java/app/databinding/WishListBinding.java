/*
 * Wraps a wish list screen: a swipe-to-refresh container around a RecyclerView, a ComposeView
 * header, and an included empty-state layout inside a LinearLayout. The outer binding has no
 * variables. It forwards invalidation, pending checks, the lifecycle owner and execution to the
 * included ImageTextBinding5, and a change reported by that child marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class WishListBinding extends WishListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The include lives in the LinearLayout at slot 1, and its binding fills slot 2, inflated
        // from R.layout.layout_wish_empty. The ids below fill slots 3 to 5.
        INCLUDES.setIncludes(1, new String[]{"layout_wish_empty"}, new int[]{2}, new int[]{R.layout.layout_wish_empty});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipe_list, 3);
        VIEW_IDS.put(R.id.list, 4);
        VIEW_IDS.put(R.id.header_container, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    public WishListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private WishListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes these in the order empty-state binding, its container, header,
        // list, swipe layout, so the slot indices are not sequential.
        super(bindingComponent, root, 1
            , (app.databinding.ImageTextBinding5) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // This routes the child's rebind requests through this binding.
        setContainedBinding(this.wishEmptyBinding);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh redraw the empty-state views.
        wishEmptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending as well.
        if (wishEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its lifecycle-aware observers follow this screen.
        wishEmptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is accepted and returns true, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWishEmptyChanged((app.databinding.ImageTextBinding5) object, fieldId);
        }
        return false;
    }
    private boolean onWishEmptyChanged(app.databinding.ImageTextBinding5 WishEmpty, int fieldId) {
        switch (fieldId) {
            // A whole-object change in the child sets 0x1, and executeBindings only clears it.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run inside this binding's pass, after the flags are cleared.
        executeBindingsOn(wishEmptyBinding);
    }
}
