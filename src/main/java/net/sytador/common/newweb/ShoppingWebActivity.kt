package net.sytador.common.newweb

import analytics2.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.context.ContextUtils
import app.point.showComposeDialog
import app.promotion.CouponViewMapper
import app.session.WishListCache
import app.state.BottomSheetState
import app.util2.LocationHelper
import app.util2.LogoutHelperImpl
import com.google.firebase.perf.metrics.Trace
import com.google.gson.reflect.TypeToken
import coupon.view.createCouponAppliedDialogContent
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.domain.models.coupon.CouponApplyViewObject
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.main.MainTab
import net.sytador.common.main.ObservableWebView
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.sample.viewmodel.SampleViewModel
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel
import net.sytador.common.views.CustomBalloonLayout
import net.sytador.common.views.HeaderView
import net.sytador.common.views.LoadingDialog
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.JavascriptExecutor
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.web.QooWebChromeClient

@AndroidEntryPoint
open class ShoppingWebActivity : Hilt_ShoppingWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable, ContextProvider {

    companion object {
        /**
         * This value is held in the companion object, so it is shared by every instance of this
         * activity.
         */
        @JvmField
        var cachedString = ""

        /**
         * These static accessors let callers outside the class read and drive private state of a
         * given instance.
         */
        @JvmStatic
        fun getBrandNoOf(activity: ShoppingWebActivity): String = activity.brandNo

        @JvmStatic
        fun getOptionDrawerOf(activity: ShoppingWebActivity): OptionDrawer? = activity.optionDrawer

        @JvmStatic
        fun isCouponLoadedOf(activity: ShoppingWebActivity): Boolean = activity.isCouponLoaded

        @JvmStatic
        fun getBalloonLayoutOf(activity: ShoppingWebActivity): CustomBalloonLayout? = activity.balloonLayout

        @JvmStatic
        fun getOptionTypeOf(activity: ShoppingWebActivity): String = activity.optionType

        @JvmStatic
        fun getGoodsCodeOf(activity: ShoppingWebActivity): String = activity.goodsCode

        @JvmStatic
        fun getWishRecommendSheetOf(activity: ShoppingWebActivity): WishRecommendBottomSheetFragment? = activity.wishRecommendSheet

        @JvmStatic
        fun getItemListOf(activity: ShoppingWebActivity): List<*>? = activity.itemList

        @JvmStatic
        fun getCouponYnOf(activity: ShoppingWebActivity): String = activity.couponYn

        @JvmStatic
        fun getAppliedCouponNoOf(activity: ShoppingWebActivity): String? = activity.appliedCouponNo

        @JvmStatic
        fun reloadFirstPageOf(activity: ShoppingWebActivity) {
            activity.reloadFirstPage()
        }

        @JvmStatic
        fun syncWishGoodsToStorageOf(activity: ShoppingWebActivity, localWishGoodsList: String) {
            activity.syncWishGoodsToStorage(localWishGoodsList)
        }
    }

    private var backButton: ImageButton? = null
    private var isFromMove = false
    private var actionButton: Button? = null
    private var overlayView: View? = null
    private var navigationType: String? = null
    private var progressBar: ProgressBar? = null
    private var titleView: TextView? = null
    private var isPushLaunch = false
    private var loginFromScheme = false
    private var appPayFromScheme = false
    private var webTrace: Trace? = null
    private var firstPageFinished = false
    private var isBalloonShown = false
    private var dialogPair: Pair<*, *>? = null
    private var popupDialogPair: Pair<*, *>? = null
    private var couponDialogPair: Pair<Dialog, *>? = null
    private var callbackPending = false
    private var historyLoaded = false
    private var alarmAuthPending = false
    private var debuggable = false
    private var isAppMovePage = false
    private var isMainTabPage = false
    private var bottomSheetState: BottomSheetState? = null
    private var isTooltipShown = false
    private var isOptionDrawerOpen = false
    private var itemList: List<*>? = null
    private var isPageLoading = false

    @Inject
    lateinit var analyticsManager: AnalyticsLogger
    private var appContext: Context? = null

    @Inject
    lateinit var clickModel: ClickViewModel
    private var headerView: HeaderView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var constraintLayout: ConstraintLayout? = null
    private var bottomView: MainBottomView? = null
    private var optionDrawer: OptionDrawer? = null
    private var balloonLayout: CustomBalloonLayout? = null
    private var swipeLayout: SwipeLayoutView? = null
    private var webView: ObservableWebView? = null
    private var hasLoadedPage = false
    private var webChromeClient: QooWebChromeClient? = null
    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null
    private var firstImageWaiting = false
    private var isImageTransition = false
    private var isGoodsWebView = false
    private var isCouponLoaded = false
    private var popupManager: LocationHelper? = null
    private var closeButton: ImageView? = null
    private var closeImageView: ImageView? = null
    private var bottomMenuType: MainTab? = null
    private var constraintLayout2: ConstraintLayout? = null
    private var goodsDetailOpened = false
    private var popupUrl = ""
    private var initialUrl = ""

