/*
 * Wires a section layout into its base class: the RecyclerView at slot 1 goes up, and the
 * FrameLayout root at slot 0 stays here. setVariable routes three ids to setters that store the
 * section item, title and module view model in base class fields. None of them marks the binding
 * dirty, and executeBindings only clears the flags, so no view is updated from those values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * SectionItem DataBinding Class
 */
public class SectionItemBinding5 extends SectionBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // recyclerView is the only view looked up by id; together with the root it makes the two
        // slots passed to mapBindings.
        viewIndexById.put(R.id.recyclerView, 1);
    }

    private final FrameLayout frameRoot;
    /**
     * invalidateAll sets this to 8, and hasPendingBindings reports true while it is nonzero.
     */
    private long dirtyFlags = -1L;

    public SectionItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexById));
    }

    private SectionItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((RecyclerView) bindings[1]));
        frameRoot = ((FrameLayout) bindings[0]);
        // Clears the root's binding tag from mapBindings before setRootTag attaches this binding
        // to it.
        frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 8; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 94 goes to the section item, 6 to the title and 173 to the module view model; any
        // other id returns false. A value of the wrong type throws ClassCastException at its cast.
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        }
        else if (6 == variableId) {
            setTitle((String) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else { return false; }
        return true;
    }

    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Stores the item only; no dirty bit is set and no rebind is requested.
     */
    public void setSectionItem(@Nullable SectionItem sectionItem) {
        this.sectionItem = sectionItem;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
