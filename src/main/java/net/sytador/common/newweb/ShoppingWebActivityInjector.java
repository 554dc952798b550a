/*
 * Declares a single inject method that takes a ShoppingWebActivity; the interface holds no state.
 */
package net.sytador.common.newweb;

public interface ShoppingWebActivityInjector {

    void inject(ShoppingWebActivity instance);
}
