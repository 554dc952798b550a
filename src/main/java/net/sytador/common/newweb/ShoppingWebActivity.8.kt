package net.sytador.common.newweb

import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import mapper.SampleMapper
import net.sytador.common.AppInitializer
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.models.newweb.WebRecommendGoodsResponse
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.newweb.WebRecommendGoodsObject
import net.sytador.common.main.MainTab
import net.sytador.common.main.ObservableWebView
import net.sytador.common.main.home.LoadState
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.views.HeaderView
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.WebExtensions
import net.sytador.qlibrary.web.QooWebChromeClient
import org.json.JSONObject
import app.session.ReferrerDataManager
import app.session.TodayPreferences
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.PageType
import app.util2.WebUtils

@AndroidEntryPoint
open class ShoppingWebActivity : Hilt_ShoppingWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable, ContextProvider {
    companion object {
        private const val LOCAL_CACHE_KEY = "local_wish_goods_list"
        /**
         * Same value as Context.ALARM_SERVICE.
         */
        private const val ALARM = "alarm"

        @JvmField
        var cachedString: String? = ""
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var appContext: Context? = null
    private var currentUrl2: String? = null
    private var initialUrl: String? = null
    private var appliedCouponNo: String? = null
    private var accountNo: String? = null
    private var popupUrl: String? = null

    private var headerView: HeaderView? = null
    private var bottomView: MainBottomView? = null
    private var optionDrawer: OptionDrawer? = null
    private var swipeLayout: SwipeLayoutView? = null
    private var actionButton: Button? = null
    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null

    private var webView: ObservableWebView? = null
    private var progressBar: ProgressBar? = null
    private var titleView: TextView? = null
    private var overlayView: View? = null

    private var webChromeClient: QooWebChromeClient? = null
    private var navigationType: String? = null
    private var itemList: List<*>? = null

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     */
    private val mainHandler = Handler()

    private var alarmAuthPending = false
    private var debuggable = false
    private var callbackPending = false
    private var isPageLoading = false
    private var loginFromScheme = false
    private var firstPageFinished = false
    private var isBalloonShown = false
    private var firstImageWaiting = false
    private var goodsDetailOpened = false
    private var historyLoaded = false
    private var hasExistOptionData = false
    private var hasLoadedPage = false

    private var bottomMenuType: MainTab? = null

    override fun onResume() {
        super.onResume()
        hideOptionIfNeeded(currentUrl)

        val cUrl = startUrl
        if (cUrl != null) {
            // The LINE login result page closes itself on resume once the stored login flag is
            // set.
            if (cUrl.contains("/gmkt.inc/Login/Partner/LineLoginResult.aspx") && debuggable) {
                finish()
            }
        }

        // The option drawer stays visible only on goods detail, item and sample goods pages.
        if (!WebExtensions.isGoodsDetailsWebView(currentUrl) && !isItemPage(currentUrl) && !isSampleGoodsPage(currentUrl)) {
            optionDrawer?.visibility = View.GONE
        }

        // The restart waits 1000 ms, and the flag is cleared at once, so each set of the flag
        // triggers only one restart.
        if (hasLoadedPage) {
            Handler().postDelayed({ restartActivity(this) }, 1000L)
            hasLoadedPage = false
        }
        recodeReferer(true)

        val isNowLogin = LoginPreferences.getInstance(applicationContext).isLoggedIn
        val isWebLoginState = AppPreferences.getInstance(this).isWebLoginState
        // The first history image is refreshed when the login changed or a web login is pending.
        mRecentHistoryViewModel.loadFirstItemImage(debuggable != isNowLogin || isWebLoginState)

        // An empty current URL falls back to the start URL.
        val urlToCheck = currentUrl?.takeIf { it.isNotEmpty() } ?: startUrl
        handleLoginRedirect(urlToCheck, false)

        // debuggable holds the last known login state (isLoggedIn returns it), so a mismatch with
        // LoginPreferences, or a pending web login flag, means the login changed while away and
        // the page must catch up.
        if (debuggable != isNowLogin || isWebLoginState) {
            debuggable = isNowLogin
            AppPreferences.getInstance(this).isWebLoginState = false
            mRecentHistoryViewModel.setIsInitInterest(LoadState.READY)

            val exopen = excListener?.exopnScript
            // With no pending open script the page is reloaded and direct purchase is reset;
            // otherwise the script runs once and is cleared so the next resume does not run it
            // again.
            if ("".equals(exopen, ignoreCase = true)) {
                webviewReload()
                optionDrawer?.resetDirectPurchase()
            } else {
                startJavascripInterface(excListener?.exopnScript)
                excListener?.exopnScript = ""
            }

            if (debuggable) {
                wishViewModel.openDetailUrlFromListener()
            }
        }

        bottomView?.bind(clickModel, mRecentHistoryViewModel, wishViewModel, bottomMenuType, analyticsManager, writeAccessLogger, this)

        // cachedString is a static field shared by every instance: any non-empty value other than
        // "finish" is loaded once here and then cleared, while "finish" is left in place.
        if ("" != cachedString && !"finish".equals(cachedString, ignoreCase = true)) {
            webView?.loadUrl(WebUtils.buildWebUrl(cachedString!!, appContext))
            cachedString = ""
        }

        if (AppUtils.isNotEmpty(currentUrl)) {
            val uriChecker = UriChecker(currentUrl)
            // Headless pages have no native header, so the cart and message counts are pushed into
            // the page; the script does nothing if MobileUtil or its setter is missing.
            if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.headlessPagePattern)) {
                executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setCartCntFromApp ? MobileUtil.setCartCntFromApp(${preferenceManager.currentCartCount}) : null")
                executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setQpostCntFromApp ? MobileUtil.setQpostCntFromApp(${preferenceManager.qpostMessageCount}) : null")
            }
        }

