/*
 * Binds two banner slots. Each slot is a FrameLayout holding an included layout whose binding
 * becomes the base class's leftItem or rightItem. This binding owns both nested bindings:
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner forward to each. A
 * whole-object change inside a nested binding reaches onFieldChange and sets that side's dirty
 * bit. The item, position and view model setters only store values; they set no dirty bit and
 * request no rebind.
 */
package app.databinding;

import app.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class TimesaleBannerBinding extends DualItemBinding 
{
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static 
    {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The layout included inside view slot 1 is bound into slot 3, and the one inside slot 2
        // into slot 4; both use the same included layout. Slots 0 to 2 are the container and the
        // two holders.
        sIncludes.setIncludes(1, new String[]{"view_timesale_banner_scroll_item"}, new int[]{3}, new int[]{2131559219});
        sIncludes.setIncludes(2, new String[]{"view_timesale_banner_scroll_item"}, new int[]{4}, new int[]{2131559219});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout container;
    private final FrameLayout firstBannerHolder;
    private final FrameLayout secondBannerHolder;


    public TimesaleBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots match the IncludedLayouts size; no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimesaleBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the nested bindings, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2, (GoodsItemBinding3) bindings[3], (GoodsItemBinding3) bindings[4]);
        // Each nested binding is registered with this one as its container, so its rebind requests
        // go through this binding. This needs leftItem and rightItem already assigned by the base
        // constructor.
        setContainedBinding(this.leftItem);
        setContainedBinding(this.rightItem);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstBannerHolder = (FrameLayout) bindings[1];
        this.firstBannerHolder.setTag(null);
        this.secondBannerHolder = (FrameLayout) bindings[2];
        this.secondBannerHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x20 marks a full refresh; the nested bindings are invalidated too, so they rebind
            // their own views.
            mDirtyFlags = 0x20L;
        }
        this.leftItem.invalidateAll();
        this.rightItem.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts, so this returns false only when this
        // binding and both nested ones are clean.
        if (leftItem.hasPendingBindings()) {
                return true;
            }
        if (rightItem.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
        }
        else if (134 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null value throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            // Ids other than the three handled here fall through to false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the first nested binding and 1 the second. A true result tells
                // the base class that a rebind is needed.
                return onFirstBannerChanged((GoodsItemBinding3) object, fieldId);
            case 1 :
                return onSecondBannerChanged((GoodsItemBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onFirstBannerChanged(GoodsItemBinding3 LeftItem, int fieldId) {
        // field id 0 is BR._all
        if (fieldId == 0) {
            // Any other field id returns false and sets no bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondBannerChanged(GoodsItemBinding3 RightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind, so storing an item does not by itself refresh any
     * view.
     */
    public void setItem(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject Item) {this.mGoodsSection = Item; }
    
    /**
     * The position is kept in mColumns, again without marking anything dirty.
     */
    public void setPosition(int Position) {this.mColumns = Position; }
    

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first; then each nested binding runs its own pending updates, since
        // this binding has no bound views of its own.
        executeBindingsOn(leftItem);
        executeBindingsOn(rightItem);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding gives the nested layouts the same owner, so their live data observe on the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftItem.setLifecycleOwner(lifecycleOwner);
        this.rightItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Like the other two setters, this only stores the value.
     */
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {this.mViewModel = viewModel; }

    /* flag mapping
        flag 0 (0x1L): firstBanner
        flag 1 (0x2L): secondBanner
        flag 2 (0x4L): Item
        flag 3 (0x8L): Position
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