    private val TIMEOUT_MS = 300
    private val helper by lazy { LoadingDialog(this) }
    private var callbackFunction = ""
    private var buyerNo = ""
    private var extraParams: Map<*, *> = mutableMapOf<String, String>()
    private var couponNo = ""
    private var categoryNo = ""
    private var goodsCode = ""
    private var optionType = ""
    private var accountNo = ""
    private var currentUrl = ""
    private var bannerUrl = ""
    private var wishGoodsNo = ""
    private var wishType = ""
    private var appliedCouponNo: String? = ""

    private val sharedPrefsLazy: Lazy<ShoppingWebViewModel> = lazy { ViewModelProvider(this).get(ShoppingWebViewModel::class.java) }
    private val recentHistoryStore: Lazy<TicketViewModel> = lazy { ViewModelProvider(this).get(TicketViewModel::class.java) }
    private val appInfoLazy: Lazy<SampleViewModel> = lazy { ViewModelProvider(this).get(SampleViewModel::class.java) }
    private val couponViewModelLazy: Lazy<CouponViewModel> = lazy { ViewModelProvider(this).get(CouponViewModel::class.java) }
    private val optionLazy: Lazy<LogoutHelperImpl> = lazy { LogoutHelperImpl(this) }

    /**
     * Coupon availability defaults to "N" until it is set.
     */
    private var couponYn = "N"
    private var brandNo = ""
    private var goodsStatus = ""
    private var gdNoCache = ""
    private var goodsNoCache = ""
    private val handler = Handler(Looper.getMainLooper())
    private var cachedValue = ""
    private var isActivityVisible = true

    private var liveCommerceManager: LiveCommerceCallback = object : LiveCommerceCallback {
        override fun onMessage(state: String) {
            setCouponNo(this@ShoppingWebActivity, state)
            // The state is stored first, then the banner URL is passed inside single quotes. The
            // call does nothing on pages that lack localAlarmAuthFunc.
            executeJavascriptFunction("javascript:window.localAlarmAuthFunc ? localAlarmAuthFunc('"
                    + getBannerUrlOf(this@ShoppingWebActivity) + "') : null")
        }

        // Closing marks the web view as loading again.
        override fun onClose() {
            setWebLoading(this@ShoppingWebActivity, true)
        }
    }

