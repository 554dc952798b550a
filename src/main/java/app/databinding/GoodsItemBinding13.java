/*
 * Holds twenty-seven final references for a goods card and five bindable variables, with abstract
 * setters that a concrete subclass implements. One reference, priceBinding, is a nested binding
 * rather than a view. The references reach the fields only through the protected constructor,
 * which the subclass calls with arguments in parameter order, and they never change after that.
 * Data comes in through the five setters, and three of the variables can be read back through
 * getters, while context and wishViewModel cannot. Instances come from the inflate overloads
 * rather than direct construction.
 */
package app.databinding;

import android.content.Context;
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

import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;

/**
 * Base for the section goods card (goods_item13). The view fields and variables carry the names
 * that SectionGoodsItemBinding6 binds; priceBinding is the included coupon_layout_horizontal.
 */
public abstract class GoodsItemBinding13 extends ViewDataBinding {
  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageButton wishButton;

  @NonNull
  public final ImageButton priceDetailButton;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout couponContainer;

  /**
   * A binding object, not a view, so the views inside it are reached through priceBinding's own
   * fields.
   */
  @NonNull
  public final FrameSectionBinding priceBinding;

  @NonNull
  public final TextView guaranteeTextView;

  @NonNull
  public final ImageView guaranteeImage;

  @NonNull
  public final TextView discountRateView;

  @NonNull
  public final TextView freeDeliveryView;

  @NonNull
  public final TextView affiliatedInfoView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ShapeableImageView goodsImage;

  @NonNull
  public final LinearLayout pointInfoContainer;

  @NonNull
  public final TextView prLabelView;

  @NonNull
  public final FlexboxLayout priceInfoLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout reviewContainer;

  @NonNull
  public final TextView reviewCountView;

  @NonNull
  public final TextView sellPriceView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView satisfactionView;

  @NonNull
  public final ImageView satisfactionIcon;

  @NonNull
  public final TextView goodsInfoView;

  @NonNull
  public final TextView goodsTitleView;

  @NonNull
  public final TextView optionCountView;

  /**
   * Until something writes it, goodsItem is null and getGoodsItem returns null.
   */
  @Bindable
  protected SectionGoodsItemViewObject goodsItem;

  /**
   * Context is bindable like the data variables, so the layout can read it. It has a setter but no
   * getter in this class.
   */
  @Bindable
  protected Context context;

  @Bindable
  protected WishViewModel wishViewModel;

  @Bindable
  protected AnalyticsDTO analytics;

  @Bindable
  protected String title;

  /**
   * Views of the same type sit next to each other, so the order must match the caller exactly.
   */
  protected GoodsItemBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stickerImage,
      ImageButton wishButton,
      ImageButton priceDetailButton,
      ConstraintLayout itemLayout,
      LinearLayout couponContainer,
      FrameSectionBinding priceBinding,
      TextView guaranteeTextView,
      ImageView guaranteeImage,
      TextView discountRateView,
      TextView freeDeliveryView,
      TextView affiliatedInfoView,
      ImageView cardImage,
      LinearLayout priceLayout,
      ShapeableImageView goodsImage,
      LinearLayout pointInfoContainer,
      TextView prLabelView,
      FlexboxLayout priceInfoLayout,
      TextView priceView,
      LinearLayout reviewContainer,
      TextView reviewCountView,
      TextView sellPriceView,
      Space spacer,
      TextView satisfactionView,
      ImageView satisfactionIcon,
      TextView goodsInfoView,
      TextView goodsTitleView,
      TextView optionCountView) {
    // _localFieldCount is forwarded unchanged, and the base class uses it to size the set of
    // observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = stickerImage;
    this.wishButton = wishButton;
    this.priceDetailButton = priceDetailButton;
    this.itemLayout = itemLayout;
    this.couponContainer = couponContainer;
    this.priceBinding = priceBinding;
    this.guaranteeTextView = guaranteeTextView;
    this.guaranteeImage = guaranteeImage;
    this.discountRateView = discountRateView;
    this.freeDeliveryView = freeDeliveryView;
    this.affiliatedInfoView = affiliatedInfoView;
    this.cardImage = cardImage;
    this.priceLayout = priceLayout;
    this.goodsImage = goodsImage;
    this.pointInfoContainer = pointInfoContainer;
    this.prLabelView = prLabelView;
    this.priceInfoLayout = priceInfoLayout;
    this.priceView = priceView;
    this.reviewContainer = reviewContainer;
    this.reviewCountView = reviewCountView;
    this.sellPriceView = sellPriceView;
    this.spacer = spacer;
    this.satisfactionView = satisfactionView;
    this.satisfactionIcon = satisfactionIcon;
    this.goodsInfoView = goodsInfoView;
    this.goodsTitleView = goodsTitleView;
    this.optionCountView = optionCountView;
  }

  @NonNull
  public static GoodsItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so both overloads inflate the same
    // layout and differ only in the component they pass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout constant. The type argument fixes only the return
    // type, so the object returned is whatever binding the library maps to that layout.
    return ViewDataBinding.<GoodsItemBinding13>inflateInternal(inflater, 2131558629, root, attachToRoot, component);
  }

  @Nullable
  public SectionGoodsItemViewObject getGoodsItem() {
    // A plain read of the field with no rebind or other side effect.
    return goodsItem;
  }

  @Nullable
  public AnalyticsDTO getAnalytics() {
    // Like getGoodsItem, a direct read that stays null until analytics is written.
    return analytics;
  }

  @Nullable
  public String getTitle() {
    // Returns the title field as stored, null before any write.
    return title;
  }

  /**
   * These setters are abstract, so any instance, being a concrete subclass, supplies their bodies.
   */
  public abstract void setGoodsItem(@Nullable SectionGoodsItemViewObject goodsItem);

  public abstract void setContext(@Nullable Context context);

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setAnalytics(@Nullable AnalyticsDTO analytics);

  public abstract void setTitle(@Nullable String title);
}
