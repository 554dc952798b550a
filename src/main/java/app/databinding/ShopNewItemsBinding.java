/*
 * Pairs a RecyclerView of new items with a CircleIndicator, bound through abstract setters to a
 * ShopNewItemViewObject and a visibility flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject;
import net.sytador.common.views.CircleIndicator;

public abstract class ShopNewItemsBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RecyclerView itemList;

  @Bindable
  protected ShopNewItemViewObject mItem;

  /**
   * Primitive boolean, so visible reads false until setVisible is called.
   */
  @Bindable
  protected boolean mVisible;

  protected ShopNewItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.itemList = itemList;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setItem(@Nullable ShopNewItemViewObject item);

  /**
   * Returns the stored item without rebinding; null until one is set.
   */
  @Nullable
  public ShopNewItemViewObject getItem() {
    return mItem;
  }
}
