/*
 * Keeps references to a video card's views, which are a card, a PlayerView for playback, a
 * thumbnail and an avatar image, plus one bindable MoveVideoData. The class has no accessor for
 * that object, so only subclasses read or write it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.video.MoveVideoData;

@SuppressWarnings("unchecked")
public abstract class MoveVideoBinding2 extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final CardView card;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView thumbnail;

  @Nullable
  @Bindable
  protected MoveVideoData video;

  /**
   * The four views are stored once and stay final.
   */
  protected MoveVideoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, PlayerView playerView, ImageView thumbnail, ShapeableImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
    this.avatar = avatar;
  }
}
