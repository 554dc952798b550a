/*
 * Sorts each URL the WebView meets with UriChecker and UriHelper, then either lets the WebView
 * load it or stops it and passes it to a listener callback or an activity. onPageStarted records
 * mCurrentUrl and clears isPageFinished, and onPageFinished sets it again.
 * shouldOverrideUrlLoading reads both values to decide whether an item page is intercepted. A
 * clearHistory flag set during URL overriding is consumed by the next onPageFinished. Subclasses
 * supply three hooks, and setOnWebClientListener must be called or diverted URLs are stopped with
 * nothing further happening.
 */
package net.sytador.qlibrary.web

import net.sytador.common.R
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.util.Log
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.AppUtils
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.ContentsAppResource
import net.sytador.common.newweb.GateWebViewActivity
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import java.util.Locale

abstract class QooWebviewClient : WebViewClient {

    /**
     * Passed to every logger call as its second flag; nothing shown sets it true.
     */
    private var sIsShowLogCat = false

    private val FILTER : String= "WebviewClient"

    private val mLogger = LoggerKt.getInstance()
    private val context: Context

    /**
     * Every use is a safe call, so while it is null, intercepted URLs are consumed silently.
     */
    private var mListener: QooWebClientListener? = null
    private var isSelfLoading = true
    /**
     * Empty until the first onPageStarted; a null start URL is also stored as "".
     */
    private var mCurrentUrl: String = ""
    /**
     * Supplies itemDetailPagePattern and itemPagePattern for matching page types.
     */
    private var resourceInfoData: ContentsAppResource

    /**
     * Set when navigation stays within QSpecial; the next onPageFinished clears the back stack
     * once and resets the flag.
     */
    private var clearHistory = false
    /**
     * False between a page start and its finish, so item-page links are only diverted from a fully
     * loaded page.
     */
    private var isPageFinished = false

