/*
 * Binding for one goods card in a section list, exposing 26 views plus a nested
 * FrameSectionBinding, and twelve bindable variables. The views include thumbnail and goods
 * images, wish and price-info buttons, price, discount, rating, review, delivery, stock and
 * sold-out texts, option and tag layouts, and a PointInfoView. Values reach the layout through
 * abstract setters, and getters read back the click event, brand name and goods item without
 * touching the views. The static inflate pair builds the card from its layout resource with the
 * default or a given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.PointInfoView;

public abstract class SectionGoodsItemBinding11 extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final ImageButton wishButton;

  @NonNull
  public final ImageButton btnPriceInfo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * An included layout's binding rather than a view; its own root view is reached through
   * keywordInclude.getRoot().
   */
  @NonNull
  public final FrameSectionBinding keywordInclude;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * FlexboxLayout wraps its children onto new lines when they do not fit, unlike the LinearLayout
   * rows.
   */
  @NonNull
  public final FlexboxLayout priceLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView soldOutText;

  @NonNull
  public final PointInfoView pointInfoView;

  @NonNull
  public final FlexboxLayout flexOptionLayout;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView starImg;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView stockText;

  @Bindable
  protected ClickVMEvent mClickEvent;

  @Bindable
  protected String mBrandName;

  @Bindable
  protected String mGoodsName;

  /**
   * Bound as a String, so any number formatting of the price happens before the setter is called.
   */
  @Bindable
  protected String mGoodsPrice;

  @Bindable
  protected SectionGoodsItemViewObject mGoodsItem;

  @Bindable
  protected WishViewModel mWishViewModel;

  @Bindable
  protected String mShopName;

  /**
   * Primitive boolean, so it reads false until set and cannot be null, unlike the boxed Boolean
   * used for selection in LorveTorItemBinding15.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected ClickViewModel mClickViewModel;

  /**
   * Primitive int: an unset position reads 0, which cannot be told apart from the first row.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected boolean mInWishList;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected SectionGoodsItemBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbnailImage, TextView titleText, TextView priceText,
      ImageView goodsImage, ImageButton wishButton, ImageButton btnPriceInfo,
      ConstraintLayout contentLayout, LinearLayout infoLayout, FrameSectionBinding keywordInclude,
      TextView discountText, ImageView badgeImage, TextView ratingText, ImageView rankImage,
      LinearLayout tagLayout, FlexboxLayout priceLayout, LinearLayout optionLayout,
      TextView soldOutText, PointInfoView pointInfoView, FlexboxLayout flexOptionLayout,
      TextView reviewText, LinearLayout reviewLayout, TextView deliveryText, Space spacer,
      TextView labelText, ImageView starImg, View divider, TextView stockText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.goodsImage = goodsImage;
    this.wishButton = wishButton;
    this.btnPriceInfo = btnPriceInfo;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.keywordInclude = keywordInclude;
    this.discountText = discountText;
    this.badgeImage = badgeImage;
    this.ratingText = ratingText;
    this.rankImage = rankImage;
    this.tagLayout = tagLayout;
    this.priceLayout = priceLayout;
    this.optionLayout = optionLayout;
    this.soldOutText = soldOutText;
    this.pointInfoView = pointInfoView;
    this.flexOptionLayout = flexOptionLayout;
    this.reviewText = reviewText;
    this.reviewLayout = reviewLayout;
    this.deliveryText = deliveryText;
    this.spacer = spacer;
    this.labelText = labelText;
    this.starImg = starImg;
    this.divider = divider;
    this.stockText = stockText;
  }

  /**
   * Object-typed setters accept null, but setSelected and setPosition take primitives, so passing
   * a null Boolean or Integer throws NullPointerException on unboxing.
   */
  public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

  /**
   * Each getter returns its field as last assigned, or null before any assignment, and runs no
   * binding.
   */
  @Nullable
  public ClickVMEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setBrandName(@Nullable String brandName);

  @Nullable
  public String getBrandName() {
    return mBrandName;
  }

  public abstract void setGoodsName(@Nullable String goodsName);

  public abstract void setGoodsPrice(@Nullable String goodsPrice);

  public abstract void setGoodsItem(@Nullable SectionGoodsItemViewObject goodsItem);

  @Nullable
  public SectionGoodsItemViewObject getGoodsItem() {
    return mGoodsItem;
  }

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setShopName(@Nullable String shopName);

  public abstract void setSelected(boolean selected);

  public abstract void setPosition(int position);

  public abstract void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel);

  public static SectionGoodsItemBinding11 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SectionGoodsItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if this layout resource is bound to a different binding
    // class.
    return ((SectionGoodsItemBinding11)ViewDataBinding.inflateInternal(inflater, 2131558617, root, attachToRoot, bindingComponent));
  }
}
