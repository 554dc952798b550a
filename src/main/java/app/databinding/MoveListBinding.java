/*
 * Binds a list layout whose title text, wrapper view and RecyclerView are handed to the parent
 * type. No values are bound here, so executeBindings only clears the dirty flag. The constructor
 * maps four slots, with 0 for the root and 1 to 3 from the id table, then requests a first rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public class MoveListBinding extends RecyclerTitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private  long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here decides which cast below applies to that view: slot 1 is cast to
        // TextView, slot 2 to View and slot 3 to RecyclerView.
        sViewsWithIds.put(net.sytador.common.R.id.move_list_root, 1);
        sViewsWithIds.put(net.sytador.common.R.id.move_list_layout, 2);
        sViewsWithIds.put(net.sytador.common.R.id.recyclerView, 3);
    }


    public MoveListBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoveListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent receives slots 2, 3 and 1 in that order, not in slot order. Changing an index
        // in the id table would hand the wrong view to a cast.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind leads to executeBindings, which resets the flag so that hasPendingBindings
        // turns false.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // no variables here, yet every id is reported as set
        boolean variableSet = true;
        return variableSet;
    }

}
