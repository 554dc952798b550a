/*
 * Binds a banner view object's title onto an item layout and otherwise only holds the item's
 * views. Callers pass the banner through setBanner, or through setVariable with id 94; either path
 * marks dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the bits
 * and copies the title into the text view. invalidateAll uses bit 0x2, so a full refresh runs the
 * same title step.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class BannerItemBindingImpl2 extends BannerItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only image_view is looked up by id, into slot 2 of the three-slot array that mapBindings
        // fills. Slots 0 and 1 come from tagged views, which is why the constructor clears tags
        // afterwards.
        sViewsWithIds.put(R.id.image_view, 2);
    }

    public BannerItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so the first executeBindings writes the title even before any banner
        // has been given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setBanner((net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses for its snapshot. A
            // pass either sees this bit or is requested again by the rebind below.
            mDirtyFlags |= 0x1L;
        }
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
            mDirtyFlags = 0;
        }
        net.sytador.common.weltenor.domain.models.WelteNorBannerViewObject banner = mBanner;
        java.lang.String bannerTitle = null;

        // Mask 0x3 covers both the banner bit and the refresh bit. For example, setBanner alone
        // gives 0x1 & 0x3 = 0x1, so the title is read again. A null banner leaves bannerTitle
        // null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (banner != null) {
                    // read banner.title
                    bannerTitle = banner.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setText(bannerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