    private val jsExecutor = object : JavascriptExecutor {
        override fun addMultiOption(
            optionCode0: String?,
            optionCode1: String?,
            optionCode2: String?,
            optionCode3: String?,
            optionCode4: String?,
            quantity: String?,
            optionCode5: String?,
            itemCode: String?,
            deliveryTypeCode: String?,
            optionModifyGoods: String?,
            addMultioptionYn: String?,
            priorityOrderFlag: String?,
            priorityOrderEndDate: String?,
            pickupYn: String?
        ) {
            // Each argument is inserted as is with %s, with no quoting. Callers must pass ready
            // JavaScript literals, and a null argument becomes the bare word null. The order
            // follows the JavaScript signature, so optionCode5 comes after quantity.
            val functionJsonObject = String.format("AddMultiOptionFromApp(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                optionCode0,
                optionCode1,
                optionCode2,
                optionCode3,
                optionCode4,
                quantity,
                optionCode5,
                itemCode,
                deliveryTypeCode,
                optionModifyGoods,
                addMultioptionYn,
                priorityOrderFlag,
                priorityOrderEndDate,
                pickupYn,
            )
            executeBoolReturnJs(94, functionJsonObject)
        }

        override fun addWishOption(gdNo: String, type: String) {
            setRelationYn("Y")
            getWishViewModel().setRelationLoading(false)
            getWishViewModel().addWishGoods(this@ShoppingWebActivity, gdNo, type, goodsCode, optionType,
                getGoodsNoOf(this@ShoppingWebActivity), getPageTitleOf(this@ShoppingWebActivity), false)
        }

        override fun checkRelation(gdNo: String, isRelation: String?) {
            setRelationYn("Y")
            // Only "y" in any case counts as a relation. Null and every other value take the else
            // branch.
            if ("y".equals(isRelation, ignoreCase = true)) {
                // Only an empty goods number gives "N". A null one compares unequal to "" and
                // gives "Y".
                getWishViewModel().requestWishStatus(
                    getContextFrom(this@ShoppingWebActivity), true, gdNo, true, false, goodsCode, optionType,
                    if ("".equals(getGoodsNoOf(this@ShoppingWebActivity), ignoreCase = true)) "N" else "Y",
                    getPageTitleOf(this@ShoppingWebActivity)
                )
            } else {
                getWishViewModel().requestWishStatus(
                    getContextFrom(this@ShoppingWebActivity), false, gdNo, true, false, goodsCode, optionType,
                    if ("".equals(getGoodsNoOf(this@ShoppingWebActivity), ignoreCase = true)) "N" else "Y",
                    getPageTitleOf(this@ShoppingWebActivity)
                )

                // 프로모션일때는 연관 위시 목록을 요청하지 않음
                if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true)) {
                    // appliedCouponNo starts as "", so before any coupon is applied the relation
                    // list is always requested.
                    if (appliedCouponNo.isNullOrEmpty() || itemList.isNullOrEmpty()) {
                        // The call is guarded so that a page without
                        // Goods.CallWishRelationListByAjax evaluates to null instead of throwing a
                        // script error.
                        executeReturnJs(127, "window.Goods && window.Goods.CallWishRelationListByAjax ? Goods.CallWishRelationListByAjax() : null")
                    }
                }
            }
        }

        override fun getInventory(goodsCode: String?, itemcode: String?, color: String?, size: String?, type: String?) {
            // As with AddMultiOptionFromApp, the arguments go in unquoted.
            val functionJsonObject = String.format("javascript:Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s)", goodsCode, itemcode, color, size, type)
            executeJavascriptFunction(functionJsonObject)
        }
    }

    private fun reloadFirstPage() {
        // History is cleared before loading, so back navigation cannot return to pages from before
        // the reload.
        webviewClearHistory()
        webviewLoadUrl(getRawLoadUrl())
    }

    private fun changeLoadUrl(url: String) {
        // The new URL is set before the page data is cleared, so nothing reads stale data against
        // the new URL.
        setLoadUrl(url)
        getShoppingViewModel().clearPageData()
    }

    private fun resetTooltip() {
    }

    private fun completePendingCallback(executeCallback: Boolean) {
        // The pending flag is cleared and the header reset whether or not the callback runs.
        callbackPending = false
        if (executeCallback) {
            executeJavascriptFunction("javascript:$callbackFunction;")
        }
        headerView?.resetState()
    }

    private fun applyOptionData(drawer: OptionDrawer?, json: String?) {
        drawer?.setOptionData(json, supportFragmentManager)
        // The option view is shown only when the drawer is already open after receiving the data.
        // A closed drawer just keeps the data.
        if (drawer != null && drawer.isOpened) {
            excListener?.showOptionView()
        }
    }

    private fun applyCouponResult(drawer: OptionDrawer?, result: String?) {
        drawer?.applyCouponResult(result, false)
    }

    private fun showShareTooltip() {
        // The method returns with no effect when the share button layout or the balloon layout is
        // missing.
        val shareBtnLayout = optionDrawer?.shareBtnLayout ?: return
        val balloon = balloonLayout
        if (balloon != null) {
            // 레이아웃 변화가 끝난 후 툴팁을 노출하기 위해 사용
            shareBtnLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val imgShareEffect = findViewById<ImageView>(R.id.tutorial_bg)
                    setTooltipAllowed(true)
                    refreshGoods(this@ShoppingWebActivity)
                    balloon.visibility = View.VISIBLE
                    // The not-null assertion throws if the layout has no view with the tutorial_bg
                    // id.
                    ContextUtils.applyStyle(imgShareEffect!!, R.drawable.ic_share_line, R.color.transparent_black_45)
                    // close 버튼
                    imgShareEffect.setOnClickListener {
                        balloonLayout?.visibility = View.GONE
                        // Closing hides the balloon and stores the tooltip delay in preferences,
                        // so the tooltip is not shown again right away.
                        AppPreferences.getInstance(imgShareEffect.context).setShareTooltipDelay(24)
                    }
                    runShareLayout(this@ShoppingWebActivity, shareBtnLayout)
                    shareBtnLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun applyDrawerOptionInfo(drawer: OptionDrawer?, info: String?) {
        drawer?.applyOptionInfo(info)
    }

    /**
     * 초기 할인금액 부분만 끝갈색을 변경
     */
    private fun initPriceProduct() {
        val discountPriceView = findViewById<TextView>(R.id.discount_price_view)
        val text = discountPriceView.text
        // discountPriceView 할인율 부분 끝갈색 처리
        val tParseSpan = SpannableString(text)
        // Only the first "1%" is colored, over exactly two characters. For example, in "Save 1%
        // now" the index is 5 and the span covers 5 to 7. If the text has no "1%", it is left
        // unchanged. A null text throws.
        val mIndex = text!!.indexOf("1%")
        if (mIndex != -1) {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.qpost_tomato))
            tParseSpan.setSpan(colorSpan, mIndex, mIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            discountPriceView.text = tParseSpan
        }
    }

    private fun runUpdatePageState() {
        updatePageState()
    }

    /**
     * JavaScript hands back the literal text "undefined", in any case, for a missing value. A null
     * argument is not "undefined", so null still reaches showCouponLayer.
     */
    private fun showCouponLayerIfDefined(json: String?) {
        if (!"undefined".equals(json, ignoreCase = true)) {
            showCouponLayer(json)
        }
    }

    private fun updateCouponJsonAndShow(json: String?) {
        // The layer is shown from the JSON the view model holds after the update, not from the raw
        // argument.
        if (!"undefined".equals(json, ignoreCase = true)) {
            getCouponViewModel().updateCouponJson(json)
            showCouponLayer(getCouponViewModel().getCouponJson())
        }
    }

    private fun updateWishButtonState() {
        // Nothing changes until both the wish type and the goods number are set.
        if (!TextUtils.isEmpty(wishType) && !TextUtils.isEmpty(wishGoodsNo)) {
            // Type "G" is checked against the goods wish list and every other type against the
            // shop wish list. The button state is "y" or "n".
            if ("G" == wishType) {
                optionDrawer?.setWishBtnState(if (WishListCache.getInstance(this).getGoodsWishList().contains(wishGoodsNo)) "y" else "n")
            } else {
                optionDrawer?.setWishBtnState(if (WishListCache.getInstance(this).getShopWishList().contains(wishGoodsNo)) "y" else "n")
            }
        }
    }

    private fun applyCouponIfDefined(couponData: String?) {
        // Unlike the other "undefined" checks, null is rejected here explicitly.
        if (couponData != null && !"undefined".equals(couponData, ignoreCase = true)) {
            getCouponViewModel().onEvent(CouponViewModel.Event.ApplyCoupon(couponData))
        }
    }

    private fun showCouponLayer(json: String?) {
        // The list JSON is stored before the availability check, so isCouponAvailable judges the
        // new list, not the previous one.
        getCouponViewModel().setCouponListJson(json)
        if (!getCouponViewModel().isCouponAvailable()) {
            getCouponLayerText()
        } else {
            // Any failure in parsing the JSON with Gson, mapping it or building the dialog is
            // caught and dropped, so the page stays as it was and no dialog appears.
            runCatching {
                // 쿠폰 다이얼로그가 떠 있지 않을 때만 새로 띄움
                val pair = couponDialogPair
                // A new coupon dialog opens only when none has been shown yet or the previous one
                // is no longer showing. While one is visible, later calls only update the list
                // JSON in the view model.
                if (pair == null || pair.first?.isShowing == false) {
                    val list: ArrayList<CouponApplyDataViewObject> = getGson().fromJson(json, object : TypeToken<ArrayList<CouponApplyDataViewObject>>() {}.type)
                    // The mapper gets both the parsed list and the currently selected coupon. When
                    // it returns null, no event is sent and no dialog is shown.
                    val applyObject: CouponApplyViewObject? = CouponViewMapper.toApplyViewObject(list, getCouponViewModel().getSelectedCoupon())
                    if (applyObject != null) {
                        getCouponViewModel().onEvent(CouponViewModel.Event.ShowCouponApply(applyObject))
                        val currentWebView = webView
                        // Without a web view there is no root view to attach to, and the dialog is
                        // skipped even though ShowCouponApply was already sent.
                        if (currentWebView != null) {
                            val rootView = currentWebView.rootView
                            val content = createCouponAppliedDialogContent(applyObject, getCouponViewModel(),
                                { i1, i2, data -> runPersonalCoupon(this@ShoppingWebActivity, i1, i2, data) },
                                { i1, qoo10CouponNo, shopCouponNo -> selectCoupon(this@ShoppingWebActivity, i1, qoo10CouponNo, shopCouponNo) },
                                { result -> getActiveShoppingActivity(this@ShoppingWebActivity).optionDrawer?.applyCouponResult(result, true) })
                            val listener = DialogInterface.OnKeyListener { di, keyCode, event -> onCouponDialogKey(this@ShoppingWebActivity, di, keyCode, event) }
                            // The dismiss callback clears the pending dialog pair and resets
                            // ShowCouponApply to null, so the view model no longer holds the last
                            // apply object once the dialog closes.
                            couponDialogPair = showComposeDialog(this@ShoppingWebActivity, {
                                setPendingDialogPair(this@ShoppingWebActivity, null)
                                getCouponViewModelOf(this@ShoppingWebActivity).onEvent(CouponViewModel.Event.ShowCouponApply(null))
                            }, rootView, onKeyListener = listener, content = content)
                        }
                    }
                }
            }
        }
    }

    private fun applyCouponResultIfDefined(result: String?, drawer: OptionDrawer?) {
        // Nothing is applied when there is no drawer or the result is "undefined".
        if (!"undefined".equals(result, ignoreCase = true) && drawer != null) {
            drawer.applyCouponResult(result, false)
        }
    }
}
