/*
 * Pairs two nested GoodsItemBinding3 bindings, left and right, and keeps three bindable inputs (a
 * section view object, a ModuleViewModel and a column count) for a subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class DualItemBinding extends ViewDataBinding {
  @NonNull
  public final GoodsItemBinding3 leftItem;

  @NonNull
  public final GoodsItemBinding3 rightItem;

  @Bindable
  protected SectionGoodsItemViewObject mGoodsSection;

  @Bindable
  protected ModuleViewModel mViewModel;

  /**
   * Being a primitive int, mColumns reads 0 until something assigns it.
   */
  @Bindable
  protected int mColumns;

  protected DualItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoodsItemBinding3 leftItem, GoodsItemBinding3 rightItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftItem = leftItem;
    this.rightItem = rightItem;
  }
}
