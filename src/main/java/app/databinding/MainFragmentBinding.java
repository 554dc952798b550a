/*
 * Concrete binding for a fragment layout with a swipe-refresh list, a floating action button and
 * several layouts, views and text views, but no bound variables. Every child view is found by id
 * through VIEW_IDS and handed to the base class. The binding pass has nothing to compute and only
 * clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainFragmentBinding extends MainListBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Every view except the root is located by its id and placed in slots 1 to 12. Slot 0 is
        // the root, found by its binding tag, so mapBindings needs 13 slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131364149, 1);
        VIEW_IDS.put(2131363858, 2);
        VIEW_IDS.put(2131362609, 3);
        VIEW_IDS.put(2131363308, 4);
        VIEW_IDS.put(2131363310, 5);
        VIEW_IDS.put(2131363319, 6);
        VIEW_IDS.put(2131363320, 7);
        VIEW_IDS.put(2131363307, 8);
        VIEW_IDS.put(2131363309, 9);
        VIEW_IDS.put(2131363315, 10);
        VIEW_IDS.put(2131363317, 11);
        VIEW_IDS.put(2131363318, 12);
    }

    private final ConstraintLayout root;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to bind, so the pass just clears the flag.
            dirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor expects, not in slot order. The 0
        // means no observable local fields.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[3], (View) bindings[8], (FrameLayout) bindings[4],
                (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[5], (View) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[7], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1]);
        // The root is held here because it is not among the base constructor's arguments.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
