/*
 * Binds a goods-section layout whose root wraps one included layout that has its own binding. This
 * binding observes that child as local field 0 and forwards invalidation, pending-work checks and
 * the lifecycle owner to it. On each pass it only clears its own flags and runs the child's
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class TimeSaleSectionBinding extends GoodsSectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized for the two binding slots. The include entry says the layout included under the
        // view in slot 0 is bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"view_timesale_banner_scroll_item"}
            , new int[] {1}
            , new int[] {2131559219});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public TimeSaleSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TimeSaleSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed local field, index 0, which setContainedBinding fills with the
        // child binding so the child's changes reach onFieldChange.
        super(bindingComponent, root, 1
                , (GoodsItemBinding3) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Needs itemBinding, which the parent constructor has just assigned. It registers the
        // child as local field 0 and makes this binding its container.
        setContainedBinding(this.itemBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so a full rebind of this section also redraws the
        // included layout.
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the child still counts as pending here.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
        } else if (134 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this binding.
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setItem(net.sytador.common.domain.models.goods.SectionGoodsItemViewObject Item) {
        this.mItem = Item;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBinding((GoodsItemBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBinding(GoodsItemBinding3 ItemBinding, int fieldId) {
        // A whole-object change of the child sets bit 0x1 and returns true, so a rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings synchronously inside this pass rather than on the
        // child's own schedule.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemBinding);
    }
}
