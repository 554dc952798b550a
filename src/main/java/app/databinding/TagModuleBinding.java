/*
 * Binds a tag module layout. A FrameLayout root holds a second FrameLayout that includes a
 * category header layout, plus a tag container and another frame that are found by id. The
 * included header is a child binding contained in this one, so invalidation, pending checks, the
 * lifecycle owner and rebind passes all reach it through this class. setViewModel only stores the
 * model. A header change event just sets a bit here, and each pass clears the bits and then runs
 * the header's own bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TagModuleBinding extends app.databinding.TagContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // There are five slots: the root frame in 0, the inner frame in 1, the header included
        // inside the view at index 1 in slot 2, and the two id-mapped views in 3 and 4.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"view_category_text_icon_item"}, new int[]{2}, new int[]{2131559152});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(2131362242, 3);
        VIEW_IDS.put(2131362232, 4);
    }
    @NonNull
    private final android.widget.FrameLayout frameLeft;
    @NonNull
    private final android.widget.FrameLayout frameRight;
    private long dirtyFlags = -1;

    public TagModuleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private TagModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the header binding, which onFieldChange matches as local
        // field id 0.
        super(bindingComponent, root, 1
                , (app.databinding.CategoryTextIconBinding) bindings[2], (android.widget.FrameLayout) bindings[4], (net.sytador.common.views.androidtagview.TagContainerLayout) bindings[3]
        );
        // Marks the header as contained in this binding, so a rebind it requests is run from this
        // binding's executeBindings.
        setContainedBinding(this.header);
        // Slots 0 and 1 are found by their tags rather than by id, so both tags are cleared once
        // mapping is done.
        this.frameLeft = (android.widget.FrameLayout) bindings[0];
        this.frameLeft.setTag(null);
        this.frameRight = (android.widget.FrameLayout) bindings[1];
        this.frameRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. The header is invalidated too, so its views refresh in
            // the same pass.
            dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header can be dirty while this binding has no bits set, so it is checked after this
        // binding's own flags.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 173 is the only variable this binding takes. Other ids return false.
        if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so lifecycle-aware values it observes follow
        // this binding's owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((app.databinding.CategoryTextIconBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludedChanged(app.databinding.CategoryTextIconBinding CategoryTextIconBinding, int fieldId) {
        // fieldId 0 means every property of the header changed. It sets bit 0x1 and returns true
        // so a rebind follows; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's pending bindings within this pass, after this binding's flags have
        // been cleared.
        executeBindingsOn(header);
    }
}
