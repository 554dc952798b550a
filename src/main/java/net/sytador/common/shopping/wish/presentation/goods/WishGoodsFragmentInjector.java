/*
 * Interface that Hilt_WishGoodsFragment casts its component to when injecting the fragment.
 */
package net.sytador.common.shopping.wish.presentation.goods;

public interface WishGoodsFragmentInjector {
  void injectFragment(WishGoodsFragment fragment);
}
