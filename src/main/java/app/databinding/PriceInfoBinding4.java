/*
 * Exposes the 27 views of the price_info layout as final fields and carries one bindable value, a
 * WebviewPriceInfoData, whose setter comes from a subclass. The constructor assigns each parameter
 * to the field of the same name, in declaration order. inflate builds an instance from
 * R.layout.price_info through ViewDataBinding.inflateInternal, with either the default component
 * or one the caller passes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.jsonentity.WebviewPriceInfoData;

import app.R;

public abstract class PriceInfoBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final RelativeLayout priceRow;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView garraVia;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final RelativeLayout feeRow;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView freeShippingText;

  @NonNull
  public final TextView handlingText;

  @NonNull
  public final TextView vatText;

  @NonNull
  public final TextView insuranceText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final RelativeLayout summaryRow;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView pointText;

  /**
   * scrollView is the only ScrollView field, and the others are TextView, RelativeLayout or
   * LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView pointLabel;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RelativeLayout extraRow;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerLabel;

  /**
   * priceInfo is the only bindable value, and no getter exists for it, so only subclasses and the
   * package can read it back.
   */
  @Bindable
  protected WebviewPriceInfoData priceInfo;

  protected PriceInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceLabel, RelativeLayout priceRow, TextView discountText,
      LinearLayout detailLayout, TextView shippingText, TextView totalText, TextView couponText,
      TextView garraVia, LinearLayout optionsLayout, TextView taxText, RelativeLayout feeRow,
      TextView feeText, LinearLayout bottomLayout, TextView freeShippingText,
      TextView handlingText, TextView vatText, TextView insuranceText, TextView sumText,
      RelativeLayout summaryRow, TextView summaryText, TextView pointText, ScrollView scrollView,
      TextView pointLabel, TextView extraText, RelativeLayout extraRow, TextView footerText,
      TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLabel = priceLabel;
    this.priceRow = priceRow;
    this.discountText = discountText;
    this.detailLayout = detailLayout;
    this.shippingText = shippingText;
    this.totalText = totalText;
    this.couponText = couponText;
    this.garraVia = garraVia;
    this.optionsLayout = optionsLayout;
    this.taxText = taxText;
    this.feeRow = feeRow;
    this.feeText = feeText;
    this.bottomLayout = bottomLayout;
    this.freeShippingText = freeShippingText;
    this.handlingText = handlingText;
    this.vatText = vatText;
    this.insuranceText = insuranceText;
    this.sumText = sumText;
    this.summaryRow = summaryRow;
    this.summaryText = summaryText;
    this.pointText = pointText;
    this.scrollView = scrollView;
    this.pointLabel = pointLabel;
    this.extraText = extraText;
    this.extraRow = extraRow;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
  }

  @NonNull
  public static PriceInfoBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceInfoBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only supplies layout parameters for the inflated root.
    return ViewDataBinding.<PriceInfoBinding4>inflateInternal(inflater, R.layout.price_info, parent, attachToParent, component);
  }

  public abstract void setPriceInfo(@Nullable WebviewPriceInfoData priceInfo);
}
