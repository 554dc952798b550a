/*
 * Holds one WebView in a static field, set through the shared INSTANCE; each setWebView call
 * replaces the previous view.
 */
package net.sytador.common.activitys;

import android.webkit.WebView;

public final class WebViewHolder {

    public static final WebViewHolder INSTANCE = new WebViewHolder();
    public static final int maxCount = 8;

    private WebViewHolder() {
    }

    private static WebView webView;

    public final void setWebView(WebView webView) {
        WebViewHolder.webView = webView;
    }

}
