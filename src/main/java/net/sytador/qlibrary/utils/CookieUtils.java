/*
 * Thin static helpers around Android's CookieManager singleton for one URL: reading its cookie
 * header, splitting it into name=value pieces, printing them, clearing all cookies, flushing to
 * storage and writing cookies back. Writes always end with a flush so the cookies are persisted.
 */
package net.sytador.qlibrary.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

public class CookieUtils {

    public static String[] getCookieList(String url) {
        String cookieString = getCookieString(url);

        // CookieManager returns null when the url has no cookies
        if (cookieString == null) {
            return new String[0];
        }

        // Splitting only on ";" keeps the space after each separator, e.g. "a=1; b=2" gives
        // ["a=1", " b=2"]; printString trims each piece, getCookieListString does not.
        cookieString = cookieString.trim();


        String[] cookies = new String[0];
        if(!TextUtils.isEmpty(cookieString)) {
            cookies = cookieString.split(";");
        }

        return cookies;
    }

    public static String getCookieListString(String url) {
        // Builds a multi-line text block; an empty url adds a note but the lookup still runs.
        String returnString = "\nCookie info\n";
        if(TextUtils.isEmpty(url)) {
            returnString += "Url Empty";
        }
        String[] cookies = getCookieList(url);
        if(cookies != null) {
            returnString += url;
            returnString += "\n";
            returnString += "\n";
            returnString += "Cookie size = "+ cookies.length;
            returnString += "\n";
            returnString += "\n";
            for (String cookie : cookies) {
                returnString += cookie+"\n";
                returnString += "-------------------------------------------------------------------------------------------------------------\n";
            }
        } else {
            returnString += "Cookie Empty.";
        }
        return returnString;
    }

    public static String getCookieString(String url) {
        String cookieString = CookieManager.getInstance().getCookie(url);
        return cookieString;
    }

    public static void printString(String tag, String url) {
        if(TextUtils.isEmpty(url)) {
            System.out.println(tag+" :  Url Empty");
        }
        String[] cookies = getCookieList(url);
        if(cookies != null) {
            System.out.println(tag+" : "+url+" size : "+cookies.length+" ----------");
            for (String cookie : cookies) {
                System.out.println(tag+" : "+cookie.trim());
            }
            System.out.println(tag+" : ---------------------------");
        } else {
            System.out.println(tag+" :  Cookie Empty");
        }
    }

    /**
     * Clears cookies for every site, not only one URL.
     */
    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    public static void syncCookie() {
        if (CookieManager.getInstance() != null) {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Each non-empty cookie string is trimmed and set separately for the url, then flushed once;
     * cookies must not be null.
     */
    public static void writeCookieList(String url, String[] cookies) {

        for (String cookie : cookies) {
            if(!TextUtils.isEmpty(cookie)) {
                CookieManager.getInstance().setCookie(url, cookie.trim());
            }
        }
        syncCookie();
    }

}
