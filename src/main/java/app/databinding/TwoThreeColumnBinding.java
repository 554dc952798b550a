/*
 * Hosts an included three-column layout inside a secondary ConstraintLayout and forwards the
 * binding lifecycle to it. The outer binding has no variables of its own. Invalidation,
 * pending-state checks, the lifecycle owner and execution are each passed on to the included
 * ThreeColumnBinding. A change reported by that child marks the outer binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;

public class TwoThreeColumnBinding extends TwoThreeColumnBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are 5 slots. The include sits inside the view at slot 1, and its binding goes to
        // slot 2, inflated from R.layout.layout_two_column_three_column.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"layout_two_column_three_column"}, new int[]{2}, new int[]{R.layout.layout_two_column_three_column});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.main_layout, 3);
        VIEW_IDS.put(R.id.secondary_title, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;

    private long mDirtyFlags = -1L;


    public TwoThreeColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private TwoThreeColumnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 gives one observable slot, which local field 0 uses for the included
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (app.databinding.ThreeColumnBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // This marks the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.threeColumnBinding);
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the included views.
        threeColumnBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, so hasPendingBindings
        // stays true until both are clear.
        if (threeColumnBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware observers it uses follow this
        // binding's lifecycle.
        threeColumnBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id, without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColumnLayoutChanged((app.databinding.ThreeColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onColumnLayoutChanged(app.databinding.ThreeColumnBinding ColumnLayout, int fieldId) {
        switch (fieldId) {
            // A whole-object change in the child sets bit 0x1. executeBindings only clears that
            // bit and never inspects it.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run after the flags are cleared, as part of this binding's pass.
        executeBindingsOn(threeColumnBinding);
    }
}
