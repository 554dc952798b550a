/*
 * Binds one MoveReviewRankingReviewItemViewObject to seven views: an avatar, a photo, a container
 * and four text fields. Callers create the binding with either inflate overload and supply the
 * entry through setReviewItem, which a concrete subclass implements. getReviewItem returns the
 * stored value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.home.MoveReviewRankingReviewItemViewObject;

public abstract class ReviewItemBinding4 extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView ratingText;

  @Bindable
  protected MoveReviewRankingReviewItemViewObject reviewItem;

  /**
   * Four TextViews follow one another by position, so swapping nameText and dateText at the call
   * site still compiles but fills the wrong fields.
   */
  protected ReviewItemBinding4(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ShapeableImageView avatar, @NonNull ImageView photo,
      @NonNull LinearLayout container, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull TextView contentText, @NonNull TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.photo = photo;
    this.container = container;
    this.nameText = nameText;
    this.dateText = dateText;
    this.contentText = contentText;
    this.ratingText = ratingText;
  }

  public abstract void setReviewItem(@Nullable MoveReviewRankingReviewItemViewObject reviewItem);

  @Nullable
  public MoveReviewRankingReviewItemViewObject getReviewItem() {
    return reviewItem;
  }

  @NonNull
  public static ReviewItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and returns its binding, cast to this type.
    return ViewDataBinding.<ReviewItemBinding4>inflateInternal(inflater, 2131558737, root, attachToRoot, component);
  }
}
