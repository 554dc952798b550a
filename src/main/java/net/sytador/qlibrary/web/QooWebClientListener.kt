/*
 * Declares the callbacks that QooWebviewClient uses to hand diverted navigations to its host.
 * These include native screens, the external browser, the market, popups, the image viewer, opener
 * scripts and load errors. It also reports page-type flags after each page finishes.
 */
package net.sytador.qlibrary.web

import android.webkit.WebView

interface QooWebClientListener {
    fun startNativeActivity(url: String?)
    fun startWebBrowser(url: String?)
    fun startWebBrowserWithLogin(url: String?)
    fun startMarketBrowser(id: String?)
    fun openPopupWebView(url: String?, name: String?, opt: String?)
    fun closePopupWebView()
    fun openAllImageViews(code: String?)
    /**
     * functionScript is the raw sytador URL; openerFunctionScript is that URL rewritten to a plain
     * "javascript:" call with "self.close();" removed.
     */
    fun openerControl(functionScript: String?, openerFunctionScript: String?)
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean)
    fun isGoodsUrl(isGoodsDetailsUrl: Boolean)
    fun goodsDetailWebUrl(url: String?, isTargerSelf: Boolean)
    fun isStyleHomeDetailsWebView(isStyleHomeDetailsWebView: Boolean)
    fun startJavascripInterface(javascript : String?)
}
