/*
 * Feeds links to BannerModule.onWebScheme(String) and records which callback fires with which
 * arguments. The helper's subclass appends a tag and selected arguments to one buffer, so each
 * result shows both the route taken and the values parsed from the query. The cases are the login,
 * login request, deep link, execute and web scheme hosts, and another host of the app's schemes.
 * They also cover a plain web URI, a foreign scheme, text that is no link, and null.
 */
package apputil;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each form of link the link receiver reads reaches its own callback, with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class BannerModuleTest {

    private static String read(String link) {
        // A fresh anonymous BannerModule and buffer per call keep each link's output separate. The
        // buffer is effectively final, so the callbacks can append to it.
        StringBuilder out = new StringBuilder();
        new BannerModule() {
            @Override public void onWebScheme(String keep, String exe) { out.append("web ").append(keep).append(' ').append(exe); }
            @Override public void onFailure(String failed) { out.append("failure ").append(failed); }
            @Override public void onAppLogin(String key, String nextUrl) { out.append("login ").append(key).append(' ').append(nextUrl); }
            @Override public void onDefault() { out.append("default"); }
            @Override public void onExecute(String market, String appScheme) { out.append("execute ").append(market).append(' ').append(appScheme); }
            @Override public void onUri(Uri uri) { out.append("uri ").append(uri.getHost()); }
            @Override public void onCustomScheme(String scheme) { out.append("custom ").append(scheme); }
            @Override public void onAppDeepLink(String reqUrl, String partnersId, String pagePramInfo, String browserTitle, String key,
                                                String value, String brandNo, String category, String section) {
                out.append("deeplink ").append(reqUrl).append(' ').append(partnersId).append(' ').append(section);
            }
            @Override public void onAppLoginRequest(String appPkg, String appKey, String appCode, String sdkVersion, String signature, String callbackUri) {
                out.append("loginrequest ").append(appPkg).append(' ').append(callbackUri);
            }
        }.onWebScheme(link);
        return out.toString();
    }

    @Test
    public void eachLinkFormReachesItsCallback() {
        assertEquals("login K1 /next", read("shop://applogin?key=K1&nextUrl=/next"));
        assertEquals("loginrequest a.b other://back", read("shopapp://AppLoginRequest?appPkg=a.b&callbackUri=other://back"));
        assertEquals("deeplink /goods p7 best", read("sytador://appdeeplink?reqUrl=/goods&partnersId=p7&section=best"));
        // A query parameter that is not given reaches the callback as null. Here the absent app
        // scheme is printed as "null" after the market URL.
        assertEquals("execute market://x null", read("shop://execute?market_url=market://x"));
        assertEquals("web keep N", read("shop://GetSectionSearchPage?keep_yn=keep&exe_yn=N"));
        // A host of the app's scheme without its own callback falls back to onDefault. An https
        // link reaches onUri with its host, and another scheme reaches onCustomScheme with the
        // whole link.
        assertEquals("default", read("shop://moveHome"));
        assertEquals("uri example.com", read("https://example.com/a"));
        assertEquals("custom other://x", read("other://x"));
        // Text without a scheme and a null link both reach onFailure with the input itself.
        assertEquals("failure no link", read("no link"));
        assertEquals("failure null", read(null));
    }
}
