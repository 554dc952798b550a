/*
 * Holds the views of a video item card: an ExoPlayer PlayerView, a thumbnail image, a shaped
 * image, a rating bar, and title, date, count and price texts inside a constraint layout. It also
 * keeps two variable slots, video data and a MoveVideoViewModel, but declares no setters or
 * inflate helpers for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.video.MoveVideoData;
import net.sytador.common.shopping.move.video.MoveVideoViewModel;

public abstract class MoveVideoItemBinding4 extends ViewDataBinding {
  public final CardView cardView;

  /**
   * Player surface from ExoPlayer's UI library, held separately from the thumbnail image view.
   */
  public final PlayerView playerView;

  public final ImageView thumbnail;

  public final ShapeableImageView shapeImage;

  public final ConstraintLayout itemLayout;

  public final AppCompatRatingBar ratingBar;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView countText;

  public final TextView priceText;

  /**
   * Both variable fields start null.
   */
  protected MoveVideoData mVideoData;

  protected MoveVideoViewModel mViewModel;

  protected MoveVideoItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, PlayerView playerView, ImageView thumbnail, ShapeableImageView shapeImage,
      ConstraintLayout itemLayout, AppCompatRatingBar ratingBar, TextView titleText,
      TextView dateText, TextView countText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
    this.shapeImage = shapeImage;
    this.itemLayout = itemLayout;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.dateText = dateText;
    this.countText = countText;
    this.priceText = priceText;
  }
}
