/*
 * Maps the carousel card's nine id'd views plus its root and wires a tap handler; it writes no
 * text or image. setVariable stores the video data and view model. Each bind pass that finds a
 * dirty bit installs a click listener on countText that forwards the stored video to selectVideo.
 * Because the listener reads both fields at tap time, a later setVariable call changes what a tap
 * sends, even without another bind pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.video.MoveVideoData;
import net.sytador.common.shopping.move.video.MoveVideoViewModel;

/**
 * The playing card of the move video carousel (video_carousel_adapter_2, AutoPlayVideoViewHolder):
 * the player over its covers, the title, rating and the "#tag" line. As on the carousel's other card
 * (MoveVideoBindingImpl), a tap on the tag hands the bound video to the view model's selectVideo.
 */
public class MoveVideoItemBinding4Impl extends MoveVideoItemBinding4 {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.cardView, 1);
        sViewsWithIds.put(net.sytador.common.R.id.playerView, 2);
        sViewsWithIds.put(net.sytador.common.R.id.thumbnail, 3);
        sViewsWithIds.put(net.sytador.common.R.id.shapeImage, 4);
        sViewsWithIds.put(net.sytador.common.R.id.rating_bar, 5);
        sViewsWithIds.put(net.sytador.common.R.id.title_text, 6);
        sViewsWithIds.put(net.sytador.common.R.id.date_text, 7);
        sViewsWithIds.put(net.sytador.common.R.id.count_text, 8);
        sViewsWithIds.put(net.sytador.common.R.id.priceText, 9);
    }

    /**
     * All bits are set at creation, so the first executeBindings sees a non-zero value and
     * installs the listener.
     */
    private long dirtyFlags = -1;

    public MoveVideoItemBinding4Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the ids at 1 to 9. The root is passed as the
        // ConstraintLayout argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MoveVideoItemBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (PlayerView) bindings[2], (ImageView) bindings[3],
                (ShapeableImageView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatRatingBar) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the video data and view model ids are accepted. Any other id returns false, the
        // data binding signal that this binding has no such variable.
        if (variableId == app.BR.videoData) {
            mVideoData = (MoveVideoData) variable;
        } else if (variableId == app.BR.viewModel) {
            mViewModel = (MoveVideoViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copies and clears the flags under the lock, so a concurrent invalidateAll is either seen
        // now or left for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags != 0) {
            // Each pass replaces the previous listener with a fresh one. A null view model makes
            // the tap do nothing, while a null video is passed on to selectVideo as it is.
            countText.setOnClickListener(v -> {
                if (mViewModel != null) mViewModel.selectVideo(mVideoData);
            });
        }
    }
}
