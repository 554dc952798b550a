/*
 * Hosts one web page inside a shopping activity and connects it to the app through JavaScript
 * bridges, activity-scoped ViewModels and analytics. newInstance packs the page URL, title and
 * main-page flag into arguments, and onCreateView reads them. A sub-page, or any page when lazy
 * loading is not "Y", is built right away through initWebView then init; a lazily loaded main page
 * waits until showPage runs while it is displayed. Page selection flows through onSelectedPage or
 * onBarStateChanged into showPage, then sendGaScreen and runScript; the page's answer returns
 * through returnResult to trackPushPage. The flags pageLoaded, displayCurrentPage and gaPending,
 * shared by the WebViewClient callbacks and these methods, decide when a screen view is logged.
 */
package net.sytador.common.main.fragments

import io.reactivex.disposables.CompositeDisposable
import analytics2.AnalyticsLogger
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import delegate.ActivityDelegate
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewBinding2
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.WishNameDialog
import app.context.ContextUtils
import androidx.core.os.bundleOf as bundleFrom
import input.DelayedRunner.runDelayed
import input.KeyboardUtils.tryCatch as tryRun
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sytador.common.CommApplication
import net.sytador.common.AppInitializer as CommonSettings
import net.sytador.common.R
import net.sytador.common.activitys.FullScreenPlayerActivity
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences as LoginPreference
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.main.MainScrollCallback
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.newweb.CommWebManager
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.PageSelectionListener
import net.sytador.common.shopping.ticket.TicketActivity
import net.sytador.common.views.NestedScrollWebView
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooJsBridge
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooJsReturnBridge
import net.sytador.qlibrary.web.QooJsReturnBridgeListener
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebviewClient
import net.sytador.qlibrary.web.QooWebviewController
import permission.PermissionUtils
import app.session.ReferrerDataManager
import store.ScrollPositionStore
import app.analytics2.GaJsBridge
import app.util2.ApiConfig
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.PageType
import app.util2.buildWebUrl
import app.context.hideKeyboard

/**
 * Implements the page-selection, scroll, bridge-return and activity-delegate interfaces, and
 * forwards most delegate calls to the host activity when the host implements ActivityDelegate.
 */
