/*
 * Binds a product card layout that has no variables: fifteen views found by id, plus the root, are
 * cast and passed to the parent class. Beyond that, the class only tracks whether a first pass is
 * still pending, and executeBindings clears that flag without setting anything on a view.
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
import androidx.recyclerview.widget.RecyclerView;

public class ProductCardBinding4 extends ImageGridBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        INCLUDES = null;
        // Slots 1 to 15 are filled by id lookup; slot 0 is the root ConstraintLayout, and nothing
        // is included.
        SPARSE_INDEXES = new SparseIntArray();
        SPARSE_INDEXES.put(2131364640, 1);
        SPARSE_INDEXES.put(2131364538, 2);
        SPARSE_INDEXES.put(2131364631, 3);
        SPARSE_INDEXES.put(2131363852, 4);
        SPARSE_INDEXES.put(2131363213, 5);
        SPARSE_INDEXES.put(2131363068, 6);
        SPARSE_INDEXES.put(2131364431, 7);
        SPARSE_INDEXES.put(2131363053, 8);
        SPARSE_INDEXES.put(2131364422, 9);
        SPARSE_INDEXES.put(2131363129, 10);
        SPARSE_INDEXES.put(2131364555, 11);
        SPARSE_INDEXES.put(2131363069, 12);
        SPARSE_INDEXES.put(2131364432, 13);
        SPARSE_INDEXES.put(2131363079, 14);
        SPARSE_INDEXES.put(2131364448, 15);
    }
    

    private long mDirtyFlags = -1L;

    public ProductCardBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_INDEXES));
    }

    private ProductCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange has no field to report and returns
        // false. The argument order follows the parent's parameter list rather than the slot
        // numbers: slot 8 comes first and the root, slot 0, comes sixth.
        super(bindingComponent, root, 0,
                (ImageView) bindings[8],
                (ImageView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[14],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (View) bindings[3],
                (View) bindings[1]);
        // bottomLayout is the only view whose tag is cleared here; the other views keep theirs.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because the only state to track is the pending first pass.
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
