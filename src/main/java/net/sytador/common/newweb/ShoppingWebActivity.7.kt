package net.sytador.common.newweb

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import app.util2.AppUtils
import app.util2.ConfigManager
import app.util2.DebugLog
import util.PopupManager
import app.util2.WebErrorReporter
import logging.Logger as Log2
import app.util3.DateUtil
import keys.LiveCommerceKeys
import app.session.AppSessionManager
import app.session.WishListCache
import permissions.PermissionHelper
import reactive.DisposableResource
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.Status
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.main.ObservableWebView
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.views.HeaderView
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.Log.LoggerKt
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper

@AndroidEntryPoint
class ShoppingWebActivity : FullWebViewActivity(), QLocationManager.OnLocationManagerEventListener,
    Serializable, ContextProvider {

    // region member
    private lateinit var webTrace: Trace

    private var bottomSheetState: DisposableResource? = null

    private var isPushLaunch = false

    private var headerView: HeaderView? = null

    private var constraintLayout: ConstraintLayout? = null

    private var bottomView: MainBottomView? = null

    private var optionDrawer: OptionDrawer? = null

    private var swipeLayout: SwipeLayoutView? = null

    private var webView: ObservableWebView? = null

    private var backButton: ImageButton? = null

    private var progressBar: ProgressBar? = null

    private var popupManager: PopupManager? = null

    private var isLoginFromScheme = false

    private var isAppPayFromScheme = false

    private var isFirstPageFinish = false

    private var isHasLoadedPage = false

    private var isHasLoadedPageRestored = false

    private var isPageFinished = false

    private var isPageLoading = false

    private var debuggable = false

    private var navigationType: String? = null

    private var nextUrl: String? = null

    private var currentUrl2: String = ""

    private var resumeKey: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private var isActivityVisible = false

    private var liveCommerceManager: LiveCommerceCallback? = null

    companion object {
        @JvmField
        var cachedString: String? = null
    }

    // endregion
    // region activity life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_web)

        isActivityVisible = true
        // 푸시에서 시도된 api 호출인지 구분
        isPushLaunch = intent.getBooleanExtra("startFromPush", false)

        shoppingViewModel.loginKeyResult.observe(this) { uiState: ShoppingWebViewState? ->
            val loginResponse =
                uiState?.loginKeyByValueResult
            if (loginResponse != null && !loginResponse.isHandled) {
                // The dialog is dismissed on any settled status, error included, not only on
                // success.
                if (getLoadingDialog() != null && Status.LOADING != loginResponse.event.status) {
                    getLoadingDialog()!!.dismiss()
                }
                if (loginResponse.event.status == Status.SUCCESS) {
                    val loginData = loginResponse.event.data
                    loginData?.let {
                        if (!it.isExistNotice) {
                            val keyValue = it.keyValue
                            val successYn = it.successYn
                            // The key is stored only when non-empty, so a failed response never
                            // overwrites a stored key with "".
                            if (keyValue?.isNotEmpty() == true) {
                                LoginPreferences.getInstance(applicationContext)
                                    .setLoginKeyValue(keyValue)
                            }

                            // A null or "N" successYn, or an empty key, counts as failure: record
                            // it, drop the session cookies and go home. Anything else opens the
                            // login page.
                            if (successYn == null || "N".equals(
                                    successYn,
                                    ignoreCase = true
                                ) || keyValue == ""
                            ) {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(Exception("LoginError - shoppingWebViewModel"))
                                clearSessionCookies()
                                reloadHome()
                            } else {
                                openLoginPage()
                            }
                        }
                    }
                }
                // LiveData hands its latest value to each new observer, so the event is marked
                // handled after one pass; otherwise a recreated activity would repeat the cookie
                // clear or the login page.
                loginResponse.setHandled(true)
            }
        }

        init()

        intent.getStringExtra("goMobileWebBrowser")?.let {
            // An empty extra counts as absent, so no browser is launched for "".
            if (it.isEmpty()) null else it
        }?.apply {
            startWebBrowserWithLogin(this)
        }

        // With no URL the activity closes before cookies, views and the WebView are set up.
        if (TextUtils.isEmpty(rawLoadUrl)) {
            finish()
            return
        }

        CookieSyncManager.createInstance(applicationContext)
        applyTransitionState()
        bindViews2()
        initPopupManager()

        setUpWebView()
        setupScrollCallbacks()
        observeViewModels()

        // Both helpers are built from the URL before referer params are appended, so the margin
        // check and the later page load match against the unmodified URL.
        val uriHelper = UriHelper(rawLoadUrl)
        val uriChecker = UriChecker(rawLoadUrl)
        // Item pages move the back button to 12dp from the right and 72dp from the bottom.
        if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern)
            || uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemDetailPagePattern)
        ) {
            (backButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                0,
                0,
                AppUtils.dpToPx(applicationContext, 12.0f),
                AppUtils.dpToPx(applicationContext, 72.0f)
            )
        }
        rawLoadUrl = appendRefererParams(uriHelper, uriChecker)
        headerView!!.initLayout()
        bottomView!!.visibility = View.GONE
        if (DebugPreferences.getInstance(applicationContext).isAccessLogEnabled) {
            DebugLog.write("WriteAccessLogger", rawLoadUrl)
        }
        loadPageWithPopupCheck(uriChecker)
    }

    override fun onDestroy() {
        DebugLog.print("timetime : onDestory A")
        bottomSheetState?.dispose()
        super.onDestroy()

        cachedString = "finish"
        // Failure while tearing down the WebView is only logged so the popup and listener cleanup
        // below still runs.
        try {
            swipeLayout?.removeAllViews()
            webView?.destroy()
        } catch (error: Throwable) {
            Log2.logMessage("shWebAct: %s", error.toString())
        }
        popupManager?.run { release() }
        excListener?.run { this.onDestroy() }
        // Counters reset only once a page has finished at least once. launchCount is kept after a
        // JavaScript error, and resumeCount is kept while a resumeKey is set.
        if (isFirstPageFinish) {
            if (excListener?.calledJavascriptError != true) {
                CommApplication.launchCount = 0
            }
            if (TextUtils.isEmpty(resumeKey)) {
                CommApplication.resumeCount = 0
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            rawLoadUrl = getStringExtra("url")
            rawLoadUrl = getAvailableUrl(rawLoadUrl)
            isLoginFromScheme = this.getBooleanExtra("loginFromScheme", false)
            isAppPayFromScheme = this@ShoppingWebActivity.intent.getBooleanExtra("appPayFromScheme", false)
            AppSessionManager.clearDeepLinkCheck(this@ShoppingWebActivity)

            if (getStringExtra("payResult") != null) {
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled again; a'b\c becomes a\'b\\c and stays inside the single-quoted JS
                // string. When payResult is present, only the callback runs and the page is not
                // reloaded.
                executeJavascriptFunction(
                    "javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('" +
                            getStringExtra("payResult")?.replace("\\", "\\\\")?.replace("'", "\\'") + "');"
                )
            } else {
                CookieSyncManager.createInstance(applicationContext)
                bindViews2()
                setUpWebView()
                setupScrollCallbacks()
                observeViewModels()

                if (!TextUtils.isEmpty(rawLoadUrl)) {
                    loadPageWithPopupCheck(null)

                    val uriHelper = UriHelper(rawLoadUrl)
                    val uriChecker = UriChecker(rawLoadUrl)
                    rawLoadUrl = appendRefererParams(uriHelper, uriChecker)

                    loadPageWithPopupCheck(uriChecker)
                }
            }
        }
    }

    override fun onPageFinishedForUi(view: WebView?, pUrl: String?) {
        // The flag pairs each stop with the start in onPageStartedForUi, and clearing it means the
        // trace stops at most once per start.
        if (isHasLoadedPage) {
            webTrace.stop()
            isHasLoadedPage = false
        }

        registerGoodsCallbacks()
        val url = pUrl ?: ""

        didLoadFirstImage()
        headerView?.headerProgress?.visibility = View.GONE
        currentUrl = url
        hideOptionIfNeeded(url)
        requestPageInfo()

        if (!isFirstPageFinish) {
            isFirstPageFinish = true
        }

        // navigationType is cleared on every page start, so any value other than P, C, G or cl
        // (case-insensitive), including none, falls back to "D".
        if (!"P".equals(navigationType, true)
            && !"C".equals(navigationType, true)
            && !"G".equals(navigationType, true)
            && !"cl".equals(navigationType, true)
        ) {
            applyNavigationType("D")
        }

        executeReturnJs(
            123,
            "window.MobileUtil && window.MobileUtil.IsFurusatoPage? MobileUtil.IsFurusatoPage : null"
        )

        getHelper().dismiss()
        progressBar?.visibility = View.GONE
        isPageLoading = false

        val uriChecker = UriChecker(url)
        if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.headlessPagePattern)) {
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setCartCntFromApp ? MobileUtil.setCartCntFromApp(" + preferenceManager.cartCount + ") : null")
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setQpostCntFromApp ? MobileUtil.setQpostCntFromApp(" + preferenceManager.qpostCount + ") : null")
        }

        val path1 = ConfigManager.getInstance().qpostDetailUrl
        val path2 = ConfigManager.getInstance().qpostUrl
        if (url.startsWith(path1) || url.startsWith(path2)) {
            // The "Y" match is case-sensitive; a promotion flag of "Y" skips the refresh.
            if (!"Y".equals(AppInitializer.getPromotionFlag(), false)) {
                shoppingViewModel.requestRefresh()
            }

            shoppingViewModel.messageCount.observe(this) {
                header?.setNotificationState(false)
                header?.updateNotificationBadge()
            }
        }

        CookieUtils.syncCookie()

        // 로그아웃 상태일 때만 호출
        if (!LoginPreferences.getInstance(applicationContext).isLoggedIn
            && WishListCache.getInstance(this).countGoodsAndCatalog() > 0
        ) {
            wishViewModel.loadWishCount()
        }

        FirebaseCrashlytics.getInstance().log(currentUrlField ?: "")

        if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern)
            || AppUtils.isMoveItemUrl(currentUrlField)
        ) {
            // Item pages served from the plain m.shop.example host are recorded as a non-fatal
            // exception.
            if (currentUrlField?.contains("https://m.shop.example") == true
                || currentUrlField?.contains("http://m.shop.example") == true
            ) {
                FirebaseCrashlytics.getInstance().recordException(Exception("VIPDomainError"))
            }
        }
        isActivityVisible = false
    }

    override fun onPageStartedForUi(view: WebView?, pUrl: String?, favicon: Bitmap?) {
        if (isHasLoadedPage) {
            webTrace.start()
        }

        val url = pUrl ?: ""
        currentUrl = url
        navigationType = null
        excListener?.apply {
            setShareBtnType("")
            setMinishopShareBtnType("")
        }

        headerView?.setTitleText("")
        backButton?.visibility = View.GONE
        val uriChecker = UriChecker(url)

        clearPageState()

        handleMemberDomainUrl(url, uriChecker)

        // getQueryParameters throws for non-hierarchical URIs, so the failure is only logged and
        // the rest of page-start handling still runs. Only the first nextUrl value is kept.
        try {
            val params = Uri.parse(url).getQueryParameters("nextUrl")
            if (params.isNotEmpty()) {
                pendingUrl = params[0]
                nextUrl = Uri.parse(url).getQueryParameters("nextUrl")[0]
            }
        } catch (error: Throwable) {
            Log2.logThrowable(error)
        }

        optionDrawer?.hideBottomBar()
        if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/CSCenter/qpostshopping.aspx")) {
            AppPreferences.getInstance(applicationContext)
                .putStringPref("qpostLastReadDate", DateUtil.formatCurrentDateTime())
        }

        if (uriChecker.isLoginWebView) {
            excListener?.registerCallbackReceiver()
        }

        handleLoginRedirect(url, true)
        isPageFinished = false
        // The tab bar is hidden for tabbarHidePattern pages; the host check below then hides it
        // for any non-service host regardless.
        bottomView?.visibility = when {
            uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.tabbarHidePattern) -> View.GONE
            else -> View.VISIBLE
        }

        if (!isServiceHost(url)) {
            bottomView?.visibility = View.GONE
        }

        // History is cleared once per request and the flag reset, so later page starts keep
        // history.
        if (excListener != null && excListener?.isClearHistory == true) {
            webviewClearHistory()
            excListener?.isClearHistory = false
        }

        updateStoreHeader(url)

        if (url.contains("/Order/OrderComplete.aspx")) {
            onOrderComplete()
        }

        // The return URL is broadcast once and then cleared, so later page starts do not resend
        // it.
        if (AppPreferences.getInstance(this).isLivePlayerActive) {
            excListener?.run {
                if (!playerReturnUrl.isNullOrEmpty()) {
                    val succRecivedIntent = Intent()
                    succRecivedIntent.action = "net.sytador.shopping.livecommerce"
                    succRecivedIntent.putExtra(LiveCommerceKeys.PLAYER_RETURN_URL, excListener?.playerReturnUrl)
                    CommApplication.appContext.sendBroadcast(succRecivedIntent)
                    excListener?.playerReturnUrl = ""
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        recodeReferer(false)
        debuggable = LoginPreferences.getInstance(applicationContext).isLoggedIn
        mRecentHistoryViewModel?.removeAlarmHandler(mainHandler)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        headerView?.headerProgress?.run {
            if (isShown) headerView?.headerProgress?.visibility = View.GONE
        }

        // The failed content is replaced by a white page before constraintLayout is shown.
        if (constraintLayout != null) {
            webviewLoadWhitePage()
            constraintLayout?.visibility = View.VISIBLE
        }
        // A failure while reporting is itself reported instead of thrown, so error handling cannot
        // crash the activity.
        runCatching {
            LoggerKt.getInstance().report(
                false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : $description",
                WebErrorReporter.buildErrorReport(
                    applicationContext,
                    errorCode,
                    description,
                    failingUrl
                ),
                false
            )
        }.exceptionOrNull()?.let {
            Log2.reportThrowable(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes must match those used when requesting: 101 gates location, 106 the alarm
        // check.
        when (requestCode) {
            101 -> {
                if (PermissionHelper.allGranted(grantResults)) {
                    excListener?.requestLocation()
                }
            }

            106 -> {
                if (PermissionHelper.allGranted(grantResults)) {
                    mRecentHistoryViewModel.checkAlarmAUth(this, liveCommerceManager)
                } else {
                    mRecentHistoryViewModel.showRejectToast(this, liveCommerceManager)
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restore problems are reported rather than thrown. The value under
        // "local_wish_goods_list" is synced only when non-empty and accepted by wishViewModel.
        runCatching {
            super.onRestoreInstanceState(savedInstanceState)
            isHasLoadedPageRestored = true
            currentUrl2 = savedInstanceState.getString("local_wish_goods_list") ?: ""
            if (!TextUtils.isEmpty(currentUrl2) && wishViewModel.canRestoreWishGoods(currentUrl2)) {
                syncWishGoodsToStorage(currentUrl2)
            }
        }.exceptionOrNull()?.let {
            Log2.reportThrowable(it)
        }
    }

    // endregion
}
