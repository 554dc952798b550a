/*
 * Binds a layout whose ConstraintLayout root includes layout_move_no_result as the header binding
 * and also holds a recycler view and a swipe-refresh layout; it declares no variables of its own.
 * Each pass only clears its own bits and runs the header's bindings, and invalidation, pending
 * checks and the lifecycle owner are all passed on to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.BR;
import net.sytador.common.R;

public class MoveNoResultBinding extends RefreshListBinding3 {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Four slots: 0 is the ConstraintLayout hosting the include, 1 the included header
        // binding, and 2 and 3 the views found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"layout_move_no_result"},
            new int[] {1}, new int[] {R.layout.layout_move_no_result});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.eventRecyclerView, 2);
        VIEW_IDS.put(R.id.eventSwipeRefreshLayout, 3);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public MoveNoResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private MoveNoResultBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent
                , root
                , 1
                , (ItemInfoBinding2) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // -1 is replaced by 0x2 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1;
        // Makes header a child binding so it is rebound with this one.
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No variable is bound here, so the bits are only cleared and the header does its own
        // work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; 0x1 marks a header change.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((ItemInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(ItemInfoBinding child, int fieldId) {
        // Only a whole-object change of the header marks bit 0x1 and, by returning true, requests
        // a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header observes the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
