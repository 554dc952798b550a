/*
 * Base activity that hosts one WebView through a QooWebviewController and gives subclasses thin
 * wrappers for loading, navigation, settings and running JavaScript. Each wrapper calls through
 * the nullable controller with a safe call, so it does nothing until setWebView has run.
 * setWebView builds the controller and a client that sends page-start, page-finish and
 * URL-override events to the abstract UI hooks. It also registers three JavaScript bridge objects.
 * The button handlers inject javascript: snippets that call page-defined functions.
 */
package net.sytador.qlibrary.web

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.JavascriptInterface

import net.sytador.common.activitys.BaseAppCompatActivity
import net.sytador.common.data.models.ContentsAppResource

import org.json.JSONObject

import app.analytics2.GaJsBridge

abstract class QooWebBaseActivity : BaseAppCompatActivity(),
        QooWebClientListener,
        QooJsReturnBridgeListener,
        QooJsBridgeExcListenerImpl.ExcExceptionListener{

    /**
     * Stays null until setWebView assigns it at the end of its setup, so wrapper calls made
     * earlier are silently skipped.
     */
    private var mWebController: QooWebviewController? = null

    /**
     * Assigned in setWebView from the subclass's createExecuteListener and handed to the
     * QooJsBridge exposed as "sytador".
     */
    protected var excListener: QooJsBridgeExcListenerImpl? = null
    protected abstract fun createExecuteListener(mWebController: QooWebviewController): QooJsBridgeExcListenerImpl
    protected abstract fun onPageStartedForUi(view: WebView?, url: String?, favicon: Bitmap?)
    protected abstract fun onPageFinishedForUi(view: WebView?, url: String?)
    protected abstract fun shouldOverrideUrlLoadingForUi(view: WebView?, url: String?)

    private val mExecuteFunctionJsForRight: String = ""
    private val mExecuteFunctionJsForRightCartSelect: String = ""

    /**
     * This is lateinit and setWebView reads it when registering the bridge, so it must be assigned
     * before setWebView or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var ga4Web: GaJsBridge

    protected open fun webviewLoadUrl(url: String?) {
        mWebController?.loadUrl(url, this)
    }

    /**
     * History is cleared before the load starts, so the new page becomes the first back-stack
     * entry.
     */
    protected fun webviewLoadUrlWithClearHistory(url: String?) {
        mWebController?.clearHistory()
        mWebController?.loadUrl(url, this)
    }

    protected fun webviewPostUrl(url: String?, postData: ByteArray?) {
        mWebController?.postUrl(url, postData)
    }

    protected fun webviewCanGoBack(): Boolean {
        return mWebController?.canGoBack() ?: false
    }

    protected fun webviewCanGoForward(): Boolean {
        return mWebController?.canGoForward() ?: false
    }

    protected fun webviewReload() {
        mWebController?.reload()
    }

    protected fun webviewStopLoading() {
        mWebController?.stopLoading()
    }

    /**
     * Returns an empty string both when no controller exists yet and when the controller reports a
     * null URL.
     */
    protected fun webviewGetUrl() : String {
        return mWebController?.webviewUrl ?:""
    }

    protected fun webviewClearHistory() {
        mWebController?.clearHistory()
    }

    protected fun webviewLoadWhitePage() {
        mWebController?.loadWhitePage()
    }

    protected fun webviewGoForward() {
        mWebController?.goForward()
    }

    protected fun webviewGoBack() {
        mWebController?.goBack()
    }

    protected fun webviewMoveToScrollTop() {
        mWebController?.scrollToTop()
    }

    protected fun getWebView(): WebView? = mWebController?.webView

    protected fun setWebViewDebugingEnabled(isEnabled: Boolean) {
        mWebController?.setWebContentsDebuggingEnabled(isEnabled)
    }

    protected fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        mWebController?.setWebChromeClient(webChromeClient)
    }

    protected fun setWebViewClient(client: WebViewClient?) {
        mWebController?.setWebViewClient(client)
    }

    protected fun setCustomUserAgent(customUserAgent: String?) {
        mWebController?.setCustomUserAgent(customUserAgent)
    }

    protected fun setWebviewLayoutParam(layoutParams: ViewGroup.LayoutParams?) {
        mWebController?.setWebViewLayoutParams(layoutParams)
    }

    protected fun addJavascriptInterface(obj: Any?, interiorName: String?) {
        mWebController?.addJavascriptInterface(obj, interiorName)
    }

    protected fun excuteJavascriptForReturnValue(functionID: Int, jsScript: String?, bridgeName: String?, methodName: String?) {
        mWebController?.excuteJavascriptForReturnValue(functionID, jsScript, bridgeName, methodName)
    }

    /**
     * for external Events.
     */
    fun executeJavascriptFunction(method: String?) {
        // TextUtils.isEmpty treats null and "" alike, so both are dropped before reaching the
        // controller.
        if (!TextUtils.isEmpty(method)) mWebController?.executeJavascriptFunction(method)
    }

    /**
     * Unlike executeJavascriptFunction, this evaluates the script with a result callback, and the
     * callback is never invoked when the method is empty or no controller exists.
     */
    fun executeWebFunction(method: String?, callback: ValueCallback<String>?) {
        if (!TextUtils.isEmpty(method)) {
            mWebController?.webViewEvaluateJavascript(method, callback)
        }
    }

    fun sendAlipayResult(resultStatus: String, memo: String, result: String) {
        // The window closes only when the status is not "9000" and the result is empty. For
        // example, status "6001" with result "" closes it, while "9000" with an empty result, or
        // any status with a non-empty result, is forwarded to the page.
        if ("9000" != resultStatus && TextUtils.isEmpty(result)) {
            executeJavascriptFunction("javascript:self.close();")
        } else {
            // values are quoted as JS string literals so they cannot break out of the call
            executeJavascriptFunction("javascript: if(recvResultFromAlipay) recvResultFromAlipay(${JSONObject.quote(resultStatus)},${JSONObject.quote(memo)},${JSONObject.quote(result)})")
        }
    }

    protected fun onClickCategoryButton() {
        executeJavascriptFunction("javascript:if (showCategoryList) showCategoryList();")
    }

    protected fun onClickMiniShopTitle() {
        // The typeof check calls goSellerCoupon only when the page defines it as a function.
        executeJavascriptFunction("javascript:if(typeof(window['goSellerCoupon'])=='function') {goSellerCoupon()};")
    }

    protected fun onClickRightSeeTodayButton() {
        executeJavascriptFunction("javascript:if (BtnTodayViewOpen) BtnTodayViewOpen();")
    }

    protected fun onClickRightButton() {
        executeJavascriptFunction(mExecuteFunctionJsForRight)
    }

    protected fun onClickRightCartSelectButton() {
        executeJavascriptFunction(mExecuteFunctionJsForRightCartSelect)
    }

    protected fun onClickJoinFellowButton() {
        executeJavascriptFunction("javascript:if (goMinishopFollow) goMinishopFollow();")
    }

    protected fun onClickLiveTalkButton() {
        executeJavascriptFunction("javascript:if (goLiveTalk) goLiveTalk();")
    }

    open fun onLocalResume() {
    }

    override fun onDestroy() {
        // The WebView is torn down before the superclass finishes destroying the activity.
        mWebController?.destroyWebview()
        super.onDestroy()
    }

    protected fun setWebView(webView: WebView?, webLoadInfoData: QooWebLoadInfoData?, appResourceData: ContentsAppResource?) {
        val controller = QooWebviewController(webView = webView)

        // Pages cannot open extra windows or pop-ups on their own, and media may start playing
        // without a user tap.
        controller.webView?.settings?.setSupportMultipleWindows(false)
        controller.webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(false)
        controller.webView?.settings?.mediaPlaybackRequiresUserGesture = false
        controller.setWebLoadInfoData(webLoadInfoData)

        // This anonymous client turns WebView page events into calls to the subclass's abstract UI
        // hooks.
        val client: QooWebviewClient = object : QooWebviewClient(this@QooWebBaseActivity, appResourceData) {
            override fun _shouldOverrideUrlLoading(view: WebView?, url: String?) {
                shouldOverrideUrlLoadingForUi(view, url)
            }
            override fun _onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStartedForUi(view, url, favicon)
            }
            override fun _onPageFinished(view: WebView?, url: String?) {
                onPageFinishedForUi(view, url)
            }
        }

        // The activity itself receives the client's QooWebClientListener callbacks.
        client.setOnWebClientListener(this)
        controller.setWebViewClient(client)

        // The subclass gets the local controller here because mWebController is not assigned until
        // the end of this method.
        excListener = createExecuteListener(controller)

        val jsBridge = QooJsBridge()
        jsBridge.setExecuteListener(excListener)

        // The override only delegates to super, and it adds @JavascriptInterface so that
        // returnResult can be called from page JavaScript. On Android 4.2 and later, only
        // annotated methods are exposed.
        val jsReturnBridge: QooJsReturnBridge = object : QooJsReturnBridge() {
            @JavascriptInterface
            override fun returnResult(ID: Int, result: String?) {
                super.returnResult(ID, result)
            }
        }
        jsReturnBridge.setExecuteListener(this)

        // The second argument of each call is the global name that page scripts use to reach the
        // object, for example window.sytador.
        controller.addJavascriptInterface(jsBridge, "sytador")
        controller.addJavascriptInterface(jsReturnBridge, "sytador_return")
        controller.addJavascriptInterface(ga4Web, "ebaygascriptAndroid")
        // The controller is published last, so the wrapper methods only ever see a fully
        // configured controller.
        mWebController = controller
    }
}
