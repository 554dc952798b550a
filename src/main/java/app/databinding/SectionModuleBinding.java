/*
 * Binds a section module layout: the root ConstraintLayout, plus a RecyclerView and an ImageView
 * passed to SectionModuleBindingBase. It accepts a section item, a title and a ModuleViewModel
 * through setVariable, but the setters only store them. No view is updated from them here, and
 * executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionModuleBinding extends SectionModuleBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Two layout ids fill slots 1 and 2 of the three the public constructor requests; slot 0
        // is the root.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362435, 1);
        viewIdMap.put(2131362433, 2);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;


    public SectionModuleBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private SectionModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image view and slot 1 the recycler view. Zero local fields are observed,
        // so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    // no bound expressions, so only the flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The exact value does not matter as long as it is non-zero, so hasPendingBindings
            // reports true until the next executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94, 6 and 173 are accepted and any other id returns false; a wrong type for a known
        // id throws ClassCastException.
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        }
        else if (6 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        // These setters set no dirty bit and request no rebind, so assigning them never schedules
        // executeBindings.
        this.title = Title;
    }

    public void setSectionItem(@androidx.annotation.Nullable SectionItem sectionItem) {
        this.sectionItem = sectionItem;
    }

    public void setViewModel(@androidx.annotation.Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
