package app.databinding;

import android.view.View;
import android.widget.CheckBox;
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

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

/**
 * The move video card (move_video_wish_item): the player over the thumbnail, the good's name,
 * price, discount and rating. The holder sets the rating, review count and name (VideoRatingBinder);
 * the bindings set the price and discount of the video's good.
 */
public class MoveVideoWishItemBindingImpl extends MoveVideoWishItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.cardView, 1);
        sViewsWithIds.put(net.sytador.common.R.id.playerView, 2);
        sViewsWithIds.put(net.sytador.common.R.id.thumbnail, 3);
        sViewsWithIds.put(net.sytador.common.R.id.wishIcon, 4);
        sViewsWithIds.put(net.sytador.common.R.id.brand_image, 5);
        sViewsWithIds.put(net.sytador.common.R.id.wish_check_box, 6);
        sViewsWithIds.put(net.sytador.common.R.id.rating_bar, 7);
        sViewsWithIds.put(net.sytador.common.R.id.nameText, 8);
        sViewsWithIds.put(net.sytador.common.R.id.priceText, 9);
        sViewsWithIds.put(net.sytador.common.R.id.discountText, 10);
        sViewsWithIds.put(net.sytador.common.R.id.review_count_text, 11);
    }

    private long dirtyFlags = -1;

    public MoveVideoWishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MoveVideoWishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (PlayerView) bindings[2],
                (ShapeableImageView) bindings[3], (ImageView) bindings[4], (ShapeableImageView) bindings[5],
                (CheckBox) bindings[6], (ConstraintLayout) bindings[0], (AppCompatRatingBar) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        rootLayout.setTag(null);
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
        if (variableId == app.BR.videoData) {
            mVideoData = (MoveVideoData) variable;
        } else if (variableId == app.BR.wishViewModel) {
            mWishViewModel = (WishViewModel) variable;
        } else if (variableId == app.BR.title) {
            mTitle = (String) variable;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        if (mVideoData == null) return;
        priceText.setText(mVideoData.getGoods().getFinalPrice());
        discountText.setText(mVideoData.getGoods().getDiscountInfoText());
    }
}
