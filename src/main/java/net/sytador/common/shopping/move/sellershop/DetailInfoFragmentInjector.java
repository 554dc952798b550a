/*
 * Injection entry point that the generated component is cast to for
 * MoveSellerShopDetailInfoFragment.
 */
package net.sytador.common.shopping.move.sellershop;

public interface DetailInfoFragmentInjector {

    void injectDetailInfoFragment(MoveSellerShopDetailInfoFragment detailInfoFragment);
}
