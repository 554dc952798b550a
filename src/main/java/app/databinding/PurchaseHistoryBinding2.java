/*
 * Exposes item_cbt_notice's title text and divider, plus one bindable variable: the
 * PurchaseHistory item. A subclass sets the item through the abstract setter, and any caller reads
 * it back through the getter. Both inflate forms end in inflateInternal; the three-argument form
 * just supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.newweb.purchaseHistories.PurchaseHistory;

/**
 * Binding of a text-only purchase-history row (layout item_cbt_notice): the title text and a
 * divider. The concrete class is PurchaseHistoryItemBinding.
 */
public abstract class PurchaseHistoryBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @Bindable
  protected PurchaseHistory purchaseItem;

  protected PurchaseHistoryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Implemented by the concrete binding, which controls when the new item reaches the views.
   */
  public abstract void setPurchaseItem(@Nullable PurchaseHistory purchaseItem);

  /**
   * Returns the last item set, or null if none has been set.
   */
  @Nullable
  public PurchaseHistory getPurchaseItem() {
    return purchaseItem;
  }

  @NonNull
  public static PurchaseHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument gives inflateInternal's generic result the PurchaseHistoryBinding2 type
    // without an explicit cast.
    return ViewDataBinding.<PurchaseHistoryBinding2>inflateInternal(inflater, R.layout.item_cbt_notice, root, attachToRoot, component);
  }
}
