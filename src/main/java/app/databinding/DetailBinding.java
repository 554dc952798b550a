/*
 * Gives typed, final access to each view of a detail layout: two ConstraintLayouts, one ImageView,
 * twelve TextViews and two plain divider views. No bindable variables or setters are declared, so
 * the class only carries view references, and callers write to the views directly. A subclass
 * constructor supplies all seventeen references, and none can change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView brandView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView shippingView;

  @NonNull
  public final TextView reviewView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View bottomDivider;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView titleView, TextView brandView, TextView categoryView,
      View divider, ConstraintLayout infoLayout, ImageView thumbnail, TextView priceView,
      TextView discountView, TextView shippingView, TextView reviewView, TextView ratingView,
      TextView labelView, TextView dateView, TextView countView, View bottomDivider) {
    // Views arrive as positional arguments in a fixed order; swapping two arguments of the same
    // type, such as two TextViews, would still compile but bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.brandView = brandView;
    this.categoryView = categoryView;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.thumbnail = thumbnail;
    this.priceView = priceView;
    this.discountView = discountView;
    this.shippingView = shippingView;
    this.reviewView = reviewView;
    this.ratingView = ratingView;
    this.labelView = labelView;
    this.dateView = dateView;
    this.countView = countView;
    this.bottomDivider = bottomDivider;
  }
}
