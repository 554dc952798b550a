/*
 * Fills a banner cell from one item: the image URL goes to the banner image view, the name to the
 * brand text and the description to a third text view. setItem is the only setter that sets a
 * dirty bit (0x1), notifies and requests a rebind, so changing the item is what refreshes the
 * cell. executeBindings first reads the three properties and then applies them, each step guarded
 * by the same 0x9 mask (item bit plus the invalidate-all bit 0x8).
 */
package app.databinding;

import android.view.View;

/**
 * Banner cell showing image, brand name and description from a RenroBexBannerItem. Position and
 * view model are only stored.
 */
public class RenroBexBannerBinding2 extends RenroBexBannerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, none of the four views is found by id.
     */
    private static final android.util.SparseIntArray viewIdMap = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView mboundView3;

    public RenroBexBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root, banner, brand name and description view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private RenroBexBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.common.views.BorderImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.banner.setTag(null);
        this.brandName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
            // Slot 3 has no field in the parent class, so this class keeps its own reference to
            // set the description.
            this.mboundView3 = (android.widget.TextView) bindings[3];
            this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            
            // An unmatched id returns false; a value of the wrong type throws ClassCastException
            // at the cast.
            setItem((net.sytador.common.data.models.module.RenroBexBannerItem) variable);
        }
        else if (134 == variableId) {
            
            // The Integer is unboxed for setPosition, so a null value throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (173 == variableId) {
            
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(net.sytador.common.data.models.module.RenroBexBannerItem Item) {
            this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setPosition(int Position) {
            this.position = Position;
    }
    public void setViewModel(net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
            this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.module.RenroBexBannerItem item = this.item;
        // These stay null unless a non-null item is read below, and nulls are then passed to the
        // views as they are.
        java.lang.String name = null;
        java.lang.String imageUrl = null;
        java.lang.String description = null;
        // Example: after setItem(null) the flags are 0x1, so this block runs, but item is null and
        // all three values stay null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    imageUrl = item.getImageUrl();
                    // read item.name
                    name = item.getName();
                    // read item.description
                    description = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Loading goes to the shared image loader with the banner image type; a null URL is
            // passed through unchanged.
            home.holders.ImageLoaders.loadWithTransform(this.banner, imageUrl, app.util2.ImageType.BANNER);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
