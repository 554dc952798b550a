/*
 * Concrete binding for a product header whose layout has a ConstraintLayout root with a
 * RecyclerView and a TextView. The static block maps the two view ids to slots in the bindings
 * array, and mapBindings fills that array with slot 0 as the root. The constructor passes the two
 * views to ProductBaseBinding. No variables are bound, so a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProductHeaderBinding extends ProductBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Non-zero means a rebind is pending. It starts at -1, and invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // No included layouts, so mapBindings only resolves the ids in viewIdMap.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        viewIdMap.put(2131362731, 1);
        viewIdMap.put(2131362680, 2);
    }

    public ProductHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an array of 3 slots: index 0 takes the root, and indices 1 and 2 take
        // the views whose ids are in viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ProductHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields to watch. bindings[2] is the
        // text and bindings[1] is the list, matching the id mapping.
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then links the view to this binding, so
        // DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock. requestRebind then schedules
                // executeBindings, which clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing bindings only resets dirtyFlags so hasPendingBindings
        // reports false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
