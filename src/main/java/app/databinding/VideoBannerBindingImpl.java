/*
 * Concrete binding for a video banner row that loads a thumbnail image and toggles two views from
 * a banner record and two Boolean flags. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits under the instance lock,
 * recomputes only the values whose bit or the full-invalidate bit is set, then applies them. The
 * bits are 0x1 banner data, 0x2 auto-play, 0x4 muted and 0x8 all.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import home.holders.ImageLoaders;
import app.util2.ImageType;
import app.util2.ImageScaleType;
import viewutil.VisibilityUtil;

public class VideoBannerBindingImpl extends VideoBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to array slots 4 through 8. Slots 0 to 3 hold the root container, autoPlayView,
     * unmutedSpace and the thumbnail, which mapBindings finds through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.soundButton, 4);
        sViewsWithIds.put(R.id.soundText, 5);
        sViewsWithIds.put(R.id.mute, 6);
        sViewsWithIds.put(R.id.soundIcon, 7);
        sViewsWithIds.put(R.id.fullscreenButton, 8);
    }
    // views
    private final android.widget.LinearLayout container;
    private final android.view.View autoPlayView;
    private final android.widget.Space unmutedSpace;

    /**
     * All bits are set at construction, so the binding is pending until invalidateAll replaces
     * them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public VideoBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots must line up with the superclass constructor's parameter order. Slot 3, the
        // thumbnail, is the only one of these that receives a binding expression.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (net.sytador.common.views.video.VideoControlView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            );
        // Bound views have their locating tags cleared after mapping so they are not matched
        // again.
        this.thumbnailImage.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.autoPlayView = (android.view.View) bindings[1];
        this.autoPlayView.setTag(null);
        this.unmutedSpace = (android.widget.Space) bindings[2];
        this.unmutedSpace.setTag(null);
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
        // Ids 94, 46 and 48 route to the banner, auto-play and muted setters, and other ids return
        // false. The casts throw ClassCastException if a caller passes a value of another type.
        if (94 == variableId) {
            setBannerData((net.sytador.common.domain.models.common.video.VideoBannerVO) variable);
        }
        else if (46 == variableId) {
            setAutoPlay((java.lang.Boolean) variable);
        }
        else if (48 == variableId) {
            setMuted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerData(net.sytador.common.domain.models.common.video.VideoBannerVO BannerData) {
        this.bannerData = BannerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setAutoPlay(java.lang.Boolean AutoPlay) {
        this.autoPlayFlag = AutoPlay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMuted(java.lang.Boolean Muted) {
        this.mutedFlag = Muted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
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
        net.sytador.common.domain.models.common.video.VideoBannerVO bannerData = this.bannerData;
        java.lang.String bannerDataImageUrl = null;
        boolean bannerDataAdult = false;
        java.lang.Boolean autoPlayFlag = this.autoPlayFlag;
        boolean autoPlayFlagUnboxed = false;

        java.lang.Boolean mutedFlag = this.mutedFlag;
        boolean mutedFlagNot = false;

        // Mask 0x9 is banner data or full invalidation. A null banner keeps the image URL null and
        // the adult flag false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (bannerData != null) {
                    // read bannerData.imageUrl
                    bannerDataImageUrl = bannerData.getImageUrl();
                    // read bannerData.adult
                    bannerDataAdult = bannerData.isAdult();
                }
        }
        // Mask 0xa is auto-play or full invalidation. safeUnbox turns a null Boolean into false,
        // so an unset flag is applied the same as false.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(autoPlayFlag)
                autoPlayFlagUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(autoPlayFlag);
        }
        // Worked case: setMuted(true) alone leaves a snapshot of 0x4, so only the 0xc mask matches
        // and mutedFlagNot becomes false. Only unmutedSpace's visibility is updated, and the image
        // load and autoPlayView are skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // read !safeUnbox(mutedFlag)
                mutedFlagNot = !androidx.databinding.ViewDataBinding.safeUnbox(mutedFlag);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageLoaders.loadImage(this.thumbnailImage, bannerDataImageUrl, bannerDataAdult, ImageScaleType.CENTER_CROP, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.autoPlayView.setVisibility(VisibilityUtil.toVisibility(autoPlayFlagUnboxed));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.unmutedSpace.setVisibility(VisibilityUtil.toVisibility(mutedFlagNot));
        }
    }
}
