/*
 * Binds a result layout made of a swipe-to-refresh list, a go-to-top button and an included
 * no-result layout, held in the searchBar field. It has no variables of its own. Its role is to
 * keep the included binding in step by passing invalidation, pending-binding checks, the lifecycle
 * owner and bind passes on to it.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.R;

public class MoveResultBinding extends SearchListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The root in slot 0 contains the included layout, whose binding goes into slot 1; slots 2
        // to 4 come from the id map.
        includedLayouts.setIncludes(0, 
            new String[] {"layout_move_no_result"},
            new int[] {1},
            new int[] {R.layout.layout_move_no_result});
        viewIdMap.put(R.id.swiperefresh, 2);
        viewIdMap.put(R.id.listView, 3);
        viewIdMap.put(R.id.gotoTop, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public MoveResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private MoveResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: slot 3 (the list) comes before slots 4 and 2.
        super(bindingComponent, root, 1
            , (ItemInfoBinding2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        setContainedBinding(this.searchBar);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, so a caller cannot detect an unsupported
        // variable here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is searchBar, the single observed field declared by the 1 passed
                // to the parent constructor.
                return onChangeSearchBar((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(ItemInfoBinding2 SearchBar, int fieldId) {
        // A change to field id 0 in the child sets bit 0x1 and returns true, which schedules a
        // pass that clears the bit and rebinds the child.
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
            mDirtyFlags = 0;
        }
        // The child's pending bindings are run only after this binding's flags are cleared.
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
