package net.sytador.common.shopping.activities;

import net.sytador.common.newweb.WebStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @After
    public void stopServer() {
        ShopServer.stop();
    }

    /** The main header's cart opens the cart screen on the web host's cart page. */
    @Test
    public void headerCartOpensTheCartPage() {
        ShoppingMainActivity main = WebStart.mainScreen();
        main.mBinding.headerView.getBinding().shopCartButton.performClick();
        WebStart.idle(1);

        CartActivity cart = WebStart.follow(main, CartActivity.class);
        assertEquals(WebStart.base + "/gmkt.inc/Mobile/Order/Cart.aspx", WebStart.lastUrl(cart));
    }
}
