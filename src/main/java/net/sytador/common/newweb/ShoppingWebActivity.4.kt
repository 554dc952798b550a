package net.sytador.common.newweb

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.AppSessionManager
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.WebErrorReporter
import app.util2.YnFlagHelper
import app.util2.checkLoginCookie
import app.util2.injectLoginCookie
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.MainTabCallback
import net.sytador.common.main.ObservableWebView
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.views.CustomBalloonLayout
import net.sytador.common.views.HeaderView
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.common.views.option.SlidingDrawer
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.WebExtensions
import scroll.ScrollDirection
import state.BottomSheetState
import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

open class ShoppingWebActivity() : Hilt_ShoppingWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable, ContextProvider {
    private var appContext: Context? = null
    private var headerView: HeaderView? = null
    private var constraintLayout: ConstraintLayout? = null
    private var bottomView: MainBottomView? = null

    private var optionDrawer: OptionDrawer? = null
    private var overlayView: View? = null
    private var balloonLayout: CustomBalloonLayout? = null
    private var swipeLayout: SwipeLayoutView? = null
    private var webView: ObservableWebView? = null
    private var chromeClient: QooWebChromeClient? = null
    private var progressBar: ProgressBar? = null
    private var titleView: TextView? = null
    private var backButton: ImageButton? = null
    private var actionButton: Button? = null

    private var loginFromScheme = false
    private var appPayFromScheme = false
    private var debuggable = false
    private lateinit var webTrace: Trace
    private var isMainTabPage = false
    private var bottomSheetState: BottomSheetState? = null
    private var isCouponLoaded = false
    private var hasExistOptionData = false
    private var pendingText: String? = null
    private var mainTabUrl: String? = null
    private var activityVisible = false

