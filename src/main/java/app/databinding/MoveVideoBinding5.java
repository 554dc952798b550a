/*
 * Holds the views of a video card: an ExoPlayer PlayerView, a thumbnail and play icon, a profile
 * image, a wish button, a rating bar, and text fields for title, counts, date, nickname and
 * duration. It also declares three bindable variables: the video data, a wish view model and a
 * video URL. This class declares no setters or inflate factories, so those values can be assigned
 * only by subclasses or classes in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public abstract class MoveVideoBinding5 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ImageButton wishButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView durationText;

  /**
   * Protected with no getter here, so callers outside the package cannot read the bound video data
   * through this type.
   */
  @Bindable
  protected MoveVideoData mVideoData;

  @Bindable
  protected WishViewModel mWishViewModel;

  /**
   * A separate bindable from mVideoData, so it has its own property id and changes to it are
   * notified independently.
   */
  @Bindable
  protected String mVideoUrl;

  /**
   * Sixteen views arrive in a fixed order, and six share the TextView type, so a misordered call
   * compiles but puts counts, date and title texts in the wrong fields.
   */
  protected MoveVideoBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, PlayerView playerView, ShapeableImageView thumbnailImage,
      ImageView playIcon, ShapeableImageView profileImage, ImageButton wishButton,
      ConstraintLayout rootLayout, LinearLayout infoLayout, AppCompatRatingBar ratingBar,
      TextView titleText, TextView viewCountText, TextView dateText, TextView nickText,
      TextView likeCountText, TextView commentCountText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.playerView = playerView;
    this.thumbnailImage = thumbnailImage;
    this.playIcon = playIcon;
    this.profileImage = profileImage;
    this.wishButton = wishButton;
    this.rootLayout = rootLayout;
    this.infoLayout = infoLayout;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.viewCountText = viewCountText;
    this.dateText = dateText;
    this.nickText = nickText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.durationText = durationText;
  }
}