@AndroidEntryPoint
open class MainWebFragment : Hilt_MainWebFragment(), MainScrollCallback, QooJsReturnBridgeListener, PageSelectionListener,
    QooJsBridgeExcListenerImpl.ExcExceptionListener, ActivityDelegate {

    /**
     * Used for the activity-scoped ViewModels in onCreateView and passed on to the bridge in
     * createBridge.
     */
    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory
    lateinit var wishViewModel: WishViewModel
    /**
     * Stays null unless the host is a MoveMainActivity, so its observer in setObserve exists only
     * there.
     */
    private var moveMainViewModel: MoveMainViewModel? = null
    lateinit var recentHistoryViewModel: RecentHistoryViewModel
    @Inject
    lateinit var analyticsManager: AnalyticsLogger
    @Inject
    lateinit var application: Application
    /**
     * Set in onAttach; most methods cast it or pass it on, so nothing here may run before attach.
     */
    lateinit var mActivity: AppCompatActivity
    @Inject
    lateinit var disposables: CompositeDisposable
    @Inject
    lateinit var ga4Web: GaJsBridge

    companion object {
        /**
         * Keys written here are the ones onCreateView reads back: apiName becomes pageUrl,
         * titleName becomes pageName, and mainPage false marks a sub-page.
         */
        fun newInstance(apiName: String, action: String, isMain: Boolean, titleName: String?): MainWebFragment {
            val args = bundleFrom(
                "apiName" to apiName,
                "refererPageName" to action,
                "mainPage" to isMain,
                "titleName" to titleName
            )

            return MainWebFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Turns true on the first onPageFinished and false again on pull-to-refresh; showPage,
     * setHeaderState, onDestroy and onResume all check it.
     */
    private var pageLoaded = false
    /**
     * Login state last seen; checkLoginChanged reloads the page when it differs.
     */
    private var lastLoginState = false
    private var displayCurrentPage = false
    private var alarmAuthState: String = ""
    /**
     * Set by liveCommerceCallback.onClose and consumed once in onResume.
     */
    private var alarmAuthPending = false
    /**
     * Also serves as an "already initialized" mark: showPage sets it after its lazy initWebView
     * and init, so they run at most once there.
     */
    private var isSubPage = false
    /**
     * Set by sendGaScreen so later onPageFinished calls do not log the screen again until
     * onRefreshPage clears it.
     */
    private var gaPending = false
    private var scrollY: Int = 0
    /**
     * Set by simulateTouch and cleared by updateScrollState once the scroll returns near the top.
     */
    private var scrollReset = false

    private var touchX: Float = 0f
    /**
     * simulateTouch always dispatches its synthetic press at this y coordinate, with x taken from
     * touchX.
     */
    private val touchY: Float = 500f
    private var touchDownTime = 0L
    private var touchUpTime = 0L
    private var metaState = 0
    private lateinit var motionEvent: MotionEvent

    /**
     * Inflated once in onCreateView and kept across view recreation, which is why most calls use
     * it with !! after that point.
     */
    private var binding: WebViewBinding2? = null

    private lateinit var mainWebview: NestedScrollWebView
    private var webviewController: QooWebviewController? = null
    private var bridgeImpl: QooJsBridgeExcListenerImpl? = null
    private var chromeClient: QooWebChromeClient? = null
    /**
     * The WebView's own user agent, captured before applyUserAgent first appends to it.
     */
    private var defaultUserAgent: String? = null

    private lateinit var trace: Trace

    private var pageUrl: String? = ""
    private var pageName: String? = ""

    private val remoteConfig = Firebase.remoteConfig
    private val remoteSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = 0
    }

    private var extraString = ""

    /**
     * Carries alarm-permission results to the page: onMessage forwards a state string to the
     * page's localAlarmAuthFunc when it is defined.
     */
    private val liveCommerceCallback = object : LiveCommerceCallback {
        override fun onMessage(state: String) {
            alarmAuthState = state

            tryRun({
                // post queues the script on the view's message queue, so it runs after the current
                // work on the UI thread.
                mainWebview.post {
                    mainWebview.loadUrl("javascript:window.localAlarmAuthFunc ? localAlarmAuthFunc('$alarmAuthState') : null")
                }
            })
        }

        override fun onClose() {
            // Consumed in onResume: when the user comes back, the exact-alarm permission is read,
            // reported through onMessage, and this flag is cleared.
            alarmAuthPending = true
        }
    }

    /**
     * Same path as onBarStateChanged, but lets the caller skip the screen-view log.
     */
    override fun onSelectedPage(displayCurrentPage: Boolean, delayTime: Int, skipLogEvent: Boolean) {
        this.displayCurrentPage = displayCurrentPage
        showPage(delayTime, skipLogEvent)
    }

    /**
     * Open so subclasses can supply their own bridge; it needs binding and webviewController set,
     * so it is only valid after initWebView has created the controller, as its call there ensures.
     */
    open fun createBridge(): QooJsBridgeExcListenerImpl {
        val activity = ContextUtils.activityContextOf(mActivity) as AppCompatActivity
        return object : QooJsBridgeExcListenerImpl(
            activity,
            activity,
            webviewController,
            mainWebview,
            binding!!.swipeLayout,
            { getActivityDelegate()?.getOtherPopup() },
            QooJsBridgeExcListenerImpl.ViewType.Fragment,
            this@MainWebFragment,
            null,
            getActivityDelegate(),
            liveCommerceCallback,
            QooJsBridgeExcListenerImpl.BridgeViewModelSet(
                wishViewModel,
                recentHistoryViewModel,
                null,
                null,
                analyticsManager,
                providerFactory = providerFactory
            )
        ) {}
    }

    override fun setReviewOk(doneScript: String) {
        bridgeImpl?.setReviewOk(doneScript)
    }

    open fun executeJs(js: String) {
        tryRun({
            if (js.startsWith("javascript:") || js.startsWith("sytador://"))
                mainWebview.loadUrl(js)
        })
    }

    protected fun getBridgeImpl(): QooJsBridgeExcListenerImpl? = bridgeImpl

    protected fun getBinding() = binding

    protected fun getLiveCommerceCallback(): LiveCommerceCallback = liveCommerceCallback

    fun getPageUrl() = pageUrl

    /**
     * Null when the host does not implement ActivityDelegate, which turns every forwarding call
     * below into a no-op.
     */
    private fun getActivityDelegate(): ActivityDelegate? {
        return mActivity as? ActivityDelegate
    }

    private fun isMoveActivity(): Boolean {
        return mActivity is MoveMainActivity
    }

    private fun runScript(functionID: Int, jsScript: String, bridgeName: String, methodName: String) {
        // jsScript is inserted verbatim and must be a JS expression. For example, id 126 with
        // "f()" gives "javascript: var resultForApp = f();
        // sytador_return.returnResult(126,resultForApp);", which calls back into returnResult with
        // the same id.
        val formatScript = String.format("javascript: var resultForApp = %s; %s.%s(%s,resultForApp);", jsScript, bridgeName, methodName, functionID.toString())
        // Posting defers the load to the UI thread's queue, so runScript can be called from bridge
        // callbacks.
        tryRun({
            mainWebview.post {
                mainWebview.loadUrl(formatScript)
            }
        })
    }

    /**
     * Clearing pageLoaded and gaPending makes the next onPageFinished log the screen again and
     * mark the page loaded, while the progress bar shown here is hidden again by onPageFinished.
     */
    private fun onRefreshPage() {
        if ("Y" == CommonSettings.getLazyLoadYn()) hideKeyboard(binding!!.webView)
        pageLoaded = false
        gaPending = false
        loadInitialUrl()
        binding!!.swipeLayout.isRefreshing = false
        binding!!.progressBar.visibility = View.VISIBLE
    }

    /**
     * The toolbar is shown only after a load error, so its button acts as a retry of the initial
     * URL.
     */
    private fun onToolbarClick(view: View) {
        loadInitialUrl()
    }

    /**
     * Only the vertical offset t is kept; onPause saves it and showPage reuses it.
     */
    private fun onScrollChanged(view: View, l: Int, t: Int, oldl: Int, oldt: Int) {
        scrollY = t
        updateScrollState(t)
    }

    private fun loadInitialUrl() {
        // Runs in the view lifecycle scope on the main thread, so a load still queued when the
        // view is destroyed is cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val pageUrl = getPageUrl()
            // A null pageUrl, meaning no apiName argument, loads nothing.
            if (pageUrl != null) {
                // Fixed production hosts are rewritten to the configured site URL
                var url = pageUrl.replace("https://www.shop.example", CommonSettings.resourceInfo.webSiteUrl)
                url = url.replace("https://m.shop.example", CommonSettings.resourceInfo.webSiteUrl)
                url = url.replace("https://special.shop.example", CommonSettings.resourceInfo.webSiteUrl)
                url = url.replace("https://www.shop.example", CommonSettings.resourceInfo.webSiteUrl)

                binding!!.webView.loadUrl(buildWebUrl(url, mActivity))
            }
        }
    }

    /**
     * Appends agent to the default user agent only when it is not already present, so repeated
     * calls do not stack it; for example default "UA" with agent "X" becomes "UA X". agent must
     * not be null.
     */
    private fun applyUserAgent(agent: String?) {
        if (binding!!.webView != null) {
            val webSettings = binding!!.webView.settings
            val ua = webSettings.userAgentString
            if (!ua.contains(agent!!)) {
                if (TextUtils.isEmpty(defaultUserAgent)) {
                    defaultUserAgent = webSettings.userAgentString
                }
                webSettings.userAgentString = StringBuffer(defaultUserAgent).append(" ").append(agent).toString()
            }
        }
    }

    /**
     * Called whenever the page becomes shown or hidden; the lazy initialization and screen logging
     * happen only in the shown case.
     */
    private fun showPage(delayTime: Int, skipLogEvent: Boolean = false) {
        tryRun({
            displayCurrentPage = displayCurrentPage
            bridgeImpl?.setAppBarMovable()

            if (displayCurrentPage) {
                // Builds the deferred WebView the first time a lazily loaded main page is shown;
                // isSubPage is set right after, so later selections skip this.
                if ("Y" == CommonSettings.getLazyLoadYn() && !isSubPage) {
                    initWebView()
                    init()
                }
                isSubPage = true

                // Registers this fragment as the shopping activity's current one and hides the
                // activity's top button.
                val activity = ContextUtils.contextOf(this@MainWebFragment) as? ShoppingMainActivity
                if (activity != null) {
                    activity.currentFragment = this@MainWebFragment
                    activity.setTopButtonVisible(false)
                }
            }
        })

        // A screen view is sent only once the page has finished loading; before that,
        // onPageFinished sends it instead.
        if (displayCurrentPage && pageLoaded) {
            if (!skipLogEvent) runDelayed(delayTime.toLong()) { sendGaScreen() }
            updateScrollState(scrollY)
        }
    }

    /**
     * Applies only inside MoveMainActivity; there an offset above 10 shows the top button, and 10
     * or less hides it, so 11 shows it and 10 hides it.
     */
    private fun updateScrollState(scrollY: Int) {
        if (!isMoveActivity()) return

        if (scrollY > 10) getActivityDelegate()?.setTopButtonVisible(true)
        else {
            getActivityDelegate()?.setTopButtonVisible(false)

            when (mActivity) {
                is ShoppingMainActivity -> {
                    // Only after a scroll-to-top started by simulateTouch: the header is expanded
                    // 100 ms later, once, because the flag is cleared here.
                    if (scrollReset) {
                        scrollReset = false

                        runDelayed(100L) {
                            ((mActivity as? ShoppingMainActivity)?.setHeaderExpanded(true))
                        }
                    }
                }

                is TicketActivity -> {
                    if (scrollReset) {
                        scrollReset = false
                    }
                }
            }
        }
    }

    private fun init() {
        // Returns if the fragment is not attached, because loadInitialUrl needs mActivity and the
        // view lifecycle.
        if (activity == null) return

        loadInitialUrl()
        binding!!.swipeLayout.setOnRefreshListener { onRefreshPage() }
        binding!!.toolbar.button.setOnClickListener { v: View -> onToolbarClick(v) }

        // Scroll tracking is registered only in MoveMainActivity, matching the check in
        // updateScrollState.
        if (isMoveActivity()) {
            binding?.webView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
        }
    }

    /**
     * Runs on every onCreateView, even when binding is reused, so observers bind to the new
     * viewLifecycleOwner each time.
     */
    private fun setObserve() {
        wishViewModel.groupListEvent().observe(viewLifecycleOwner) { dataList ->
            if (displayCurrentPage) {
                GroupSheetDialog(mActivity, wishViewModel, dataList!!).show()
            }
        }

        wishViewModel.groupCreatableEvent().observe(viewLifecycleOwner) { isCreateGroup ->
            if (displayCurrentPage) {
                // True opens the group-name dialog with "B"; false shows an error confirmation
                // whose two buttons both just dismiss it.
                if (isCreateGroup!!) {
                    WishNameDialog(mActivity, wishViewModel, "B").show()
                } else {
                    val confirmDialog = ConfirmDialog(mActivity, mActivity.getString(R.string.error_delete_all_wish_message))
                    confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onNegativeClick() {
                            confirmDialog.dismiss()
                        }

                        override fun onPositiveClick() {
                            confirmDialog.dismiss()
                        }
                    })
                    confirmDialog.show()
                }
            }
        }

        if (mActivity is MoveMainActivity) {
            moveMainViewModel?.scrollToTopEvent?.observe(viewLifecycleOwner) { runnable ->
                if (isResumed) {
                    simulateTouch()
                    runDelayed(100L) { runnable?.run() }
                }
            }
        }
    }

    override fun onBarStateChanged(displayCurrentPage: Boolean, delayTime: Int) {
        this.displayCurrentPage = displayCurrentPage
        showPage(delayTime)
    }

    fun onPageUnselected() {}

    /**
     * Open for subclasses; each screen name returned to returnResult is logged here with the fixed
     * push referrer string, the page URL and the URL without its scheme.
     */
    protected open fun trackPushPage(pageName: String) {
        tryRun({
            val uriWithoutScheme = UriHelper(getPageUrl()).uriWithoutScheme
            analyticsManager.setReferrerName("utm_source=push&utm_medium=android&utm_campaign=apppush")
            analyticsManager.logScreenWithPath(mActivity, pageName, getPageUrl(), uriWithoutScheme)
        })
    }

    override fun setReviewCompleteState(isCompleteState: Boolean) {
        bridgeImpl?.setReviewCompleteLayout(isCompleteState)
    }

    /**
     * Wires the WebView in a fixed order: controller, chrome and web clients, user agent, then the
     * bridges; createBridge needs the controller and mainWebview assigned first.
     */
    open fun initWebView() {
        binding!!.container.visibility = View.GONE
        binding!!.webView.visibility = View.VISIBLE
        mainWebview = binding!!.webView
        webviewController = QooWebviewController(webView = mainWebview)

        binding!!.webView.apply {
            // With multiple windows disabled, links that would open a new window load in this
            // WebView instead.
            settings.setSupportMultipleWindows(false)

            chromeClient = object : QooWebChromeClient(mActivity) {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    // Console messages reach analytics only when the "webConsole" debug flag is
                    // set; the chrome client still gets them either way.
                    if (DebugPreferences.getInstance(mActivity).getFlag("webConsole")) {
                        analyticsManager.logConsoleMessage(consoleMessage)
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    return super.onJsAlert(view, url, message, result)
                }

                override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    return super.onJsConfirm(view, url, message, result)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }

            chromeClient!!.setProgressBar(binding!!.progressBar)
            binding!!.progressBar.visibility = View.VISIBLE
            binding!!.webView.webChromeClient = chromeClient
            binding!!.webView.webViewClient = object : WebViewClient() {
                // Asks CommWebManager for campaign view history and passes it to the page's
                // Goods.SetCPMInfo when the page defines it.
                private fun loadCpmInfo() {
                    CommWebManager.getCampaignViewHistory2(object : CommWebManager.ResultListener {
                        override fun onResult(cpmInfo: String?) {
                            val script = String.format("window.Goods && window.Goods.SetCPMInfo ? window.Goods.SetCPMInfo('%s') : null", cpmInfo)
                            val js = "javascript:$script"
                            executeJs(js)
                        }
                    })
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    binding!!.progressBar.visibility = View.GONE
                    // trace is lateinit and set in onPageStarted, so a finish without a recorded
                    // start must not stop it.
                    if (::trace.isInitialized) {
                        trace.stop()
                    }

                    loadCpmInfo()

                    QooWebviewClient.setPopupWebViewJavaScript(view, mActivity)

                    // Logs the screen only for the displayed page and only if sendGaScreen has not
                    // already run since the last refresh.
                    if (displayCurrentPage && !gaPending) sendGaScreen()
                    if (!pageLoaded) pageLoaded = true
                    // In MoveMainActivity the page's floating buttons are removed, through
                    // move_func for URLs with the move keyword and through qoo10_func otherwise.
                    if (ContextUtils.contextOf(this@MainWebFragment) is MoveMainActivity) {
                        if (AppUtils.containsMoveKeyword(url)) {
                            val tabFloatingCloseScript = "javascript:window.move_func && window.move_func.removeFloatingButton ? window.move_func.removeFloatingButton('all') : null"
                            executeJs(tabFloatingCloseScript)
                        } else {
                            val floatingCloseScript = "javascript:window.qoo10_func && window.qoo10_func.removeFloatingButton ? window.qoo10_func.removeFloatingButton('all') : null"
                            executeJs(floatingCloseScript)
                        }
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // A new trace is started for every page load; for pageName "Home" a displayed
                    // page yields "Home_main_webview_trace_base_tab" and a hidden one ends in
                    // "_side".
                    trace = if (displayCurrentPage) {
                        FirebasePerformance.getInstance().newTrace(pageName + "_main_webview_trace_base_tab")!!
                    } else {
                        FirebasePerformance.getInstance().newTrace(pageName + "_main_webview_trace_base_side")!!
                    }
                    trace.start()
                    // The error toolbar is hidden at each new load and shown again by
                    // onReceivedError.
                    binding!!.toolbar.root.visibility = View.GONE
                }

                // Shows the retry toolbar and always records a non-fatal Crashlytics exception;
                // the debug log is added only with the "webError" flag.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if (binding!!.progressBar.isShown) {
                        binding!!.progressBar.visibility = View.GONE
                    }
                    binding!!.toolbar.root.visibility = View.VISIBLE

                    if (DebugPreferences.getInstance(mActivity).getFlag("webError")) {
                        analyticsManager.printLog(
                            pageName,
                            "webError",
                            "mainWeb",
                            "onReceivedError: code=$errorCode, desc=$description, url=$failingUrl"
                        )
                    }
                    // Records a non-fatal Crashlytics exception for every load error.
                    FirebaseCrashlytics.getInstance().recordException(Exception("onReceivedError: code=$errorCode, desc=$description, url=$failingUrl"))
                }

                // HTTP errors are only reported; the page and toolbar are left as they are.
                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (DebugPreferences.getInstance(mActivity).getFlag("webError")) {
                        analyticsManager.printLog(
                            pageName,
                            "webError",
                            "mainWeb",
                            "onReceivedHttpError: url=" + request?.url + ", statusCode=" + errorResponse?.statusCode + ", reason=" + errorResponse?.reasonPhrase
                        )
                    }
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val message = "onReceivedHttpError: url=" + request?.url + ", statusCode=" + errorResponse?.statusCode + ", reason=" + errorResponse?.reasonPhrase
                    crashlytics.recordException(Exception(message))
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
                    // The default WebViewClient implementation cancels the request, so this
                    // override only adds reporting on top of that.
                    super.onReceivedSslError(view, handler, error)
                    if (DebugPreferences.getInstance(mActivity).getFlag("webError")) {
                        analyticsManager.printLog(
                            pageName,
                            "webError",
                            "mainWeb",
                            "onReceivedSslError: primaryError=" + error?.primaryError + ", url=" + error?.url
                        )
                    }
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val message = "onReceivedSslError: primaryError=" + error?.primaryError + ", url=" + error?.url
                    crashlytics.recordException(Exception(message))
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    // Main-frame redirects keep the default handling and stay in this WebView;
                    // every other navigation is handed to AppUtils.routeUrlSimple and blocked here
                    // by returning true.
                    if (request != null && request.isRedirect && request.isForMainFrame) return super.shouldOverrideUrlLoading(view, request)
                    AppUtils.routeUrlSimple(mActivity, request?.url?.toString() ?: "")
                    return true
                }
            }
            // Applied here, so the first load, which is started later from init, already sends the
            // extended user agent.
            applyUserAgent(ApiConfig.getUserAgent(mActivity))

            val returnBridge = QooJsReturnBridge()
            // Results from runScript scripts come back to returnResult on this fragment.
            returnBridge.setExecuteListener(this@MainWebFragment)

            bridgeImpl = createBridge()

            val bridge = QooJsBridge()
            // Page calls to the "sytador" interface are handled by bridgeImpl, which createBridge
            // builds on the line above.
            bridge.setExecuteListener(bridgeImpl)

            // Page scripts reach the app through these names. runScript builds calls to
            // "sytador_return", so that name must match.
            binding!!.webView.addJavascriptInterface(bridge, "sytador")
            binding!!.webView.addJavascriptInterface(returnBridge, "sytador_return")

            binding!!.webView.addJavascriptInterface(ga4Web, "ebaygascriptAndroid")
        }
    }

    override fun requestShareInfo(snsCode: String) {
        bridgeImpl?.getPageShareInfo(snsCode)
    }

    /**
     * Open for subclasses; on a change the state is saved and the page reloaded, and the return
     * value tells whether that happened. onCreateView sets the initial state, so the first resume
     * does not reload.
     */
    open fun checkLoginChanged(): Boolean {
        val isLogin = LoginPreference.getInstance(mActivity).isLoggedIn()
        val checkLogin = lastLoginState != isLogin
        if (checkLogin) {
            lastLoginState = isLogin
            mainWebview.reload()
        }
        return checkLogin
    }

    /**
     * Records the page URL as a WEB referrer unless FullScreenPlayerActivity is running; with
     * picture-in-picture open it records anyway.
     */
    fun saveReferrer() {
        if (!AppUtils.isActivityRunning(context, context?.packageName, FullScreenPlayerActivity::class.java.name) || AppPreferences.getInstance(context).isPipOpen()) {
            ReferrerDataManager.getInstance(mActivity).navigateToWithValue(PageType.WEB, pageUrl)
        }
    }

    fun sendGaScreen() {
        // Set before the script runs, so onPageFinished does not send a second request meanwhile.
        gaPending = true

        // If the page has no GetGAPageScreenName the script returns null, and returnResult only
        // logs non-blank names.
        runScript(
            functionID = QooJsReturnBridge.GET_PAGE_NAME,
            jsScript = "window.GetGAPageScreenName ? GetGAPageScreenName() : null",
            bridgeName = "sytador_return",
            methodName = "returnResult"
        )
    }

    // Dispatches a synthetic touch-down event to the web view, then scrolls it to the top
    fun simulateTouch() {
        // Marks the scroll as a reset so updateScrollState can expand the header once the offset
        // is back near the top.
        scrollReset = true
        touchDownTime = SystemClock.uptimeMillis()
        touchUpTime = SystemClock.uptimeMillis() + 1

        // The up time serves as the event time, 1 ms after the down time.
        motionEvent = MotionEvent.obtain(touchDownTime, touchUpTime, MotionEvent.ACTION_DOWN, touchX, touchY, metaState)
        binding!!.webView.dispatchTouchEvent(motionEvent)
        binding!!.webView.scrollTo(0, 0)
    }

    fun setHeaderState(totalHeight: Int, headerHeight: Int) {
        // Passes both heights to the page only after it has finished loading once.
        if (pageLoaded) mainWebview.loadUrl("javascript:window.qoo10_func.setAppHeaderState ? qoo10_func.setAppHeaderState($totalHeight,$headerHeight) : null")
    }

    override fun returnResult(functionID: Int, result: String?) {
        when (functionID) {
            // Share data requested from the page
            QooJsReturnBridge.GET_PAGE_SHARE_INFO -> {
                if (!TextUtils.isEmpty(result)) {
                    // Uses the SNS code the bridge kept from requestShareInfo; showShareDialog
                    // forwards it to the activity delegate with type "P".
                    showShareDialog(result.orEmpty(), bridgeImpl?.mSnsCode.orEmpty(), "P")
                }
            }

            // GA screen name returned by sendGaScreen()
            QooJsReturnBridge.GET_PAGE_NAME -> {
                if (result?.isNotBlank() == true) {
                    trackPushPage(result)
                }
            }
        }
    }

    override fun returnResultForBool(functionID: Int, result: Boolean) {}

    override fun getOtherPopup(): OtherPopup? {
        return getActivityDelegate()?.getOtherPopup()
    }

    override fun onStateChanged(state: Boolean) {
        getActivityDelegate()?.onStateChanged(state)
    }

    override fun setTopButtonVisible(isShowBtn: Boolean) {
        getActivityDelegate()?.setTopButtonVisible(false)
    }

    override fun existTopScrollWeb(): Boolean {
        return getActivityDelegate()?.existTopScrollWeb() ?: false
    }

    fun onTabReselected() {}

    override fun getLoadUrl(): String = pageUrl ?: ""

    override fun getCurrentUrl(): String? = pageUrl

    override fun getDisplayCurrentPage(): Boolean = displayCurrentPage

    /**
     * Request code 106 is handled the same way in onRequestPermissionsResult: a granted outcome
     * checks alarm permission through liveCommerceCallback, any other shows the reject toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 106) {
            // Here the outcome is read from whether notifications are enabled, not from the result
            // code.
            if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                recentHistoryViewModel.checkAlarmAUth(mActivity, liveCommerceCallback)
            }
            else {
                recentHistoryViewModel.showRejectToast(mActivity, liveCommerceCallback)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 106) {
            // Every entry in grantResults must be granted to count as accepted.
            if (PermissionUtils.isAllGranted(grantResults)) {
                recentHistoryViewModel.checkAlarmAUth(mActivity, liveCommerceCallback)
            }
            else {
                recentHistoryViewModel.showRejectToast(mActivity, liveCommerceCallback)
            }
        }
    }

    /**
     * The host must be an AppCompatActivity; any other activity fails this cast.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is made once per fragment instance; a later view recreation reuses it and
        // returns the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.main_web_view, container, false)
            binding!!.lifecycleOwner = viewLifecycleOwner

            // Both are scoped to the activity, so every MainWebFragment in that activity shares
            // them.
            wishViewModel = ViewModelProvider(requireActivity(), providerFactory).get(WishViewModel::class.java)
            recentHistoryViewModel = ViewModelProvider(requireActivity(), providerFactory).get(RecentHistoryViewModel::class.java)

            if (mActivity is MoveMainActivity) moveMainViewModel = createViewModelLazy(MoveMainViewModel::class, { requireActivity().viewModelStore },
                {
                    requireActivity().defaultViewModelCreationExtras
                }, { requireActivity().defaultViewModelProviderFactory }).value

            arguments?.let {
                // A page not marked as main is a sub-page and is always initialized here, even
                // under lazy loading.
                if (!it.getBoolean("mainPage")) isSubPage = true
            }
            pageUrl = arguments?.getString("apiName")
            pageName = arguments?.getString("titleName")

            lastLoginState = LoginPreference.getInstance(mActivity).isLoggedIn()

            // Assigned here as well as in initWebView, so mainWebview can be used by
            // checkLoginChanged and the callbacks before lazy initialization has run.
            mainWebview = binding!!.webView
            // Under lazy loading "Y", a main page skips this and is built in showPage when first
            // displayed.
            if ("Y" != CommonSettings.getLazyLoadYn() || isSubPage) {
                initWebView()
                init()
            }
        }
        // Called outside the binding check, so observers attach again after each view recreation.
        setObserve()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // CommApplication.launchCount is reset to 0 only when the page loaded and the bridge
        // reported no JavaScript error; onResume repeats the check.
        if (pageLoaded && (bridgeImpl == null || !bridgeImpl!!.calledJavascriptError)) {
            CommApplication.launchCount = 0
        }
    }

    override fun onPause() {
        super.onPause()
        saveReferrer()

        if (ContextUtils.contextOf(this) is ShoppingMainActivity) {
            val activity = ContextUtils.contextOf(this) as ShoppingMainActivity
            // Paging of the shopping view pager is switched back on while this page is paused.
            activity.viewPager?.setPagingEnabled(true)
        }

        if (mActivity is MoveMainActivity) {
            // The offset saved here is read back in onViewStateRestored.
            val store = ScrollPositionStore.getInstance(application)
            store.saveMoveScrollY(scrollY)
        }
    }

    override fun onResume() {
        super.onResume()

        saveReferrer()
        checkLoginChanged()

        if (pageLoaded && (bridgeImpl == null || !bridgeImpl!!.calledJavascriptError)) {
            CommApplication.launchCount = 0
        }

        if (alarmAuthPending) {
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // isSOrAbove with exact alarms not allowed sends "reject"; every other case sends
            // "true".
            val isAlarmAuth: String = if (ConditionUtils.isSOrAbove() && !alarmManager.canScheduleExactAlarms()) "reject" else "true"
            // Cleared before onMessage so the check runs once per onClose.
            alarmAuthPending = false
            liveCommerceCallback.onMessage(isAlarmAuth)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (mActivity is MoveMainActivity) {
            val scrollY = ScrollPositionStore.getInstance(application).getMoveScrollY()
            // An offset of 0 leaves the WebView at its current position.
            if (scrollY > 0) {
                binding!!.webView.scrollTo(0, scrollY)
            }
        }
    }

    override fun showShareLayer() {
        bridgeImpl?.showShareLayer()
    }

    override fun showShareDialog(shareData: String, snsCode: String, type: String) {
        if (getActivityDelegate() != null)
            getActivityDelegate()?.showShareDialog(shareData, snsCode, "P")
    }

    /**
     * Back on a web page: steps back in the page's own history when it has one and reports the
     * press as consumed; otherwise leaves it to the host.
     */
    open fun handleBackNavigation(): Boolean {
        // Before onCreateView there is no binding, so the press is left to the host.
        val webView = binding?.webView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
