/*
 * Binds a refreshable wish list screen that embeds two included layouts: an empty state as header
 * and an error state as footer. These sit next to a list, an image button and a swipe refresh
 * layout. The binding writes no values of its own, and executeBindings only clears its flags and
 * runs both nested bindings. The lifecycle owner, invalidation and pending checks are passed to
 * both children, and changes they report set dirty bits that lead to a new pass.
 */
package app.databinding;

import android.view.View;

public class WishListBindingImpl extends RefreshListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both layouts are included at the root, slot 0, and their bindings land in slots 1 and 2
        // of the six-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_wish_empty", "layout_wish_error"},
            new int[] {1, 2},
            new int[] {2131558912,
                2131558913});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364149, 3);
        sViewsWithIds.put(2131363832, 4);
        sViewsWithIds.put(2131363894, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    public WishListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WishListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches header and slot 1 watches footer through
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ImageTextBinding5) bindings[1]
            , (ImageTextBinding6) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Marking both children as contained routes their rebind requests through this binding.
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything, while bits 0x1 and 0x2 record changes reported by
                // header and footer.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or either child has work pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyStateChanged((ImageTextBinding5) object, fieldId);
            case 1 :
                return onErrorStateChanged((ImageTextBinding6) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyStateChanged(ImageTextBinding5 EmptyState, int fieldId) {
        // Only fieldId 0 sets a bit and returns true. For example, footer reporting id 0 sets 0x2,
        // and a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorStateChanged(ImageTextBinding6 ErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared without being tested, since no view of this binding depends on
            // them. Each pass just runs the two children.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
