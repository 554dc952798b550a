/*
 * Holds a layout with left and right recyclers and binds no variables; its rebind cycle only sets
 * and clears the single full-rebind bit.
 */
package app.databinding;

public class ReviewListBinding extends DualRecyclerBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        // The right recycler goes to slot 1 and the left to slot 2; the constructor passes slot 2
        // to the superclass first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_recycler, 1);
        sViewsWithIds.put(R.id.left_recycler, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Every bit stays set until the constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ReviewListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use; it keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the recyclers here; clearing the flags marks the binding as up to
        // date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
