/*
 * Injection entry point that the generated component is cast to for MoveSellerShopActivity.
 */
package net.sytador.common.shopping.move.sellershop;

public interface ActivityInjector {

    void injectActivity(MoveSellerShopActivity activity);
}
