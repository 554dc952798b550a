/*
 * Holds an included child layout, the header binding, inside a frame and keeps it in step with
 * this outer binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * pass their work on to the header, so the child is invalidated, checked, given the same owner and
 * rebound with the parent. The title, subtitle and view-model setters store their values but bind
 * no view of this layout.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import net.sytador.common.R;

public class ModuleReviewBinding extends ModuleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray viewIdMap = null;
    static {
        // The view in slot 1 (frameBottom) contains the included layout, whose binding goes into
        // slot 2 of the three-slot array.
        includedLayouts.setIncludes(1, 
            new String[] {"item_best_review_list_small_sub"},
            new int[] {2},
            new int[] {R.layout.item_best_review_list_small_sub});
    }
    // views
    private final android.widget.FrameLayout frameTop;
    private final android.widget.FrameLayout frameBottom;

    public ModuleReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ModuleReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the header, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
            , (DualPanelBinding) bindings[2]
            );
        this.frameTop = (android.widget.FrameLayout) bindings[0];
        this.frameTop.setTag(null);
        this.frameBottom = (android.widget.FrameLayout) bindings[1];
        this.frameBottom.setTag(null);
        // Registers the header as a child binding of this one.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the header as well means a full rebind of the parent also refreshes the
        // included layout.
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
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false; a value of the wrong type throws ClassCastException at
        // the cast.
        if (6 == variableId) {
            
            setTitle((String) variable);
        }
        else if (35 == variableId) {
            
            setSubtitle((String) variable);
        }
        else if (173 == variableId) {
            
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * The value goes into the title field, while setSubtitle below writes the subtitle field.
     */
    public void setTitle(String Title) {
            this.title = Title;
    }
    public void setSubtitle(String Subtitle) {
            this.subtitle = Subtitle;
    }
    public void setViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
            this.moduleViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so lifecycle-aware values in the included layout follow
        // this binding's owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderReviewItem((DualPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderReviewItem(DualPanelBinding headerReviewItem, int fieldId) {
        // Only field id 0 from the header sets bit 0x1 and returns true; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This is the only real work of the pass: the header runs its own pending bindings,
        // because this layout sets nothing itself.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
