/*
 * Wraps one Android WebView, either passed in or built from a context, and exposes navigation,
 * loading, JavaScript and settings calls on it. The init block runs view creation and, when
 * initialize is true, the setup of settings, scrolling, zoom, cookies and hardware layering inside
 * runOnMainThread. Almost every method checks mWebView and does nothing when it is null, which is
 * also the state after destroyWebview. loadUrl throws unless setWebLoadInfoData was first given
 * non-null data, whose headers go out with each load.
 */
package net.sytador.qlibrary.web

import app.context.findActivity
import app.util2.buildWebUrl
import net.sytador.qlibrary.Log.LoggerKt
import threading.runOnMainThread
import webtools.WebViewHelper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A supplied webView is used as is; con is only used to build a WebView when none is given, and to
 * set the activity window flag during setup.
 */
class QooWebviewController(con: Context? = null, webView: WebView? = null, initialize: Boolean = true) {

    private var mWebView: WebView? = webView
        set(value) {
            field = value
        }
        get() = field

    val webView: WebView?
        get() = mWebView

    /**
     * Empty string when there is no view or the view has no current URL.
     */
    val webviewUrl: String
        get() {
            val reps = mWebView?.url
            return reps ?: ""
        }

    private val FILTER = "QooWebviewController Return Bridge"
    /**
     * Captured on the first custom agent applied, so later calls append to this base rather than
     * to an already extended string.
     */
    private var mOriginUserAgentString :String? = null
    private val mLogger = LoggerKt.getInstance()
    /**
     * Stays false in this class and is passed to the logger on every executeJavascriptFunction
     * call.
     */
    private var sIsShowLogCat = false