    private fun setUpWebView() {
        mainTabUrl = ""
        webView = findViewById(R.id.webview)

        setWebView(webView, buildLoadInfo(applicationContext), AppInitializer.resourceInfo)

        //개발자모드인 경우 Webview 디버깅 가능하게
        setWebViewDebugingEnabled(DebugPreferences.getInstance(applicationContext).isWebviewDebugingMode())
        chromeClient = object : QooWebChromeClient(this@ShoppingWebActivity) {
            override fun getDefaultVideoPoster(): Bitmap {
                // A non-null 10x10 blank bitmap replaces the WebView's default video poster.
                return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
            }

            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val message = consoleMessage?.message()
                if (WebErrorReporter.isConsoleCheckEnabled(applicationContext) && WebErrorReporter.isJsError(message)) {
                    this@ShoppingWebActivity.mainTabUrl = message ?: ""
                    // Each console message that counts as a JS error raises the shared counter and
                    // stores the message in mainTabUrl. From the third such error on, every
                    // further error asks the page to pass its full HTML to window.sytador.getHtml.
                    CommApplication.resumeCount++
                    if (CommApplication.resumeCount >= 3) {
                        // The script checks that window.sytador.getHtml exists first, so pages
                        // without that bridge evaluate to null instead of throwing.
                        executeJavascriptFunction("javascript: window.sytador && window.sytador.getHtml ? window.sytador.getHtml(document.getElementsByTagName('html')[0].innerHTML) : null")
                    }
                }

                if (DebugPreferences.getInstance(applicationContext).isWebConsole()) {
                    analyticsManager.logConsoleMessage(consoleMessage)
                }
                return super.onConsoleMessage(consoleMessage)
            }


            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                var context: Context = this@ShoppingWebActivity
                // The dialog is hosted by the child activity when one exists, so it shows over the
                // topmost screen rather than this one.
                if (CommApplication.getChildActivity() != null) {
                    context = CommApplication.getChildActivity()
                }
                // Showing can throw if the host window is gone. The failure is logged and reported
                // under the BadTokenException label instead of escaping the WebView callback.
                runCatching {
                    val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CommAlertDialogStyle))
                    builder
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _, _: Int -> result?.confirm() }.setCancelable(false).create().show()
                }.onFailure { exception ->
                    Logger.d(exception)
                    // Reporting is wrapped separately so a failure while building or sending the
                    // report is only logged.
                    runCatching {
                        LoggerKt.getInstance()
                            .report(false,
                                "WebErrorReporter",
                                Log.ERROR,
                                "WebErrorReporter : BadTokenException",
                                WebErrorReporter.buildErrorReport(view?.context ?: context, 0, "BadTokenException : message = $message", url) + "\n" + exception.localizedMessage,
                                false)
                    }.onFailure { Logger.d(it) }
                }
                // Returning true tells the WebView this alert is handled here, so no default
                // dialog appears. The page's alert is confirmed only from the OK button.
                return true
            }

            // Same handling as onJsAlert. OK confirms and Cancel cancels, and the dialog can't be
            // dismissed any other way.
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                var activity: AppCompatActivity = this@ShoppingWebActivity
                runCatching {
                    if (CommApplication.getChildActivity() != null) {
                        activity = CommApplication.getChildActivity()
                    }
                    val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.CommAlertDialogStyle))
                    builder
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _, _: Int -> result?.confirm() }
                        .setNegativeButton(android.R.string.cancel) { _, _: Int -> result?.cancel() }.setCancelable(false).create().show()
                }.onFailure { exception ->
                    Logger.d(exception)
                    runCatching {
                        LoggerKt.getInstance().report(false,
                            "WebErrorReporter",
                            Log.ERROR,
                            "WebErrorReporter2 : BadTokenException",
                            WebErrorReporter.buildErrorReport(view?.context ?: getContextFrom(this@ShoppingWebActivity), 0, "BadTokenException : message = $message", url) + "\n" + exception.localizedMessage,
                            false)
                    }.onFailure { Logger.d(it) }
                }
                return true
            }
        }
        // This dereferences headerView, so bindViews2 must have run before setUpWebView.
        chromeClient!!.setProgressBar(headerView!!.headerProgress)
        headerView!!.headerProgress.visibility = View.VISIBLE
        headerView!!.initTracking(analyticsManager, providerFactory)
        setWebChromeClient(chromeClient)

        if (isCouponLoaded) {
            setCustomUserAgent(AppUtils.buildUserAgent(applicationContext, AppInitializer.resourceInfo))
        } else {
            setCustomUserAgent(ApiConfig.getUserAgent(applicationContext))
        }

        webView!!.setScrollViewCallbacks(object : MainTabCallback {
            override fun onScrollChanged(i: Int, b: Boolean, b1: Boolean) {
                // The option layout is hidden on scroll only while the header is hidden and the
                // layout is currently visible.
                if (isHeaderHidden()) {
                    val constraintLayout = getConstraintLayout()
                    if (constraintLayout != null && constraintLayout.visibility == View.VISIBLE) {
                        setOptionVisible(this@ShoppingWebActivity, false)
                    }
                }
            }

            override fun onScrollDirectionChanged(scrollDirection: ScrollDirection) {}
            override fun onRefresh() {}
        })
    }

    @Throws(URISyntaxException::class)
    private fun appendQueryToUri(uri: String, params: String): URI {
        val originalUri = URI(uri)
        var newQuery = originalUri.query
        newQuery = if (newQuery == null) {
            params
        } else {
            "$newQuery&$params"
        }
        return URI(originalUri.scheme, originalUri.authority, originalUri.path, newQuery, originalUri.fragment)
    }

    private fun checkReloadOnBack(url: String) {
        val uriChecker = UriChecker(url)
        // The page's back-and-reload hook runs only for web URLs that pass the host check, and
        // only while the activity is not visible.
        if (uriChecker.isWebProtocol() && isQoo10Host(url) && !activityVisible) {
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.HandleBackAndReload ? MobileUtil.HandleBackAndReload() : null")
        }
    }

    private fun applyCoupon(index: Int, qoo10CouponNo: String, shopCouponNo: String) {
        // The page function takes the shop coupon before the Qoo10 coupon, the reverse of this
        // method's parameter order. Both values are placed inside single quotes in the script.
        executeReturnJs(112, "( Area_Option.App.ApplyCoupon($index,'$shopCouponNo','$qoo10CouponNo') )")
    }

    private fun bindViews2() {
        constraintLayout = findViewById(R.id.layout_constraint)
        headerView = findViewById(R.id.layout_header_view)
        bottomView = findViewById(R.id.newbottomview)

        overlayView = findViewById(R.id.common_option_slidelayer_close)
        progressBar = findViewById(R.id.webview_show_progress_new)
        titleView = findViewById(R.id.webview_show_title)
        balloonLayout = findViewById(R.id.custom_balloon_layout)
        if (DebugPreferences.getInstance(applicationContext).isShowWebviewPannelMode()) {
            titleView!!.visibility = View.VISIBLE
            titleView!!.setOnClickListener { v ->
                (appContext as? ShoppingWebActivity)?.showWebDialog()
            }
        } else {
            titleView!!.visibility = View.GONE
        }

        // This relies on the raw load URL already being set.
        updateHeaderVisibility(getRawLoadUrl())

        constraintLayout!!.findViewById<View>(R.id.layout_error_reset).setOnClickListener { v ->
            webviewLoadUrl(getRawLoadUrl())
            // Retry reloads the raw URL and hides the error layout.
            constraintLayout?.visibility = View.GONE
        }

        headerView!!.setJsExecuteListener { script -> executeJavascriptFunction(script) }

        swipeLayout = findViewById(R.id.webview_swipe_pull_to_refresh)
        swipeLayout!!.setOnRefreshListener { reloadWebview(this@ShoppingWebActivity) }

        optionDrawer = findViewById(R.id.layout_bottom_option_sliding)
        otherPopup = findViewById(R.id.layout_bottom_other_sliding)
        optionDrawer!!.attachActivity(this@ShoppingWebActivity, supportFragmentManager)
        optionDrawer!!.setAnalyticsManager(analyticsManager)
        optionDrawer!!.setGson(gson)
        otherPopup!!.setActivity(this@ShoppingWebActivity)

        // The slide layer starts closed.
        animateSlideLayer(false, 0, 0, 0)


        optionDrawer!!.setOnDrawerStateListener(object : SlidingDrawer.DrawerStateListener {
            override fun onDrawerOpened() {
                // In sample mode, the drawer reset's second flag is true only when the header is
                // fully shown (translationY 0).
                if (isSampleMode(this@ShoppingWebActivity)) {
                    if (getHeader()?.translationY == 0f) {
                        optionDrawer?.resetDrawer(true, true)
                    } else {
                        optionDrawer?.resetDrawer(true, false)
                    }
                } else {
                    optionDrawer?.resetDrawer(true, false)
                }
                // A null isMedicine counts as not "Y", so the tooltip is updated.
                if ("Y" != optionDrawer?.isMedicine) {
                    updateTooltip(true)
                }
            }

            override fun onDrawerClosed() {}
        })
        actionButton = findViewById(R.id.header_action_button)
        actionButton!!.setOnClickListener { v -> onShareClick(this@ShoppingWebActivity, v) }

        val mainActivity = activityRef
        // A goods-details child WebView sends option-drawer scripts to the parent activity's page
        // through its executor, and copies the parent's option-existence flag.
        if (isChildWebView() && mainActivity is ShoppingWebActivity && WebExtensions.isGoodsDetailsWebView(getRawLoadUrl())) {
            optionDrawer!!.setJavascriptExecutor(mainActivity.jsExecutor)
            optionDrawer!!.setExistOptionData(mainActivity.optionDrawer?.hasExistOption() ?: false)
            hasExistOptionData = true
        } else {
            optionDrawer!!.setJavascriptExecutor(jsExecutor)
        }

        backButton = findViewById(R.id.header_back_button)
        backButton!!.setOnClickListener { v -> onGoTopClick(this@ShoppingWebActivity, v) }
        overlayView!!.setOnClickListener { v -> onOptionCloseClick(this@ShoppingWebActivity, v) }

    }


    private fun closeWishListLayer() {
        executeJavascriptFunction("javascript:LorveTor.CallWishListLayerClose();")
    }

    private fun registerGoodsCallbacks() {
        CommWebManager.getCampaignViewHistory2(object : CommWebManager.ResultListener {
            override fun onResult(value: String) {
                // The value is inserted inside single quotes in the script. The function is called
                // only if the page defines it.
                val script = String.format("window.Goods && window.Goods.SetCPMInfo ? window.Goods.SetCPMInfo('%s') : null", value)
                executeJavascriptFunction("javascript:$script")
            }
        })
        CommWebManager.getSpotLightBrandViewHistory2(object : CommWebManager.ResultListener {
            override fun onResult(value: String) {
                val script = String.format("window.Goods && window.Goods.SetSpotlightBrandPromotionInfo ? window.Goods.SetSpotlightBrandPromotionInfo('%s') : null", value)
                executeJavascriptFunction("javascript:$script")
            }
        })
    }

    private fun init() {
        pendingText = ""
        getExcListener()?.setReviewCompleteLayout(false)

        webTrace = FirebasePerformance.getInstance().newTrace("webview_trace")
        debuggable = LoginPreferences.getInstance(applicationContext).isLoggedIn()
        appContext = this
        // A URL set before init takes precedence over the intent extra.
        if (getRawLoadUrl() == null) setRawLoadUrl(intent.getStringExtra("url"))
        // Cookies are set and checked against the URL before any query is appended or it is
        // rewritten.
        injectLoginCookie(this@ShoppingWebActivity, "GMKT.FRONT.JP", getRawLoadUrl() ?: "")
        checkLoginCookie(this@ShoppingWebActivity, "refresh-token", getRawLoadUrl() ?: "")

        // A null raw URL throws here and is swallowed, leaving the generic trace. The first entry
        // whose mainTabUrl appears in the lowercased URL wins, so entries with uppercase letters
        // never match.
        runCatching {
            // Main tab webview tracing
            if (AppInitializer.mainWebUrl.isNotEmpty()) {
                for (data in AppInitializer.mainWebUrl) {
                    if (getRawLoadUrl()!!.lowercase(Locale.ROOT).contains(data.mainTabUrl)) {
                        webTrace = FirebasePerformance.getInstance().newTrace(data.mainTabName + "_webview_trace")
                        isMainTabPage = true
                        break
                    }
                }
            }
        }

        setWebLoading(intent.getBooleanExtra("AppMovePage", false))

        val context: Context = CommApplication.appContext
        val flag = YnFlagHelper.takeFlag(context)
        runCatching {
            // File URLs are left untouched. A null or malformed URL throws inside runCatching, and
            // the URL is kept as it was.
            if (flag != null && !getRawLoadUrl()!!.startsWith("file")) {
                setRawLoadUrl(appendQueryToUri(getRawLoadUrl()!!, "__developer=$flag").toString())
            }
        }

        if (!TextUtils.isEmpty(getRawLoadUrl()) && getRawLoadUrl()!!.startsWith("qoo10://")) {
            AppUtils.routeUrlSimple(this, getRawLoadUrl())
            finish()
        }

        // Asset URLs skip the getAvailableUrl rewrite.
        if (!TextUtils.isEmpty(getRawLoadUrl()) && !getRawLoadUrl()!!.contains("file:///android_asset/")) {
            setRawLoadUrl(getAvailableUrl(getRawLoadUrl()))
        }

        // URLs meant for the mobile web browser are opened there
        val uriChecker = UriChecker(getRawLoadUrl())
        if (uriChecker.containHttpOrHttpsOrSytador()) {
            // Here too finish() is followed by the rest of init.
            if (uriChecker.isExecuteMobileWebBrowser()) {
                AppUtils.openWebUrl(this, getRawLoadUrl())
                finish()
            }
        }
        loginFromScheme = intent.getBooleanExtra("loginFromScheme", false) // 스키마를 통해 로그인페이지 호출 된 경우
        appPayFromScheme = intent.getBooleanExtra("appPayFromScheme", false) // 스키마를 통해 App Pay페이지 호출 된 경우
        if (loginFromScheme) {
            // A login page opened through a scheme clears the pending deep-link check.
            AppSessionManager.clearDeepLinkCheck(this)
        }

        bottomSheetState = BottomSheetState()
    }

    companion object
}
