package net.sytador.common.shopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.sytador.common.AppInitializer;
import net.sytador.qlibrary.utils.UriChecker;

/**
 * The cart: the cart web page in the shopping web screen, opened by shop://cart from the header,
 * the bottom bar and the launcher's cart shortcut.
 */
public class CartActivity extends Hilt_CartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The web screen loads the "url" extra; a route without one opens the cart page of the site.
        Intent intent = getIntent();
        if (intent != null && TextUtils.isEmpty(intent.getStringExtra("url"))) {
            intent.putExtra("url", AppInitializer.resourceInfo.getWebSiteUrl() + UriChecker.Constants.CART_ROOT_URL);
        }
        super.onCreate(savedInstanceState);
    }
}
