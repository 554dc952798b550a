/*
 * Stores the given ClickViewModel in a WishGoodsFragment's clickViewModel field, replacing any
 * earlier value, with no null check.
 */
package net.sytador.common.shopping.wish.presentation.goods;

import dagger.MembersInjector;

import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class WishGoodsFragmentBinder implements MembersInjector {
  public static void setClickViewModel(WishGoodsFragment wishGoodsFragment,
      ClickViewModel clickViewModel) {
    wishGoodsFragment.clickViewModel = clickViewModel;
  }
}
