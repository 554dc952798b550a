/*
 * Holds the views of a wishlist video item: an ExoPlayer PlayerView, a shaped thumbnail, a wish
 * icon and check box, a brand image, a rating bar, and name, price, discount and review count
 * texts in a constraint root. It keeps video data, a title and a WishViewModel as variable slots.
 * No setters or inflate helpers are declared here, so these fields are written from code outside
 * this class.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public abstract class MoveVideoWishItemBinding extends ViewDataBinding {
  public final CardView cardView;

  public final PlayerView playerView;

  public final ShapeableImageView thumbnail;

  public final ImageView wishIcon;

  public final ShapeableImageView brandImage;

  /**
   * Check box for the wish state, a separate view from the wishIcon image.
   */
  public final CheckBox wishCheckBox;

  public final ConstraintLayout rootLayout;

  public final AppCompatRatingBar ratingBar;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView discountText;

  public final TextView reviewCountText;

  /**
   * All three variable fields start null.
   */
  protected MoveVideoData mVideoData;

  protected String mTitle;

  /**
   * Typed as WishViewModel, unlike the MoveVideoViewModel held by MoveVideoItemBinding4.
   */
  protected WishViewModel mWishViewModel;

  protected MoveVideoWishItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, PlayerView playerView, ShapeableImageView thumbnail, ImageView wishIcon,
      ShapeableImageView brandImage, CheckBox wishCheckBox, ConstraintLayout rootLayout,
      AppCompatRatingBar ratingBar, TextView nameText, TextView priceText, TextView discountText,
      TextView reviewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
    this.wishIcon = wishIcon;
    this.brandImage = brandImage;
    this.wishCheckBox = wishCheckBox;
    this.rootLayout = rootLayout;
    this.ratingBar = ratingBar;
    this.nameText = nameText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.reviewCountText = reviewCountText;
  }
}
