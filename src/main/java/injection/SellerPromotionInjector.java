package injection;

import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAldeVexFragment;

/**
 * The fragment component's member injection for the seller shop's promotion tab (MoveSellerShopAldeVexFragment).
 */
public interface SellerPromotionInjector {

    void injectAldeVexFragment(MoveSellerShopAldeVexFragment fragment);
}