    constructor(context : Context, data: ContentsAppResource?) {
        this.context = context
        // A null argument is replaced by a default ContentsAppResource, so pattern lookups never
        // need null checks.
        this.resourceInfoData = data ?: ContentsAppResource()
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if (resend != null) {
            // Always resends the POST without asking, where the base class would send dontResend.
            resend.sendToTarget()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "onPageFinished " + url)
        // The subclass hook runs first, before the base call, the cookie sync, script injection
        // and the listener flags.
        _onPageFinished(view, url)
        val mCurrnetInfo = UriChecker(url)

        super.onPageFinished(view, url)
        CookieSyncManager.getInstance().sync()
        // Injected on every finish because each new document loses the previous window.open/close
        // overrides.
        setPopupWebViewJavaScript(view, context)

        val listener = mListener
        if (listener != null) {
            // The listener and the checker are captured, so a later setOnWebClientListener does
            // not redirect the delayed calls below.
            listener.isGoodsDetailsWebView(mCurrnetInfo.hasTargetPatternPath(resourceInfoData.itemDetailPagePattern))
            // isGoodsUrl and isStyleHomeDetailsWebView arrive 200 ms after isGoodsDetailsWebView,
            // so a listener cannot expect all three together.
            Handler().postDelayed({
                listener.isGoodsUrl(mCurrnetInfo.hasTargetPatternPath(resourceInfoData.itemPagePattern))
                listener.isStyleHomeDetailsWebView(mCurrnetInfo.isStyleHomeDetailWebURL())
            }, 200)
        }

        if (clearHistory) {
            clearHistory = false
            view?.clearHistory()
        }

        isPageFinished = true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Recorded before any classification, so overriding decisions compare against the page now
        // loading.
        mCurrentUrl = url ?: ""
        isPageFinished = false
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "onPageStarted " + url)
        _onPageStarted(view, url, favicon)
        // Only ordinary self-targeted pages are passed on to the base class
        val mCurrnetInfo = UriChecker(url)
        // Each empty branch still ran the mCurrentUrl update, the flag reset and _onPageStarted
        // above; only the base call is skipped.
        if (mCurrnetInfo.isIosStore() || mCurrnetInfo.isAndroidStore() || mCurrnetInfo.isSytador()) {
        } else if(mCurrnetInfo.isExecuteMobileWebBrowser()) {
        } else if(mCurrnetInfo.isGoodsAllImagesURL()) {
        } else if(!mCurrnetInfo.isTargetSelf()) {
        } else if (mCurrnetInfo.hasTargetPatternPath(resourceInfoData.itemPagePattern) ) {
        } else {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // The base call comes first, then the log, then the listener receives the same four
        // arguments.
        super.onReceivedError(view, errorCode, description, failingUrl)
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "onReceivedError : $errorCode : $description")
        mListener?.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * Left empty, so nothing happens for each subresource load.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    fun setOnWebClientListener(listener: QooWebClientListener?) {
        mListener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Only user-gesture, main-frame navigations are checked here; the null test guards against
        // a null request.
        if (null != request?.hasGesture() && request.hasGesture() && request.isForMainFrame) {
            val currentPath = UriChecker(mCurrentUrl).path
            // The pattern is lowercased, so it matches only a current path holding it in
            // lowercase, and the target must be a web URL.
            if (currentPath.contains("/Order/OrderComplete.aspx".lowercase(Locale.getDefault())) && UriChecker(request.url.toString()).isWebProtocol()) {
                AppUtils.routeUrlSimple(context, request.url.toString())
                return true
            }
        }

        // The base implementation delegates to the String overload below, so all other URL checks
        // still run.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, pUrl: String?): Boolean {
        mLogger.logWithoutReport(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "shouldOverrideUrlLoading : $pUrl")
        val mCurrnetInfo = UriHelper(pUrl)
        val urlInput = UriChecker(pUrl)
        val currentWVInfo = UriChecker(mCurrentUrl)

        // Web and sytador URLs are either diverted or loaded in place; every other scheme is
        // consumed in the else branch.
        if(urlInput.containHttpOrHttpsOrSytador()) {
            if (urlInput.isExecuteMobileWebBrowser()) {
                val intent = Intent(context, GateWebViewActivity::class.java)
                intent.putExtra("url", pUrl)
                // NEW_TASK lets the start succeed even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            } else if (urlInput.isOpenPopupWebView()) {
                if (view != null) {
                    view.stopLoading()
                }
                isSelfLoading = false
                var newPopupUrl = pUrl ?: ""
                if (newPopupUrl.contains("sytador://open/")) {
                    newPopupUrl = newPopupUrl.replace("sytador://open/", "")
                }
                mListener?.openPopupWebView(newPopupUrl, null, null)
                return true
            } else if (urlInput.isClosePopupWebView()) {
                if (view != null) {
                    view.stopLoading()
                }
                isSelfLoading = false
                mListener?.closePopupWebView()
                return true
            } else if (urlInput.isOpenerControl()) {
                if (view != null) {
                    view.stopLoading()
                }
                isSelfLoading = false
                var returnFunctionScript = pUrl?.replace("sytador://javascript:opener.", "javascript:")
                returnFunctionScript = returnFunctionScript?.replace("self.close();", "")
                mListener?.openerControl(pUrl, returnFunctionScript)
                return true
            } else if (urlInput.isGoodsAllImagesURL()) {
                if (view != null) {
                    view.stopLoading()
                }
                isSelfLoading = false
                // Passes the goodscode query value, or "" when it is absent.
                mListener?.openAllImageViews(mCurrnetInfo.getParamterValue("goodscode", ""))
                return true
            } else if (urlInput.hasTargetPatternPath(resourceInfoData.itemPagePattern) && isPageFinished && !currentWVInfo.hasTargetHost(context.resources.getString(R.string.mobile_home_server_name))) {
                if (view != null) {
                    view.stopLoading()
                }
                isSelfLoading = false
                mListener?.goodsDetailWebUrl(pUrl, urlInput.isTargetSelf())
                return true
            } else if(urlInput.isWithinQSpecial(view?.url)) {
                clearHistory = true
            }else if (!"".equals(mCurrentUrl, ignoreCase = true) && !AppUtils.isMoveItemPage(mCurrentUrl) && (AppUtils.isMoveItemPage(pUrl) || pUrl != null && pUrl.contains("/gmkt.inc/Mobile/Move/Pick/PickAndDrop.aspx")) && !mCurrentUrl.contains(AppInitializer.resourceInfo.memberLoginPath)) {
                AppUtils.routeUrlSimple(context, pUrl)
                // Returning false lets the WebView load the URL as well, and
                // _shouldOverrideUrlLoading is skipped.
                return false
            }

            // The hook sees only web URLs that were not diverted, including QSpecial ones.
            _shouldOverrideUrlLoading(view, pUrl)
            return super.shouldOverrideUrlLoading(view, pUrl)
        } else {
            val protocol = mCurrnetInfo.getProtocol()
            if (urlInput.isIosStore()) {
                var suburl: String? = null
                if (pUrl != null) {
                    // The URL's scheme text is swapped for "https" so the store page opens in the
                    // external browser.
                    suburl = pUrl.replace(protocol!!, "https")
                }
                mListener?.startWebBrowser(suburl)
                view?.stopLoading()
                isSelfLoading = false
                return true
            }

            if (urlInput.isAndroidStore()) {
                // The "id" query value, or "", is handed to the market callback.
                val appName = mCurrnetInfo.getParamterValue("id", "")
                mListener?.startMarketBrowser(appName)
                view?.stopLoading()
                isSelfLoading = false
                return true
            }

            if (urlInput.isQoo10Native()) {
                mListener?.startNativeActivity(pUrl)
                view?.stopLoading()
                isSelfLoading = false
                return true
            }

            // When no listener is set, the load is neither stopped nor closed, and false returns
            // it to the WebView.
            if (urlInput.isExopn()) {
                if (mListener != null) {
                    if (view != null) {
                        view.stopLoading()
                    }
                    mListener?.closePopupWebView()
                }
                isSelfLoading = false
                return false
            }

            // about: URLs are stopped and consumed without any callback.
            if ("about" == protocol) {
                if (view != null) {
                    view.stopLoading()
                }
                return true
            }

            // Any other URL holding a colon goes to the external browser; one without a colon is
            // stopped and dropped.
            if (pUrl != null && pUrl.contains(":")) {
                mListener?.startWebBrowser(pUrl)
            }

            if (view != null) {
                view.stopLoading()
            }
            isSelfLoading = false
            return true
        }
    }

