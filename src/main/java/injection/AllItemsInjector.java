package injection;

import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopAllItemsFragment;

/**
 * The fragment component's member injection for the seller shop's all items tab (MoveSellerShopAllItemsFragment).
 */
public interface AllItemsInjector {

    void injectAllItemsFragment(MoveSellerShopAllItemsFragment fragment);
}
