/*
 * Abstract holder of a video card's views and of its three bindable values: video data, wish view
 * model and video URL. A concrete binding maps the layout, casts each slot and passes the views to
 * the constructor, which stores them in final fields. Subclasses then set and read the protected
 * variables when they bind. The class itself writes nothing to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a video card (MoveVideoBinding): the player with the video thumbnail and play
 * overlay over it, the goods image, texts and wish button, and the rating row that
 * movevideo.VideoRatingBinder fills.
 */
public abstract class MoveVideoBase extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so a binding always refers to the
     * views of the layout it was made for.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final PlayerView exoplayerVideo;
    @NonNull
    public final ShapeableImageView thumbnailImage;
    @NonNull
    public final ImageView playOverlay;
    @NonNull
    public final ShapeableImageView ivVideoThumb;
    @NonNull
    public final ImageButton wishButton;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final AppCompatRatingBar ratingVideo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final TextView writeDateText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView wishCountText;
    @NonNull
    public final TextView tvRatingVideo;
    @NonNull
    public final TextView tvVideoDescription;

    /**
     * These three protected variables are null until a subclass sets them, so any code reading
     * them has to handle null.
     */
    @Bindable
    protected net.sytador.common.move.domain.models.video.MoveVideoData mVideoData;
    @Bindable
    protected net.sytador.common.module.WishViewModel mWishViewModel;
    @Bindable
    protected String mVideoUrl;

    /**
     * The argument order must match the concrete binding's casts of its mapped slots. Swapping two
     * views of the same type, such as two TextViews, still compiles but attaches each field to the
     * wrong view.
     */
    protected MoveVideoBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        CardView card, PlayerView exoplayerVideo, ShapeableImageView thumbnailImage, ImageView playOverlay,
        ShapeableImageView ivVideoThumb, ImageButton wishButton, ConstraintLayout infoLayout,
        LinearLayout tagLayout, AppCompatRatingBar ratingVideo, TextView titleText, TextView viewCountText,
        TextView writeDateText, TextView dateText, TextView wishCountText, TextView tvRatingVideo,
        TextView tvVideoDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.exoplayerVideo = exoplayerVideo;
        this.thumbnailImage = thumbnailImage;
        this.playOverlay = playOverlay;
        this.ivVideoThumb = ivVideoThumb;
        this.wishButton = wishButton;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.ratingVideo = ratingVideo;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
        this.writeDateText = writeDateText;
        this.dateText = dateText;
        this.wishCountText = wishCountText;
        this.tvRatingVideo = tvRatingVideo;
        this.tvVideoDescription = tvVideoDescription;
    }
}
