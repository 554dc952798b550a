/*
 * Concrete binding for a grid item layout that maps eleven views, passes ten of them to
 * BaseGridBinding and keeps the ConstraintLayout root for itself. No variables are bound. The
 * constructor marks the binding dirty and requests a rebind, and executeBindings only resets the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ProductGridBinding extends BaseGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ten view ids map to slots 1 to 10; slot 0 is filled by the root layout.
        viewIdMap.put(2131364538, 1);
        viewIdMap.put(2131363026, 2);
        viewIdMap.put(2131362507, 3);
        viewIdMap.put(2131364495, 4);
        viewIdMap.put(2131364496, 5);
        viewIdMap.put(2131362508, 6);
        viewIdMap.put(2131363852, 7);
        viewIdMap.put(2131362124, 8);
        viewIdMap.put(2131364402, 9);
        viewIdMap.put(2131364450, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ProductGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are needed: the root plus the ten listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ProductGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order; for example, slot 8 goes first as the
        // ConstraintLayout and slot 1 goes last as a TextView. Each cast must match the view found
        // for that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[8]
                , (View) bindings[3]
                , (View) bindings[6]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // After mapping, the root's binding tag is cleared, and setRootTag links the view back to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts with all bits set, and this narrows it to the single flag 0x1.
            // hasPendingBindings stays true until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to the base is
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
