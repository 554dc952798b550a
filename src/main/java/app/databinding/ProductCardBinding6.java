/*
 * Binds a card layout that contains an included layout, held as a BlankLayoutBinding child,
 * besides nine views handed to the parent. It has no variables of its own, so its work is keeping
 * the child in step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the child. The constructor links the child through setContainedBinding. A pass
 * clears this binding's flags and then runs the child's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProductCardBinding6 extends ProductCardBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    static {
        // Sized to the 12 slots that mapBindings fills. setIncludes says that the layout included
        // inside the view at slot 1 is named move_empty_view, gets its binding in slot 2, and is
        // inflated from the given layout resource.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1
            , new String[] {"move_empty_view"}
            , new int[] {2}
            , new int[] {2131558942});

    }
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // Slots 3 to 11 come from this map, and the constructor passes them to the parent in the
        // order 3, 4, 9, 7, 5, 6, 11, 10, 8.
        viewIds.put(2131362169, 3);
        viewIds.put(2131363111, 4);
        viewIds.put(2131363121, 5);
        viewIds.put(2131363217, 6);
        viewIds.put(2131363116, 7);
        viewIds.put(2131364510, 8);
        viewIds.put(2131363112, 9);
        viewIds.put(2131364367, 10);
        viewIds.put(2131363843, 11);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    private final BlankLayoutBinding emptyViewBinding;

    public ProductCardBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private ProductCardBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Slot 2 holds the binding created for the include, not a view. Registering it as
        // contained makes this binding its parent, so the child's own rebind requests go through
        // this binding.
        this.emptyViewBinding = (BlankLayoutBinding) bindings[2];
        setContainedBinding(this.emptyViewBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the child, so the next pass rebinds the included layout as well.
        emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has dirty bits.
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both bindings use one lifecycle owner.
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding after this binding's flags are cleared, so one pass over this
        // binding refreshes both.
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyViewBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
