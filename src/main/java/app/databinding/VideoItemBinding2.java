/*
 * Gives typed access to fifteen views of a video card, among them a PlayerView for playback, a
 * rating bar and five text fields. It also holds three bindable properties: the MoveVideoData, a
 * caption and a WishViewModel. No factories, setters or getters are declared here, so creation and
 * data flow belong to a concrete subclass and its callers.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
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

public abstract class VideoItemBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * A PlayerView shows nothing until a player is attached through its setPlayer method.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * These protected properties start as null; with no setters declared here, only subclass or
   * same-package code can assign them.
   */
  @Bindable
  protected MoveVideoData video;

  @Bindable
  protected String caption;

  @Bindable
  protected WishViewModel wishViewModel;

  /**
   * Several parameters share a type: two ShapeableImageViews, two ConstraintLayouts and five
   * TextViews. A swapped pair at the call site therefore compiles but wires the wrong views.
   */
  protected VideoItemBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CardView card, @NonNull PlayerView player,
      @NonNull ShapeableImageView thumbnail, @NonNull ImageView badge,
      @NonNull ShapeableImageView coverImage, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout tagLayout,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView titleText,
      @NonNull TextView authorText, @NonNull TextView dateText, @NonNull TextView viewCountText,
      @NonNull TextView priceText, @NonNull ConstraintLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.player = player;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.coverImage = coverImage;
    this.checkBox = checkBox;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.viewCountText = viewCountText;
    this.priceText = priceText;
    this.actionLayout = actionLayout;
  }
}
