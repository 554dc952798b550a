/*
 * Holds the views of a video item: an ExoPlayer PlayerView with a thumbnail and play icon, a
 * profile image, a like CheckBox, a rating bar, and texts for name, price, original price,
 * discount and review count. It declares three variables, video data, a title string and a
 * WishViewModel, with no setters here, so any code that fills them belongs to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public abstract class MoveVideoItemBinding3 extends ViewDataBinding {

    /**
     * Only a reference to the player view; this class neither attaches a player nor releases one.
     */
    public final PlayerView playerView;
    public final ShapeableImageView thumbnailImage;
    public final ImageView playIcon;
    public final ShapeableImageView profileImage;
    public final CheckBox likeCheckBox;
    public final ConstraintLayout infoLayout;
    public final AppCompatRatingBar ratingBar;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final TextView reviewCountText;
    protected MoveVideoData videoData;
    protected String videoTitle;
    protected WishViewModel wishViewModel;

    protected MoveVideoItemBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final PlayerView playerView, final ShapeableImageView thumbnailImage, final ImageView playIcon,
            final ShapeableImageView profileImage, final CheckBox likeCheckBox, final ConstraintLayout infoLayout,
            final AppCompatRatingBar ratingBar, final TextView nameText, final TextView priceText,
            final TextView originalPriceText, final TextView discountText, final TextView reviewCountText) {
        // All twelve view references are final and set right after the base constructor, so a
        // reused item changes its content but never these references.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.profileImage = profileImage;
        this.likeCheckBox = likeCheckBox;
        this.infoLayout = infoLayout;
        this.ratingBar = ratingBar;
        this.nameText = nameText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.reviewCountText = reviewCountText;
    }
}
