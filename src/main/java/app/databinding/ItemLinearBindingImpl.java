/*
 * Binds a linear item layout that has four child views and no variables to ItemCardBinding, and
 * keeps the root LinearLayout itself as containerLayout. The public constructor has mapBindings
 * fill five slots. The private constructor passes slots 2, 1, 4 and 3 to the superclass in that
 * order. The dirty-flag methods then run a binding cycle that sets and clears the flag but updates
 * no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLinearBindingImpl extends ItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Keys map to slots 1 through 4, and slot 0 holds the root, so the array size passed to
        // mapBindings is 5.
        viewIdMap.put(2131362708, 1);
        viewIdMap.put(2131362677, 2);
        viewIdMap.put(2131362710, 3);
        viewIdMap.put(2131362709, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public ItemLinearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ItemLinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is cast to LinearLayout here, so the layout root must be a LinearLayout or this
        // cast throws.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag ends the pending state that hasPendingBindings reports; no view is
        // touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