    /**
     * implement of abstract functions
     */
    abstract fun _onPageStarted(pView: WebView?, pUrl: String?, pFavicon: Bitmap?)
    /**
     * _onPageStarted runs for every start before filtering; _onPageFinished runs before the base
     * call and the listener flags.
     */
    abstract fun _onPageFinished(pView: WebView?, pUrl: String?)
    /**
     * Called only for web or sytador URLs that no branch diverted, just before the base class
     * decides.
     */
    abstract fun _shouldOverrideUrlLoading(pView: WebView?, pUrl: String?)

    companion object {

        // Checks whether the "net.sytador.qpost" app is installed
        fun isQtalkInstalled(context: Context): Boolean {
            val packageManager = context.packageManager
            // True only when getApplicationInfo succeeds; NameNotFoundException and any
            // RuntimeException both yield false.
            try {
                packageManager.getApplicationInfo("net.sytador.qpost", PackageManager.GET_META_DATA)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: RuntimeException) {
            }
            return false
        }

        // Overrides window.open/close and opener links so they go through the native bridge
        fun setPopupWebViewJavaScript(mWebview: WebView?, context: Context?) {
            // Builds one string loaded in a single call; the later "javascript:" prefixes parse as
            // JavaScript statement labels, so all parts run as one script.
            val sb = StringBuilder()
            sb.append("javascript:window.open = function(url, name, opt)")
                    .append("{window.${QooWebConstants.QOO_BASIC_BRIDGE_NAME}.openPopupWebView(url, name, opt);};")

            sb.append("javascript:self.close = function()")
                    .append("{window.${QooWebConstants.QOO_BASIC_BRIDGE_NAME}.close();};")

            sb.append("javascript:window.close = function()")
                    .append("{window.${QooWebConstants.QOO_BASIC_BRIDGE_NAME}.close();};")

            sb.append("javascript:var tags = document.getElementsByTagName(\"a\");")
                    .append("for (i = 0; i < tags.length; i++){")
                    .append("    var tag = tags[i];")
                    .append("    var h = tag.getAttribute(\"href\");")
                    .append("    if(h && h.indexOf(\"opener.\") >= 0){")
                    .append("        tag.setAttribute(\"href\", \"")
                    .append("sytador://")
                    .append("\"+tag);")
                    .append("    }}")

            // Declares procOpenerFunc as a global that forwards all five arguments to the basic
            // bridge.
            sb.append("javascript:procOpenerFunc = function(name, closeYN, param1, param2, param3) {")
                    .append("    window.${QooWebConstants.QOO_BASIC_BRIDGE_NAME}.procOpenerFunc(name, closeYN, param1, param2, param3);")
                    .append("};")

            // With a null WebView the script is built but nothing is injected.
            if(mWebview!=null) {
                mWebview.loadUrl(sb.toString())
            }

        }
    }
}
