/*
 * Holds six views of a wish goods screen: an icon, a RecyclerView, three TextViews and a
 * WishShareTooltipView. It also keeps three inputs set by abstract setters: a boxed selected flag,
 * a WishCategorySort and a WishGoodsViewModel. Subclasses implement the setters; this class only
 * stores the view references given to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.domain.models.wish.WishCategorySort;
import net.sytador.common.shopping.wish.presentation.goods.WishGoodsViewModel;
import net.sytador.common.shopping.wish.presentation.goods.WishShareTooltipView;

public abstract class WishGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final WishShareTooltipView tooltip;

  /**
   * Boxed, so null is a third state besides true and false, and setSelected accepts null.
   */
  protected Boolean mSelected;

  /**
   * Null until setSort stores a value; mViewModel likewise waits on setViewModel.
   */
  protected WishCategorySort mSort;

  protected WishGoodsViewModel mViewModel;

  protected WishGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView list, TextView titleText, TextView countText,
      TextView emptyText, WishShareTooltipView tooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.list = list;
    this.titleText = titleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.tooltip = tooltip;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setSort(@Nullable WishCategorySort sort);

  public abstract void setViewModel(@Nullable WishGoodsViewModel viewModel);
}