    /**
     * webview setting
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(con: Context?) {
        if (mWebView != null) {
            // Touch될 경우 포커스를 주도록 한다.
            mWebView!!.setOnTouchListener(object : View.OnTouchListener {
                // Returning false leaves the event to the WebView, so scrolling and page touch
                // handling still run after focus is requested.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!v.hasFocus()) v.requestFocus()
                    }
                    return false
                }
            })
            mWebView!!.settings.javaScriptEnabled = true
            mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows supported, window.open requests go to the WebChromeClient's
            // onCreateWindow instead of replacing the current page.
            mWebView!!.settings.setSupportMultipleWindows(true)
            mWebView!!.setVerticalScrollbarOverlay(true)
            mWebView!!.isVerticalFadingEdgeEnabled = false
            mWebView!!.setHorizontalScrollbarOverlay(true)
            mWebView!!.isHorizontalFadingEdgeEnabled = false
            mWebView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            mWebView!!.isVerticalScrollBarEnabled = true
            mWebView!!.isHorizontalScrollBarEnabled = false

            WebViewHelper.getInstance(mWebView!!.context).attach(mWebView)

            mWebView!!.settings.useWideViewPort = true

            mWebView!!.settings.setSupportZoom(true)
            mWebView!!.settings.builtInZoomControls = true
            mWebView!!.settings.displayZoomControls = false
            mWebView!!.settings.loadWithOverviewMode = true

            mWebView!!.settings.domStorageEnabled = true
            mWebView!!.settings.databaseEnabled = true

            // 이미지 Graphic 출력 관련
            mWebView!!.settings.loadsImagesAutomatically = true
            // Pairs with the window flag below; hardware acceleration only takes effect when the
            // window also allows it.
            mWebView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            mWebView!!.settings.blockNetworkImage = false
            if (con != null) {
                // The window flag is set together with the hardware layer above; a context without
                // an activity (the application's, for the preloaded web object) has no window.
                con.findActivity()?.window?.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            }

            mWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 3rd party cookie 허용
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookie acceptance is a per-WebView setting, unlike setAcceptCookie,
            // which applies to the whole process.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true)
        }
    }

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(obj: Any?, name: String?) {
        // Objects added here become visible to page scripts only from the next page load onward.
        runOnMainThread({
            if (obj != null && name != null && mWebView != null) {
                mWebView!!.addJavascriptInterface(obj, name)
            }
        })
    }

    fun canGoBack(): Boolean {
        return if (mWebView != null) {
            mWebView!!.canGoBack()
        } else {
            false
        }
    }

    fun canGoForward(): Boolean {
        return if (mWebView != null) {
            mWebView!!.canGoForward()
        } else {
            false
        }
    }

    fun clearHistory() {
        if (mWebView != null) {
            mWebView!!.clearHistory()
        }
    }

    /**
     * The view is detached from its parent before destroy(). Afterwards webView is null and every
     * call is a no-op, and the init block does not run again to make a new view.
     */
    fun destroyWebview() {
        if (mWebView != null) {
            val parent = mWebView!!.parent
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(mWebView)
            }
            mWebView!!.isFocusable = true
            mWebView!!.removeAllViews()
            mWebView!!.clearHistory()
            mWebView!!.destroy()
            mWebView = null
        }
    }

    /**
     * With functionID 7, jsScript "document.title", bridgeName "App" and methodName "onResult",
     * the page runs "var resultForApp = document.title; App.onResult(7,resultForApp);", which
     * hands the value back through a JavaScript interface.
     */
    fun excuteJavascriptForReturnValue(functionID: Int, jsScript: String?, bridgeName: String?, methodName: String?) {
        val jsGet = String.format("javascript: var resultForApp = %s; %s.%s(%s,resultForApp);",
            jsScript, bridgeName, methodName, functionID)
        // Handler() with no arguments binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().post { mWebView?.loadUrl(jsGet) }
    }

    fun executeJavascriptFunction(executeJs: String?) {
        mLogger.logWithoutReport(false, sIsShowLogCat, 4, FILTER, FILTER,
            "executeJavascriptFunction( $executeJs )")
        if (TextUtils.isEmpty(executeJs)) {
            return
        }
        if ("javascript:history.go(-1)" == executeJs) {
            if (mWebView != null) {
                mWebView!!.goBack()
            }
        } else if (mWebView != null && executeJs != null && (executeJs.startsWith("javascript:")
                    || executeJs.startsWith("sytador://"))) {
            mWebView!!.loadUrl(executeJs)
        }
    }

    fun goBack() {
        if (mWebView != null) {
            mWebView!!.goBack()
        }
    }

    fun goForward() {
        if (mWebView != null) {
            mWebView!!.goForward()
        }
    }

    /**
     * url의 # 이후 fragment를 분리한 뒤 다시 붙여 로드한다.
     */
    fun loadUrl(url: String?, context: Context?) {
        val applyUrl = if (url == null) "" else url

        if (TextUtils.isEmpty(applyUrl)) {
            return
        }

        // This check runs before the null view check, so it throws even when there is no WebView.
        if (loadInfo == null)
            throw NullPointerException("Must set web load info data before call this method.")

        var mFragment: String? = null
        var mParsedUrl = applyUrl

        //paser
        if (applyUrl.contains("#")) {
            // indexOf finds the first '#'. For "page?a=1#top", mParsedUrl is "page?a=1" and
            // mFragment is "#top", and the two are rejoined before buildWebUrl.
            mFragment = applyUrl.substring(applyUrl.indexOf("#"))
            mParsedUrl = applyUrl.substring(0, applyUrl.indexOf("#"))
        }

        //mParsedUrl + mFragment
        var mReps = ""
        if (!TextUtils.isEmpty(mFragment)) {
            mReps += mFragment
        }

        if (mWebView != null) {
            val currentUrl = buildWebUrl(mParsedUrl + mReps, context)
            // Headers come from loadInfo on every call, and an empty map is used when it has none.
            mWebView?.loadUrl(currentUrl, loadInfo?.headerInfo ?: hashMapOf())
        }
    }

    fun loadWhitePage() {
        if (mWebView != null) {
            // Loading empty HTML gives a blank page without a network request.
            mWebView!!.loadData("", "text/html; charset=UTF-8", null)
        }
    }

    fun postUrl(url: String?, postData: ByteArray?) {
        if (url == null || postData == null) {
            return
        }
        if (mWebView != null) {
            mWebView!!.postUrl(url, postData)
        }
    }

    fun reload() {
        if (mWebView != null) {
            mWebView!!.reload()
        }
    }

    fun scrollToTop() {
        mWebView?.scrollTo(0,0)
    }

    fun setCustomUserAgent(agent: String?) {
        if (mWebView != null) {
            val webviewSettings = mWebView!!.settings
            if (webviewSettings != null && agent != null) {
                val userAgentString = webviewSettings.userAgentString
                // For base "Mozilla/5.0 X" and agent "QApp/1", the result is "Mozilla/5.0 X
                // QApp/1". A later "QApp/2" gives "Mozilla/5.0 X QApp/2", because it is appended
                // to the saved base. Repeating "QApp/1" changes nothing.
                if (!userAgentString.contains(agent)) {
                    if (TextUtils.isEmpty(mOriginUserAgentString)) {
                        mOriginUserAgentString = webviewSettings.userAgentString + ""
                    }
                    webviewSettings.userAgentString = StringBuffer(mOriginUserAgentString).append(" ").append(agent).toString()
                }
            }
        }
    }

    fun setWebChromeClient(chromeClient: WebChromeClient?) {
        if (mWebView != null)
            mWebView?.setWebChromeClient(chromeClient)
    }

    fun setWebContentsDebuggingEnabled(isEnabled: Boolean) {
        // This is a static WebView switch, so it applies to every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(isEnabled)
    }

    private var loadInfo: QooWebLoadInfoData? = null
    fun setWebLoadInfoData(data: QooWebLoadInfoData?) {
        // A null argument is ignored, so once set, loadInfo cannot be cleared through this method.
        if (data != null)
            loadInfo = data
    }

    fun setWebViewClient(client: WebViewClient?) {
        // The client is installed on the main thread, and a null client leaves the current one in
        // place.
        runOnMainThread({
            if (client != null && mWebView != null) {
                mWebView?.setWebViewClient(client)
            }
        })
    }

    fun setWebViewLayoutParams(params: ViewGroup.LayoutParams?) {
        if (mWebView != null)
            mWebView?.layoutParams = params
    }

    fun stopLoading() {
        if (mWebView != null)
            mWebView?.stopLoading()
    }

    fun webViewEvaluateJavascript(js: String?, resultCallback: ValueCallback<String>?) {
        if (js != null && mWebView != null)
            mWebView?.evaluateJavascript(js, resultCallback)
    }

    init {
        runOnMainThread({
            // The view is created here only when the caller supplied none; setup then receives con
            // so it can reach the activity window.
            if (mWebView == null && con != null) mWebView = WebView(con)
            if(initialize) initializeWebView(con)
        })
    }
}
