/*
 * Binds no views directly; it only holds four bindable values, a menu view model, a wish view
 * model, shop info and a label.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class PelraDorMenuBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected net.sytador.common.menu.viewmodel.MenuViewModel mMenuModel;

  @Bindable
  protected net.sytador.common.module.WishViewModel mWishModel;

  @Bindable
  protected net.sytador.common.move.data.models.menu.PelraDorInfo mShopInfo;

  @Bindable
  protected String mLabel;

  protected PelraDorMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
