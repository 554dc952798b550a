/*
 * Interface that Hilt_WishGoodsMoveActivity casts its component to when injecting the activity.
 */
package net.sytador.common.shopping.wish.presentation.goods;

public interface WishGoodsMoveActivityInjector {
  void inject(WishGoodsMoveActivity activity);
}
