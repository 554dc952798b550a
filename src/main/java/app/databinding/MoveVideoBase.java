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

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

/**
 * Views and variables of a video card (MoveVideoBinding): the player over its thumbnail and play
 * overlay, the goods image, price and title texts, the rating row and the wish button.
 */
public abstract class MoveVideoBase extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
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
    public final ConstraintLayout videoLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatRatingBar ratingVideo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final TextView writeDateText;
    @NonNull
    public final TextView tvRatingVideo;
    @NonNull
    public final TextView wishCountText;
    @NonNull
    public final TextView tvVideoDescription;
    @NonNull
    public final TextView dateText;

    @Bindable
    protected MoveVideoData mVideoData;
    @Bindable
    protected WishViewModel mWishViewModel;
    /** The source (GA product list) handed to the wish click. */
    @Bindable
    protected String mVideoUrl;

    protected MoveVideoBase(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, PlayerView exoplayerVideo, ShapeableImageView thumbnailImage,
            ImageView playOverlay, ShapeableImageView ivVideoThumb, ImageButton wishButton,
            ConstraintLayout videoLayout, LinearLayout infoLayout, AppCompatRatingBar ratingVideo,
            TextView titleText, TextView viewCountText, TextView writeDateText, TextView tvRatingVideo,
            TextView wishCountText, TextView tvVideoDescription, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.exoplayerVideo = exoplayerVideo;
        this.thumbnailImage = thumbnailImage;
        this.playOverlay = playOverlay;
        this.ivVideoThumb = ivVideoThumb;
        this.wishButton = wishButton;
        this.videoLayout = videoLayout;
        this.infoLayout = infoLayout;
        this.ratingVideo = ratingVideo;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
        this.writeDateText = writeDateText;
        this.tvRatingVideo = tvRatingVideo;
        this.wishCountText = wishCountText;
        this.tvVideoDescription = tvVideoDescription;
        this.dateText = dateText;
    }

    public abstract void setVideo(@Nullable MoveVideoData video);

    public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

    public abstract void setSource(@Nullable String source);

    @Nullable
    public MoveVideoData getVideo() {
        return mVideoData;
    }

    @Nullable
    public WishViewModel getWishViewModel() {
        return mWishViewModel;
    }

    @Nullable
    public String getSource() {
        return mVideoUrl;
    }
}
