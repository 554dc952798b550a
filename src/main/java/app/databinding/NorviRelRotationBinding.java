/*
 * Maps a rotation layout's views into the superclass fields: a FrameLayout, a View, a
 * NorviRelRotationRecyclerView and a TextView. It has no variables and no click handling. Its
 * dirty flag only marks the first pass as pending, and executeBindings clears it without touching
 * any view, so all view state is set by whatever code uses those superclass fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.move.pick.shopbest.NorviRelRotationRecyclerView;

public class NorviRelRotationBinding extends PickRotationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four keys fill slots 1 to 4 of the 5-slot bindings array; slot 0 is the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363880, 1);
        sViewsWithIds.put(2131363854, 2);
        sViewsWithIds.put(2131363207, 3);
        sViewsWithIds.put(2131363274, 4);
    }

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public NorviRelRotationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NorviRelRotationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (View) bindings[4]
                , (NorviRelRotationRecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there are no variables or listeners to apply.
            mDirtyFlags = 0;
        }
    }
}