        updateWishButtonState()

        if (helper.isShowing) {
            helper.dismiss()
        }
        progressBar?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }

        mRecentHistoryViewModel.loadLiveShoppingList(this, mainHandler)

        if (alarmAuthPending) {
            val alarmManager = appContext!!.getSystemService(ALARM) as AlarmManager
            // The page gets "true" when no exact-alarm check is needed or the permission is
            // granted, and "reject" otherwise; the flag is cleared first so each request is
            // answered once.
            val isAuth = if (!ConditionUtils.isExactAlarmCheckRequired() || alarmManager.canScheduleExactAlarms()) "true" else "reject"
            alarmAuthPending = false
            executeJavascriptFunction("javascript:window.localAlarmAuthFunc ? localAlarmAuthFunc('$isAuth') : null")
        }
        VideoWebViewCache.resumeFullScreenPlayer(this)
        checkReloadOnBack(currentUrl.orEmpty())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only currentUrl2 is saved under this key.
        outState.putString(LOCAL_CACHE_KEY, currentUrl2)
        super.onSaveInstanceState(outState)
    }

    override fun openAllImageViews(code: String?) {
        overlayView?.visibility = View.VISIBLE
    }

    override fun openPopupWebView(url: String?, name: String?, opt: String?) {
        excListener?.openPopupWebView(url, name, opt)
    }

    override fun openerControl(functionScript: String?, openerFunctionScript: String?) {
        if (hasParentActivity()) {
            executeJavascriptOnAll(openerFunctionScript)
            executeJavascriptFunction(functionScript)
        } else {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.newweb_home)
                .setPositiveButton(R.string.str_ok) { di, which -> onDismissClick(this, di, which) }
                .show()
        }
    }

    protected fun isLoggedIn(): Boolean {
        return debuggable
    }

    protected open fun applyNavigationType(navType: String?) {
        // A popup header set by setPopupHeader leaves a callback pending, and it is reset before
        // the header switches to another view type.
        if (callbackPending) {
            resetCallback(true)
        }
        headerView?.apply {
            // P, C and G pass through unchanged, ignoring case. Otherwise "cl" and "D" are checked
            // before any URL test, so a "D" type on an item or cart page still goes to
            // resolveShopType.
            val targetViewType = when {
                navType.equals("P", true) || navType.equals("C", true) || navType.equals("G", true) -> navType
                else -> {
                    val uriChecker = UriChecker(webviewGetUrl())
                    when {
                        "cl".equals(navType, true) -> navType
                        "D".equals(navType, true) -> resolveShopType(navType)
                        uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern) -> "Goods"
                        uriChecker.hasTargetPath("/gmkt.inc/Mobile/Order/Cart.aspx") -> "Cart"
                        uriChecker.hasTargetPath("directshop.qoo10.jp/m") -> "CBT"
                        else -> resolveShopType(navType)
                    }
                }
            }
            setViewType(targetViewType)
        }
        applyGdType("")
    }

    protected fun isInitialized(): Boolean {
        return goodsDetailOpened
    }

    protected fun setLoggedIn(isLoggedIn: Boolean) {
        this.debuggable = isLoggedIn
    }

    open fun closeAndOpenPage(url: String?) {
        excListener?.closeAndOpenPage(url)
    }

    protected fun isHistoryLoaded(): Boolean {
        return historyLoaded
    }

    protected fun setInitialized(initialized: Boolean) {
        this.goodsDetailOpened = initialized
    }

    open fun recodeReferer(setTrackingData: Boolean) {
        ReferrerDataManager.getInstance(applicationContext).navigateToWithValue(PageType.WEB, getRefererUrl())
        // Cookies are checked only after the first page has finished loading.
        if (setTrackingData && firstPageFinished) {
            checkSiteCookie()
        }
    }

    override fun returnResult(functionID: Int, result: String?) {
        // Most IDs ignore an empty result, and view changes go through runOnUiThread so they run
        // on the main thread whichever thread delivers the result.
        when (functionID) {
            99 -> {
                // Fixed web view size ratio
                runCatching {
                    // The fixed "7000,7000" pair gives equal width and height, a 1:1 ratio; any
                    // failure hides the real view fragment instead.
                    val (width, height) = "7000,7000".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    setWebviewSizeByRatio(width.toInt(), height.toInt())
                }.onFailure {
                    logging.Logger.d(it)
                    findViewById<View>(R.id.fragment_realview).visibility = View.GONE
                }
            }
            126 -> {
                runCatching {
                    trackPageView(result ?: "")
                }.onFailure {
                    logging.Logger.d(it)
                }
            }
            113 -> {
                // The drawer comes from the active shopping activity, which need not be this one.
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyWarrantyData(result, drawer) }
                }
            }
            105, 110 -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { updateOptionDrawer(drawer, result) }
                }
            }
            114 -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { updateOptionDrawerIfDefined(result, drawer) }
                }
            }
            111, 124 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyCouponResult(result, this) }
                }
            }
            121 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { dispatchCouponSelected(result, this) }
                }
            }
            106, 134 -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { showOptionDrawer(drawer, result, this) }
                }
            }
            116 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { dispatchOptionChanged(result, this) }
                }
            }
            108, 109, 117 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { refreshPage(this) }
                }
            }
            120 -> {
                if (!TextUtils.isEmpty(result)) {
                    val activity = this
                    // The reload and drawer close wait 300 ms on a new Handler.
                    Handler().postDelayed({ reloadAndCloseDrawer(activity) }, 300L)
                }
            }
            118 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyShipTotalPrice(result, this) }
                }
            }
            119 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyPopupPrice(result, this) }
                }
            }
            100 -> {
                // Unlike most IDs, this result is used without an empty check.
                val goodsRegNo = result
                TodayPreferences.getInstance(applicationContext).recordToday(goodsRegNo)
                optionDrawer?.optionViewDataManager?.currentPageGoodsCode = goodsRegNo
                trackGoodsView(currentUrl.orEmpty(), goodsRegNo)
            }
            96 -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { setDrawerTitle(drawer, result) }
                }
            }
            107 -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyOptionValue(drawer, result) }
                }
            }
            115 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { dismissAndDispatchOption(this, result) }
                }
            }
            123 -> {
                if (!TextUtils.isEmpty(result)) {
                    headerView?.setExtraData(result)
                }
            }
            125 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyCouponSelection(result, this) }
                }
            }
            112 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { selectCoupon(result, this) }
                }
            }
            101 -> {
                val message = result
                if ("moveTop" == message) {
                    webviewMoveToScrollTop()
                }
            }
            103 -> {
                // Stores the Base64-encoded result while a login key is present
                if (!TextUtils.isEmpty(LoginPreferences.getInstance(applicationContext).loginKeyValue)) {
                    // DEFAULT flags wrap the output every 76 characters and end it with a newline,
                    // so the saved string holds those line breaks.
                    val encodedBytes = Base64.encode(result?.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                    val encodedString = String(encodedBytes, Charsets.UTF_8)
                    LoginPreferences.getInstance(applicationContext).saveLoginInfo(encodedString, true)
                }
            }
            88 -> {
                excListener?.showShareDialog(result)
            }
            86 -> {
                if (!TextUtils.isEmpty(result)) {
                    runCatching {
                        val jsonObj = JSONObject(result)
                        // Bad JSON or a missing "title" key throws, which is only logged, and
                        // accountNo keeps its old value.
                        accountNo = jsonObj.getString("title")
                    }.onFailure {
                        logging.Logger.d(it)
                    }
                }
            }
            129 -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { showSampleOptions(this, result) }
                }
            }
            127 -> {
                if (result.isNullOrEmpty()) {
                    return
                }
                // A parse failure returns and leaves itemList and appliedCouponNo as they were; a
                // null mapped object gives an empty list and an empty thumbnail URL.
                runCatching {
                    val webRecommendGoodsResponse: WebRecommendGoodsResponse? = getGson().fromJson(result, WebRecommendGoodsType().type)
                    val webRecommendGoodsObject: WebRecommendGoodsObject? = SampleMapper.toWebRecommendGoodsObject(webRecommendGoodsResponse)
                    itemList = webRecommendGoodsObject?.recommendGoodsList ?: emptyList<Any>()
                    appliedCouponNo = webRecommendGoodsObject?.thumbnailUrl ?: ""
                }.onFailure {
                    return
                }
            }
            else -> {}
        }
    }

    override fun returnResultForBool(functionID: Int, result: Boolean) {
        // The drawer is fetched before the switch, even for IDs that do not use it.
        val drawer = findActiveShoppingActivity().optionDrawer
        when (functionID) {
            90 -> {
                if (result) {
                    runOnUiThread { requestInitData(this) }
                }
            }
            92, 93 -> {
                // The sticky state is applied for both true and false, while the other IDs act
                // only on true.
                runOnUiThread { setDrawerSticky(drawer, result) }
            }
            89 -> {
                if (result) {
                    runOnUiThread { closeGoodsDetailOrDrawer(drawer) }
                }
            }
            94 -> {
                if (result) {
                    runOnUiThread { initOptionDrawer(drawer, this) }
                }
            }
            else -> {}
        }
    }

    fun isHeaderHidden(): Boolean {
        return firstImageWaiting
    }

    fun openOptionDrawer() {
        optionDrawer?.resetDrawer(true, true)
    }

    fun setBottomMenu() {
        bottomView?.bind(clickModel, mRecentHistoryViewModel, wishViewModel, MainTab.MENU, analyticsManager, writeAccessLogger, this)
    }

    override fun setDetailBtn(visibility: Int) {
        actionButton?.visibility = visibility
    }

    override fun setNavigationType(navType: String?) {
        // The header is updated before navigationType is stored, so inside applyNavigationType the
        // field still holds the previous type.
        applyNavigationType(navType)
        navigationType = navType
    }

    override fun setOpenLayerId(layer_id: String?) {
        // A null layer ID is stored as an empty string.
        initialUrl = layer_id ?: ""
    }

    override fun setOptionDrawerVisible(visible: Boolean) {
        hasExistOptionData = visible
    }

    override fun setPopupHeader(title: String?, closeButton_yn: String?, callback: String?) {
        headerView?.apply {
            loadPendingState()
            setViewType("PopupTemp")
            setCloseBtnYn(closeButton_yn)
            popupUrl = callback.orEmpty()
            setTitle(title)
        }
        // This makes the next applyNavigationType call reset the popup callback.
        callbackPending = true
    }
}
