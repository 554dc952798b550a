/*
 * Contract through which the generated component injects a CartActivity's members.
 */
package net.sytador.common.shopping.activities;

public interface CartActivityInjector {
  void injectCartActivity(CartActivity cartActivity);
}
