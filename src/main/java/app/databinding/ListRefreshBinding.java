/*
 * Binds a ConstraintLayout holding a swipe-refresh list, an image and an included header layout,
 * and has no variables of its own. Its only bound content is the included header binding,
 * headerInclude. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * headerInclude so the two bindings stay in step. Changes in the header set bit 0x1 through
 * onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListRefreshBinding extends SwipeListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The include table is sized to the 5 binding slots. The header layout is included in the
        // root (slot 0) and placed at slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, 
            new String[] {"layout_move_no_result"},
            new int[] {1},
            new int[] {2131558900});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131364149, 2);
        viewIds.put(2131363858, 3);
        viewIds.put(2131363269, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListRefreshBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private ListRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, the header at local field id 0, which is the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ItemInfoBinding2) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers the header as a child binding, so its changes reach onFieldChange and its
        // rebinds run through this binding.
        setContainedBinding(this.headerInclude);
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
        // Without this call the header would keep stale values after a full invalidate of the
        // parent.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables: every id is reported as handled and the value is ignored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderInclude((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderInclude(ItemInfoBinding2 HeaderInclude, int fieldId) {
        // Only field id 0 marks the header bit, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views here take values, so the pass clears the bits and only runs the header's
            // pending bindings.
            mDirtyFlags = 0;
        }
        // executeBindings of include
        executeBindingsOn(headerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerInclude
    flag mapping end*/
}
