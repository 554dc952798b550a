/*
 * Implements the module list binding. Slot 0, the root, holds one included error view whose
 * binding lands in slot 1, and five more views are found by id in slots 2 to 6. The header is a
 * contained binding, so invalidation, pending checks, the lifecycle owner and each bind pass are
 * passed on to it. The viewModel variable is only stored. executeBindings clears the local flag,
 * then runs the header.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * The binding of layout module_sort (the module lists of the main tabs): the error view include
 * as header, then its views found by id, in the order of ModuleSortBinding's constructor.
 */
public class ModuleSortBindingImpl extends ModuleSortBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: the root at 0, the include at 1 and the id-mapped views at 2 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"comm_error_view"},
            new int[] {1},
            new int[] {net.sytador.common.R.layout.comm_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.sort_view, 2);
        sViewsWithIds.put(net.sytador.common.R.id.titleText, 3);
        sViewsWithIds.put(net.sytador.common.R.id.recyclerView, 4);
        sViewsWithIds.put(net.sytador.common.R.id.closeButton, 5);
        sViewsWithIds.put(net.sytador.common.R.id.swipe_layout, 6);
    }
    /**
     * All bits set, which equals -1, so the binding is pending until its first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModuleSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ModuleSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.ButtonTextImageBinding) bindings[1]
            , (net.sytador.common.module.view.InfoSortView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (net.sytador.common.views.SwipeLayoutView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the header's container, so the header's own rebind requests run
        // through this binding's pass.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending when either the local flag is set or the error view binding still
        // has work.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: an id equal to BR.viewModel stores the model and returns true. Any other id
        // leaves variableSet false.
        boolean variableSet = true;
        if (app.BR.viewModel == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header does not get the owner on its own, so it is passed down here.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header runs after the local flag is cleared, so its own pending changes are applied
        // in the same pass.
        executeBindingsOn(header);
    }
}
