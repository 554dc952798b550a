/*
 * Concrete binding for a ConstraintLayout screen that holds an included header binding and a
 * RecyclerView, and carries no variables of its own. The constructor maps the view tree into a
 * three-slot array, hands the header and list to the superclass, and registers the header as
 * observed field 0. Two dirty bits exist: 0x1 when the header reports a full change and 0x2 after
 * invalidateAll. executeBindings clears them and runs the header's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class CategoryListBinding extends ListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 is the root, whose layout includes one child layout placed in slot 1, identified
        // by the integer layout resource id given here.
        includedLayouts.setIncludes(0, new String[]{"view_category_text_scroll_down"}, new int[]{1}, new int[]{2131559155});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.listView, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public CategoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root,
                                @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (CategoryTextScrollDownBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Registers the header so its changes come back through onFieldChange as local field 0,
        // matching the local field count of 1 passed above.
        setContainedBinding(this.header);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the header also rebinds everything on the next pass.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; a clean parent still reports pending work if the header has
        // any.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable
    ) {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCategoryChanged((CategoryTextScrollDownBinding) object, fieldId);
        }
        return false;
    }

    // Field id 0 means every property of the included header changed
    private boolean onCategoryChanged(CategoryTextScrollDownBinding HeaderBinding, int fieldId) {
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
        // The header's bindings run whichever bit was set, because this binding has no views of
        // its own to update.
        executeBindingsOn(header);
    }
}
