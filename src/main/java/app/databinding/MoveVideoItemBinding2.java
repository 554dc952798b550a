/*
 * Exposes a video item card, with a thumbnail, a rounded profile image, a rating bar and title,
 * date, view-count and duration texts inside a constraint layout. It has two bound variables: the
 * video data and a video view model. Neither has a setter or getter here, so concrete subclasses
 * assign them and decide how they fill the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.video.MoveVideoData;
import net.sytador.common.shopping.move.video.MoveVideoViewModel;

public abstract class MoveVideoItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView durationText;

  /**
   * Both variables are protected with no accessors in this class, so outside code cannot read them
   * back through this type.
   */
  @Bindable
  protected MoveVideoData videoData;

  @Bindable
  protected MoveVideoViewModel videoViewModel;

  /**
   * Four TextView parameters come in a row, so swapping two of them would compile and silently put
   * text in the wrong view.
   */
  protected MoveVideoItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ShapeableImageView profileImage, ConstraintLayout container,
      AppCompatRatingBar ratingBar, TextView titleText, TextView dateText, TextView viewCountText,
      TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.profileImage = profileImage;
    this.container = container;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.dateText = dateText;
    this.viewCountText = viewCountText;
    this.durationText = durationText;
  }
}
