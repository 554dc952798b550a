/*
 * Binds a coupon card from one coupon view object: title and period texts, the download icon, the
 * card's visibility and three text colors. setCoupon sets bit 0x1 and invalidateAll sets 0x2. When
 * either bit is set, executeBindings recomputes every value. Colors are picked by whether the
 * inner coupon is enabled, and the drawable by whether it was downloaded. No field inside the
 * coupon is observed, so changes inside it appear only after setCoupon or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;

public class CouponItemBinding2 extends CouponCardBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

  static {
    // This view is found by id and goes to slot 8 of the nine-slot bindings array.
    viewIds.put(2131363163, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
  @NonNull
  private final android.widget.TextView subtitleText;

  private long dirtyFlags = -1;

  public CouponItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Nine slots: 0 is the root, 1 to 7 hold views located by their binding tags, and 8 holds the
    // id-mapped view.
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIds));
  }

  private CouponItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view, 0
        , (androidx.cardview.widget.CardView) bindings[3], (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    // Slot 5 is kept here as subtitleText; its color is set in executeBindings.
    this.subtitleText = (android.widget.TextView) bindings[5];
    this.subtitleText.setTag(null);
    this.titleView.setTag(null);
    this.priceView.setTag(null);
    this.discountView.setTag(null);
    this.expiryView.setTag(null);
    this.setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Only id 94 is handled; any other id returns false and nothing is stored.
      if (94 == variableId) {
          setCoupon((net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setCoupon(@Nullable net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject Coupon) {
    // The coupon is stored before its bit is set, so the pass that the bit triggers reads the new
    // object.
    this.mCoupon = Coupon;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    net.sytador.common.move.domain.models.sellershop.MoveSellerShopAldeVexCouponViewObject coupon = this.mCoupon;
    // 0x3 means a coupon change or a full rebind. Every view update below depends on it as one
    // group.
    long couponDirty = dirtyFlags & 0x3L;

    java.lang.String couponTitle = null;
    java.lang.String couponDownloadPeriod = null;
    net.sytador.common.domain.models.MoveCouponData couponCoupon = null;
    android.graphics.drawable.Drawable downloadDrawable = null;
    boolean couponCouponEnabled = false;
    boolean couponCouponDownloaded = false;
    boolean hasCoupon = false;
    int priceColor = 0;
    int titleColor = 0;
    int subtitleColor = 0;

    if (couponDirty != 0) {
        // A null coupon leaves the title, the period and the inner coupon null.
        if (coupon != null) {
            couponTitle = coupon.getTitle();
            couponDownloadPeriod = coupon.getPeriod();
            couponCoupon = coupon.getCoupon();
        }
        // hasCoupon is false for a null coupon or a null inner coupon, and in that case enabled
        // and downloaded both stay false.
        hasCoupon = couponCoupon != null;
        if (couponCoupon != null) {
            couponCouponEnabled = couponCoupon.isEnabled();
            couponCouponDownloaded = couponCoupon.isDownloaded();
        }
        if (couponDirty != 0) {
            dirtyFlags |= couponCouponEnabled ? 0x228L : 0x114L;
        }
        // Each color is chosen by the enabled flag and read from the resources of that view's
        // context. With no inner coupon, the not-enabled branch applies to all three.
        priceColor = couponCouponEnabled
                ? androidx.databinding.ViewDataBinding.getColorFromResource(this.priceView, 2131100139)
                : androidx.databinding.ViewDataBinding.getColorFromResource(this.priceView, 2131100303);
        titleColor = couponCouponEnabled
                ? androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, 2131100303)
                : androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, 2131099757);
        subtitleColor = couponCouponEnabled
                ? androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleText, 2131100140)
                : androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleText, 2131100303);
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= !couponCouponDownloaded ? 0x80L : 0x40L;
        }
        // Not downloaded, which includes the no-coupon case, selects the first drawable resource;
        // downloaded selects the second.
        downloadDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(),
                !couponCouponDownloaded ? 2131231567 : 2131231566);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // hasCoupon goes through BindingAdapters.toVisibility, so the card's visibility follows
        // whether an inner coupon exists.
        this.cardView.setVisibility(BindingAdapters.toVisibility(hasCoupon));
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, downloadDrawable);
        this.subtitleText.setTextColor(subtitleColor);
        this.titleView.setTextColor(titleColor);
        this.priceView.setTextColor(priceColor);
        // discountView receives the period and expiryView receives the title. Both may be null
        // when there is no coupon.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountView, couponDownloadPeriod);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryView, couponTitle);
    }
  }
}
