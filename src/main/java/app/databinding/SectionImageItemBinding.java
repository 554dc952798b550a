/*
 * Shows one section item as an image and forwards taps to a module view model. The setters for the
 * item, click event and view model store the value, set bit 0x1, 0x2 or 0x8 and request a rebind.
 * executeBindings reloads the image only when the item bit or the invalidation bit 0x10 is set.
 * The click event and view model are read only at tap time in onClick. The layout has no includes
 * and no id-only views, so both lookup tables are null.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import app.util2.CenterOption;
import app.util2.ResizeMode;
import app.util2.ImageScaleType;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionImageItemBinding extends SectionItemBinding6 implements GoodsClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback7;

    public SectionImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The event is passed on even when it is null; the tap does nothing only when the view model
     * is null.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        ClickVMEvent clickEvent = this.clickEvent;
        ModuleViewModel moduleViewModel = this.moduleViewModel;
        if (moduleViewModel != null) {
            moduleViewModel.handleClickEvent(clickEvent);
        }
    }

    @Override
    public void setSectionTitle(String sectionTitle) {
        // Stores the title only: no dirty bit, notification or rebind follows, and no method shown
        // here reads it.
        this.sectionTitle = sectionTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SectionItem sectionItem = this.sectionItem;
        // Mask 0x11 selects the item bit and the invalidation bit.
        long sectionItemDirty = 0x11L & dirtyFlags;
        boolean sectionItemAdult;
        String sectionItemImageUrl;
        // A null item gives a null URL and a false adult flag, which are still applied on the next
        // step.
        if (sectionItemDirty != 0L && sectionItem != null) {
            sectionItemImageUrl = sectionItem.getImageUrl();
            sectionItemAdult = sectionItem.isAdult();
        } else {
            sectionItemImageUrl = null;
            sectionItemAdult = false;
        }
        // The tap listener is attached only on invalidation, which happens once after
        // construction.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.icon.setOnClickListener(this.mCallback7);
        }
        if (sectionItemDirty != 0L) {
            // Passes fixed resize, center and scale options together with the item's adult flag.
            BindingAdapters.loadImageWithScale(this.icon, sectionItemImageUrl, ResizeMode.FIX_WIDTH_SCALE_HEIGHT,
                    sectionItemAdult, CenterOption.CENTER_Q, ImageScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setClickEvent(ClickVMEvent clickEvent) {
        this.clickEvent = clickEvent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setSectionItem(SectionItem sectionItem) {
        this.sectionItem = sectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setModuleViewModel(ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The local field count is 0, so nothing is ever registered and there is no change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts ids 94, 19, 6 and 173; id 6 only stores the title, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (6 == variableId) {
            setSectionTitle((String) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private SectionImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image passed to the base as icon; slot 0 is the root frame kept here.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Source id 1 is never read by onClick, so any value would give the same
        // behaviour.
        this.mCallback7 = new GoodsClickListener(this, 1);
        invalidateAll();
    }
}
