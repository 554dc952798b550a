/*
 * Fills a banner card from a RenroBexBannerItem. The item's image URL goes to an image loader
 * along with the BANNER type, and its name and description go to two text views. setBannerItem is
 * the only setter that marks the binding dirty, so only a new item or a full invalidation redraws
 * the card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.ImageType;
import home.holders.ImageLoaders;

/**
 * Banner card: image, name and description come from a RenroBexBannerItem. Position and view
 * model are stored but never affect the views.
 */
public class RenroBexBannerBinding3 extends RenroBexBannerBinding3Base  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // VIEW_IDS is null, so every view is found through its binding tag rather than its id.
        INCLUDES = null;
        VIEW_IDS = null;
    }
    /**
     * The root and the description view are held here because the base class receives only the
     * image and the title.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView descriptionView;

    /**
     * Bits: 0x1 means the banner item was set and 0x8 means full invalidation. No method here sets
     * 0x2 or 0x4.
     */
    private long mDirtyFlags = -1L;


    public RenroBexBannerBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private RenroBexBannerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 0 means no observable slots, because nothing here watches an observable
        // field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.bannerImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        // Each tag is cleared after mapBindings has located its view, so the layout markers do not
        // stay on the views.
        this.descriptionView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setVariable dispatches by id: 134 is position, 173 is view model and 94 is banner item.
        // An unknown id returns false.
        if (134 == variableId) {
            // The Integer is unboxed to an int for setPosition, so passing null under id 134
            // throws a NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (94 == variableId) {
            setBannerItem((net.sytador.common.data.models.module.RenroBexBannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setBannerItem(@Nullable net.sytador.common.data.models.module.RenroBexBannerItem bannerItem) {
        this.mBannerItem = bannerItem;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Observers of property 94 are told about the change before the rebind is requested.
        notifyPropertyChanged(94);
        super.requestRebind();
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
            // Reading and clearing happen together under the lock, so a concurrent setBannerItem
            // is not lost: it sets 0x1 again and schedules another pass.
            mDirtyFlags = 0;
        }
        net.sytador.common.data.models.module.RenroBexBannerItem bannerItem = mBannerItem;
        java.lang.String bannerItemName = null;
        java.lang.String bannerItemImageUrl = null;
        java.lang.String bannerItemDescription = null;

        // 0x9 is 0x1 | 0x8, the only two bits that affect the card.
        if ((dirtyFlags & 0x9L) != 0) {


            // A null item leaves all three strings null. They are still passed on below, so the
            // loader and both text views receive null.
            if (bannerItem != null) {
                // read bannerItem.name
                bannerItemName = bannerItem.getName();
                // read bannerItem.imageUrl
                bannerItemImageUrl = bannerItem.getImageUrl();
                // read bannerItem.description
                bannerItemDescription = bannerItem.getDescription();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The BANNER type is passed with the URL to ImageLoaders.loadWithTransform, and the
            // URL may be null at this point.
            ImageLoaders.loadWithTransform(this.bannerImage, bannerItemImageUrl, ImageType.BANNER);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bannerItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, bannerItemDescription);
        }
    }
}
