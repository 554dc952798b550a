/*
 * Declares the references and bindable state of a goods cell, and attaches instances to an already
 * inflated view through bind rather than by inflating. Eight variables live in protected fields.
 * Six of them have abstract setters that the concrete binding implements, and lorveTor and
 * wishViewModel can also be read back. The three flags and the two Integer fields are boxed, so
 * each one can be null as well as holding its usual values.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * Base for a goods cell with a checkbox, a thumbnail, four badge icons, many text views and eight
 * variables. wishBinding is the binding of the included coupon layout.
 */
public abstract class LorveTorBinding2 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListPanelBinding2 wishBinding;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ImageView badgeOne;

  @NonNull
  public final ImageView badgeTwo;

  @NonNull
  public final ImageView badgeThree;

  @NonNull
  public final ImageView pickBadge;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout reviewGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView gdmcNmText;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final TextView reviewPointText;

  @NonNull
  public final TextView prStickerText;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView rankingLabel;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView titleSubText;

  @NonNull
  public final TextView topLabelText;

  /**
   * mFirst, mSecond and mThird are Boolean objects, so an unset flag is null, and unboxing one
   * directly would throw NullPointerException.
   */
  @Bindable
  protected Boolean mFirst;

  @Bindable
  protected Boolean mSecond;

  @Bindable
  protected Boolean mThird;

  @Bindable
  protected String mTitle;

  /**
   * Boxed Integer, so it can be null as well as 0. Neither has an abstract setter declared here.
   */
  @Bindable
  protected Integer mViewType;

  @Bindable
  protected Integer mRank;

  @Bindable
  protected LorveTorData mLorveTor;

  @Bindable
  protected WishViewModel mWishViewModel;

  /**
   * Long runs of same-typed arguments, such as the four ImageViews and twelve TextViews, mean a
   * reorder still compiles. The order must match the caller exactly.
   */
  protected LorveTorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container, ListPanelBinding2 wishBinding,
      ShapeableImageView thumbnail, ImageView badgeOne, ImageView badgeTwo,
      ImageView badgeThree, ImageView pickBadge, LinearLayout rowOne,
      LinearLayout rowTwo, LinearLayout reviewGroup, TextView titleText,
      TextView gdmcNmText, TextView finalPriceText, TextView rankingText,
      TextView reviewPointText, TextView prStickerText, TextView titleLabel, TextView rankingLabel,
      TextView ratingText, TextView reviewCountText, TextView titleSubText,
      TextView topLabelText) {
    // Forwards the observable-field count unchanged, and the base class tracks that many observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.wishBinding = wishBinding;
    this.thumbnail = thumbnail;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.badgeThree = badgeThree;
    this.pickBadge = pickBadge;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.reviewGroup = reviewGroup;
    this.titleText = titleText;
    this.gdmcNmText = gdmcNmText;
    this.finalPriceText = finalPriceText;
    this.rankingText = rankingText;
    this.reviewPointText = reviewPointText;
    this.prStickerText = prStickerText;
    this.titleLabel = titleLabel;
    this.rankingLabel = rankingLabel;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.titleSubText = titleSubText;
    this.topLabelText = topLabelText;
  }

  /**
   * The title and the three flags accept null, so a caller can clear a value as well as set one.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setFirst(@Nullable Boolean first);

  public abstract void setSecond(@Nullable Boolean second);

  public abstract void setThird(@Nullable Boolean third);

  public abstract void setLorveTor(@Nullable LorveTorData lorveTor);

  @Nullable
  public LorveTorData getLorveTor() {
    // A direct read with no side effect, which returns null until mLorveTor is written.
    return mLorveTor;
  }

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  @Nullable
  public WishViewModel getWishViewModel() {
    // The same kind of plain read, here for the wish view model.
    return mWishViewModel;
  }

  @NonNull
  public static LorveTorBinding2 bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LorveTorBinding2 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind passes view and the fixed layout constant to DataBindingUtil, which
    // returns the binding for that view. If that binding is not a LorveTorBinding2, the cast
    // throws ClassCastException.
    return (LorveTorBinding2)bind(component, view, 2131558810);
  }
}
