package injection;

import net.sytador.common.shopping.move.sellershop.fragment.MoveSellerShopExhibitionFragment;

/**
 * The fragment component's member injection for the seller shop's exhibition tab (MoveSellerShopExhibitionFragment).
 */
public interface ExhibitionInjector {

    void injectExhibitionFragment(MoveSellerShopExhibitionFragment fragment);
}
