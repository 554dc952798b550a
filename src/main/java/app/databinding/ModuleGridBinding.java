/*
 * Binds a grid module made of two included item layouts, one in a top container and one in a
 * bottom container. setVariable routes eleven variable ids to setters, and each setter keeps its
 * value in a field. Invalidation, pending checks and the lifecycle owner are forwarded to both
 * nested bindings. A change reported by either nested binding sets its own dirty bit, and each
 * pass clears the flags and then runs the top and bottom bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ModuleGridBinding extends ClickListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. Both includes use the same item layout: the first sits under slot
        // 1 with its binding in slot 3, and the second sits under slot 2 with its binding in slot
        // 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[]{"item_move_grid"},
            new int[]{3},
            new int[]{2131558789});
        sIncludes.setIncludes(2,
            new String[]{"item_move_grid"},
            new int[]{4},
            new int[]{2131558789});
        // Slots 5 and 6 are views found by id. The constructor passes slot 6 first and slot 5
        // fourth, so this table and that argument order must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363401, 5);
        sViewsWithIds.put(2131363361, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ModuleGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModuleGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each nested item binding.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (GoodsDetailBinding2) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (GoodsDetailBinding2) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks both nested bindings as contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.topButton);
        this.topContainer.setTag(null);
        setContainedBinding(this.bottomButton);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes the
                // flags.
                mDirtyFlags = 0x2000L;
        }
        // Both nested bindings are invalidated with this one, so a full refresh reaches their
        // views.
        topButton.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here.
        if (topButton.hasPendingBindings()) {
            return true;
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 14, 134 and 89 are cast to primitives, so a null value for any of them throws
            // NullPointerException while unboxing.
            if (14 == variableId) {
                setSelected((boolean) variable);
            }
            else if (94 == variableId) {
                setGoodsItem((net.sytador.common.data.models.goods.LorveTorItem) variable);
            }
            else if (134 == variableId) {
                setCount((int) variable);
            }
            else if (19 == variableId) {
                setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
            }
            else if (175 == variableId) {
                setWishViewModel((net.sytador.common.module.WishViewModel) variable);
            }
            else if (112 == variableId) {
                setDisplayText((java.lang.String) variable);
            }
            else if (89 == variableId) {
                setEnabled((boolean) variable);
            }
            else if (6 == variableId) {
                setTitleText((java.lang.String) variable);
            }
            else if (17 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else if (173 == variableId) {
                setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
            }
            else if (33 == variableId) {
                setSubtitleText((java.lang.String) variable);
            }
            else {
                // Unknown ids return false and store nothing.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * These setters only assign the field. No dirty bit, property notification or rebind request
     * follows them.
     */
    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
    }
    public void setGoodsItem(net.sytador.common.data.models.goods.LorveTorItem GoodsItem) {
        this.mLorveTorItem = GoodsItem;
    }
    @Override
    public void setTitleText(java.lang.String TitleText) {
        this.mTitleText = TitleText;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }
    @Override
    public void setClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }
    @Override
    public void setSubtitleText(java.lang.String SubtitleText) {
        this.mSubtitleText = SubtitleText;
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
    }
    @Override
    public void setDisplayText(java.lang.String DisplayText) {
        this.mDisplayText = DisplayText;
    }
    @Override
    public void setCount(int Count) {
        this.mCount = Count;
    }
    @Override
    public void setModuleViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mModuleViewModel = ModuleViewModel;
    }
    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 reports the top nested binding and sets bit 0. Local field 1 reports the
        // bottom one and sets bit 1.
        switch (localFieldId) {
            case 0 :
                return onChangeName((GoodsDetailBinding2) object, fieldId);
            case 1 :
                return onChangePrice((GoodsDetailBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(GoodsDetailBinding2 TopButton, int fieldId) {
        // Only property id 0 marks the bit. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(GoodsDetailBinding2 BottomButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both nested bindings on the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topButton.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the nested bindings run, so a change they report during the
        // pass leaves a bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested bindings run after the flags are cleared, top before bottom.
        executeBindingsOn(topButton);
        executeBindingsOn(bottomButton);
    }
    // dirty flags: bit 0 topButton, bit 1 bottomButton; all set until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
