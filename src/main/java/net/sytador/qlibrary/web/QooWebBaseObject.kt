/*
 * Wraps a QooWebviewController so that a subclass gets page-load events, JavaScript bridge calls
 * and a logout request through a few abstract hooks. The constructor builds the controller and
 * then runs init, which stores the load info and installs a web client that forwards its page
 * hooks to this object. It also registers this object as that client's listener and adds the two
 * page-facing JavaScript interfaces. The public webview methods delegate straight to the
 * controller. The listener overrides at the end are empty defaults for subclasses to override.
 */
package net.sytador.qlibrary.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import net.sytador.common.data.models.ContentsAppResource

/**
 * 웹뷰 기능을 담당하는 Base 객체
 */

abstract class QooWebBaseObject : QooWebClientListener, QooJsReturnBridgeListener {
    /**
     * Kept for building the web client and the execute listener, and passed along on every loadUrl
     * call.
     */
    private val context: Context
    private val mWebController: QooWebviewController
    protected var excListener: QooJsBridgeExcListenerImpl? = null

    /**
     * init runs inside this base constructor, so it runs before any subclass property
     * initializers.
     */
    constructor(context: Context, data: QooWebLoadInfoData, appResource: ContentsAppResource) {
        this.context = context
        mWebController = QooWebviewController(context)
        init(data, appResource)
    }

    private fun init(data: QooWebLoadInfoData, appResource: ContentsAppResource) {
        mWebController.setWebLoadInfoData(data)
        // The anonymous client routes its three underscore hooks to this object's abstract
        // methods, so the subclass receives page start, page finish and URL-override events.
        val mWebClient = object : QooWebviewClient(context, appResource) {
            override fun _onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@QooWebBaseObject.onPageStarted(view, url, favicon)
            }

            override fun _onPageFinished(view: WebView?, url: String?) {
                this@QooWebBaseObject.onPageFinished(view, url)
            }

            override fun _shouldOverrideUrlLoading(view: WebView?, url: String?) {
                this@QooWebBaseObject.shouldOverrideUrlLoading(view, url)
            }
        }
        // This object is also the client's listener, so the client's other events land in the
        // empty QooWebClientListener methods below.
        mWebClient.setOnWebClientListener(this)
        mWebController.setWebViewClient(mWebClient)
        // Must be created before the "sytador" bridge below, which receives it when it is built.
        excListener = createExecuteListener(mWebController)
        // Page script reaches these objects by the names "sytador" and "sytador_return"; renaming
        // either breaks the calls from the page.
        mWebController.addJavascriptInterface(QooJsBridge().apply { setExecuteListener(excListener) }, "sytador")
        // Results sent to "sytador_return" come back to this object through returnResult and
        // returnResultForBool.
        mWebController.addJavascriptInterface(QooJsReturnBridge().apply { setExecuteListener(this@QooWebBaseObject) }, "sytador_return")
    }

    private fun createExecuteListener(mWebController: QooWebviewController): QooJsBridgeExcListenerImpl {
        // Only the context, the controller, ViewType.WebViewToday and the logout callback are
        // supplied; every other constructor argument is null, and the trailing braces make an
        // anonymous subclass.
        return object : QooJsBridgeExcListenerImpl(context, null, mWebController, null, null, null, QooJsBridgeExcListenerImpl.ViewType.WebViewToday, object : QooJsBridgeExcListenerImpl.ExcExceptionListener {
            /**
             * A logout request raised through the bridge is handed to the subclass's
             * callLogoutProcess.
             */
            override fun logout() {
                callLogoutProcess()
            }
        }, null, null, null, null, null, null) {}
    }

    abstract fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    abstract fun onPageFinished(view: WebView?, url: String?)
    abstract fun shouldOverrideUrlLoading(view: WebView?, url: String?)
    abstract fun callLogoutProcess()

    // webview 함수 - start
    fun addJavascriptInterface(obj: Any?, interfaceName: String?) {
        mWebController.addJavascriptInterface(obj, interfaceName)
    }

    fun destroyWebview() {
        mWebController.destroyWebview()
    }

    fun executeJavascriptForReturnValue(functionID: Int, url: String?, interfaceName: String?, functionName: String?) {
        // Calls the controller's method, which is spelled excuteJavascriptForReturnValue there.
        mWebController.excuteJavascriptForReturnValue(functionID, url, interfaceName, functionName)
    }

    fun executeJavascriptFunction(jsFunction: String?) {
        mWebController.executeJavascriptFunction(jsFunction)
    }

    val webview: WebView?
        get() = mWebController.webView

    fun setCustomUserAgent(customUserAgent: String?) {
        mWebController.setCustomUserAgent(customUserAgent)
    }

    fun setWebChromeClient(client: WebChromeClient?) {
        mWebController.setWebChromeClient(client)
    }

    fun webviewCanGoBack(): Boolean {
        return mWebController.canGoBack()
    }

    fun webviewClearHistory() {
        mWebController.clearHistory()
    }

    fun webviewGetUrl(): String {
        val url = mWebController.webviewUrl
        // A null URL from the controller becomes an empty string, so callers never receive null.
        return url ?: ""
    }

    fun webviewGoBack() {
        mWebController.goBack()
    }

    fun webviewLoadUrl(url: String?) {
        mWebController.loadUrl(url, context)
    }

    fun webviewLoadUrlWithClearHistory(url: String?) {
        // mWebController is never null, so this block always runs; history is cleared before the
        // load starts. Inside run, this is the controller, so the outer context needs
        // this@QooWebBaseObject.
        mWebController?.run {
            clearHistory()
            loadUrl(url, this@QooWebBaseObject.context)
        }
    }

    fun webviewLoadWhitePage() {
        mWebController.loadWhitePage()
    }

    fun webviewMoveToScrollTop() {
        mWebController.scrollToTop()
    }

    fun webviewReload() {
        mWebController.reload()
    }

    fun webviewStopLoading() {
        mWebController.stopLoading()
    }

    // webview 함수 - end
    // webviewClient 구현
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failUrl: String?) {}
    /**
     * Every listener method here has an empty body, so an event is ignored unless a subclass
     * overrides it.
     */
    override fun startNativeActivity(url: String?) {}
    override fun startMarketBrowser(downloadUrl: String?) {}
    override fun startWebBrowser(url: String?) {}
    override fun startWebBrowserWithLogin(url: String?) {}
    override fun isGoodsUrl(isGoodsDetailsUrl: Boolean) {}
    override fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean) {}
    override fun goodsDetailWebUrl(url: String?, isTargetSelf: Boolean) {}
    override fun closePopupWebView() {}
    override fun isStyleHomeDetailsWebView(isGoodsDetailsWebView: Boolean) {}
    /**
     * By default, results delivered through "sytador_return" are dropped here.
     */
    override fun returnResult(functionID: Int, returnValue: String?) {}
    override fun returnResultForBool(functionID: Int, returnValue: Boolean) {}
    override fun openPopupWebView(gdNo: String?, storageId: String?, stuffGdNo: String?) {}
    override fun openAllImageViews(imageTag: String?) {}
    override fun openerControl(functionScript: String?, targetUrl: String?) {}
}
