package injection;

import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopHomeFragment;

/**
 * The fragment component's member injection for the seller shop's home tab (MoveSellerShopHomeFragment).
 */
public interface HomeInjector {

    void injectHomeFragment(MoveSellerShopHomeFragment fragment);
}
