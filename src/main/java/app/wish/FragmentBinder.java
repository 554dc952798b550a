/*
 * Declares one callback that receives a WishBrandShopFragment to bind.
 */
package app.wish;

import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopFragment;

public interface FragmentBinder {
    void bindFragment(WishBrandShopFragment fragment);
}
