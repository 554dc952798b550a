/*
 * Binds a recent-items layout with a swipe-refresh container, a recycler view, a header view, an
 * empty-state layout, an image and text views, but applies no expressions to them. The only
 * variable is refreshing, which setRefreshing stores without setting a dirty bit, so
 * executeBindings only clears the flags. Views come from mapBindings over 9 slots, and 8 of those
 * are located by view id through VIEW_ID_MAP.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecentListBinding2 extends RecentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Each entry maps a view id to a fixed slot in the bindings array, and the constructor
        // casts each slot to its view type.
        VIEW_ID_MAP.put(2131364149, 1);
        VIEW_ID_MAP.put(2131363858, 2);
        VIEW_ID_MAP.put(2131363772, 3);
        VIEW_ID_MAP.put(2131363235, 4);
        VIEW_ID_MAP.put(2131362277, 5);
        VIEW_ID_MAP.put(2131364527, 6);
        VIEW_ID_MAP.put(2131363033, 7);
        VIEW_ID_MAP.put(2131364384, 8);
    }
    private long mDirtyFlags = -1L;

    public RecentListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 and the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private RecentListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (net.sytador.common.views.RecentHeaderView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only this view's tag is cleared, since the other views are located by id.
        this.emptyLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRefreshing(@Nullable Boolean Refreshing) {
        // Stores only; without a dirty bit no rebind follows from this call.
        this.refreshing = Refreshing;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value only has to be nonzero so that hasPendingBindings reports true until
                // the first executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast is to a boxed Boolean, so null can be passed here without an exception.
        if (63 == variableId) {
            setRefreshing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, clearing the flags is all it takes to make hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
