/*
 * Helpers for reporting WebView failures. isJsError classifies console messages,
 * isConsoleCheckEnabled decides whether console checking is on, and buildErrorReport composes a
 * plain-text report in user, device and URL sections. buildErrorReport reads several preference
 * stores, calls getCookies for the failing URL and calls describeErrorCode for a readable error
 * label.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import java.net.URL;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;

public abstract class WebErrorReporter {

    /**
     * True when the message contains both parts of either pair. For example, "Uncaught
     * ReferenceError: foo is not defined" matches. The prefix "Cannot read propert" covers both
     * "property" and "properties". message must be non-null.
     */
    public static boolean isJsError(String message) {
        boolean isJsCheck1 = message.contains("Uncaught ReferenceError") && message.contains("is not defined");
        boolean isJsCheck2 = message.contains("Uncaught TypeError: Cannot read propert") && message.contains("of undefined");
        return (isJsCheck1 || isJsCheck2);
    }

    /**
     * In developer mode the debug preference decides; otherwise the app's resource configuration
     * decides.
     */
    public static boolean isConsoleCheckEnabled(Context context) {
        return DebugPreferences.getInstance(context).isDeveloperMode() ? DebugPreferences.getInstance(context).isCheckConsoleJsError()
                : AppInitializer.resourceInfo.isCheckJavascriptConsole();
    }

    /**
     * Calls CookieSyncManager.createInstance for the context before reading from the shared
     * CookieManager.
     */
    public static String getCookies(Context context, String currentUrl) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "";
        try {
            // Cookies are looked up by the full currentUrl, so its scheme and path decide which
            // cookies match. A malformed URL is logged and leaves "", and getCookie returns null when no
            // cookie is set.
            cookie = cookieManager.getCookie(new URL(currentUrl).toString());
        } catch (Exception e) {
            logging.Logger.d(e);
        }
        return cookie;
    }

    /**
     * With no stored login info the report shows "NO" and blank name, email and gender, while the
     * key value is still read. Each section ends with a blank line. Java string concatenation
     * writes a null cookie or field as "null".
     */
    public static String buildErrorReport(Context context, int errorCode, String description, String failingUrl) {
        LoginInfoData info = LoginPreferences.getInstance(context).getLoginInfo();
        return "[User Info]"
                + "\n isLogin : " + (info == null ? "NO" : "YES") + "\n Name : " + (info == null ? "" : info.getUserName())
                + "\n Email : " + (info == null ? "" : info.getUserEmail()) + "\n Gender : " + (info == null ? "" : info.getGender())
                + "\n Key Value :" + LoginPreferences.getInstance(context).getLoginKeyValue() + "\n Description :" + description
                + "\n\n" + "[Device Info]" + "\n DeviceID :" + ApiConfig.getDeviceUuid(context)
                + "\n Platform : " + AppInitializer.resourceInfo.getDeviceType() + "\n System OS Info :" + Build.VERSION.RELEASE
                + "\n GCM RegKey :" + DebugPreferences.getInstance(context).getGcmRegistrationId()
                + "\n\n" + "[URL Info]"
                + "\n Error Code :" + errorCode + "\n Error Code Detail :" + describeErrorCode(errorCode)
                + "\n FailingUrl :" + failingUrl + "\n CookieString : " + getCookies(context, failingUrl)
                + "\n Referer URL : " + AppPreferences.getInstance(context).getRefererUrl()
                + "\n\n";
    }

    /**
     * Maps the WebViewClient ERROR_* constants to a name and a short description. For example,
     * ERROR_HOST_LOOKUP gives "ERROR_HOST_LOOKUP : Server or proxy hostname lookup failed". Any
     * code not listed yields "".
     */
    private static String describeErrorCode(int errorCode) {
        String result = "";
        switch (errorCode) {
            case WebViewClient.ERROR_AUTHENTICATION:
                result = "ERROR_AUTHENTICATION : User authentication failed on server";
                break;
            case WebViewClient.ERROR_BAD_URL:
                result = "ERROR_BAD_URL : Malformed URL";
                break;
            case WebViewClient.ERROR_CONNECT:
                result = "ERROR_CONNECT : Failed to connect to the server";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                result = "ERROR_FAILED_SSL_HANDSHAKE : Failed to perform SSL handshake";
                break;
            case WebViewClient.ERROR_FILE:
                result = "ERROR_FILE : Generic file error";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                result = "ERROR_FILE_NOT_FOUND : File not found";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                result = "ERROR_HOST_LOOKUP : Server or proxy hostname lookup failed";
                break;
            case WebViewClient.ERROR_IO:
                result = "ERROR_IO : Failed to read or write to the server";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                result = "ERROR_PROXY_AUTHENTICATION : User authentication failed on proxy";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                result = "ERROR_REDIRECT_LOOP : Too many redirects";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                result = "ERROR_TIMEOUT : Connection timed out";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                result = "ERROR_TOO_MANY_REQUESTS : Too many requests during this load";
                break;
            case WebViewClient.ERROR_UNKNOWN:
                result = "ERROR_UNKNOWN : Generic error";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                result = "ERROR_UNSUPPORTED_AUTH_SCHEME : Unsupported authentication scheme (not basic or digest)";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                result = "ERROR_UNSUPPORTED_SCHEME : Unsupported URI scheme";
                break;
        }
        return result;
    }
}
