package app.util2;

import android.content.Context;
import android.net.Uri;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.AppResourceInfoData;

/**
 * The addresses of the app's fixed pages. Native screens are opened by their app-scheme routes
 * (AppUtils.routeUrl); web pages are built on the site, order and member domains of the loaded
 * resource information, so a test server set in the debug preferences is followed.
 */
public class ConfigManager {

    private static final String SCHEME = "shop://";
    private static final String QPOST_PATH = "/gmkt.inc/Mobile/CSCenter/qpostshopping.aspx";

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** The header bindings read their links from the same instance. */
    public static ConfigManager getFilterState() {
        return instance;
    }

    private AppResourceInfoData resource() {
        return AppInitializer.resourceInfo != null ? AppInitializer.resourceInfo : AppResourceInfoData.init();
    }

    private String site(String path) {
        return resource().getWebSiteUrl() + path;
    }

    private static String encode(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    // Native screens

    public String getHomeUrl() {
        return SCHEME + "home";
    }

    public String getHomeTabUrl() {
        return getHomeUrl();
    }

    public String getMyUrl(Context context) {
        return SCHEME + "my";
    }

    public String myMainUrl(Context context) {
        return getMyUrl(context);
    }

    public String getMyTabUrl() {
        return getMyUrl(null);
    }

    public String getMenuUrl() {
        return SCHEME + "categorymap";
    }

    public String getMenuUrl(Context context, String tab) {
        return tab == null || tab.isEmpty() ? getMenuUrl() : getMenuUrl() + "?tab=" + encode(tab);
    }

    public String categoryUrl() {
        return getMenuUrl();
    }

    public String getWishUrl() {
        return SCHEME + "GetWishList";
    }

    public String getSearchTabUrl() {
        return SCHEME + "search";
    }

    public String getQSpecialScheme() {
        return SCHEME + "GetVelraVexQSpecialBannerPage";
    }

    public String getCartUrl() {
        return SCHEME + "cart";
    }

    public String cartUrl() {
        return getCartUrl();
    }

    public String getBasketGbnUrl() {
        return getCartUrl();
    }

    public String getCartLink() {
        return getCartUrl();
    }

    // Web pages

    public String getBase() {
        return resource().getWebSiteUrl();
    }

    public String getWishlistPath() {
        return site("/gmkt.inc/Mobile/My/WishList.aspx");
    }

    public String getNotificationUrl() {
        return site("/gmkt.inc/mobile/mobilepush.aspx");
    }

    public String notificationUrl() {
        return getNotificationUrl();
    }

    public String getNotificationLink() {
        return getNotificationUrl();
    }

    public String getQpostUrl() {
        return site(QPOST_PATH);
    }

    /** A message's page is the message box page with its query, so the box's address starts it. */
    public String getQpostDetailUrl() {
        return site(QPOST_PATH + "?");
    }

    public String getMessageUrl() {
        return getQpostUrl();
    }

    public String getCouponUrl() {
        return site("/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx");
    }

    public String getQPointUrl() {
        return site("/gmkt.inc/Mobile/GBank/MemberPointHistory.aspx");
    }

    public String getShoppingUrl() {
        return site("/gmkt.inc/Mobile/My/MyOrderHistory.aspx?trans_stat=AL");
    }

    public String goodsUrl(String goodsCode) {
        return site("/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=" + encode(goodsCode));
    }

    public String getGoodsUrl(String goodsCode) {
        return goodsUrl(goodsCode);
    }

    /** A special page, by its sid (as the deep link names it). */
    public String shopUrl(String sid) {
        return site("/gmkt.inc/Mobile/Special/Special.aspx?sid=" + encode(sid));
    }

    /** The member login page, which returns to returnUrl once the member is logged in. */
    public String getLoginUrl(Context context, String returnUrl) {
        AppResourceInfoData resource = resource();
        return resource.getMemberDomain() + resource.getMemberLoginPath() + "?ReturnUrl=" + encode(returnUrl);
    }

    /**
     * The adult confirmation page in front of url; a guest logs in first and comes back to the
     * confirmation.
     */
    public String toAdultUrl(boolean isLoggedIn, String url) {
        AppResourceInfoData resource = resource();
        String confirmUrl = resource.getMemberDomain() + resource.getMemberAdultConfirmPath() + "?ReturnUrl=" + encode(url);
        return isLoggedIn ? confirmUrl : getLoginUrl(null, confirmUrl);
    }

    public String urlToAdultUrl(boolean isLoggedIn, String url) {
        return toAdultUrl(isLoggedIn, url);
    }

    /** A short link is a path on the site; full addresses and app routes stay as they are. */
    public String resolveUrl(String shortUrl) {
        if (shortUrl == null || shortUrl.isEmpty()) {
            return shortUrl;
        }
        if (shortUrl.startsWith("/")) {
            return site(shortUrl);
        }
        return shortUrl;
    }

    /** The menu's fallback banner (no banner served) leads to the best-seller list. */
    public String getDefaultBannerUrl() {
        return SCHEME + "HomeBestSeller";
    }

    /** Where a header logo leads: the home screen. */
    public String getLogoUrl() {
        return getHomeUrl();
    }
}
