/*
 * Offers a static helper that assigns a ClickViewModel straight to a WishBrandShopFragment's
 * clickViewModel field. The class is abstract and implements Dagger's MembersInjector.
 */
package app.wish;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.wish.presentation.brandshop.WishBrandShopFragment;

public abstract class WishBrandShopBindings implements dagger.MembersInjector {

    public static void setClickViewModel(WishBrandShopFragment fragment, ClickViewModel clickViewModel) {
        fragment.clickViewModel = clickViewModel;
    }
}
