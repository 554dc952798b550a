/*
 * An abstract binding for a goods cell with a wish CheckBox, thumbnail, badge and sold-out images,
 * name and price texts, and a nested ListPanelBinding2. Four bindable values feed it: the data
 * object, an image URL, a WishViewModel and a checked state. Values go in only through the
 * abstract setters, and each getter returns its protected field as stored, with no work of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorItemBinding9 extends ViewDataBinding {
  @NonNull
  public final CheckBox wishCheckBox;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final ListPanelBinding2 wishBinding;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView soldOutImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @Bindable
  protected LorveTorData mLorveTorData;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected WishViewModel mWishViewModel;

  /**
   * A boxed Boolean has three states: true, false, and null when nothing has been set.
   */
  @Bindable
  protected Boolean mChecked;

  protected LorveTorItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox wishCheckBox, LinearLayout goodsLayout, ListPanelBinding2 wishBinding,
      ShapeableImageView thumbnailImage, ImageView badgeImage, ImageView soldOutImage,
      ConstraintLayout infoLayout, TextView nameText, TextView priceText) {
    // Only the component, root and observed-field count go to ViewDataBinding; all nine references
    // stay in final fields set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.wishCheckBox = wishCheckBox;
    this.goodsLayout = goodsLayout;
    this.wishBinding = wishBinding;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.soldOutImage = soldOutImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public abstract void setLorveTorData(@Nullable LorveTorData lorveTorData);

  @Nullable
  public LorveTorData getLorveTorData() {
    // Returns the stored reference, which is null until a value has been stored.
    return mLorveTorData;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  @Nullable
  public WishViewModel getWishViewModel() {
    return mWishViewModel;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean isChecked() {
    // Returns a boxed value. Writing if (binding.isChecked()) throws NullPointerException while it
    // is null; Boolean.TRUE.equals(binding.isChecked()) avoids that.
    return mChecked;
  }
}
