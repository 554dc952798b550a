/*
 * Classifies one URL against the app's schemes, hosts and page paths. The constructor parses it
 * once through UriHelper and caches the lowercased scheme, host, path, decoded query, last path
 * segment and a query-free main URL. Each of these is empty rather than null when missing. The
 * predicates then compare these cached strings, so each check lowercases its own target before
 * comparing. Some checks also read app-wide settings (resource info, preferences, API config) at
 * call time. Higher-level checks build on lower ones: player detection uses live-host detection,
 * and login-redirect detection combines the redirect and login checks.
 */
package net.sytador.qlibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import net.sytador.common.CommApplication;
import net.sytador.common.AppInitializer;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.AppPreferences;

import app.util2.ApiConfig;

/**
 * URI 형태 및 url별 대표 검사를 편리하게 진행 해주는 class
 */
public class UriChecker {

    /**
     * Kept for the key lookups in hasTargetQueryKey, which go to the parsed Uri's decoded
     * parameter names rather than to the cached lowercase strings.
     */
    private UriHelper uriHelper;
    private String mainUrl;
    private String protocol;
    private String host;
    private String path;
    private String query;
    private String lastPath;


    public UriChecker(String url) {
        this.uriHelper = new UriHelper(url);
        // The URL rebuilt from scheme, authority, path and fragment without its query, then
        // lowercased. Empty input is checked first because UriHelper leaves its Uri null for an
        // empty string, and clearQuery reads that Uri directly.
        this.mainUrl = TextUtils.isEmpty(url) ? "" : toLowerCase(uriHelper.clearQuery().build().toString());
        this.protocol = toLowerCase(uriHelper.getProtocol());
        this.host = toLowerCase(uriHelper.getHost());
        this.path = toLowerCase(uriHelper.getPath());
        // getQuery decodes the query, so percent-escapes are already resolved when substring
        // checks such as "play=" or "returnurl=" run.
        this.query = toLowerCase(uriHelper.getParametersString());
        // Guarded for the same reason as mainUrl: getUri() is null for an empty URL.
        this.lastPath = TextUtils.isEmpty(url) ? "" :toLowerCase(uriHelper.getUri().getLastPathSegment());
    }

    private String toLowerCase(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        return text.toLowerCase();
    }

