package net.sytador.common.shopping.wish.presentation;

/**
 * Hilt_WishListActivity casts its generated component to this type to inject itself.
 */
public interface WishListComponent {
  void inject(WishListActivity activity);
}
