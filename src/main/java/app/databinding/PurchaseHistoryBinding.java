/*
 * Binds one PurchaseHistory to a row of four views: a guideline, a thumbnail, a container and a
 * divider. Callers inflate with either static overload and pass data to setPurchaseHistory, which
 * a concrete subclass implements. getPurchaseHistory returns the stored field, which is null until
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.newweb.purchaseHistories.PurchaseHistory;

public abstract class PurchaseHistoryBinding extends ViewDataBinding {
  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @Bindable
  protected PurchaseHistory purchaseHistory;

  protected PurchaseHistoryBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Guideline guideline, @NonNull AppCompatImageView thumbnail,
      @NonNull ConstraintLayout container, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.thumbnail = thumbnail;
    this.container = container;
    this.divider = divider;
  }

  public abstract void setPurchaseHistory(@Nullable PurchaseHistory purchaseHistory);

  @Nullable
  public PurchaseHistory getPurchaseHistory() {
    return purchaseHistory;
  }

  @NonNull
  public static PurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together. When attachToRoot is false, root only provides layout
    // parameters, and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<PurchaseHistoryBinding>inflateInternal(inflater, 2131558841, root, attachToRoot, component);
  }
}