    /**
     * Accepts the exact host or any subdomain of it. The leading dot keeps "xlive.qoo10.jp" from
     * matching "live.qoo10.jp", while "a.live.qoo10.jp" does match.
     */
    private boolean isDomainOrSubdomain(String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain))
            return false;
        domain = domain.toLowerCase();
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private boolean matchesUrlHost(String url) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(url))
            return false;
        String urlHost = Uri.parse(url).getHost();
        return host.equalsIgnoreCase(TextUtils.isEmpty(urlHost) ? url : urlHost);
    }

    public boolean containHttpOrHttpsOrSytador() {
        return isWebProtocol() || isSytador();
    }

    public String getHost() {
        return this.host;
    }

    public String getPath() {
        return this.path;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public String getQuery() {
        return this.query;
    }

    public boolean hasHost() {
        return !TextUtils.isEmpty(this.host);
    }

    /**
     * A substring test, so any host containing the name matches, not just that exact host.
     */
    public boolean hasTargetHost(String name) {
        if (TextUtils.isEmpty(name))
            return false;
        name = name.toLowerCase();

        return host.contains(name);
    }

    public boolean hasTargetPath(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        path = path.toLowerCase();

        return this.path.contains(path);
    }

    /**
     * Each entry is treated as a regular expression and lowercased, and String.matches requires
     * the whole host to match it. The first matching entry ends the loop.
     */
    public boolean hasTargetPatternHost(List<String> hosts) {
        if (hosts == null || hosts.size() <= 0)
            return false;

        for (String host : hosts) {
            host = host.toLowerCase();

            if (this.host.matches(host)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as the host patterns: each entry is a lowercased regex that must match the entire
     * path.
     */
    public boolean hasTargetPatternPath(List<String> paths) {
        if (paths == null || paths.size() <= 0)
            return false;

        for (String path : paths) {
            path = path.toLowerCase();

            if (this.path.matches(path)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasTargetQuery(String query) {
        if (TextUtils.isEmpty(query))
            return false;
        query = query.toLowerCase();

        return this.query.contains(query);
    }

    /**
     * Unlike hasTargetQuery, this matches a decoded parameter name exactly and case-sensitively,
     * not a substring of the lowercased query.
     */
    public boolean hasTargetQueryKey(String key) {
        return uriHelper.hasKey(key);
    }

    public boolean isAndroidStore() {
        // A substring test on the scheme, so any scheme containing "market" counts.
        return protocol.contains("market");
    }

    public boolean isCartPage() {
        // The cart path is lowercased to match the cached path, and it may appear anywhere within
        // that path.
        return path.contains(Constants.CART_ROOT_URL.toLowerCase()) || path.contains(Constants.CART_ROOT_URL.toLowerCase());
    }

    /**
     * The ".*" wrappers turn String.matches, which needs a whole-string match, into a contains
     * test. Because mainUrl has no query, the pattern must fall within the scheme, authority, path
     * or fragment.
     */
    public boolean isClosePopupWebView() {
        String urlPattern = Constants.SELF_CLOSE_POPUP_WEBVIEW.toLowerCase();
        return mainUrl.matches(".*" + urlPattern + ".*");
    }

    /**
     * True whenever the key is present as a query parameter name. The value is not inspected.
     */
    public boolean isExecuteMobileWebBrowser() {
        return hasTargetQueryKey(Constants.GO_MOBILE_WEB_BROWSER);
    }

    public boolean isExopn() {
        return protocol.contains("exopn");
    }

    public boolean isSytador() {
        return protocol.contains("sytador");
    }

    /**
     * Same ".*" contains-style regex as the popup checks, but tested against the path only. The
     * dots in the pattern match any character.
     */
    public boolean isGoodsAllImagesURL() {
        String urlPattern = Constants.GOODS_ALL_IMG_URL.toLowerCase();
        return path.matches(".*" + urlPattern + ".*");
    }

    public boolean isIosStore() {
        // "itms" is a substring of "itms-apps", so the second test alone already covers both.
        return protocol.contains("itms-apps") || protocol.contains("itms");
    }

    /** The live hosts, and the live domain the settings name (live_domain, as WebUtilsKt addresses live pages). */
    public boolean isLiveHost() {
        // The two fixed domains need no context. The configured live domain is read fresh on every
        // call, and only once an application context exists, so changing the preference affects
        // existing checkers.
        return isDomainOrSubdomain(Constants.LIVE_DOMAIN) || isDomainOrSubdomain(Constants.STG_LIVE_DOMAIN)
                || (CommApplication.appContext != null && matchesUrlHost(ApiConfig.getLiveDomain(AppPreferences.getInstance(CommApplication.appContext))));
    }

    public boolean isLoginPage() {
        // The fixed login path is lowercased before comparing. The member login path from resource
        // info is used as given against the lowercased path.
        return path.contains("/gmkt.inc/Mobile/Login/Logout.aspx".toLowerCase())
                || path.contains(AppInitializer.resourceInfo.getMemberLoginPath());
    }

    public boolean isLoginRedirectPlayerURL() {
        // A member-domain URL that carries a live-player return URL in its query and whose path is
        // a login page.
        return isRedirectPlayerURL() && isLoginPage();
    }

    public boolean isLoginWebView() {
        // A test member URL from debug preferences, when set, takes precedence over the configured
        // member domain.
        String currentTestUrl = DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestMemberUrl();
        if (TextUtils.isEmpty(currentTestUrl)) {
            currentTestUrl = AppInitializer.resourceInfo.getMemberDomain();
        }
        // A member domain given without a scheme parses with a null host, and
        // equalsIgnoreCase(null) is false, so only the website branch can then apply.
        String memberHost = Uri.parse(currentTestUrl).getHost();

        if (!TextUtils.isEmpty(host) && host.equalsIgnoreCase(memberHost)) {
            // The last path segment is lowercased, so "/a/Login" yields "login" and passes here.
            // On the website host the segment must instead be "login.aspx".
            return "login".equalsIgnoreCase(lastPath);
        } else {
            if (matchesUrlHost(AppInitializer.resourceInfo.getWebSiteUrl())) {
                return "login.aspx".equalsIgnoreCase(lastPath);
            }
            return false;
        }
    }

    public boolean isMemberHost() {
        return matchesUrlHost(AppInitializer.resourceInfo.getMemberDomain());
    }

    public boolean isOpenPopupWebView() {
        String urlPattern = Constants.OPEN_POPUP_WEBVIEW.toLowerCase();
        return mainUrl.matches(".*" + urlPattern + ".*");
    }

    public boolean isOpenerControl() {
        String urlPattern = Constants.WEB_OPENER_CONTROL.toLowerCase();
        return mainUrl.matches(".*" + urlPattern + ".*");
    }

    public boolean isPlayerURL() {
        // A live host is required together with "play=" somewhere in the decoded query. Because
        // this is a substring test, "autoplay=1" also satisfies it.
        boolean isLiveHost = isLiveHost();
        boolean isLiveQuery = query.contains("play=");

        return isLiveHost && isLiveQuery;
    }

    public boolean isPromotionNativePage() {
        // path is already lowercase, so this copy serves only as a local name.
        String currentPath = path.toLowerCase();

        return currentPath.contains("/gmkt.inc/Mobile/Special/TodaysMegawari.aspx".toLowerCase())
                 || currentPath.contains("/gmkt.inc/Mobile/Special/TodaysMegawa.aspx".toLowerCase())
                 || currentPath.contains("/gmkt.inc/Mobile/Special/TodaysMegapo.aspx".toLowerCase());
    }

    public boolean isPushURL() {
        // The pattern is a regex that must match the whole path. Its dots match any character, and
        // any extra trailing segment makes the check fail.
        return path.matches("/gmkt.inc/mobile/mobilepush.aspx");
    }

    public boolean isQoo10Native() {
        return protocol.contains("qoo10");
    }

    /** A link to one of the app's own screens: its scheme is one of the app schemes the manifest declares. */
    public boolean isQoo10Scheme() {
        // Unlike isQoo10Native, this also accepts the exact schemes "shop" and "shopapp".
        return protocol.contains("qoo10") || protocol.equals("shop") || protocol.equals("shopapp");
    }

    public boolean isRedirectPlayerURL() {
        // mainUrl carries no query, so the member domain must appear in its scheme, authority or
        // path.
        boolean isMemberDomain = mainUrl.contains(AppInitializer.resourceInfo.getMemberDomain());
        boolean isReturnUrlQuery = query.contains("returnurl=");
        // the return url in the query points to a live host
        boolean isLiveHost = query.contains(Constants.LIVE_DOMAIN) || query.contains(Constants.STG_LIVE_DOMAIN);
        // The decoded query exposes the embedded return URL, so its live domain and "play=" can be
        // found by substring.
        boolean isLiveQuery = query.contains("play=");

        return isMemberDomain && isReturnUrlQuery && isLiveHost && isLiveQuery;
    }

    public boolean isSharePage() {
        // mainUrl omits the query, so a share endpoint matches whatever share parameters follow
        // it. Both http and https forms are listed.
        return mainUrl.contains("https://www.facebook.com/sharer/sharer.php".toLowerCase())
                || mainUrl.contains("https://twitter.com/intent/tweet".toLowerCase())
                || mainUrl.contains("http://www.facebook.com/sharer/sharer.php".toLowerCase())
                || mainUrl.contains("http://twitter.com/intent/tweet".toLowerCase());
    }

    public boolean isStyleHomeDetailWebURL() {
        String urlPattern = Constants.STYLE_HOME_SITE_URL.toLowerCase();
        // Regex contains-test on the path; the dots in the pattern match any character.
        return path.matches(".*" + urlPattern + ".*");
    }

    public boolean isTargetSelf() {
        // Either the goods_target_self key, matched case-sensitively on decoded names, or
        // "_target=_self" anywhere in the lowercased query. "goods_target=_self" also satisfies
        // the second test.
        return hasTargetQueryKey(Constants.GOODS_PAGE_TARGET_SELF) || query.contains("_target=_self");
    }

    public boolean isWebProtocol() {
        // Exact equality here, unlike the substring tests used by the other scheme checks.
        return protocol.equals("http") || protocol.equals("https");
    }

    /**
     * True when moving between the premium special page and the showroom page, in either
     * direction. A null target becomes "". Both constants are lowercase, so they compare correctly
     * with the lowercased strings.
     */
    public boolean isWithinQSpecial(String url) {
        String mainUrl = toLowerCase(this.mainUrl);
        String targetUrl = toLowerCase(url);

        boolean isPremiumToRest = mainUrl.contains(Constants.QSPECIAL_PREMIUM) && targetUrl.contains(Constants.QSPECIAL_REST);
        boolean isRestToPremium = mainUrl.contains(Constants.QSPECIAL_REST) && targetUrl.contains(Constants.QSPECIAL_PREMIUM);

        return isPremiumToRest || isRestToPremium;
    }

    /**
     * Mixed-case values are lowercased at each point of use, because every cached field they are
     * compared with is lowercase.
     */
    public class Constants {
        public static final String CART_ROOT_URL = "/gmkt.inc/Mobile/Order/Cart.aspx";
        public static final String GO_MOBILE_WEB_BROWSER = "GO_FRONT_SAFARI";
        public static final String GOODS_ALL_IMG_URL = "gmkt.inc/Mobile/Goods/GoodsAllImages.aspx";
        public static final String GOODS_PAGE_TARGET_SELF = "goods_target_self";
        public static final String LIVE_DOMAIN = "live.qoo10.jp";
        public static final String OPEN_POPUP_WEBVIEW = "sytador://open/";
        public static final String QSPECIAL_PREMIUM = "/gmkt.inc/mobile/special/qspecialpremium.aspx";
        public static final String QSPECIAL_REST = "/gmkt.inc/mobile/special/showroom.aspx";
        public static final String SELF_CLOSE_POPUP_WEBVIEW = "sytador://close";
        public static final String STG_LIVE_DOMAIN = "stg-live.qoo10.jp";
        public static final String STYLE_HOME_SITE_URL = "/gmkt.inc/mobile/qstyle/qstyletop.aspx";
        public static final String WEB_OPENER_CONTROL = "sytador://javascript:opener.";
        public static final String WINDOW_OPEN_POPUP_HEADER_TYPE = "app_header_type=popup";
    }

}
