/*
 * Binds a video card. `setVideo` stores a video object and marks it dirty, and the later
 * `executeBindings` pass loads the video's image URL into `avatar`. Only `avatar` receives data,
 * while the views with ids `exoplayer`, `selectArea` and `userImage` are mapped but not bound
 * here. Bit 0x1 marks a new video and 0x2 a full rebind, and both feed one mask.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;

public class VideoItemBinding extends MoveVideoBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3, 2 and 4. `avatar` in slot 1 and the root in slot 0 are filled
        // from the layout itself.
        sViewsWithIds.put(R.id.exoplayer, 3);
        sViewsWithIds.put(R.id.selectArea, 2);
        sViewsWithIds.put(R.id.userImage, 4);
    }
    /**
     * Starts all set until the constructor's `invalidateAll` replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slots 2, 3, 4, then 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 94 is accepted, and any other id returns false. A non-video object for id 94
            // throws on the cast.
            if (94 == variableId) {
                setVideo((net.sytador.common.move.domain.models.video.MoveVideoData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVideo(@Nullable net.sytador.common.move.domain.models.video.MoveVideoData Video) {
        this.video = Video;
        synchronized(this) {
            // Bit 0x1, together with the 0x2 from `invalidateAll`, makes up mask 0x3, so either a
            // new video or a full rebind reloads the image.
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
        net.sytador.common.move.domain.models.video.MoveVideoData video = this.video;
        java.lang.String videoImageUrl = null;

        // A null video leaves the URL null, and that null is still passed to the loader below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (video != null) {
                    // read video.imageUrl
                    videoImageUrl = video.getImageUrl();
                }
        }

        // Same mask as the read above: the first block reads and this one applies, so `avatar` is
        // touched only when the URL may have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImageWithErrorStyle(this.avatar, videoImageUrl, ImageType.NORMAL);
        }
    }
}
