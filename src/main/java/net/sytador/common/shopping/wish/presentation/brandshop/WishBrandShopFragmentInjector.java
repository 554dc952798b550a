package net.sytador.common.shopping.wish.presentation.brandshop;

/**
 * Hilt_WishBrandShopFragment casts its generated component to this type to inject itself once.
 */
public interface WishBrandShopFragmentInjector {
  void injectFragment(WishBrandShopFragment fragment);
}
