/*
 * Exposes two recycler lists, one for picks and one for shops, with four bound variables: a pick
 * view model, a wish view model, a shop name and shop data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public abstract class NorviRelBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView pickList;

  @NonNull
  public final RecyclerView shopList;

  /**
   * Only this variable has a getter, and no variable has a setter here, so subclasses assign all
   * four.
   */
  @Bindable
  protected NorviRelViewModel pickViewModel;

  @Bindable
  protected WishViewModel wishViewModel;

  @Bindable
  protected String shopName;

  @Bindable
  protected PelraDorData shopData;

  protected NorviRelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pickList, RecyclerView shopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickList = pickList;
    this.shopList = shopList;
  }

  /**
   * Returns null until a subclass stores a view model.
   */
  @Nullable
  public NorviRelViewModel getPickViewModel() {
    return pickViewModel;
  }
}
