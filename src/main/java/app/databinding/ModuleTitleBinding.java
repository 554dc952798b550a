/*
 * Wraps a LinearLayout row that holds one TextView, both passed to the ModuleItemBinding2
 * superclass. setVariable routes two variable ids to setters that store the title text and the
 * view model in superclass fields. Neither setter marks the binding dirty, and executeBindings
 * reads neither value. Only invalidateAll sets a bit, and running the bindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ModuleTitleBinding extends ModuleItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // A single id, given as a raw number, maps to slot 1. The root takes slot 0.
        sViewsWithIds.put(2131363614, 1);
    }
    private long dirtyFlags = -1L;

    public ModuleTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root LinearLayout and the one TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ModuleTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // root is the superclass field filled from slot 0, so the root's tag is cleared through
        // it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 carries a String and id 173 a ModuleViewModel. Any other id returns false, which
        // tells the caller that this layout does not declare that variable.
        if (6 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        // Stores into the superclass field title. Like the view-model setter, it does not schedule
        // a rebind.
        this.title = TitleText;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here. It replaces any earlier bits instead of being
                // ORed in.
                dirtyFlags = 0x4L;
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
