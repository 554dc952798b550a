package net.sytador.common.newweb

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.transition.Transition
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.AppUtils
import app.util2.BooleanCallback
import app.util2.LocationHelper
import analytics2.AnalyticsLogger
import net.sytador.common.AppInitializer
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.activitys.MainBaseActivity
import net.sytador.common.data.models.option.OptionCouponData
import net.sytador.common.main.ObservableWebView
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import net.sytador.common.views.CustomBalloonLayout
import net.sytador.common.views.HeaderView
import net.sytador.common.views.InputDialog
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebviewController
import java.io.Serializable
import java.util.Locale

open class ShoppingWebActivity : Hilt_ShoppingWebActivity(),
        QLocationManager.OnLocationManagerEventListener,
        Serializable,
        ContextProvider {

    companion object

    private var goodsDetailOpened: Boolean = false
    private var bottomSheetState: io.reactivex.disposables.CompositeDisposable? = null
    private var titleView: TextView? = null
    private var isSlideLayerOpen: Boolean = false
    private var isTitleFixed: Boolean = false
    private var appliedCouponNo: String? = null
    private var overlayView: View? = null
    private var goodsNo: String? = null
    private var buyerNo: String? = null
    private var closeImageView: ImageView? = null
    private var cachedValue: String? = null
    private var actionButton: Button? = null
    private var gaPageName: String? = null
    private var isCouponLoaded: Boolean = false
    private var isImageTransition: Boolean = false
    private var isGoodsWebView: Boolean = false
    private var historyLoaded: Boolean = false
    private var isPageLoading: Boolean = false
    private var popupUrl: String? = null
    private var hasExistOptionData: Boolean = false
    private var loginFromScheme: Boolean = false
    private var firstImageWaiting: Boolean = false
    private var appPayFromScheme: Boolean = false

    private var headerView: HeaderView? = null

    private var swipeLayout: SwipeLayoutView? = null

    private var bottomView: MainBottomView? = null

    private var webView: ObservableWebView? = null

    private var chromeClient: QooWebChromeClient? = null

    private var optionDrawer: OptionDrawer? = null

    private var balloonLayout: CustomBalloonLayout? = null
    private var constraintLayout: ConstraintLayout? = null

    private var brandNo: String? = null

    lateinit var analyticsManager: AnalyticsLogger
    lateinit var clickModel: ClickViewModel

    private lateinit var sharedPrefsLazy: Lazy<ShoppingWebViewModel>

    private lateinit var recentHistoryStore: Lazy<TicketViewModel>

    private lateinit var optionLazy: Lazy<BooleanCallback>

    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null

    private var popupManager: LocationHelper? = null

    private var liveCommerceManager: LiveCommerceCallback? = null

    protected fun reloadPage() {
        webviewLoadUrl(rawLoadUrl)
    }

    fun removeMultiOption(index: Int) {
        val optionJavascript = "( Area_Option.App.removeMultiOption($index) )"
        executeReturnJs(109, optionJavascript)
    }

    fun runOptionScript(javascript: String) {
        executeReturnJs(107, javascript)
    }

    fun clearSelectedWarranty() {
        val optionJavascript = "( Area_Option.App.ClearSelectedWarranty() )"
        executeReturnJs(117, optionJavascript)
    }

    fun requestItemCouponData(index: Int, qty: Int, price: String, discountPrice: String) {
        // toInt() throws NumberFormatException on empty, decimal or non-numeric text, so nothing
        // is emitted or run unless both price strings are plain integers.
        val sellPriceInt = price.toInt()
        val interestTotalDcInt = discountPrice.toInt()

        // The coupon layer gets the sum of both values, e.g. price "12000" and discountPrice "500"
        // give 12500.
        getCouponViewModel().emitEvent(CouponViewModel.Event.SetOptionInfo(index, qty, sellPriceInt + interestTotalDcInt))

        val optionJavascript = "( Area_Option.App.GetItemCouponData($index) )"
        executeReturnJs(111, optionJavascript)
    }

    fun getCouponLayerText() {
        val optionJavascript = "( Area_Option.App.GetCouponLayerText())"
        executeReturnJs(125, optionJavascript)
    }

    protected fun setPopupShown(isShown: Boolean) {
        historyLoaded = isShown
    }

    fun getFirstImageView(): ImageView? {
        return closeImageView
    }

    fun submitDelivery(deliveryGroupNo: String?) {
        // A null group number is sent as an empty quoted string, SubmitDelivery('').
        val javascript = "javascript:Area_Delivery.SubmitDelivery('" + (deliveryGroupNo ?: "") + "');"
        executeJavascriptFunction(javascript)
    }

    override fun onReviewDone(doneScript: String?) {
        // A null doneScript leaves just "javascript:".
        val javascript = "javascript:" + (doneScript ?: "")
        val excListener = getExcListener()
        // When a bridge listener exists it gets the raw doneScript without the "javascript:"
        // prefix; only the fallback path runs the script directly.
        if (excListener != null) {
            excListener.setReviewOk(doneScript)
        } else {
            executeJavascriptFunction(javascript)
        }
    }

    fun getLiveCommerceManager(): LiveCommerceCallback? {
        return liveCommerceManager
    }

    protected fun getOptionViewModel(): BooleanCallback {
        return optionLazy.value
    }

    protected fun getPopupManager(): LocationHelper? {
        return popupManager
    }

    fun updateTooltip(tooltipVisible: Boolean) {
        val tooltip = balloonLayout ?: return

        // The tooltip can be visible only when all three hold: server version expired, goods web
        // view, and tooltipVisible; every other case hides it.
        if (isServerVersionExpired()) {
            if (isGoodsWebView) {
                tooltip.visibility = if (tooltipVisible) View.VISIBLE else View.GONE
            } else {
                tooltip.visibility = View.GONE
            }
        } else {
            tooltip.visibility = View.GONE
        }
    }

    protected fun getSwipeLayout(): SwipeLayoutView? {
        return swipeLayout
    }

    fun selectWarrantyOption(relGdNo: String, gdNm: String, minSellPrice: Int) {
        val optionJavascript = "( Area_Option.App.WarrantyselectedOpt('$relGdNo','$gdNm',$minSellPrice) )"
        executeReturnJs(114, optionJavascript)
    }

    protected fun getHeader(): HeaderView? {
        return headerView
    }

    protected fun getWebView2(): ObservableWebView? {
        return webView
    }

    fun requestOptionData(isGiftType: Boolean) {
        if (isGiftType) {
            executeReturnJs(134, "( Area_Option.App.GetGiftOptionData() )")
        } else {
            executeReturnJs(106, "( Area_Option.App.GetOptionData() )")
        }
    }

    open fun requestPageInfo() {
        // Page info is requested on every call.
        executeReturnJs(86, "window.getPageInfo ? getPageInfo() : null")
        // Nothing in this file resets isPageLoading, so checkSiteCookie runs on the first call
        // only.
        if (!isPageLoading) {
            checkSiteCookie()
            isPageLoading = true
        }
    }

    // Turns a page path into a lowercase page name, e.g. "/gmkt.inc/Mobile/Goods/Goods.aspx" -> "goods_goods".
    open fun toPageName(path: String): String {
        return path
                .replace("(?i)/gmkt.inc/".toRegex(), "")
                .replace("(?i)Mobile/".toRegex(), "")
                .replace("/".toRegex(), "_")
                .replace(".aspx", "")
                .lowercase(Locale.getDefault())
    }

    fun showLiveCommerce(url: String?) {
        val excListener = getExcListener()
        if (excListener != null) {
            excListener.showLiveCommerce(url)
        } else if (url != null) {
            AppUtils.playOrOpenUrl(this, url, 0, false, null)
        }
    }

    open fun getCurrentUrl2(): String? {
        return currentUrl
    }

    fun callApplyButton(applyButtonAction: String?) {
        // Null or empty actions send nothing.
        if (applyButtonAction.isNullOrEmpty()) return

        // The action expression is evaluated only when window.<action> is truthy; otherwise the
        // script yields null.
        val optionJavascript = "window.$applyButtonAction ? $applyButtonAction : null"
        executeReturnJs(129, optionJavascript)
    }

    open fun showWebDialog() {
        val url = currentUrl
        val inputDialog = object : InputDialog(this, url) {
            override fun onSearch(funcName: String) {
                executeWebFunction(funcName) { value ->
                    runOnUiThread { showResult(value) }
                }
            }
        }
        inputDialog.show()
    }

    fun getSelectedOptionData() {
        executeReturnJs(105, "(Area_Option.App.GetSelectedOptionData())")
    }

    override fun onReviewComplete(isCompleteState: Boolean) {
        val excListener = getExcListener()
        if (excListener != null) {
            excListener.setReviewCompleteLayout(isCompleteState)
        }
    }

    protected val shoppingViewModel2: ShoppingWebViewModel
        get() = sharedPrefsLazy.value

    protected val ticketViewModel2: TicketViewModel
        get() = recentHistoryStore.value

    override fun onPageShare(snsCode: String) {
        val excListener = getExcListener()
        if (excListener != null) {
            excListener.getPageShareInfo(snsCode)
        }
    }

    fun requestWarrantyInitData() {
        executeReturnJs(113, "(Area_Option.App.Warranty.GetInitData())")
    }

    fun runScript(javascript: String) {
        executeReturnJs(108, javascript)
    }

    // Returns the login page variant suffix taken from the "stat" query parameter.
    open fun getLoginSuffix(url: String?): String? {
        if (UriChecker(url).hasTargetPath("Login.aspx")) {
            val stat = UriHelper(url).getParamterValue("stat", "")
            // Matching ignores case, so stat "m" also gives "_M"; any other value, or a path
            // without Login.aspx, gives null.
            if ("M".equals(stat, true)) {
                return "_M"
            } else if ("N".equals(stat, true)) {
                return "_N"
            }
        }
        return null
    }

    fun addRestockItem() {
        val javascript = "javascript:Goods.AddRestockItem() ;"
        executeJavascriptFunction(javascript)
    }

    fun registerTransitionListener() {
        // The web view is hidden while the shared element animates in and shown again when it
        // ends.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {
                val view = getWebView2()
                view?.visibility = View.GONE
            }

            override fun onTransitionEnd(transition: Transition?) {
                val view = getWebView2()
                view?.visibility = View.VISIBLE
                // The listener removes itself on end or cancel, so it acts on one enter transition
                // only.
                transition?.removeListener(this)
            }

            override fun onTransitionCancel(transition: Transition?) {
                // Cancel only detaches the listener; visibility stays as set at start.
                transition?.removeListener(this)
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionResume(transition: Transition?) {
            }
        })
    }

    fun applyFollow() {
        val optionJavascript = "(Goods.Follow.ApplyFollowAndFollowEvent())"
        executeReturnJs(116, optionJavascript)
    }

    fun moveToCart() {
        val javascript = "javascript:Area_Option.App.fnAppMoveCart();"
        executeJavascriptFunction(javascript)
    }

    override fun close() {
        // Closing from the page and closing the popup web view take the same path.
        finishOrSlideOut()
    }

    override fun closeOtherPopup() {
        if (isSlideLayerOpen) {
            // Zero arguments close the layer; the call is made only while it is open.
            animateSlideLayer(false, 0, 0, 0)
        }
    }

    override fun closePopupWebView() {
        finishOrSlideOut()
    }

    /**
     * The view models, managers and views are read once here, so the bridge keeps the instances
     * present at creation; only the other popup is looked up again on each use through the lambda.
     */
    override fun createExecuteListener(mWebController: QooWebviewController): QooJsBridgeExcListenerImpl {
        val webView = this.webView
        val swipeLayout = this.swipeLayout
        val wishViewModel = getWishViewModel()
        val recentHistoryViewModel = getMRecentHistoryViewModel()
        val analyticsLogger = analyticsManager
        val gson = getGson()
        val shoppingViewModel = shoppingViewModel2
        val apiService = getApiService()
        val dataRepository = getDataRepository()
        val optionViewModel = getOptionViewModel()
        val contentsManager = getContentsManager2()
        val popupManager = this.popupManager
        val providerFactory = getProviderFactory()
        val ticketViewModel = ticketViewModel2
        val couponViewModel = getCouponViewModel()
        val viewModelSet = QooJsBridgeExcListenerImpl.BridgeViewModelSet(wishViewModel, recentHistoryViewModel,
                ticketViewModel, couponViewModel, analyticsLogger, shoppingViewModel, gson, apiService, dataRepository,
                optionViewModel, contentsManager, popupManager, providerFactory)
        val viewType = QooJsBridgeExcListenerImpl.ViewType.Activity
        val liveCommerceManager = this.liveCommerceManager
        val uploadManager = getUploadManager()
        val observeSet = QooJsBridgeExcListenerImpl.BridgeObserveSet(bottomSheetState, getSchedulerProvider())
        // This activity is passed in several roles, as context, listener and provider.
        return object : QooJsBridgeExcListenerImpl(this, this, mWebController, webView, swipeLayout,
                { getOtherPopup2() }, viewType, this, this, this, liveCommerceManager, viewModelSet,
                uploadManager, observeSet) {}
    }

    fun moveToGiftCart() {
        val javascript = "javascript:Area_Option.App.fnAppMoveGiftCart();"
        executeJavascriptFunction(javascript)
    }

    override fun didLoadFirstImage() {
        if (firstImageWaiting) {
            setOptionVisible(false)
        }
    }

    fun selectSampleInventory(inventoryNo: Int) {
        // -1 means no inventory is selected, and no script is sent for it.
        if (inventoryNo != -1) {
            // The number is passed to the page as a quoted string, e.g. 42 becomes '42'.
            val javascript = String.format("window.SampleGoods && window.SampleGoods.SetSelectInventoryNo ? SampleGoods.SetSelectInventoryNo('%s') : null ", inventoryNo.toString())
            executeJavascriptFunction("javascript:$javascript")
        }
    }

    fun applyCoupon(index: Int, qty: Int, couponData: OptionCouponData?) {
        if (couponData == null) {
            // Without coupon data an empty coupon number is passed for the same index.
            executeReturnJs(112, "( Area_Option.App.ApplyCoupon($index,'') )")
        } else {
            val optionJavascript = "( Area_Option.App.ApplyCoupon($index,'" + couponData.coupon_no + "') )"
            executeReturnJs(112, optionJavascript)
        }
    }

    /**
     * Loading is stopped before any navigation so the page does no more work while the activity
     * closes.
     */
    override fun finish() {
        webView?.stopLoading()

        // This runs before setMainStarted(false) below, so it reads the flag as it stood when
        // finish was called; swapping the two lines would always open the main activity for push
        // launches.
        if (checkStartFromPush() && !MainBaseActivity.isMainStarted()) {
            openMainActivity(false)
        }

        if (isImageTransition) {
            setOptionVisible(false)
        }
        MainBaseActivity.setMainStarted(false)

        super.finish()
    }

    override fun getBottomView(): MainBottomView? {
        return bottomView
    }

    protected fun getCompositeDisposable(): io.reactivex.disposables.CompositeDisposable? {
        return bottomSheetState
    }

    override fun getGaPageName(): String? {
        return gaPageName
    }

    override fun getHeaderView(): HeaderView? {
        return headerView
    }

    override fun getInventoryInfo(info: String?) {
        // The info goes to the drawer of the active shopping activity, which need not be this one.
        val activeActivity = findActiveShoppingActivity()
        if (activeActivity.optionDrawer != null) {
            activeActivity.optionDrawer!!.setNextInventoryInfo(info)
        }
    }

    protected fun getMBottomView(): MainBottomView? {
        return bottomView
    }

    override fun getOptionDrawerView(): OptionDrawer? {
        return optionDrawer
    }

    override fun getUncaughtScriptError(): String? {
        return brandNo
    }

    override fun goodsDetailWebUrl(url: String?, isTargerSelf: Boolean) {
        if (isTargerSelf) {
            webviewLoadUrl(url)
        } else {
            goodsDetailOpened = true
            openExternalUrl2(url)
        }
    }

    override fun setBottomButtonVisible(isShowBtn: Boolean) {

    }

    fun openCloseLayer2() {
        val javascript = "javascript:window.openCloseLayer ? openCloseLayer() : null"
        executeJavascriptFunction(javascript)
    }

    override fun hideOptionView() {
        hasExistOptionData = false
        optionDrawer?.setOptionDrawerVisibility(false)
    }

    fun checkSelectedQty(index: Int, qty: Int) {
        // Quantity checks run only while the option panel is open; otherwise the call does
        // nothing.
        if (optionDrawer != null && optionDrawer!!.isOptionPanelShown) {
            executeReturnJs(110, "( Area_Option.App.checkSelectedQty($index, $qty) )")
        }
    }

    override fun initTitle(title: String?) {
        // A fixed title blocks every update from the page.
        if (!isTitleFixed) {
            // Pages outside the item pattern that are not goods detail URLs use title mode 2; item
            // pages use mode 1.
            if (!UriChecker(webviewGetUrl()).hasTargetPatternPath(AppInitializer.appConfig.itemPagePattern)
                    && !isGoodsDetailUrl(webviewGetUrl())) {
                headerView?.setHeaderTitle(title, 2, currentUrl)
            } else {
                // Item pages fall back to a resource string when the page title is null or empty.
                headerView?.setHeaderTitle(if (TextUtils.isEmpty(title)) resources.getString(2131886952) else title, 1, currentUrl)
            }
        }
    }

    override fun initToolTip() {
        if (isServerVersionExpired()) {
            showShareBalloon()
        }
    }

    override fun isAppPayFromScheme(): Boolean {
        return appPayFromScheme
    }

    override fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean) {
        if (isGoodsDetailsWebView) {
            val headerView = getHeader()
            headerView?.headerProgress?.visibility = View.GONE
            headerView?.setTitle(getString(R.string.goods_detail_title_default))

            // The init script runs on the parent only when there is one and the drawer is on its
            // first load; isGoodsUrl sends the same script with the same code to this page.
            if (hasParentActivity() && optionDrawer?.isFirstLoad == true) {
                executeJsOnParent(97, "( window.Common ? Common.GetInitData() : null )")
            }
        }
    }

    override fun isGoodsUrl(isGoodsDetailsUrl: Boolean) {
        if (isGoodsDetailsUrl) {
            // The goods number is read from the page's #gd_no field.
            executeReturnJs(100, "$('#gd_no').val();")
            if (null != optionDrawer && optionDrawer!!.isFirstLoad) {
                executeReturnJs(97, "( window.Common ? Common.GetInitData() : null )")
            }
        } else {
            if (actionButton != null) {
                actionButton!!.visibility = View.GONE
            }
        }
    }

    override fun isMoveAppPage(): Boolean {
        if (isWebLoading) {
            return true
        }
        return false
    }

    fun downloadCoupon(eventId: String, position: Int, password: String?) {
        try {
            // The event id is cached and the view model told which event and position are
            // downloading before the script runs, so the result can be matched to them.
            cachedValue = eventId
            getCouponViewModel().emitEvent(CouponViewModel.Event.SetCurrentDownloadingEvent(eventId, position))

            getHelper().show()
            // A null password selects the two-argument call; otherwise the password goes as the
            // fourth argument with null as the third.
            val downloadCode = if (password == null) {
                "(Area_Coupon.DownloadCoupon('$eventId',$position))"
            } else {
                "(Area_Coupon.DownloadCoupon('$eventId',$position, null, '$password'))"
            }
            executeReturnJs(115, downloadCode)
        } catch (e: Throwable) {
            logging.Logger.d(e)
        }
    }

    override fun isBottomViewVisible(): Boolean {
        // A missing bottom view counts as not visible.
        return bottomView != null && bottomView!!.visibility == View.VISIBLE
    }

    protected fun setResumed(f2: Boolean) {
        isCouponLoaded = f2
    }

    override fun onStateChanged(state: Boolean) {

    }

    fun closeOptionDrawer() {
        if (optionDrawer != null && optionDrawer!!.isOptionPanelShown) {
            optionDrawer!!.collapseDrawer()
        }
    }

    override fun getOtherPopup2(): OtherPopup? {
        return getOtherPopup()
    }

    fun setTooltipAllowed(c2: Boolean) {
        isGoodsWebView = c2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val excListener = getExcListener()
        // Every activity result goes to the bridge listener first.
        if (excListener != null) {
            excListener.onActivityResult(requestCode, resultCode, data)
        }

        // Only an OK result for request 90 hides the overlay.
        if (resultCode == RESULT_OK && requestCode == 90) {
            overlayView?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val hardKeyboardHidden = newConfig.hardKeyboardHidden
    }
}
