/*
 * Holds the eleven views of an item layout, among them a guideline, two shapeable images, two
 * boxes and three text views, together with one bindable data object. Code reads the views
 * directly and the data through getShopData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PelraDorItemBinding4 extends androidx.databinding.ViewDataBinding {
  /**
   * Every view field is non-null, so callers may use them without checks.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView thumbnail;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView banner;

  @NonNull
  public final android.widget.ImageView badge;

  @NonNull
  public final android.widget.LinearLayout leftBox;

  @NonNull
  public final android.widget.LinearLayout rightBox;

  @NonNull
  public final androidx.legacy.widget.Space spacer;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView subtitleView;

  @NonNull
  public final android.widget.TextView priceView;

  /**
   * Starts null; nothing in this class assigns it, so its value comes from outside this class.
   */
  @Bindable
  protected net.sytador.common.move.domain.models.PelraDorData mShopData;

  protected PelraDorItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView icon,
      com.google.android.material.imageview.ShapeableImageView thumbnail,
      com.google.android.material.imageview.ShapeableImageView banner,
      android.widget.ImageView badge, android.widget.LinearLayout leftBox,
      android.widget.LinearLayout rightBox, androidx.legacy.widget.Space spacer,
      android.widget.TextView titleView, android.widget.TextView subtitleView,
      android.widget.TextView priceView) {
    // Each argument goes into its same-named final field, so the views cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.banner = banner;
    this.badge = badge;
    this.leftBox = leftBox;
    this.rightBox = rightBox;
    this.spacer = spacer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
  }

  /**
   * Returns the current field value and may return null, as the annotation states.
   */
  @Nullable
  public net.sytador.common.move.domain.models.PelraDorData getShopData() {
    return mShopData;
  }
}
