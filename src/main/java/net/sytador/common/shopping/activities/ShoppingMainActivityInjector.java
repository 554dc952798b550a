/*
 * Contract through which the generated component injects a ShoppingMainActivity's members.
 */
package net.sytador.common.shopping.activities;

public interface ShoppingMainActivityInjector {
  void injectShoppingMainActivity(ShoppingMainActivity shoppingMainActivity);
}
