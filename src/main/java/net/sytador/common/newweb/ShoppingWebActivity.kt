/*
 * Hosts one shopping web page in a WebView and ties it to native parts: a header, a bottom bar, an
 * option drawer for choosing goods options, coupon and sample dialogs, and wish-list sheets.
 * onCreate runs init to prepare the start URL, then binds views, sets up the web view, subscribes
 * to view models and loads the URL with referer parameters. Page-load callbacks reroute URLs and
 * reset the header, bar and drawer for each page. Native controls call page functions through
 * executeReturnJs with a QooJsReturnBridge ID, and returnResult or returnResultForBool dispatch
 * the answers by that ID, mostly to the drawer of the goods-detail screen on top.
 */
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
import app.promotion.CouponViewMapper
import app.session.WishListCache
import io.reactivex.disposables.CompositeDisposable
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
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.activity.viewModels
import java.util.Locale
import kotlin.Pair
import net.sytador.common.CommApplication
import net.sytador.common.data.models.sample.SampleOptionEntity
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.domain.models.sample.SampleOptionViewObject
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.utils.WebExtensions
import logging.Logger as Log2
import constants.FilterConstants
import app.util2.AppUtils
import coupon.view.createCouponDownloadDialogContent
import app.point.showFullScreenDialog
import mapper.SampleMapper
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.GroupSheetDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.WishNameDialog
import net.sytador.common.main.ScrollHeaderController
import net.sytador.common.main.ScrollHeaderListener
import net.sytador.common.views.BorderMode
import scroll.ScrollDirection
import kotlin.math.abs
import android.graphics.Bitmap
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import app.session.AppSessionManager
import app.util2.ApiConfig
import app.util2.WebErrorReporter
import app.util2.YnFlagHelper
import app.util2.checkLoginCookie
import app.util2.injectLoginCookie
import com.google.firebase.perf.FirebasePerformance
import logging.Logger
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.main.MainTabCallback
import net.sytador.common.views.option.SlidingDrawer
import net.sytador.qlibrary.Log.LoggerKt
import java.net.URI
import java.net.URISyntaxException
import analytics2.AppsFlyerDTO
import android.animation.ValueAnimator
import android.webkit.URLUtil
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.sytador.qlibrary.utils.CookieUtils
import app.media.DimenUtil
import app.util2.ImageRequestData
import app.util2.ImageLoader
import android.content.res.Configuration
import android.transition.Transition
import app.util2.BooleanCallback
import net.sytador.common.activitys.MainBaseActivity
import net.sytador.common.data.models.option.OptionCouponData
import net.sytador.common.views.InputDialog
import net.sytador.common.views.option.OtherPopup
import net.sytador.qlibrary.web.QooJsBridgeExcListenerImpl
import net.sytador.qlibrary.web.QooJsReturnBridge
import net.sytador.qlibrary.web.QooWebviewController
import net.sytador.qlibrary.web.QooWebBaseActivity
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import app.util2.ConfigManager
import app.util2.DebugLog
import app.util3.DateUtil
import permissions.PermissionHelper
import net.sytador.common.domain.models.Status
import android.app.AlarmManager
import android.util.Base64
import net.sytador.common.activitys.VideoWebViewCache
import net.sytador.common.data.models.newweb.WebRecommendGoodsResponse
import net.sytador.common.domain.models.newweb.WebRecommendGoodsObject
import net.sytador.common.main.home.LoadState
import org.json.JSONObject
import app.session.ReferrerDataManager
import app.session.TodayPreferences
import app.util2.ConditionUtils
import app.util2.PageType
import android.graphics.Point
import sample.review.guide.createSampleReviewDialog
import app.util2.buildWebUrl
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.models.option.WebCouponResultData
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.data.models.sample.SampleOptionBottomEntity
import net.sytador.common.data.models.sample.SampleReviewGuideEntity
import net.sytador.common.domain.models.sample.SampleOptionBottomViewObject
import net.sytador.common.domain.models.sample.SampleReviewGuideViewObject
import net.sytador.common.shopping.move.MoveMainActivity

@AndroidEntryPoint
open class ShoppingWebActivity : Hilt_ShoppingWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable, ContextProvider,
    net.sytador.common.newweb.common.WebUIInteraction {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores currentUrl2, the local wish goods
         * list; onRestoreInstanceState reads the same literal text back, so the two must stay
         * equal.
         */
        private const val LOCAL_CACHE_KEY = "local_wish_goods_list"
        /**
         * Same text as Context.ALARM_SERVICE; onResume passes it to getSystemService and casts the
         * result to AlarmManager.
         */
        private const val ALARM = "alarm"

        /**
         * The extras AppUtils puts on the intent that opens a page: the image URL shared by the
         * opening transition, whether the URL is a move page, and whether the transition started
         * on a move screen.
         */
        private const val DETAIL_KEY_EXTRA = "transImageUrl"
        private const val MOVE_PAGE_KEY_EXTRA = "isMoveUrl"
        private const val IS_FROM_MOVE_KEY_EXTRA = "isFromMove"

        /**
         * Centres the balloon horizontally over the share button using the button's on-screen x.
         * Example: a button at 600 px that is 100 px wide and a balloon 200 px wide give 600 + 50
         * - 100 = 550. It needs measured widths, which is why showShareBalloon calls it from a
         * posted runnable.
         */
        private fun positionBalloon(
            shareBtnLayout: ConstraintLayout,
            balloon: CustomBalloonLayout
        ) {
            val locations = IntArray(2)
            shareBtnLayout.getLocationOnScreen(locations)
            balloon.x =
                locations[0] + shareBtnLayout.width / 2.0f - balloon.width / 2.0f
        }

        /**
         * Shared by every instance. onResume loads it as a URL when it is neither empty nor
         * "finish" and then empties it; onDestroy writes "finish", which makes the next onResume
         * skip the load. Writers keep it non-null, because onResume asserts non-null once those
         * two checks pass.
         */
        @JvmField
        var cachedString: String? = ""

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

        /**
         * Clears the web history before loading mRawLoadUrl, so the back key cannot return to
         * pages visited before the reload.
         */
        @JvmStatic
        fun reloadFirstPageOf(activity: ShoppingWebActivity) {
            activity.reloadFirstPage()
        }

        /**
         * Hands the list text to the page's setAppDataToLocalStorage through
         * syncWishGoodsToStorage; see that method for how the text is inserted.
         */
        @JvmStatic
        fun syncWishGoodsToStorageOf(activity: ShoppingWebActivity, localWishGoodsList: String) {
            activity.syncWishGoodsToStorage(localWishGoodsList)
        }
    }

    private var backButton: ImageButton? = null

    /**
     * Read from IS_FROM_MOVE_KEY_EXTRA; when true, readIntentExtras turns off both the image
     * transition and the balloon flag.
     */
    private var isFromMove = false

    private var actionButton: Button? = null

    private var overlayView: View? = null

    /**
     * Last navigation type the page reported through setNavigationType. onPageStartedForUi clears
     * it, and onPageFinishedForUi applies "D" when it is not P, C, G or cl by then.
     */
    private var navigationType: String? = null

    private var progressBar: ProgressBar? = null

    private var titleView: TextView? = null

    /**
     * From the startFromPush extra. trackPageView sets the push referrer once and clears it;
     * shouldOverrideUrlLoadingForUi reads it to send move-keyword URLs to MoveMainActivity.
     */
    private var isPushLaunch = false

    /**
     * Set from the loginFromScheme extra in init; when true, init clears the deep-link check in
     * AppSessionManager.
     */
    private var loginFromScheme = false

    private var appPayFromScheme = false

    /**
     * Performance trace for page loading. init creates a generic trace and swaps in one named
     * after a main tab when the URL matches that tab; onPageStartedForUi starts it and
     * onPageFinishedForUi stops it only while isHasLoadedPage is true.
     */
    private var webTrace: Trace? = null

    private var firstPageFinished = false

    /**
     * True only when a transition image URL is present, the page is a move page and the screen was
     * not opened from a move screen; applyTransitionState then registers the shared-element
     * listener.
     */
    private var isBalloonShown = false

    /**
     * Sample review guide dialog from showSampleReviewGuideLayer; its second element is cast to
     * Dialog, and onDismiss sets the pair back to null so the next guide can open.
     */
    private var dialogPair: Pair<*, *>? = null

    private var popupDialogPair: Pair<*, *>? = null

    /**
     * The coupon dialog on screen, download or applied; first is the Dialog. Both coupon paths
     * open a new one only when this is null or its dialog is no longer showing, and each onDismiss
     * clears it.
     */
    private var couponDialogPair: Pair<Dialog, *>? = null

    /**
     * Set by setPopupHeader and cleared by completePendingCallback: the back key and
     * applyNavigationType run the stored callback, while a navigation in
     * shouldOverrideUrlLoadingForUi drops it without running.
     */
    private var callbackPending = false

    /**
     * Written by setPopupShown and setShareState, read only through isHistoryLoaded.
     */
    private var historyLoaded = false

    /**
     * When true, the next onResume tells the page whether exact alarms may be scheduled and clears
     * it.
     */
    private var alarmAuthPending = false

    /**
     * Holds the login state from LoginPreferences as last read in init, onPause or onResume.
     * onResume compares it with the current state to notice a login or logout made elsewhere, and
     * reloads the page when they differ.
     */
    private var debuggable = false

    /**
     * From MOVE_PAGE_KEY_EXTRA; picks the 5:6 image ratio and, once the wish view model is
     * related, makes setRelationYn ignore further changes.
     */
    private var isAppMovePage = false

    private var isMainTabPage = false

    /**
     * Disposable container made in init and shared with the JavaScript bridge listener; onDestroy
     * disposes it, after which anything added to it is disposed at once.
     */
    private var bottomSheetState: CompositeDisposable? = null

    private var isTooltipShown = false

    /**
     * Tracks the slide layer animated by animateSlideLayer: true between an open and the next
     * close. While it is set, the back key and the overlay click close the layer first.
     */
    private var isOptionDrawerOpen = false

    /**
     * Recommended goods from the last GET_WISH_RELATION_LIST answer. Together with a non-empty
     * appliedCouponNo it lets the wish layer open the recommend sheet and stops checkRelation from
     * asking the page again.
     */
    private var itemList: List<*>? = null

    /**
     * True from a navigation until onPageFinishedForUi. requestPageInfo calls checkSiteCookie only
     * while it is false and then sets it, so the site cookie check runs once per load even if page
     * info is asked for several times.
     */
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

    /**
     * When true, the next onResume restarts the activity with the same intent after one second and
     * clears the flag.
     */
    private var hasLoadedPage = false

    private var webChromeClient: QooWebChromeClient? = null

    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null

    /**
     * True when the intent carried a transition image URL; the overlay stays until the first page
     * finishes (didLoadFirstImage), and isHeaderHidden reports it to the scroll callback.
     */
    private var firstImageWaiting = false

    private var isImageTransition = false

    /**
     * Written by setTooltipAllowed; updateTooltip can show the share balloon only while it is
     * true.
     */
    private var isGoodsWebView = false

    /**
     * Chooses the user agent in setUpWebView: AppUtils.buildUserAgent when true,
     * ApiConfig.getUserAgent otherwise. setResumed writes it, so it matters only if set before
     * setUpWebView runs.
     */
    private var isCouponLoaded = false

    /**
     * Started in initPopupManager during onCreate, passed into the bridge listener, and released
     * in onDestroy.
     */
    private var popupManager: LocationHelper? = null

    /**
     * Image view inside constraintLayout2 that receives the transition image; updateImageRatio
     * sets its aspect ratio and setOptionVisible shows or hides it together with its container.
     */
    private var closeButton: ImageView? = null

    private var closeImageView: ImageView? = null

    /**
     * MainTab.WISH when the start URL is the wish list page, otherwise null; passed to the bottom
     * bar whenever observeViewModels or onResume binds it.
     */
    private var bottomMenuType: MainTab? = null

    private var constraintLayout2: ConstraintLayout? = null

    /**
     * Set when a goods detail URL is opened in a new screen rather than in place; read and written
     * through isInitialized and setInitialized.
     */
    private var goodsDetailOpened = false

    private var popupUrl = ""

    /**
     * Layer id from setOpenLayerId. The back key passes it to the page's closeLayer and empties it
     * before doing anything else.
     */
    private var initialUrl = ""

    /**
     * Duration in milliseconds for slide-layer animations, also copied into slideSpeed.
     */
    private val TIMEOUT_MS = 300

    /**
     * Loading dialog created on first use; downloadCoupon shows it, and onPageFinishedForUi and
     * onResume dismiss it.
     */
    private val helper by lazy { LoadingDialog(this) }

    private var callbackFunction = ""

    private var buyerNo = ""

    /**
     * Replaced in observeViewModels with a map holding ProductList = todaysview.
     */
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

    /**
     * Holds the thumbnailUrl of the last wish-relation answer; paired with itemList it decides
     * whether the recommend sheet may open, and it is passed to that sheet.
     */
    private var appliedCouponNo: String? = ""

    /**
     * The view models below are scoped to this activity through the default ViewModelProvider and
     * created on first access, so repeated reads return the same instance.
     */
    private val sharedPrefsLazy: Lazy<ShoppingWebViewModel> = lazy { ViewModelProvider(this).get(ShoppingWebViewModel::class.java) }

    private val recentHistoryStore: Lazy<TicketViewModel> = lazy { ViewModelProvider(this).get(TicketViewModel::class.java) }

    private val appInfoLazy: Lazy<SampleViewModel> = lazy { ViewModelProvider(this).get(SampleViewModel::class.java) }

    private val couponViewModelLazy: Lazy<CouponViewModel> = lazy { ViewModelProvider(this).get(CouponViewModel::class.java) }

    /**
     * Created on first access and exposed as BooleanCallback through getOptionViewModel for the
     * bridge listener.
     */
    private val optionLazy: Lazy<LogoutHelperImpl> = lazy { LogoutHelperImpl(this) }

    /**
     * "Y" or "N" written by setRelationYn; the wish observers pass it as a boolean to
     * AppUtils.postWishAction and postWishActionSilent.
     */
    private var couponYn = "N"

    private var brandNo = ""

    private var goodsStatus = ""

    private var gdNoCache = ""

    private var goodsNoCache = ""

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Event id of the last coupon download started by downloadCoupon.
     */
    private var cachedValue = ""

    /**
     * Last state passed to onMessage of the live-commerce callback.
     */
    private var alarmAuthState = ""

    private var isActivityVisible = true

    /**
     * Callback given to the bridge listener and the recent-history view model. onMessage stores
     * the state and passes it to the page's localAlarmAuthFunc when the page defines it; onClose
     * sets isWebLoading, which isMoveAppPage then reports as true.
     */
    private var liveCommerceManager: LiveCommerceCallback = object : LiveCommerceCallback {
        override fun onMessage(state: String) {
            alarmAuthState = state
            executeJavascriptFunction("javascript:window.localAlarmAuthFunc ? localAlarmAuthFunc('"
                    + alarmAuthState + "') : null")
        }

        override fun onClose() {
            isWebLoading = true
        }
    }

    /**
     * Option-drawer actions that run page functions. When this screen is a goods detail opened
     * from another ShoppingWebActivity, bindViews2 gives the drawer the parent's executor instead,
     * so these calls run in the parent's page.
     */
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
            // Each %s inserts the argument text as it stands, so callers pass ready JavaScript
            // literals; a null argument formats as the word null, which the page reads as
            // JavaScript null. The boolean answer is handled under GET_ADD_MULTI_OPTION, where
            // true resets the drawer through resetOptionDrawer.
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
            executeBoolReturnJs(QooJsReturnBridge.GET_ADD_MULTI_OPTION, functionJsonObject)
        }

        override fun addWishOption(gdNo: String, type: String) {
            // Marks the goods as related and clears the recommend-shown flag before adding, so the
            // recommend flow can run again for this wish.
            setRelationYn("Y")
            wishViewModel.setRecommendShown(false)
            wishViewModel.addWish(this@ShoppingWebActivity, gdNo, type, goodsCode, optionType,
                goodsNo, pageTitle, false)
        }

        override fun checkRelation(gdNo: String, isRelation: String?) {
            setRelationYn("Y")
            // The related flag chosen here is the only difference between the two processWish
            // calls; an empty goodsNo passes "N", anything else "Y".
            if ("y".equals(isRelation, ignoreCase = true)) {
                wishViewModel.processWish(
                    this@ShoppingWebActivity, true, gdNo, goodsCode, optionType, false, true,
                    if ("".equals(goodsNo, ignoreCase = true)) "N" else "Y",
                    pageTitle
                )
            } else {
                wishViewModel.processWish(
                    this@ShoppingWebActivity, false, gdNo, goodsCode, optionType, false, true,
                    if ("".equals(goodsNo, ignoreCase = true)) "N" else "Y",
                    pageTitle
                )

                // 프로모션일때는 연관 위시 목록을 요청하지 않음
                if (!"Y".equals(AppInitializer.getPromotionFlag(), ignoreCase = true)) {
                    // Asks the page for related wishes only when no recommend data is cached yet;
                    // the answer fills itemList and appliedCouponNo in returnResult.
                    if (appliedCouponNo.isNullOrEmpty() || itemList.isNullOrEmpty()) {
                        executeReturnJs(QooJsReturnBridge.GET_WISH_RELATION_LIST, "window.Goods && window.Goods.CallWishRelationListByAjax ? Goods.CallWishRelationListByAjax() : null")
                    }
                }
            }
        }

        override fun getInventory(goodsCode: String?, itemcode: String?, color: String?, size: String?, type: String?) {
            // Arguments are inserted as they stand, so they must already be JavaScript literals;
            // no answer is read back for this call.
            val functionJsonObject = String.format("javascript:Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s)", goodsCode, itemcode, color, size, type)
            executeJavascriptFunction(functionJsonObject)
        }
    }

    private fun reloadFirstPage() {
        webviewClearHistory()
        webviewLoadUrl(mRawLoadUrl)
    }

    private fun changeLoadUrl(url: String) {
        setLoadUrl(url)
        shoppingViewModel2.deleteNetworkCache()
    }

    private fun resetTooltip() {
    }

    /**
     * Ends a popup header started by setPopupHeader. With executeCallback true the stored
     * callbackFunction runs as a javascript: URL; either way the header is reset out of its popup
     * look.
     */
    private fun completePendingCallback(executeCallback: Boolean) {
        callbackPending = false
        if (executeCallback) {
            executeJavascriptFunction("javascript:$callbackFunction;")
        }
        headerView?.resetView()
    }

    /**
     * Loads the option JSON into the drawer, then asks the bridge listener to show the option view
     * only when the drawer's option panel is already shown; a null drawer does nothing.
     */
    private fun applyOptionData(drawer: OptionDrawer?, json: String?) {
        drawer?.loadOptionData(json, supportFragmentManager)
        if (drawer != null && drawer.isOptionPanelShown) {
            excListener?.showOptionView()
        }
    }

    private fun applyCouponResult(drawer: OptionDrawer?, result: String?) {
        drawer?.onMultiOptionLoaded(result, false)
    }

    private fun showShareTooltip() {
        // Without a share button in the drawer there is nothing to anchor the balloon to, so the
        // method returns.
        val shareBtnLayout = optionDrawer?.shareBtnLayout ?: return
        val balloon = balloonLayout
        if (balloon != null) {
            // 레이아웃 변화가 끝난 후 툴팁을 노출하기 위해 사용
            shareBtnLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val imgShareEffect = findViewById<ImageView>(R.id.tutorial_bg)
                    setTooltipAllowed(true)
                    updateTooltip(true)
                    balloon.visibility = View.VISIBLE
                    ContextUtils.applyStyle(imgShareEffect!!, R.drawable.ic_share_line, R.color.transparent_black_45)
                    // close 버튼
                    imgShareEffect.setOnClickListener {
                        balloonLayout?.visibility = View.GONE
                        // Closing the tooltip stores a share tooltip delay of 24;
                        // isServerVersionExpired later compares the current time with the value
                        // read back through getShareTooltipDelay.
                        AppPreferences.getInstance(imgShareEffect.context).setShareTooltipDelay(24)
                    }
                    showShareBalloon(shareBtnLayout)
                    shareBtnLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun applyDrawerOptionInfo(drawer: OptionDrawer?, info: String?) {
        drawer?.setNextInventoryInfo(info)
    }

    /**
     * 초기 할인금액 부분만 끝갈색을 변경
     */
    private fun initPriceProduct() {
        val discountPriceView = findViewById<TextView>(R.id.discount_price_view)!!
        val text = discountPriceView.text
        // discountPriceView 할인율 부분 끝갈색 처리
        val tParseSpan = SpannableString(text)
        // Only the first "1%" is coloured. Example: "Up to 21% off" finds "1%" at index 7, so
        // characters 7 up to 9 get the tomato colour; text without "1%" is left unchanged.
        val mIndex = text!!.indexOf("1%")
        if (mIndex != -1) {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.qpost_tomato))
            tParseSpan.setSpan(colorSpan, mIndex, mIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            discountPriceView.text = tParseSpan
        }
    }

    private fun runUpdatePageState() {
        initPriceProduct()
    }

    /**
     * The page's bridge answers "undefined" when it has no value, so that text is dropped instead
     * of being handled as coupon JSON.
     */
    private fun showCouponLayerIfDefined(json: String?) {
        if (!"undefined".equals(json, ignoreCase = true)) {
            showCouponLayer(json)
        }
    }

    // The coupon layer text (125) sets the applied-coupon layout; the layer opens once one is set.
    private fun applyCouponSelection(layoutJson: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(layoutJson, ignoreCase = true)) {
            activity.couponViewModel.setApplyLayout(layoutJson)
            if (activity.couponViewModel.hasAppliedCoupon()) {
                activity.showCouponLayer(activity.couponViewModel.savedJson)
            }
        }
    }

    private fun updateCouponJsonAndShow(json: String?) {
        if (!"undefined".equals(json, ignoreCase = true)) {
            couponViewModel.saveJson(json)
            showCouponLayer(couponViewModel.savedJson)
        }
    }

    /**
     * Needs both wishType and wishGoodsNo. Type "G" checks the cached goods list, any other type
     * the cached shop list; the drawer's wish button gets "y" when the number is found and "n"
     * otherwise.
     */
    private fun updateWishButtonState() {
        if (!TextUtils.isEmpty(wishType) && !TextUtils.isEmpty(wishGoodsNo)) {
            if ("G" == wishType) {
                optionDrawer?.setWishBtnState(if (WishListCache.getInstance(this).getGoodsList().contains(wishGoodsNo)) "y" else "n")
            } else {
                optionDrawer?.setWishBtnState(if (WishListCache.getInstance(this).getShopList().contains(wishGoodsNo)) "y" else "n")
            }
        }
    }

    private fun applyCouponIfDefined(couponData: String?) {
        if (couponData != null && !"undefined".equals(couponData, ignoreCase = true)) {
            couponViewModel.emitEvent(CouponViewModel.Event.HandleApplyCouponResult(couponData))
        }
    }

    /**
     * Two-step flow: the JSON is saved first. Without an applied layout yet, the page is asked for
     * the layer text, and applyCouponSelection stores that layout and calls back here with the
     * saved JSON. With a layout, the list is parsed and shown as a full-screen dialog. Any parse
     * or mapping failure is swallowed by runCatching and nothing is shown.
     */
    private fun showCouponLayer(json: String?) {
        couponViewModel.saveJson(json)
        if (!couponViewModel.hasAppliedCoupon()) {
            getCouponLayerText()
        } else {
            runCatching {
                // 쿠폰 다이얼로그가 떠 있지 않을 때만 새로 띄움
                val pair = couponDialogPair
                if (pair == null || pair.first?.isShowing == false) {
                    val list: ArrayList<OptionCouponData> = gson.fromJson(json, object : TypeToken<ArrayList<OptionCouponData>>() {}.type)
                    val applyObject: CouponApplyViewObject? = CouponViewMapper.toApplyViewObject(list, couponViewModel.applyLayout)
                    if (applyObject != null) {
                        couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingAppliedCoupon(applyObject))
                        val currentWebView = webView
                        if (currentWebView != null) {
                            val rootView = currentWebView.rootView
                            // The three callbacks run page coupon functions: checking a personal
                            // coupon, applying a coupon, and pushing the apply result into the
                            // drawer of the goods-detail screen on top, or of this screen.
                            val content = createCouponAppliedDialogContent(applyObject, couponViewModel,
                                { i1, i2, data -> checkPersonalCoupon(i1, i2, data) },
                                { i1, qoo10CouponNo, shopCouponNo -> applyCoupon(i1, qoo10CouponNo, shopCouponNo) },
                                { result -> applyCouponResult(findActiveShoppingActivity().optionDrawer, result) })
                            // Routes the back key to the view model instead of letting the dialog
                            // close itself.
                            val listener = DialogInterface.OnKeyListener { di, keyCode, event -> onCouponDialogKey(this@ShoppingWebActivity, di, keyCode, event) }
                            couponDialogPair = showFullScreenDialog(this@ShoppingWebActivity, {
                                couponDialogPair = null
                                couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingAppliedCoupon(null))
                            }, rootView, onKeyListener = listener, onContent = content)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyCouponResult, but it drops the "undefined" answer and needs a non-null drawer.
     */
    private fun applyCouponResultIfDefined(result: String?, drawer: OptionDrawer?) {
        if (!"undefined".equals(result, ignoreCase = true) && drawer != null) {
            drawer.onMultiOptionLoaded(result, false)
        }
    }


    private var titleTextView: TextView? = null

    private var couponDialogPair2: Pair<Dialog, *>? = null

    private var isWebLoaded = false

    private var activityContext: Context? = null

    private var goodsTypeCache: String = ""

    private val slideSpeed: Int = TIMEOUT_MS

    private var gaPageName: String? = null

    private val sampleViewModelLazy: Lazy<SampleViewModel> = viewModels<SampleViewModel>()

    private var currentUrl2: String? = null

    /**
     * Returns true for every key, so the dialog never handles keys itself; only a completed,
     * uncancelled back release is forwarded as OnBackPress, and closing is left to the view model.
     */
    private fun onCouponDialogKey(activity: ShoppingWebActivity, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            activity.couponViewModel.emitEvent(CouponViewModel.Event.OnBackPress)
        }
        return true
    }

    private fun onCouponDialogBack(activity: ShoppingWebActivity, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            // The back key is consumed and handed to the view model.
            activity.couponViewModel.emitEvent(CouponViewModel.Event.OnBackPress)
        }
        return true
    }

    /**
     * Same consuming rule as onCouponDialogKey, but a back release asks the sample view model to
     * emit an update.
     */
    private fun onSampleDialogKey(activity: ShoppingWebActivity, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            activity.getSampleViewModel().emitUpdate()
        }
        return true
    }

    private fun showCouponDialog(couponObjects: CouponDownloadViewObject?) {
        runCatching {
            // Only one coupon dialog is shown at a time.
            if (couponDialogPair == null || couponDialogPair?.first?.isShowing == false) {
                if (couponObjects != null) {
                    // Keep the shown coupon in the view model.
                    couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(couponObjects))
                    val webView = webView
                    if (webView != null) {
                        val rootView = webView.rootView
                        val couponScreen = createCouponDownloadDialogContent(couponObjects, couponViewModel) { eventId, position, password ->
                            downloadCoupon(eventId, position, password)
                        }
                        val onKeyListener = DialogInterface.OnKeyListener { di, keyCode, event ->
                            onCouponDialogBack(this, di, keyCode, event)
                        }
                        // The returned pair is kept so the check above can tell whether a coupon
                        // dialog is still showing; onDismiss clears it and the view model's
                        // showing coupon.
                        couponDialogPair = showFullScreenDialog(
                            this,
                            onDismiss = {
                                couponDialogPair = null
                                couponViewModel.emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(null))
                            },
                            rootView = rootView,
                            onKeyListener = onKeyListener,
                            onContent = couponScreen
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the personal-coupon check answer to the view model unless it is null or "undefined".
     */
    private fun onCouponDataReceived(data: String?, activity: ShoppingWebActivity) {
        if (data != null && !"undefined".equals(data, true)) {
            activity.couponViewModel.emitEvent(CouponViewModel.Event.CheckPersonalCouponResult(data))
        }
    }

    private fun onCouponDownloadResult(activity: ShoppingWebActivity, result: String?) {
        // The loading dialog is dismissed before the "undefined" check, so it closes even when the
        // page returns nothing.
        activity.mLoadingDialog.dismiss()
        if (!"undefined".equals(result, true)) {
            activity.couponViewModel.emitEvent(CouponViewModel.Event.HandleCouponDownloadResult(result))
        }
    }

    // The follow asked by the coupon layer (applyFollow, 116) answers like a download: the layer
    // repeats the download on "true".
    private fun onFollowResult(result: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(result, true)) {
            // Gson parses a JSON null to null, and then the popup is left unchanged.
            val data = activity.gson.fromJson(result, WebCouponResultData::class.java) ?: return
            activity.getOtherPopup()?.setDownloadCouponResult(data)
        }
    }

    private fun onCouponResultReceived(result: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(result, true)) {
            activity.showCouponLayerIfDefined(result)
        }
    }

    /**
     * Switches header and bottom bar to the popup look when the path matches the popup pattern or
     * contains the review-write or large-image page, compared in lower case. Any failure is logged
     * and leaves the views as they were.
     */
    private fun updateHeaderForPopup(uriChecker: UriChecker) {
        runCatching {
            val popupPagePattern = AppInitializer.resourceInfo.getPopupPagePattern()
            if (uriChecker.hasTargetPatternPath(popupPagePattern) ||
                uriChecker.path.lowercase(Locale.getDefault()).contains("/Review/ReviewWrite.aspx".lowercase(Locale.getDefault())) ||
                uriChecker.path.lowercase(Locale.getDefault()).contains("/GoodsImageViewLarge.aspx".lowercase(Locale.getDefault()))
            ) {
                headerView?.setViewType("Popup")
                bottomView?.setViewType("Popup")
                headerView?.setUriPath(uriChecker.path)
            }
        }.onFailure { e -> Log2.d(e) }
    }

    private fun onShipTotalPrice(price: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(price, true)) {
            activity.getOtherPopup()?.setShipTotalPrice(price)
        }
    }

    private fun getSampleViewModel(): SampleViewModel {
        return sampleViewModelLazy.value
    }

    private fun onOtherPopupData(data: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(data, true)) {
            activity.getOtherPopup()?.handleCartResult(data, activity.gson)
        }
    }

    /**
     * Called with the page's GA screen name from GET_PAGE_NAME. A push launch sets the push
     * referrer once and clears isPushLaunch, so only the first page view after a push carries it;
     * errors are swallowed.
     */
    private fun trackPageView(pageName: String) {
        runCatching {
            val helper = UriHelper(mCurrentUrl)
            val keyAndPath = resolvePageKeyAndPath(true, helper)
            gaPageName = pageName
            val uriPath: String = keyAndPath.second
            val uriWithoutScheme = helper.getUriWithoutScheme()

            if (isPushLaunch) {
                analyticsManager.setReferrerName("utm_source=push&utm_medium=android&utm_campaign=apppush")
                isPushLaunch = false
            }
            analyticsManager.logScreenWithPath(this, pageName, mCurrentUrl, uriWithoutScheme)
        }
    }

    /**
     * With cookieUrl true the key comes from the path through toPageName plus the login suffix.
     * Example: path /gmkt.inc/Mobile/Login/Login.aspx with stat=M gives "login_login" + "_M" =
     * "login_login_M"; an empty path gives "_". Otherwise the key is scheme, host and path without
     * the query. In both cases a key containing "_shop_" becomes "minishop_default", and a
     * contents_type value x in the current URL turns it into "minishop_default_x". The second
     * value is the raw path or rebuilt URL.
     */
    private fun resolvePageKeyAndPath(cookieUrl: Boolean, uriHelper: UriHelper): Pair<String, String> {
        val uriPath: String
        val uriKey: String
        if (cookieUrl) {
            uriPath = uriHelper.getPath()
            uriKey = if (!TextUtils.isEmpty(uriPath)) {
                toPageName(uriPath) ?: ""
            } else {
                "_"
            }
            val suffix = getLoginSuffix(mCurrentUrl)
            var page = uriKey
            if (!TextUtils.isEmpty(suffix)) {
                page += suffix
            }
            var resolved = page
            if (resolved.contains("_shop_")) {
                resolved = "minishop_default"
            }
            if ("minishop_default".equals(resolved, true) && UriChecker(mCurrentUrl).hasTargetQueryKey("contents_type")) {
                resolved += "_" + uriHelper.getParamterValue("contents_type", "")
            }
            return Pair(resolved, uriPath)
        } else {
            uriPath = Uri.Builder()
                .scheme(uriHelper.getProtocol())
                .path(uriHelper.getPath())
                .authority(uriHelper.getHost())
                .toString()
            var resolved = uriPath
            if (resolved.contains("_shop_")) {
                resolved = "minishop_default"
            }
            if ("minishop_default".equals(resolved, true) && UriChecker(mCurrentUrl).hasTargetQueryKey("contents_type")) {
                resolved += "_" + uriHelper.getParamterValue("contents_type", "")
            }
            return Pair(resolved, uriPath)
        }
    }

    /**
     * Reloads the page and reloads the drawer options from index 0; used after multi-option
     * changes and popup callbacks.
     */
    private fun reloadWebView(activity: ShoppingWebActivity) {
        activity.webviewReload()
        activity.optionDrawer?.reloadOption(0)
    }

    /**
     * Opens the bridge listener's detail URL through the app router; an empty URL is skipped.
     */
    private fun openDetailUrlFromListener() {
        if (!"".equals(excListener?.getDetailUrl(), true)) {
            openExternalUrl2(excListener?.getDetailUrl())
        }
    }

    // Option data asked for by requestOptionData (106, gift 134): loaded, then the drawer opens.
    private fun showOptionDrawer(drawer: OptionDrawer?, json: String?, activity: ShoppingWebActivity) {
        drawer?.loadOptionData(json, activity.supportFragmentManager)
        drawer?.showDrawer()
    }

    private fun setDrawerOptionData(drawer: OptionDrawer?, data: String?) {
        drawer?.setSelectFragmentData(data)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and removes the
     * activities above it instead of stacking a new one; the extra tells it whether to dismiss the
     * recent popup.
     */
    private fun openMainActivity(isDismissRecentPopup: Boolean) {
        val intent = Intent(this, ShoppingMainActivity::class.java)
        intent.putExtra(FilterConstants.KEY_DISMISS_RECENT_POPUP, isDismissRecentPopup)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun openExternalUrl2(url: String?) {
        AppUtils.routeUrlSimple(this, url);
    }

    /**
     * Runs after the page accepts a multi-option add: clears the drawer's chosen options, asks the
     * page for fresh init data, and returns the drawer to page 1.
     */
    private fun resetOptionDrawer(drawer: OptionDrawer?, activity: ShoppingWebActivity) {
        drawer?.resetMultiOptionData()
        activity.executeReturnJs(QooJsReturnBridge.GET_QTY_SELECTED_OPTION_INIT_DATA, "Common.GetInitData()")
        drawer?.setChangePage(1)
    }

    /**
     * Checks run in priority order: an open page layer is closed first; a review-complete layout
     * or a page that disabled back steps swallows the key; a visible error layout or the
     * order-finish page finishes the screen. Only then, and only when checkReviewVideo returns
     * false, does the key end a popup callback, close the slide layer, or go through the drawer
     * branch.
     */
    private fun handleBackPress() {
        if (AppUtils.isNotEmpty(initialUrl)) {
            executeJavascriptFunction("javascript:closeLayer('$initialUrl');")
            initialUrl = ""
            return
        }

        if (excListener?.isReviewCompleteLayout == true ||
            excListener?.getBackStepEnable() == false
        ) {
            return
        }

        if (constraintLayout?.isShown == true) {
            finish()
        } else if (!TextUtils.isEmpty(mCurrentUrl) &&
            UriChecker(mCurrentUrl).hasTargetPatternPath(AppInitializer.resourceInfo.getOrderFinishPagePattern())
        ) {
            finish()
        } else if (!uploadManager.checkReviewVideo(this)) {
            when {
                callbackPending -> completePendingCallback(true)
                isOptionDrawerOpen -> {
                    animateSlideLayer(false, slideSpeed, menuType, 0)
                    isOptionDrawerOpen = false
                }
                // Web history back, or finishing when there is no history, happens only in this
                // branch, where closeDrawerIfOpen returned true.
                optionDrawer?.closeDrawerIfOpen() == true -> {
                    if (webviewCanGoBack()) {
                        webviewGoBack()
                    } else {
                        finishOrSlideOut()
                    }
                }
            }
        }
    }

    /**
     * Same init-data request as resetOptionDrawer, used once the page confirms a multi-option
     * removal.
     */
    private fun requestInitData(activity: ShoppingWebActivity) {
        activity.executeReturnJs(QooJsReturnBridge.GET_QTY_SELECTED_OPTION_INIT_DATA, "Common.GetInitData()")
    }

    /**
     * With a transition image, or with no image URL at all, the overlay is shown and
     * finishAfterTransition plays the shared-element return; otherwise the overlay is hidden and
     * the screen finishes plainly. Example: an empty categoryNo takes the first branch.
     */
    private fun finishOrSlideOut() {
        if (isImageTransition || TextUtils.isEmpty(categoryNo)) {
            setOptionVisible(true)
            finishAfterTransition()
        } else {
            setOptionVisible(false)
            finish()
        }
    }

    private fun setDrawerLoading(drawer: OptionDrawer?, isLoading: Boolean) {
        drawer?.setLoading(isLoading)
    }

    /**
     * The warranty answer reaches the drawer unless it is "undefined" or no drawer exists.
     */
    private fun setWarrantyData(warranty: String?, drawer: OptionDrawer?) {
        if (!"undefined".equals(warranty, true) && drawer != null) {
            drawer.setWarrantyData(warranty)
        }
    }

    /**
     * A null JSON or mapping result falls back to an empty SampleOptionViewObject, so the drawer
     * always receives a view object.
     */
    private fun showSampleOptions(activity: ShoppingWebActivity, arg: String?) {
        val sampleOptionEntity: SampleOptionEntity? = activity.gson.fromJson(arg, SampleOptionType().type)
        var sampleOptionViewObject: SampleOptionViewObject? = SampleMapper.toSampleOptionViewObject(sampleOptionEntity)
        if (sampleOptionViewObject == null) {
            sampleOptionViewObject = SampleOptionViewObject()
        }
        activity.optionDrawer?.setSampleOptionView(sampleOptionViewObject, activity.supportFragmentManager)
    }

    /**
     * Runs after the page confirms an add to cart.
     */
    private fun closeOptionDrawer(drawer: OptionDrawer?) {
        val activity = CommApplication.getTopActivity()
        if (activity != null && activity is ShoppingWebActivity) {
            // On a goods detail page the whole screen is closed instead of the drawer.
            if (WebExtensions.isGoodsDetailsWebView(activity.mCurrentUrl)) {
                activity.finish()
            } else {
                drawer?.setOptionDrawerVisibility(false)
            }
        } else {
            drawer?.setOptionDrawerVisibility(false)
        }
    }

    /**
     * Headless-pattern pages hide the native header; every other URL shows it again, so the header
     * does not stay hidden across navigations.
     */
    private fun updateHeaderVisibility(url: String?) {
        if (UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getHeadlessPagePattern())) {
            headerView?.visibility = View.GONE
        } else {
            headerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The popup header check comes first, then the load clears history so the start page becomes
     * the first history entry.
     */
    private fun loadPageWithPopupCheck(uriChecker: UriChecker?) {
        if (uriChecker != null) {
            updateHeaderForPopup(uriChecker)
        }
        webviewLoadUrlWithClearHistory(mRawLoadUrl)
    }

    /**
     * Positioning is posted to the balloon's queue so it runs after layout, when the balloon's
     * width is known.
     */
    private fun showShareBalloon(shareBtnLayout: ConstraintLayout) {
        val balloon = balloonLayout
        balloon?.post {
            positionBalloon(shareBtnLayout, balloon)
        }
    }

    /**
     * With a non-empty current URL, asks the page for its GA screen name; the GET_PAGE_NAME answer
     * drives trackPageView.
     */
    private fun checkSiteCookie() {
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            UriChecker(
                mCurrentUrl
            ).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain())
            executeReturnJs(
                QooJsReturnBridge.GET_PAGE_NAME,
                "window.GetGAPageScreenName ? GetGAPageScreenName() : null"
            )
        }
    }

    /**
     * Tracking data is stored as "pageNo,value". Example "123,goods" adds referer_page_no=123 and
     * referer_page_value=goods, and on item pages also flowpath_page_no and flowpath_page_value.
     * split always yields at least one element, so index 0 can be read even for empty data. The
     * stored data is emptied afterwards so it applies to one load. The returned URL is always
     * rebuilt from uriHelper, even when the shop host check fails.
     */
    private fun appendRefererParams(uriHelper: UriHelper, uriChecker: UriChecker): String {
        var url = mRawLoadUrl
        if (url?.contains("shop.example") == true) {
            val currentData = AppPreferences.getInstance(CommApplication.appContext).getTrackingData()
            val dataArray: Array<String> = currentData.split(",").toTypedArray()

            if (!TextUtils.isEmpty(dataArray[0])) {
                goodsNoCache = dataArray[0]
                uriHelper.addParameter("referer_page_no", dataArray[0], true)
            } else {
                goodsNoCache = ""
            }

            if (dataArray.size > 1 && !TextUtils.isEmpty(dataArray[1])) {
                goodsTypeCache = dataArray[1]
                uriHelper.addParameter("referer_page_value", dataArray[1], true)
            } else {
                goodsTypeCache = ""
            }

            if (uriChecker
                    .hasTargetPatternPath(
                        AppInitializer.resourceInfo.getItemPagePattern()
                    )
            ) {
                if (!TextUtils.isEmpty(dataArray[0])) {
                    uriHelper.addParameter("flowpath_page_no", dataArray[0], true)
                }
                if (dataArray.size > 1 && !TextUtils.isEmpty(dataArray[1])) {
                    uriHelper.addParameter("flowpath_page_value", dataArray[1], true)
                }
            }

            AppPreferences.getInstance(activityContext).setTrackingData("", "")
        }

        url = uriHelper.getUri().toString()
        return url
    }

    private fun initPopupManager() {
        val helper = LocationHelper(this)
        helper.start()
        popupManager = helper
    }

    /**
     * The list text is inserted as it stands between the function's parentheses, and the function
     * runs only when the page defines setAppDataToLocalStorage.
     */
    private fun syncWishGoodsToStorage(localWishGoodsList: String) {
        val script: String = "javascript:window.setAppDataToLocalStorage ? " +
            "setAppDataToLocalStorage(app-wish_goods," + localWishGoodsList + ") : null"
        executeJavascriptFunction(script)
    }

    /**
     * Views of the transition-image overlay; updateImageRatio calls this before changing
     * constraints.
     */
    private fun bindViews() {
        closeButton = findViewById(R.id.closeImageLog)
        constraintLayout2 = findViewById(R.id.goodsImageViewLargeLayout)
        closeImageView = findViewById(R.id.goodsImageViewLargeClose)
    }


    private fun setupScrollCallbacks() {
        val scrollHeaderController = ScrollHeaderController(webView, null, null)
        scrollHeaderController.setScrollHeaderListener(object : ScrollHeaderListener {
            override fun onScrollDirectionChanged(direction: ScrollDirection) {}
            override fun onBottomReached() {}
            override fun onTopTranslated(averageOffset: Float) {}
            override fun onEndReachedChanged(isReached: Boolean) {}
            override fun onTopAnimated(animValue: Float) {}
            override fun onBottomTranslated(averageOffset: Float) {}
            // Only scrolling acts here: on the sample goods page any scroll over 10 px in either
            // direction shows the option drawer.
            override fun onScrolled(scrollY: Int, isDragging: Boolean, toBottom: Boolean) {
                if (abs(scrollY) > 10 && this@ShoppingWebActivity.isSampleMode()) {
                    optionDrawer?.setVisibility(View.VISIBLE)
                }
            }

            override fun onBottomAnimated(animValue: Float) {
            }

            override fun onScrollReset() {
            }
        })
        webView?.setScrollViewCallbacks(scrollHeaderController)
    }

    /**
     * Binds the bottom bar and subscribes to the view models with this activity as lifecycle
     * owner, so observers stop when it is destroyed. The wish-list start page selects
     * MainTab.WISH; any other URL leaves no tab selected.
     */
    private fun observeViewModels() {
        val tabType = if (TextUtils.isEmpty(mRawLoadUrl)) {
            null
        } else if (mRawLoadUrl!!.contains("/gmkt.inc/Mobile/My/WishList.aspx")) {
            MainTab.WISH
        } else {
            null
        }
        bottomMenuType = tabType

        bottomView?.run {
            bind(
                this@ShoppingWebActivity.clickModel,
                this@ShoppingWebActivity.mRecentHistoryViewModel,
                this@ShoppingWebActivity.wishViewModel,
                bottomMenuType,
                analyticsManager,
                writeAccessLogger,
                this@ShoppingWebActivity
            )
        }

        mRecentHistoryViewModel.getFirstItemImage().observe(this) {
            if (it.foregroundType != BorderMode.INIT) {
                getMBottomView()?.setFirstImageTodaysView(it)
            }
        }

        // The handled flag makes each click event route only once, even when LiveData delivers its
        // last value again to a new observer.
        clickModel.getClickEventData().observe(this) {
            if (it != null && !it.isHandled()) {
                it.setHandled(true)
                AppUtils.routeUrlSimple(
                    this@ShoppingWebActivity,
                    it.getEvent().url
                )
                getMBottomView()?.dismissBottomSheet()
            }
        }

        clickModel.getClickEventDataWithHeader().observe(this) {
            if (it != null && !it.isHandled()) {
                it.setHandled(true)
                AppUtils.routeUrlWithExtras(
                    this@ShoppingWebActivity,
                    it.getEvent().url,
                    it.getEvent().headerMap
                )
                getMBottomView()?.dismissBottomSheet()
                dismissWishRecommendSheet()
            }
        }

        clickModel.getMoveClickEventData().observe(this) {
            AppUtils.routeUrlSimple(this@ShoppingWebActivity, it)
            getMBottomView()?.dismissBottomSheet()
        }

        val params = mutableMapOf<String, String>()
        params["ProductList"] = "todaysview"
        extraParams = params

        // Skips null states and those whose second element is true; the wish result is posted on
        // the recommend sheet's view while that sheet is visible, else on the window's decor view.
        wishViewModel.wishStateLiveData.observe(this) { state ->
            if (state == null || state.second) return@observe
            if (wishRecommendSheet?.isAdded == true && wishRecommendSheet!!.isVisible) {
                AppUtils.postWishActionSilent(
                    wishRecommendSheet!!.getView(), state.first,
                    wishViewModel, "Y".equals(couponYn, ignoreCase = true)
                )
            } else {
                AppUtils.postWishActionSilent(
                    getWindow().getDecorView(), state.first,
                    wishViewModel, "Y".equals(couponYn, ignoreCase = true)
                )
            }
        }

        wishViewModel.moveLiveData.observe(this) {
            it?.let {
                AppUtils.postWishAction(
                    getWindow().getDecorView(), it,
                    wishViewModel, "Y".equals(couponYn, ignoreCase = true)
                )
            }
        }

        // first true means a layer is wanted: second true opens the page's wish list layer;
        // otherwise the recommend sheet opens only with cached recommend data and when no fragment
        // with the same tag exists, so two sheets are never stacked.
        wishViewModel.wishLayerLiveData.observe(this) { state ->
            if (state == null) return@observe
            if (state.first) {
                if (state.second) {
                    runWishListLayer()
                } else {
                    if (!TextUtils.isEmpty(appliedCouponNo) &&
                        !itemList.isNullOrEmpty() &&
                        supportFragmentManager.findFragmentByTag("WishRecommendBottomSheetDialog") == null
                    ) {
                        wishRecommendSheet = (
                            WishRecommendBottomSheetFragment.newInstance(
                                wishViewModel, clickModel,
                                appliedCouponNo!!,
                                itemList!!.filterIsInstance<net.sytador.common.domain.models.goods.NewGoodsViewObject>()
                            )
                        )
                        wishRecommendSheet!!.show(
                            supportFragmentManager,
                            "WishRecommendBottomSheetDialog"
                        )
                    }
                }
            }
        }

        // Closes whatever wish UI is open (the page layer when moving, the recommend sheet
        // otherwise) before showing the group sheet; the value is asserted non-null.
        wishViewModel.recentLiveData.observe(this) {
            if (wishViewModel.isMoveFlag) {
                closeWishListLayer()
            } else {
                dismissWishRecommendSheet()
            }
            val sheetDialog = GroupSheetDialog(
                this@ShoppingWebActivity, wishViewModel, it!!, false
            )
            sheetDialog.setListener(OptionDrawerListener(this@ShoppingWebActivity))
            wishViewModel.setShowingDialog(true)
            sheetDialog.show()
        }

        // true shows the name dialog, whose dismissal asks the view model to refresh; false shows
        // a confirmation dialog. The showing flag is set to the same value first.
        wishViewModel.emptyLiveData.observe(this) {
            wishViewModel.setShowingDialog(it!!)
            if (it) {
                WishNameDialog(
                    this@ShoppingWebActivity, wishViewModel, "B"
                ).run {
                    setOnDismissListener(DialogInterface.OnDismissListener {
                        wishViewModel.requestRefresh(RestartAction(this@ShoppingWebActivity))
                    })
                    show()
                }
            } else {
                ConfirmDialog(
                    this@ShoppingWebActivity, getString(R.string.word_a11d_046), false, false
                ).apply {
                    setListener(DialogCloseListener(this))
                    show()
                }
            }
        }

        wishViewModel.wishChanged().observe(this) {
            optionDrawer?.setWishBtnState("y")
        }

        wishViewModel.groupCountState.observe(this) {
            val dialog = MessageDialog(
                this@ShoppingWebActivity, getString(R.string.word_e7e5_026)
            )
            dialog.setListener(WishListDialogListener(this@ShoppingWebActivity, it, dialog))
            dialog.show()
        }

        wishViewModel.getGroupResultState().observe(this) {
            setRelationYn(it!!)
        }

        // The built list is kept in currentUrl2 so onSaveInstanceState can store it, and it is
        // pushed into the page's local storage.
        wishViewModel.getEmptyState().observe(this) {
            currentUrl2 = wishViewModel.buildLocalWishGoodsList(it!!)
            syncWishGoodsToStorage(currentUrl2 ?: "")
        }
    }

    // Reopens member pages that are not on the configured member domain.
    private fun handleMemberDomainUrl(url: String, uriChecker: UriChecker) {
        if (url.contains("member.shopping.example")) {
            if (!url.contains(AppInitializer.resourceInfo.getMemberDomain())) {
                // The scheme and host of the URL are replaced by the configured member domain,
                // keeping path and query; the new URL is routed and this screen finishes.
                val rootUrl: String =
                    uriChecker.getProtocol().toString() + "://" + uriChecker.getHost()
                AppUtils.routeUrlSimple(
                    this,
                    url.replace(
                        rootUrl,
                        AppInitializer.resourceInfo.getMemberDomain(),
                        false
                    )
                )
                finish()
            }
        }
    }


    /**
     * Chrome client built in setUpWebView; a second setUpWebView from onNewIntent replaces it.
     */
    private var chromeClient: QooWebChromeClient? = null

    /**
     * True when option data comes from a parent goods screen or from setOptionDrawerVisible(true);
     * hideOptionView clears it, and the overlay click then also hides the option view.
     */
    private var hasExistOptionData = false

    private var pendingText: String? = null

    private var mainTabUrl: String? = null

    private var activityVisible = false

    /**
     * Sets up the web view in a fixed order: load info, debugging, chrome client, progress bar,
     * user agent, scroll callback. headerView must be bound by bindViews2 first, since it is
     * asserted non-null here.
     */
    private fun setUpWebView() {
        mainTabUrl = ""
        webView = findViewById(R.id.webview)

        setWebView(webView, buildLoadInfo(applicationContext), AppInitializer.resourceInfo)

        //개발자모드인 경우 Webview 디버깅 가능하게
        setWebViewDebugingEnabled(DebugPreferences.getInstance(applicationContext).isWebviewDebugingMode())
        chromeClient = object : QooWebChromeClient(this@ShoppingWebActivity) {
            override fun getDefaultVideoPoster(): Bitmap {
                // Returns a 10 x 10 transparent ARGB bitmap as the poster shown before a video
                // plays.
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
                // The dialog is built on the top activity when there is one, so it attaches to the
                // window currently shown rather than to this screen.
                var context: Context = this@ShoppingWebActivity
                if (CommApplication.getTopActivity() != null) {
                    context = CommApplication.getTopActivity()
                }
                runCatching {
                    val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.CommAlertDialogStyle))
                    builder
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _, _: Int -> result?.confirm() }.setCancelable(false).create().show()
                }.onFailure { exception ->
                    Logger.d(exception)
                    // The page's JavaScript waits for the JsResult, so confirming on failure
                    // releases it; the failure is then reported with the URL and message.
                    result?.confirm()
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
                // dialog appears.
                return true
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                var activity: AppCompatActivity = this@ShoppingWebActivity
                runCatching {
                    if (CommApplication.getTopActivity() != null) {
                        activity = CommApplication.getTopActivity()
                    }
                    val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.CommAlertDialogStyle))
                    builder
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { _, _: Int -> result?.confirm() }
                        .setNegativeButton(android.R.string.cancel) { _, _: Int -> result?.cancel() }.setCancelable(false).create().show()
                }.onFailure { exception ->
                    Logger.d(exception)
                    // Cancelling on failure makes the page's confirm() return false.
                    result?.cancel()
                    runCatching {
                        LoggerKt.getInstance().report(false,
                            "WebErrorReporter",
                            Log.ERROR,
                            "WebErrorReporter2 : BadTokenException",
                            WebErrorReporter.buildErrorReport(view?.context ?: this@ShoppingWebActivity, 0, "BadTokenException : message = $message", url) + "\n" + exception.localizedMessage,
                            false)
                    }.onFailure { Logger.d(it) }
                }
                return true
            }
        }
        // Chrome client progress drives the header progress bar, which starts visible for the
        // first load.
        chromeClient!!.setProgressBar(headerView!!.headerProgress)
        headerView!!.headerProgress.visibility = View.VISIBLE
        headerView!!.initTracking(analyticsManager, providerFactory)
        setWebChromeClient(chromeClient)

        if (isCouponLoaded) {
            setCustomUserAgent(AppUtils.buildUserAgent(applicationContext, AppInitializer.resourceInfo))
        } else {
            setCustomUserAgent(ApiConfig.getUserAgent(applicationContext))
        }

        // While isHeaderHidden is true and the layout from getConstraintLayout is visible,
        // scrolling hides the transition-image overlay.
        webView!!.setScrollViewCallbacks(object : MainTabCallback {
            override fun onScrollChanged(i: Int, b: Boolean, b1: Boolean) {
                if (isHeaderHidden()) {
                    val constraintLayout = getConstraintLayout()
                    if (constraintLayout != null && constraintLayout.visibility == View.VISIBLE) {
                        setOptionVisible(false)
                    }
                }
            }

            override fun setListener2(scrollDirection: ScrollDirection) {}
            override fun onRefresh() {}
        })
    }

    /**
     * Adds params to the raw query. Example: path /p, query x=1 and fragment f with params k=v
     * give /p?x=1&k=v#f; with no query the result is /p?k=v. Raw parts are reused, so existing
     * escapes stay encoded; an unparsable URI throws URISyntaxException to the caller.
     */
    @Throws(URISyntaxException::class)
    private fun appendQueryToUri(uri: String, params: String): URI {
        val originalUri = URI(uri)
        var newQuery = originalUri.rawQuery
        newQuery = if (newQuery == null) {
            params
        } else {
            "$newQuery&$params"
        }
        // The parts are joined in their raw, still-encoded form.
        val scheme = originalUri.scheme?.let { "$it:" } ?: ""
        val authority = originalUri.rawAuthority?.let { "//$it" } ?: ""
        val fragment = originalUri.rawFragment?.let { "#$it" } ?: ""
        return URI("$scheme$authority${originalUri.rawPath ?: ""}?$newQuery$fragment")
    }

    /** Goods pages, by the site's item page patterns. */
    private fun isItemPage(url: String?): Boolean = UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getItemPagePattern())

    private fun isGoodsDetailUrl(url: String?): Boolean = UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getItemDetailPagePattern())

    private fun isMinishopPage(url: String?): Boolean = UriChecker(url).hasTargetPatternPath(AppInitializer.resourceInfo.getMinishopPagePattern())

    /**
     * Runs only for web URLs on the site cookie host while activityVisible is false, and the page
     * call only happens when MobileUtil.HandleBackAndReload exists.
     */
    private fun checkReloadOnBack(url: String) {
        val uriChecker = UriChecker(url)
        if (uriChecker.isWebProtocol() && uriChecker.hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain()) && !activityVisible) {
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.HandleBackAndReload ? MobileUtil.HandleBackAndReload() : null")
        }
    }

    /**
     * The page function takes the shop coupon number before the other coupon number, the reverse
     * of this method's parameter order; the answer is handled under APPLY_COUPON.
     */
    private fun applyCoupon(index: Int, qoo10CouponNo: String, shopCouponNo: String) {
        executeReturnJs(QooJsReturnBridge.APPLY_COUPON, "( Area_Option.App.ApplyCoupon($index,'$shopCouponNo','$qoo10CouponNo') )")
    }

    /**
     * Binds the main views and their listeners. It relies on mRawLoadUrl already set by init, for
     * the header and the parent check, and leaves the slide layer closed through a zero-length
     * animation.
     */
    private fun bindViews2() {
        constraintLayout = findViewById(R.id.layout_constraint)
        headerView = findViewById(R.id.layout_header_view)
        bottomView = findViewById(R.id.newbottomview)

        overlayView = findViewById(R.id.common_option_slidelayer_close)
        progressBar = findViewById(R.id.webview_show_progress_new)
        titleView = findViewById(R.id.webview_show_title)
        balloonLayout = findViewById(R.id.custom_balloon_layout)
        // The debug panel title, when enabled, opens the function-run dialog on tap.
        if (DebugPreferences.getInstance(applicationContext).isShowWebviewPannelMode()) {
            titleView!!.visibility = View.VISIBLE
            titleView!!.setOnClickListener { v ->
                (appContext as? ShoppingWebActivity)?.showWebDialog()
            }
        } else {
            titleView!!.visibility = View.GONE
        }

        updateHeaderVisibility(mRawLoadUrl)

        // The retry button in the error layout reloads the start URL and hides the error layout.
        constraintLayout!!.findViewById<View>(R.id.layout_error_reset)?.setOnClickListener { v ->
            webviewLoadUrl(mRawLoadUrl)
            constraintLayout?.visibility = View.GONE
        }

        headerView!!.setJsExecuteListener { script -> executeJavascriptFunction(script) }

        swipeLayout = findViewById(R.id.webview_swipe_pull_to_refresh)
        swipeLayout!!.setOnRefreshListener { webviewReload() }

        optionDrawer = findViewById(R.id.layout_bottom_option_sliding)
        otherPopup = findViewById(R.id.layout_bottom_other_sliding)
        optionDrawer!!.attachActivity(this@ShoppingWebActivity, supportFragmentManager)
        optionDrawer!!.setAnalyticsManager(analyticsManager)
        optionDrawer!!.setGson(gson)
        otherPopup!!.setActivity(this@ShoppingWebActivity)

        // A zero-duration close places the slide layer below the screen before anything is shown.
        animateSlideLayer(false, 0, 0, 0)


        optionDrawer!!.setOnDrawerStateListener(object : SlidingDrawer.DrawerStateListener {
            override fun onDrawerOpened() {
                // On the sample page the second reset flag depends on whether the header is at
                // rest (translationY 0); elsewhere it is false.
                if (isSampleMode()) {
                    if (getHeader()?.translationY == 0f) {
                        optionDrawer?.resetDrawer(true, true)
                    } else {
                        optionDrawer?.resetDrawer(true, false)
                    }
                } else {
                    optionDrawer?.resetDrawer(true, false)
                }
                if ("Y" != optionDrawer?.isMedicine) {
                    updateTooltip(true)
                }
            }

            override fun onDrawerClosed() {}
        })
        actionButton = findViewById(R.id.header_action_button)
        actionButton!!.setOnClickListener { v -> onShareClick(v) }

        // For a goods detail opened over another ShoppingWebActivity, the drawer uses the parent's
        // executor and option state, and hasExistOptionData is set so the overlay click only
        // resets the drawer.
        val mainActivity = getParentActivity()
        if (hasParentActivity() && mainActivity is ShoppingWebActivity && WebExtensions.isGoodsDetailsWebView(mRawLoadUrl)) {
            optionDrawer!!.setJavascriptExecutor(mainActivity.jsExecutor)
            optionDrawer!!.setExistOptionData(mainActivity.optionDrawer?.hasExistOption() ?: false)
            hasExistOptionData = true
        } else {
            optionDrawer!!.setJavascriptExecutor(jsExecutor)
        }

        backButton = findViewById(R.id.header_back_button)
        // The header back button runs the go-to-top action, not back navigation.
        backButton!!.setOnClickListener { v -> onGoTopClick(v) }
        overlayView!!.setOnClickListener { v -> onOptionCloseClick(v) }

    }

    private fun closeWishListLayer() {
        executeJavascriptFunction("javascript:LorveTor.CallWishListLayerClose();")
    }

    /**
     * Called on each page finish. Both histories are passed to page functions inside single
     * quotes, and each call runs only when the page defines that function.
     */
    private fun registerGoodsCallbacks() {
        CommWebManager.getCampaignViewHistory2(object : CommWebManager.ResultListener {
            override fun onResult(value: String?) {
                val script = String.format("window.Goods && window.Goods.SetCPMInfo ? window.Goods.SetCPMInfo('%s') : null", value)
                executeJavascriptFunction("javascript:$script")
            }
        })
        CommWebManager.getSpotLightBrandViewHistory2(object : CommWebManager.ResultListener {
            override fun onResult(value: String?) {
                val script = String.format("window.Goods && window.Goods.SetSpotlightBrandPromotionInfo ? window.Goods.SetSpotlightBrandPromotionInfo('%s') : null", value)
                executeJavascriptFunction("javascript:$script")
            }
        })
    }

    /**
     * Prepares the start URL before any views exist; onCreate reads the result. Steps in order:
     * take the URL from the intent if none is set, inject login cookies, pick a trace, append the
     * developer flag, route app-scheme URLs away, normalise with getAvailableUrl, and hand
     * mobile-browser URLs to the browser.
     */
    private fun init() {
        pendingText = ""
        excListener?.setReviewCompleteLayout(false)

        webTrace = FirebasePerformance.getInstance().newTrace("webview_trace")
        debuggable = LoginPreferences.getInstance(applicationContext).isLoggedIn()
        appContext = this
        if (mRawLoadUrl == null) mRawLoadUrl = intent.getStringExtra("url")
        injectLoginCookie(this@ShoppingWebActivity, "GMKT.FRONT.JP", mRawLoadUrl ?: "")
        checkLoginCookie(this@ShoppingWebActivity, "refresh-token", mRawLoadUrl ?: "")

        runCatching {
            // Main tab webview tracing
            if (AppInitializer.mainWebUrl.isNotEmpty()) {
                for (data in AppInitializer.mainWebUrl) {
                    // The first main tab whose URL is contained in the lower-cased start URL names
                    // the trace and marks a main tab page; errors are swallowed by runCatching.
                    if (mRawLoadUrl!!.lowercase(Locale.ROOT).contains(data.mainTabUrl)) {
                        webTrace = FirebasePerformance.getInstance().newTrace(data.mainTabName + "_webview_trace")
                        isMainTabPage = true
                        break
                    }
                }
            }
        }

        isWebLoading = intent.getBooleanExtra("AppMovePage", false)

        val context: Context = CommApplication.appContext
        val flag = YnFlagHelper.takeFlag(context)
        runCatching {
            // A developer flag is appended as a query parameter to any non-file URL; a URL that
            // cannot be parsed is left as it was.
            if (flag != null && !mRawLoadUrl!!.startsWith("file")) {
                mRawLoadUrl = appendQueryToUri(mRawLoadUrl!!, "__developer=$flag").toString()
            }
        }

        if (!TextUtils.isEmpty(mRawLoadUrl) && mRawLoadUrl!!.startsWith("qoo10://")) {
            AppUtils.routeUrlSimple(this, mRawLoadUrl)
            finish()
        }

        // Asset pages keep their URL; all others go through getAvailableUrl.
        if (!TextUtils.isEmpty(mRawLoadUrl) && !mRawLoadUrl!!.contains("file:///android_asset/")) {
            mRawLoadUrl = getAvailableUrl(mRawLoadUrl)
        }

        // URLs meant for the mobile web browser are opened there
        val uriChecker = UriChecker(mRawLoadUrl)
        if (uriChecker.containHttpOrHttpsOrSytador()) {
            if (uriChecker.isExecuteMobileWebBrowser()) {
                AppUtils.openWebUrl(this, mRawLoadUrl)
                finish()
            }
        }
        loginFromScheme = intent.getBooleanExtra("loginFromScheme", false) // 스키마를 통해 로그인페이지 호출 된 경우
        appPayFromScheme = intent.getBooleanExtra("appPayFromScheme", false) // 스키마를 통해 App Pay페이지 호출 된 경우
        if (loginFromScheme) {
            AppSessionManager.clearDeepLinkCheck(this)
        }

        bottomSheetState = CompositeDisposable()
    }


    private var pageTitle: String? = null

    /**
     * Built with the injected factory, unlike the other view models, and created on first use.
     */
    private val couponViewModel: CouponViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
    }

    /**
     * Animation update: the animated Int becomes the top margin of the layout from
     * getConstraintLayout, and the params object is set again so the margin takes effect on each
     * frame; a non-Int value gives 0.
     */
    private fun onTopMarginUpdate(params: RelativeLayout.LayoutParams, valueAnimator: ValueAnimator) {
        params.topMargin = valueAnimator.animatedValue as? Int ?: 0
        getConstraintLayout()?.layoutParams = params
    }

    /**
     * Same update as onTopMarginUpdate, used by the closing animation.
     */
    private fun onDrawerMarginUpdate(params: RelativeLayout.LayoutParams, valueAnimator: ValueAnimator) {
        params.topMargin = valueAnimator.animatedValue as? Int ?: 0
        getConstraintLayout()?.layoutParams = params
    }

    // Pull-to-refresh: resets state, reloads the page and stops the spinner after a short delay
    private fun onSwipeRefresh() {
        bottomSheetState?.clear()
        webviewReload()
        optionDrawer?.reloadOption(0)
        swipeLayout?.postDelayed({ stopRefreshing() }, 500L)
        headerView?.headerProgress?.visibility = View.VISIBLE
    }

    private fun stopRefreshing() {
        swipeLayout?.isRefreshing = false
    }

    private fun onShareClick(view: View) {
        openDetailUrlFromListener()
        analyticsManager.logCustomEvent(this, "common_action", this.getString(R.string.talkback_desc_share_icon))
    }

    /**
     * The page answers 'moveTop' when it has no Common.GoTop, and the MOVE_PAGE_TOP branch then
     * scrolls the web view natively.
     */
    private fun onGoTopClick(view: View) {
        executeReturnJs(QooJsReturnBridge.MOVE_PAGE_TOP, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )")
        analyticsManager.logCustomEvent(applicationContext, "common_action", "top_up_" + analyticsManager.getPageName())
    }

    /**
     * Ignored while a review-complete layout or a review video is active. An open slide layer is
     * closed with animation; otherwise the drawer is reset, and the option view is hidden unless
     * option data came from a parent screen.
     */
    private fun onOptionCloseClick(view: View) {
        if (excListener?.isReviewCompleteLayout != true && !uploadManager.isReviewVideo) {
            overlayView?.visibility = View.GONE
            if (isOptionDrawerOpen) {
                animateSlideLayer(false, slideSpeed, menuType, 0)
            } else if (hasExistOptionData) {
                optionDrawer?.resetDrawer(true, false)
            } else {
                optionDrawer?.resetDrawer(true, false)
                hideOptionView()
            }
        }
    }

    private fun onMainDialogClick(dialog: DialogInterface, which: Int) {
        openMainActivity(false)
    }

    fun runWishListLayer() {
        executeJavascriptFunction("javascript:LorveTor.CallWishListLayer();")
    }

    /**
     * Outlet URLs become "CBT"; any other URL keeps the type and only updates the header's store
     * flag and URL. Example: "D" on a minishop page returns "D" with store flag "minishop".
     */
    private fun resolveShopType(type: String): String {
        var shopType = type
        val url = webviewGetUrl()
        if (url != null && (url.contains("outlet.market.example/m") || url.contains("outlet.market.example"))) {
            shopType = "CBT"
        } else {
            if (isMinishopPage(getCurrentUrl() ?: "")) headerView?.setStoreYn("minishop")
            else headerView?.setStoreYn("none")
            headerView?.setUrl(getCurrentUrl())
        }
        return shopType
    }

    /**
     * Item pages take priority over minishop pages; anything else is "none".
     */
    private fun updateStoreHeader(url: String) {
        if (isItemPage(url)) headerView?.setStoreYn("goodsDetail")
        else if (isMinishopPage(url)) headerView?.setStoreYn("minishop")
        else headerView?.setStoreYn("none")
    }

    /**
     * Handles a logged-in member who lands on the member login or join page. The member host comes
     * from the debug test URL when one is set. Loading stops, then the screen goes back (goBack)
     * or finishes, and the first nexturl or returnurl parameter, matched ignoring case, is routed
     * when it is a network URL. Example: a ReturnUrl parameter is found under the key "ReturnUrl".
     * Without such a parameter nothing more happens.
     */
    private fun handleLoginRedirect(pageUrl: String?, goBack: Boolean) {
        val loginCheckValue = LoginPreferences.getInstance(applicationContext).isLoggedIn()

        val loginInfoData = LoginPreferences.getInstance(applicationContext).getLoginInfo()
        if (pageUrl != null) {
            val pageUri = Uri.parse(pageUrl)
            val webTargetHost = pageUri.host ?: ""
            val webTargetPath = pageUri.path ?: ""
            val resMemberDomainHost = Uri.parse(
                if (!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestMemberUrl())) {
                    DebugPreferences.getInstance(CommApplication.appContext).getCurrentTestMemberUrl()
                } else {
                    AppInitializer.resourceInfo.memberDomain
                }
            ).host ?: ""
            if (webTargetHost.contains(resMemberDomainHost) && (webTargetPath.contains("/mobile/login") || webTargetPath.contains("/mobile/join/")) &&
                loginCheckValue && loginInfoData?.isMember() == true
            ) {
                val paramSet = setOf("nexturl", "returnurl")
                var paramKey: String? = null
                for (parameterName in pageUri.queryParameterNames) {
                    if (paramSet.any { it.equals(parameterName, true) }) {
                        paramKey = parameterName
                        break
                    }
                }

                webView?.stopLoading()
                if (goBack) handleBackPress()
                else finish()

                if (paramKey != null) {
                    val moveUrl = pageUri.getQueryParameter(paramKey)
                    moveUrl?.let {
                        if (URLUtil.isNetworkUrl(moveUrl)) {
                            AppUtils.routeUrlSimple(appContext, moveUrl)
                        } else if ("".equals(excListener?.exopnScript, true)) {
                            excListener?.goHome()
                        } else {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Exception("excListener?.exopnScript is not empty  $pageUrl"))
                        }
                    }
                }
                return
            }
        }
    }

    private fun checkLoginState() {
        if (!(!TextUtils.isEmpty(getCurrentUrl()) && getCurrentUrl()!!.startsWith("https://m.market.example") ||
                    getCurrentUrl()!!.startsWith("https://buy.market.example") ||
                    getCurrentUrl()!!.startsWith(AppInitializer.resourceInfo.memberDomain))
        ) {
            return
        }
        try {
            var cookieKey = ""
            val cookieList = CookieUtils.getCookieList(getCurrentUrl())
            if (cookieList != null) {
                for (cookie in cookieList) {
                    val cookieValue = cookie.trim().split("=")
                    if ("GMKT.FRONT.JP".equals(cookieValue[0], true)) {
                        cookieKey = cookieValue[1]
                        break
                    }
                }
            }

            if (TextUtils.isEmpty(cookieKey)) {
                if (!TextUtils.isEmpty(
                        LoginPreferences.getInstance(
                            applicationContext
                        ).getLoginKeyValue()
                    )
                ) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - cookie:no loginKey:yes"))
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - checkLoginState$e"))
        }
    }

    /**
     * Only the status-bar gd type turns the status bar white; the header receives every value,
     * including "".
     */
    private fun applyGdType(gdType: String?) {
        if (FilterConstants.STATUS_BAR_GD_TYPE.equals(gdType, true)) {
            DimenUtil.setStatusBarColor(this@ShoppingWebActivity, ContextCompat.getColor(this, R.color.white))
        }
        headerView?.setGdType(gdType)
    }

    /**
     * Besides returning the push flag, a push start re-enables the server version request and
     * turns the app info use case off; finish calls this on every exit.
     */
    private fun checkStartFromPush(): Boolean {
        val startFromPush = intent.getBooleanExtra("startFromPush", false)
        if (startFromPush) {
            contentsManager2.setEnableServerVersionRequest(true)
            appInfoUseCase.enabled = false
        }
        return startFromPush
    }

    /**
     * True only for a non-empty URL whose host contains the shop domain; onPageStartedForUi hides
     * the bottom bar for other hosts.
     */
    private fun isServiceHost(url: String?): Boolean {
        return if (!TextUtils.isEmpty(url)) {
            val urlHelper = UriHelper(url)
            if (TextUtils.isEmpty(urlHelper.host)) {
                false
            } else {
                urlHelper.host.contains("market.example")
            }
        } else false
    }

    /**
     * Without coupon data the index is sent with five empty strings; with data, the coupon number,
     * sort number, master sequence, quantity, possible price and device kind are sent as quoted
     * strings. The answer goes to onCouponDataReceived.
     */
    private fun checkPersonalCoupon(index: Int, qty: Int, couponData: CouponApplyDataViewObject?) {
        if (couponData == null) {
            executeReturnJs(QooJsReturnBridge.CHECK_PERSONAL_COUPON, "( Area_Option.App.checkPersonalCoupon($index,'','','','','') )");
        } else {
            executeReturnJs(
                QooJsReturnBridge.CHECK_PERSONAL_COUPON,
                "( Area_Option.App.checkPersonalCoupon('" + couponData.couponNo + "','" + couponData.sortNo + "','" +
                        couponData.dcMasterSeqno + "','" + qty + "','" + couponData.possiblePrice + "','" + couponData.deviceKind + "') )"
            );
        }
    }

    /**
     * True once the current time in milliseconds passes the stored share tooltip value;
     * initToolTip and updateTooltip show the share balloon only then.
     */
    private fun isServerVersionExpired(): Boolean {
        val expiry = AppPreferences.getInstance(getContext()).getShareTooltipDelay()
        return System.currentTimeMillis() > expiry
    }

    /**
     * LinkedHashMap keeps the insertion order of the three event parameters.
     */
    private fun createGoodsDetailsAppsFlyerParams(gdNo: String): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["af_currency"] = AppInitializer.resourceInfo.currencyCode
        params["af_content_id"] = gdNo
        params["af_content_type"] = "product"
        return params
    }

    private fun dismissWishRecommendSheet() {
        // Dismisses only while the sheet is added and visible, so a sheet that is not attached is
        // left alone.
        wishRecommendSheet?.takeIf { it.isAdded && it.isVisible }?.dismiss()
    }

    /**
     * Sends a content-view event with the goods number and logs an ad view, only on goods detail
     * or item pages.
     */
    private fun trackGoodsView(url: String, gdNo: String) {
        if (WebExtensions.isGoodsDetailsWebView(url) || isItemPage(url)) {
            val appsFlyerDTO = AppsFlyerDTO(
                appContext!!, "af_content_view", createGoodsDetailsAppsFlyerParams(gdNo)
            )

            analyticsManager.sendAppsFlyerEvent(appsFlyerDTO)
            analyticsManager.logAdView(appContext!!, "googlebanner")
        }
    }

    /**
     * Only goods detail, item and sample goods pages keep the option drawer; every other page
     * hides it.
     */
    private fun hideOptionIfNeeded(url: String) {
        if (!WebExtensions.isGoodsDetailsWebView(url) && !isItemPage(url) && !isSampleGoodsUrl(url)) {
            hideOptionView()
        }
    }

    /**
     * Exceptions from the callback are logged here so they do not escape into the
     * evaluateJavascript result callback.
     */
    private fun invokeCallbackSafely(function: ((String) -> Unit)?, value: String) {
        try {
            function?.invoke(value)
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    // The option drawer's sample layout is used on the sample goods page.
    private fun isSampleMode(): Boolean = isSampleGoodsUrl(mCurrentUrl)

    /**
     * Option answers go to the goods-detail screen on top when there is one, so a popup page's
     * results land in that screen's drawer; otherwise this screen is used.
     */
    private fun findActiveShoppingActivity(): ShoppingWebActivity {
        val topActivity = CommApplication.getTopActivity()
        return if (topActivity is ShoppingWebActivity && WebExtensions.isGoodsDetailsWebView(topActivity.getCurrentUrl())) topActivity
        else this@ShoppingWebActivity
    }

    /**
     * Recreates the screen by finishing and starting the same intent.
     */
    private fun restartOnLocaleChanged() {
        finish()
        startActivity(intent)
    }

    /**
     * "H,5:6" lets ConstraintLayout derive the height from the width: a 300 px wide image is 360
     * px tall on move pages and 300 px at 1:1 elsewhere. closeButton must exist in the layout.
     */
    private fun updateImageRatio(isMoveUrl: Boolean) {
        bindViews()
        ConstraintSet().apply {
            clone(constraintLayout2)
            setDimensionRatio(closeButton!!.id, if (isMoveUrl) "H,5:6" else "H,1:1")
            applyTo(constraintLayout2)
        }
    }

    /**
     * Derives the transition flags from the extras. Example: an image URL, a move page and not
     * from move give firstImageWaiting, isBalloonShown and isImageTransition all true; with
     * isFromMove true only firstImageWaiting stays true. A missing image URL leaves all three
     * false. Errors are logged and keep the defaults.
     */
    private fun readIntentExtras() {
        try {
            intent.extras?.apply {
                categoryNo = getString(DETAIL_KEY_EXTRA) ?: ""
                isAppMovePage = getBoolean(MOVE_PAGE_KEY_EXTRA, false)
                isFromMove = getBoolean(IS_FROM_MOVE_KEY_EXTRA)
                firstImageWaiting = !TextUtils.isEmpty(categoryNo)
                isBalloonShown = firstImageWaiting && isAppMovePage && !isFromMove
                isImageTransition = !isFromMove && !TextUtils.isEmpty(categoryNo)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    /**
     * Shows or hides the transition-image overlay (container, image and close image) together; it
     * does not touch the option drawer.
     */
    private fun setOptionVisible(isVisible: Boolean) {
        constraintLayout2?.visibility = if (isVisible) View.VISIBLE else View.GONE
        closeButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        closeImageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Must run after setContentView, since it looks up overlay views. The shared-element listener
     * is registered only in the balloon case, hiding the web view until the enter transition ends.
     */
    private fun applyTransitionState() {
        readIntentExtras()
        updateImageRatio(isAppMovePage)
        when {
            isBalloonShown -> {
                registerTransitionListener()
                setOptionVisible(true)
                ImageLoader.loadImage(ImageRequestData(closeButton, categoryNo))
            }
            isImageTransition -> {
                setOptionVisible(true)
                ImageLoader.loadImage(ImageRequestData(closeButton, categoryNo))
            }
            else -> setOptionVisible(false)
        }
    }


    private var isSlideLayerOpen: Boolean = false

    private var isTitleFixed: Boolean = false

    /**
     * Set from the recent-history entity; checkRelation passes "N" to processWish when it is
     * empty.
     */
    private var goodsNo: String? = null

    protected fun reloadPage() {
        webviewLoadUrl(mRawLoadUrl)
    }

    /**
     * The page's answer under REMOVE_MULTI_OPTION reloads the page and drawer when non-empty.
     */
    fun removeMultiOption(index: Int) {
        val optionJavascript = "( Area_Option.App.removeMultiOption($index) )"
        executeReturnJs(QooJsReturnBridge.REMOVE_MULTI_OPTION, optionJavascript)
    }

    /**
     * The answer under GET_SELECT_OPTION_INVENTORY_DATA goes to the drawer as next inventory info.
     */
    fun runOptionScript(javascript: String) {
        executeReturnJs(QooJsReturnBridge.GET_SELECT_OPTION_INVENTORY_DATA, javascript)
    }

    fun clearSelectedWarranty() {
        val optionJavascript = "( Area_Option.App.ClearSelectedWarranty() )"
        executeReturnJs(QooJsReturnBridge.REMOVE_WARRANTY_OPTION, optionJavascript)
    }

    /**
     * Both strings must be plain integers: "1000" and "200" give 1200 stored as the option price,
     * while text such as "1,000" throws NumberFormatException to the caller. The page answer is
     * handled under GET_ITEM_COUPON_DATA.
     */
    fun requestItemCouponData(index: Int, qty: Int, price: String, discountPrice: String) {
        val sellPriceInt = price.toInt()
        val interestTotalDcInt = discountPrice.toInt()

        couponViewModel.emitEvent(CouponViewModel.Event.SetOptionInfo(index, qty, sellPriceInt + interestTotalDcInt))

        val optionJavascript = "( Area_Option.App.GetItemCouponData($index) )"
        executeReturnJs(QooJsReturnBridge.GET_ITEM_COUPON_DATA, optionJavascript)
    }

    /**
     * The answer under GET_ITEM_COUPON_LAYOUT_TEXT sets the applied-coupon layout and reopens the
     * coupon layer.
     */
    fun getCouponLayerText() {
        val optionJavascript = "( Area_Option.App.GetCouponLayerText())"
        executeReturnJs(QooJsReturnBridge.GET_ITEM_COUPON_LAYOUT_TEXT, optionJavascript)
    }

    protected fun setPopupShown(isShown: Boolean) {
        historyLoaded = isShown
    }

    fun getFirstImageView(): ImageView? {
        return closeImageView
    }

    /**
     * A null group number is sent as an empty quoted string.
     */
    fun submitDelivery(deliveryGroupNo: String?) {
        val javascript = "javascript:Area_Delivery.SubmitDelivery('" + (deliveryGroupNo ?: "") + "');"
        executeJavascriptFunction(javascript)
    }

    /**
     * The bridge listener receives the raw script; without a listener the script runs directly
     * with a javascript: prefix.
     */
    override fun onReviewDone(doneScript: String?) {
        val javascript = "javascript:" + (doneScript ?: "")
        val excListener = excListener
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

    /**
     * Shows the balloon only when the stored delay has passed and setTooltipAllowed(true) was
     * called, and then the parameter decides; every other case hides it, and nothing happens
     * without a balloon view.
     */
    fun updateTooltip(tooltipVisible: Boolean) {
        val tooltip = balloonLayout ?: return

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
        executeReturnJs(QooJsReturnBridge.WARRANTY_SELECTED_OPT, optionJavascript)
    }

    protected fun getHeader(): HeaderView? {
        return headerView
    }

    protected fun getWebView2(): ObservableWebView? {
        return webView
    }

    /**
     * Gift and normal option data use separate page functions but the same returnResult branch,
     * which loads the data and opens the drawer.
     */
    fun requestOptionData(isGiftType: Boolean) {
        if (isGiftType) {
            executeReturnJs(QooJsReturnBridge.GET_GIFT_OPTION_DATA, "( Area_Option.App.GetGiftOptionData() )")
        } else {
            executeReturnJs(QooJsReturnBridge.GET_OPTION_DATA, "( Area_Option.App.GetOptionData() )")
        }
    }

    /**
     * Asks for page info on every call; the site cookie check runs once per page load through
     * isPageLoading. The GET_PAGE_TITLE answer stores the title in accountNo.
     */
    open fun requestPageInfo() {
        executeReturnJs(QooJsReturnBridge.GET_PAGE_TITLE, "window.getPageInfo ? getPageInfo() : null")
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

    /**
     * The bridge listener shows live commerce when present; otherwise a non-null URL is played or
     * opened by AppUtils.
     */
    fun showLiveCommerce(url: String?) {
        val excListener = excListener
        if (excListener != null) {
            excListener.showLiveCommerce(url)
        } else if (url != null) {
            AppUtils.playOrOpenUrl(this, url, 0, false, null)
        }
    }

    open fun getCurrentUrl2(): String? {
        return currentUrl
    }

    /**
     * The action text is used both as the existence test and as the expression to run; the answer
     * under GET_SAMPLE_OPTION_DATA feeds showSampleOptions. Null or empty actions do nothing.
     */
    fun callApplyButton(applyButtonAction: String?) {
        if (applyButtonAction.isNullOrEmpty()) return

        val optionJavascript = "window.$applyButtonAction ? $applyButtonAction : null"
        executeReturnJs(QooJsReturnBridge.GET_SAMPLE_OPTION_DATA, optionJavascript)
    }

    /**
     * Debug tool: runs a named page function and shows its result on the UI thread.
     */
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
        executeReturnJs(QooJsReturnBridge.GET_SELECT_OPTION_DATA, "(Area_Option.App.GetSelectedOptionData())")
    }

    override fun onReviewComplete(isCompleteState: Boolean) {
        val excListener = excListener
        if (excListener != null) {
            excListener.setReviewCompleteLayout(isCompleteState)
        }
    }

    protected val shoppingViewModel2: ShoppingWebViewModel
        get() = sharedPrefsLazy.value

    protected val ticketViewModel2: TicketViewModel
        get() = recentHistoryStore.value

    override fun onPageShare(snsCode: String) {
        val excListener = excListener
        if (excListener != null) {
            excListener.getPageShareInfo(snsCode)
        }
    }

    /**
     * The answer under GET_WARRANTY_DATA goes to the active drawer unless it is "undefined".
     */
    fun requestWarrantyInitData() {
        executeReturnJs(QooJsReturnBridge.GET_WARRANTY_DATA, "(Area_Option.App.Warranty.GetInitData())")
    }

    /**
     * A non-empty answer under ADD_MULTI_OPTION_FORM_APP reloads the page and the drawer.
     */
    fun runScript(javascript: String) {
        executeReturnJs(QooJsReturnBridge.ADD_MULTI_OPTION_FORM_APP, javascript)
    }

    // Returns the login page variant suffix taken from the "stat" query parameter.
    open fun getLoginSuffix(url: String?): String? {
        // Example: Login.aspx with stat=n gives "_N", since the match ignores case; other stat
        // values and other pages give null.
        if (UriChecker(url).hasTargetPath("Login.aspx")) {
            val stat = UriHelper(url).getParamterValue("stat", "")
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

    /**
     * Hides the web view while the shared-element enter transition runs and shows it at the end;
     * the listener removes itself on end or cancel, so it fires for one transition only.
     */
    fun registerTransitionListener() {
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {
                val view = getWebView2()
                view?.visibility = View.GONE
            }

            override fun onTransitionEnd(transition: Transition?) {
                val view = getWebView2()
                view?.visibility = View.VISIBLE
                transition?.removeListener(this)
            }

            override fun onTransitionCancel(transition: Transition?) {
                transition?.removeListener(this)
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionResume(transition: Transition?) {
            }
        })
    }

    /**
     * The answer under APPLY_FOLLOW_AND_FOLLOW_EVENT goes to the other popup as a download-coupon
     * result.
     */
    fun applyFollow() {
        val optionJavascript = "(Goods.Follow.ApplyFollowAndFollowEvent())"
        executeReturnJs(QooJsReturnBridge.APPLY_FOLLOW_AND_FOLLOW_EVENT, optionJavascript)
    }

    fun moveToCart() {
        val javascript = "javascript:Area_Option.App.fnAppMoveCart();"
        executeJavascriptFunction(javascript)
    }

    override fun close() {
        finishOrSlideOut()
    }

    /**
     * Closes the slide layer at once (zero duration), and only when isSlideLayerOpen is set.
     */
    override fun closeOtherPopup() {
        if (isSlideLayerOpen) {
            animateSlideLayer(false, 0, 0, 0)
        }
    }

    override fun closePopupWebView() {
        finishOrSlideOut()
    }

    /**
     * Bundles views, view models and helpers into the bridge listener. Each value is read when
     * this runs, so fields still null at that moment stay null inside the listener; the other
     * popup is read later through a lambda instead.
     */
    override fun createExecuteListener(mWebController: QooWebviewController): QooJsBridgeExcListenerImpl {
        val webView = this.webView
        val swipeLayout = this.swipeLayout
        val wishViewModel = this.wishViewModel
        val recentHistoryViewModel = mRecentHistoryViewModel
        val analyticsLogger = analyticsManager
        val gson = gson
        val shoppingViewModel = shoppingViewModel2
        val apiService = networkService
        val dataRepository = mGetMyCountRequest
        val optionViewModel = getOptionViewModel()
        val contentsManager = contentsManager2
        val popupManager = this.popupManager
        val providerFactory = providerFactory
        val ticketViewModel = ticketViewModel2
        val couponViewModel = couponViewModel
        val viewModelSet = QooJsBridgeExcListenerImpl.BridgeViewModelSet(wishViewModel, recentHistoryViewModel,
                ticketViewModel, couponViewModel, analyticsLogger, shoppingViewModel, gson, apiService, dataRepository,
                optionViewModel, contentsManager, popupManager, providerFactory)
        val viewType = QooJsBridgeExcListenerImpl.ViewType.Activity
        val liveCommerceManager = this.liveCommerceManager
        val uploadManager = uploadManager
        val observeSet = QooJsBridgeExcListenerImpl.BridgeObserveSet(bottomSheetState, schedulerProvider)
        return object : QooJsBridgeExcListenerImpl(this, this, mWebController, webView, swipeLayout,
                { getOtherPopup2() }, viewType, this, this, this, liveCommerceManager, viewModelSet,
                uploadManager, observeSet) {}
    }

    fun moveToGiftCart() {
        val javascript = "javascript:Area_Option.App.fnAppMoveGiftCart();"
        executeJavascriptFunction(javascript)
    }

    /**
     * Once a page finishes, a waiting transition overlay is hidden so the page shows.
     */
    override fun didLoadFirstImage() {
        if (firstImageWaiting) {
            setOptionVisible(false)
        }
    }

    /**
     * -1 means no inventory selected and sends nothing; any other number is passed as a quoted
     * string.
     */
    fun selectSampleInventory(inventoryNo: Int) {
        if (inventoryNo != -1) {
            val javascript = String.format("window.SampleGoods && window.SampleGoods.SetSelectInventoryNo ? SampleGoods.SetSelectInventoryNo('%s') : null ", inventoryNo.toString())
            executeJavascriptFunction("javascript:$javascript")
        }
    }

    /**
     * Null coupon data sends an empty quoted coupon number; either way the answer is handled under
     * APPLY_COUPON.
     */
    fun applyCoupon(index: Int, qty: Int, couponData: OptionCouponData?) {
        if (couponData == null) {
            executeReturnJs(QooJsReturnBridge.APPLY_COUPON, "( Area_Option.App.ApplyCoupon($index,'') )")
        } else {
            val optionJavascript = "( Area_Option.App.ApplyCoupon($index,'" + couponData.coupon_no + "') )"
            executeReturnJs(QooJsReturnBridge.APPLY_COUPON, optionJavascript)
        }
    }

    override fun finish() {
        // Stops any load before the push check; for image transitions the overlay is hidden before
        // super.finish runs.
        webView?.stopLoading()

        // This runs before pushFlag is cleared below, so it reads the flag as it stood when
        // finish was called; swapping the two lines would always open the main activity for push
        // launches.
        if (checkStartFromPush() && !MainBaseActivity.pushFlag) {
            openMainActivity(false)
        }

        if (isImageTransition) {
            setOptionVisible(false)
        }
        MainBaseActivity.pushFlag = false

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

    /**
     * Inventory info goes to the drawer of the goods-detail screen on top, or to this screen's
     * drawer.
     */
    override fun getInventoryInfo(info: String?) {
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

    /**
     * With isTargerSelf the URL loads in this web view; otherwise it opens through the router and
     * goodsDetailOpened is set.
     */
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

    /**
     * Clearing hasExistOptionData as well makes later overlay clicks take the hide path.
     */
    override fun hideOptionView() {
        hasExistOptionData = false
        optionDrawer?.setOptionDrawerVisibility(false)
    }

    /**
     * Runs only while the option panel is shown; the answer shares returnResult's
     * GET_SELECT_OPTION_DATA branch and reloads the drawer's option data.
     */
    fun checkSelectedQty(index: Int, qty: Int) {
        if (optionDrawer != null && optionDrawer!!.isOptionPanelShown) {
            executeReturnJs(QooJsReturnBridge.CHECK_SELECTED_QTY, "( Area_Option.App.checkSelectedQty($index, $qty) )")
        }
    }

    /**
     * Non-item pages get up to two title lines; item and goods detail pages get one line, with a
     * default string resource when the title is empty. Nothing changes while isTitleFixed is true.
     */
    override fun initTitle(title: String?) {
        if (!isTitleFixed) {
            if (!UriChecker(webviewGetUrl()).hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern)
                    && !isGoodsDetailUrl(webviewGetUrl())) {
                headerView?.setTitleAndMaxLines(title, 2, currentUrl)
            } else {
                headerView?.setTitleAndMaxLines(if (TextUtils.isEmpty(title)) resources.getString(2131886952) else title, 1, currentUrl)
            }
        }
    }

    override fun initToolTip() {
        if (isServerVersionExpired()) {
            showShareTooltip()
        }
    }

    override fun isAppPayFromScheme(): Boolean {
        return appPayFromScheme
    }

    /**
     * For a goods detail opened over another screen, with a drawer on its first load, the init
     * data is requested from the parent's page.
     */
    override fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean) {
        if (isGoodsDetailsWebView) {
            val headerView = getHeader()
            headerView?.headerProgress?.visibility = View.GONE
            headerView?.setTitle(getString(R.string.goods_detail_title_default))

            if (hasParentActivity() && optionDrawer?.firstLoad == true) {
                executeJsOnParent(QooJsReturnBridge.GET_OPTION_INIT_DATA, "( window.Common ? Common.GetInitData() : null )")
            }
        }
    }

    /**
     * Goods pages read their number from the #gd_no field, whose answer records it as viewed today
     * and sends the view event, and load init data on the drawer's first load; other pages hide
     * the share action button.
     */
    override fun isGoodsUrl(isGoodsDetailsUrl: Boolean) {
        if (isGoodsDetailsUrl) {
            executeReturnJs(QooJsReturnBridge.GET_GOODS_CODE_FUNCTION, "$('#gd_no').val();")
            if (null != optionDrawer && optionDrawer!!.firstLoad) {
                executeReturnJs(QooJsReturnBridge.GET_OPTION_INIT_DATA, "( window.Common ? Common.GetInitData() : null )")
            }
        } else {
            if (actionButton != null) {
                actionButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * True after the AppMovePage extra or after the live-commerce callback closes.
     */
    override fun isMoveAppPage(): Boolean {
        if (isWebLoading) {
            return true
        }
        return false
    }

    /**
     * A password adds null as the third argument and the password as the fourth. The loading
     * dialog stays up until the page answers or the next page finish or resume dismisses it.
     */
    fun downloadCoupon(eventId: String, position: Int, password: String? = null) {
        try {
            cachedValue = eventId
            couponViewModel.emitEvent(CouponViewModel.Event.SetCurrentDownloadingEvent(eventId, position))

            helper.show()
            val downloadCode = if (password == null) {
                "(Area_Coupon.DownloadCoupon('$eventId',$position))"
            } else {
                "(Area_Coupon.DownloadCoupon('$eventId',$position, null, '$password'))"
            }
            executeReturnJs(QooJsReturnBridge.APP_DOWNLOAD_COUPON, downloadCode)
        } catch (e: Throwable) {
            logging.Logger.d(e)
        }
    }

    override fun isBottomViewVisible(): Boolean {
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

    fun getOtherPopup2(): OtherPopup? {
        return getOtherPopup()
    }

    fun setTooltipAllowed(c2: Boolean) {
        isGoodsWebView = c2
    }

    /**
     * Results go to the bridge listener; RESULT_OK for request code 90 also hides the overlay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val excListener = excListener
        if (excListener != null) {
            excListener.onActivityResult(requestCode, resultCode, data)
        }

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


    private var isLoginFromScheme = false

    private var isAppPayFromScheme = false

    /**
     * Set on the first page finish and never cleared; onDestroy resets the app-wide launch and
     * resume counters only when it is true.
     */
    private var isFirstPageFinish = false

    private var isHasLoadedPage = false

    private var isHasLoadedPageRestored = false

    private var isPageFinished = false

    private var nextUrl: String? = null

    private var resumeKey: String? = null

    /**
     * Main-thread handler given to the live shopping list load in onResume and removed from the
     * recent history view model in onPause.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // endregion
    // region activity life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: init must run before the empty-URL check, since it fills mRawLoadUrl;
        // views are bound before the web view is set up, and referer parameters are appended just
        // before the first load. An empty URL finishes the screen before any view setup.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_web)

        isActivityVisible = true
        // 푸시에서 시도된 api 호출인지 구분
        isPushLaunch = intent.getBooleanExtra("startFromPush", false)

        // Login-key results: a non-LOADING result dismisses the loading dialog; a success without
        // a notice stores a non-empty key, then a missing or "N" success flag or an empty key
        // clears session cookies and returns to the main screen, while any other result opens the
        // login page. Each result is handled once.
        shoppingViewModel2.loginKeyResult.observe(this) { uiState: ShoppingWebViewState? ->
            val loginResponse =
                uiState?.loginKeyByValueResult
            if (loginResponse != null && !loginResponse.isHandled) {
                if (mLoadingDialog != null && Status.LOADING != loginResponse.event.status) {
                    mLoadingDialog!!.dismiss()
                }
                if (loginResponse.event.status == Status.SUCCESS) {
                    val loginData = loginResponse.event.data
                    loginData?.let {
                        if (!it.isExistNotice()) {
                            val keyValue = it.keyValue
                            val successYn = it.successYn
                            if (keyValue?.isNotEmpty() == true) {
                                LoginPreferences.getInstance(applicationContext)
                                    .setLoginKeyValue(keyValue)
                            }

                            if (successYn == null || "N".equals(
                                    successYn,
                                    ignoreCase = true
                                ) || keyValue == ""
                            ) {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(Exception("LoginError - shoppingWebViewModel"))
                                clearSessionCookies()
                                openMainActivity(false)
                            } else {
                                openLoginPage()
                            }
                        }
                    }
                }
                loginResponse.setHandled(true)
            }
        }

        init()

        // An empty extra becomes null, so only a real path opens the browser.
        intent.getStringExtra("goMobileWebBrowser")?.let {
            if (it.isEmpty()) null else it
        }?.apply {
            startWebBrowserWithLogin(this)
        }

        if (TextUtils.isEmpty(mRawLoadUrl)) {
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

        val uriHelper = UriHelper(mRawLoadUrl)
        val uriChecker = UriChecker(mRawLoadUrl)
        // On item and item detail pages the go-top button gets 12 dp right and 72 dp bottom
        // margins.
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
        mRawLoadUrl = appendRefererParams(uriHelper, uriChecker)
        headerView!!.resetView()
        bottomView!!.visibility = View.GONE
        if (DebugPreferences.getInstance(applicationContext).isFileLogOnOff) {
            DebugLog.write("WriteAccessLogger", mRawLoadUrl)
        }
        loadPageWithPopupCheck(uriChecker)
    }

    override fun onDestroy() {
        DebugLog.print("timetime : onDestory A")
        // Sets cachedString to "finish" so no later onResume loads it. After the first page
        // finished, the launch counter is reset unless the bridge saw a JavaScript error, and the
        // resume counter is reset while resumeKey is empty.
        bottomSheetState?.dispose()
        super.onDestroy()

        cachedString = "finish"
        try {
            swipeLayout?.removeAllViews()
            webView?.destroy()
        } catch (error: Throwable) {
            Log2.logMessage("shWebAct: %s", error.toString())
        }
        popupManager?.run { release() }
        excListener?.run { this.onDestroy() }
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
        // A payResult extra goes to the page's payment callback without reloading; otherwise the
        // views and web view are set up again and the new URL is loaded.
        super.onNewIntent(intent)
        intent?.apply {
            mRawLoadUrl = getStringExtra("url")
            mRawLoadUrl = getAvailableUrl(mRawLoadUrl)
            isLoginFromScheme = this.getBooleanExtra("loginFromScheme", false)
            isAppPayFromScheme = this@ShoppingWebActivity.intent.getBooleanExtra("appPayFromScheme", false)
            AppSessionManager.clearDeepLinkCheck(this@ShoppingWebActivity)

            if (getStringExtra("payResult") != null) {
                // Backslashes are escaped before quotes: it's becomes it\'s; the other order would
                // double the backslash added for the quote.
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

                if (!TextUtils.isEmpty(mRawLoadUrl)) {
                    loadPageWithPopupCheck(null)

                    val uriHelper = UriHelper(mRawLoadUrl)
                    val uriChecker = UriChecker(mRawLoadUrl)
                    mRawLoadUrl = appendRefererParams(uriHelper, uriChecker)

                    loadPageWithPopupCheck(uriChecker)
                }
            }
        }
    }

    override fun onPageFinishedForUi(view: WebView?, pUrl: String?) {
        // Runs after each page load: pushes histories to the page, hides the transition overlay
        // and progress, records the URL, asks for page info, applies a default navigation type,
        // and hands counts and cookies to the page.
        if (isHasLoadedPage) {
            webTrace?.stop()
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

        // A navigation type of P, C, G or cl reported during this load is kept; anything else,
        // including none since onPageStartedForUi cleared it, falls back to "D".
        if (!"P".equals(navigationType, true)
            && !"C".equals(navigationType, true)
            && !"G".equals(navigationType, true)
            && !"cl".equals(navigationType, true)
        ) {
            applyNavigationType("D")
        }

        executeReturnJs(
            QooJsReturnBridge.IS_FURUSATO_PAGE,
            "window.MobileUtil && window.MobileUtil.IsFurusatoPage? MobileUtil.IsFurusatoPage : null"
        )

        helper.dismiss()
        progressBar?.visibility = View.GONE
        isPageLoading = false

        val uriChecker = UriChecker(url)
        // Headless pages receive the app's cart count and message count, inserted as numbers.
        if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.headlessPagePattern)) {
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setCartCntFromApp ? MobileUtil.setCartCntFromApp(" + preferenceManager.currentCartCount + ") : null")
            executeJavascriptFunction("javascript: window.MobileUtil && window.MobileUtil.setQpostCntFromApp ? MobileUtil.setQpostCntFromApp(" + preferenceManager.qpostMessageCount + ") : null")
        }

        val path1 = ConfigManager.getInstance().qpostDetailUrl
        val path2 = ConfigManager.getInstance().qpostUrl
        // Message pages refresh the count unless a promotion is running, and the header badge
        // updates whenever the count changes.
        if (url.startsWith(path1) || url.startsWith(path2)) {
            if (!"Y".equals(AppInitializer.getPromotionFlag(), false)) {
                shoppingViewModel2.refreshMessageCount()
            }

            shoppingViewModel2.messageCount.observe(this) {
                headerView?.setNotificationState(false)
                headerView?.updateNotificationBadge()
            }
        }

        CookieUtils.syncCookie()

        // 로그아웃 상태일 때만 호출
        if (!LoginPreferences.getInstance(applicationContext).isLoggedIn
            && WishListCache.getInstance(this).countGoodsAndCatalog() > 0
        ) {
            wishViewModel.loadWishCount()
        }

        FirebaseCrashlytics.getInstance().log(mCurrentUrl ?: "")

        // Item pages served from the listed mobile shop host are recorded as a non-fatal, with the
        // URL logged just before.
        if (uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern)
            || AppUtils.isMoveItemUrl(mCurrentUrl)
        ) {
            if (mCurrentUrl?.contains("https://m.shop.example") == true
                || mCurrentUrl?.contains("http://m.shop.example") == true
            ) {
                FirebaseCrashlytics.getInstance().recordException(Exception("VIPDomainError"))
            }
        }
        isActivityVisible = false
    }

    override fun onPageStartedForUi(view: WebView?, pUrl: String?, favicon: Bitmap?) {
        // Resets per-page state as each load starts: clears share types, title and navigation
        // type, hides the go-top button, reroutes member pages and logged-in login pages, keeps a
        // nextUrl, and decides the bottom bar.
        if (isHasLoadedPage) {
            webTrace?.start()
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

        resetTooltip()

        handleMemberDomainUrl(url, uriChecker)

        try {
            // The first nextUrl parameter becomes the pending URL; parse failures are logged and
            // ignored.
            val params = Uri.parse(url).getQueryParameters("nextUrl")
            if (params.isNotEmpty()) {
                mPendingUrl = params[0]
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
        // The bottom bar hides on tab-bar-hide pages and on any host outside the shop domain; the
        // host check runs second and wins.
        bottomView?.visibility = when {
            uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.tabbarHidePattern) -> View.GONE
            else -> View.VISIBLE
        }

        if (!isServiceHost(url)) {
            bottomView?.visibility = View.GONE
        }

        // A history clear asked for by the bridge is done once and the flag reset.
        if (excListener != null && excListener?.isClearHistory == true) {
            webviewClearHistory()
            excListener?.isClearHistory = false
        }

        updateStoreHeader(url)

        // After an order the drawer starts over: the next option data is read as new goods data.
        if (url.contains("/Order/OrderComplete.aspx")) {
            optionDrawer?.resetDirectPurchase()
        }

        // With picture-in-picture open, a pending player return URL is broadcast once to the
        // live-commerce receiver and then cleared.
        if (AppPreferences.getInstance(this).isPipOpen) {
            excListener?.run {
                if (!playerReturnUrl.isNullOrEmpty()) {
                    val succRecivedIntent = Intent()
                    succRecivedIntent.action = "net.sytador.shopping.livecommerce"
                    succRecivedIntent.putExtra(FilterConstants.KEY_LIVE_COMMERCE_PARAM, excListener?.playerReturnUrl)
                    CommApplication.appContext.sendBroadcast(succRecivedIntent)
                    excListener?.playerReturnUrl = ""
                }
            }
        }
    }

    override fun onPause() {
        // Records the referrer without the site cookie check and snapshots the login state that
        // onResume compares against; the recent history handler's alarm callbacks are removed.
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
        // Shows the error layout over a white page when it is bound and reports the error; a
        // reporting failure is itself reported.
        headerView?.headerProgress?.run {
            if (isShown) headerView?.headerProgress?.visibility = View.GONE
        }

        if (constraintLayout != null) {
            webviewLoadWhitePage()
            constraintLayout?.visibility = View.VISIBLE
        }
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
        // Request code 101 asks the bridge for a location once all permissions are granted; 106
        // checks alarm permission when granted and shows a rejection toast otherwise.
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
        // Restores the local wish list and writes it back to page storage when the view model
        // accepts it; any failure is reported, not thrown.
        runCatching {
            super.onRestoreInstanceState(savedInstanceState)
            isHasLoadedPageRestored = true
            currentUrl2 = savedInstanceState.getString("local_wish_goods_list") ?: ""
            if (!TextUtils.isEmpty(currentUrl2) && wishViewModel.canRestoreWishGoods(currentUrl2)) {
                syncWishGoodsToStorage(currentUrl2.orEmpty())
            }
        }.exceptionOrNull()?.let {
            Log2.reportThrowable(it)
        }
    }


    override fun onResume() {
        // Runs on every return to the screen: detects a login change since the last snapshot,
        // reloads or runs a pending opener script, rebinds the bottom bar, loads a pending
        // cachedString URL, refreshes counts on headless pages, and reports pending alarm
        // permission.
        super.onResume()
        hideOptionIfNeeded(currentUrl)

        val cUrl = mRawLoadUrl
        if (cUrl != null) {
            // The partner login result page finishes itself once the user is logged in.
            if (cUrl.contains("/gmkt.inc/Login/Partner/LineLoginResult.aspx") && debuggable) {
                finish()
            }
        }

        if (!WebExtensions.isGoodsDetailsWebView(currentUrl) && !isItemPage(currentUrl) && !isSampleGoodsUrl(currentUrl)) {
            optionDrawer?.visibility = View.GONE
        }

        if (hasLoadedPage) {
            Handler().postDelayed({ restartOnLocaleChanged() }, 1000L)
            hasLoadedPage = false
        }
        recodeReferer(true)

        val isNowLogin = LoginPreferences.getInstance(applicationContext).isLoggedIn
        val isWebLoginState = AppPreferences.getInstance(this).isWebLoginState
        // The first-item image reloads when the login state changed or the web login flag is set.
        mRecentHistoryViewModel.loadFirstItemImage(debuggable != isNowLogin || isWebLoginState)

        // Falls back to the start URL while no page has reported a URL yet.
        val urlToCheck = currentUrl?.takeIf { it.isNotEmpty() } ?: mRawLoadUrl
        handleLoginRedirect(urlToCheck, false)

        // On a login change the snapshot and web login flag are updated; without an opener script
        // the page reloads and direct purchase resets, otherwise the script runs once and is
        // cleared. After a login, the detail URL from the bridge is opened.
        if (debuggable != isNowLogin || isWebLoginState) {
            debuggable = isNowLogin
            AppPreferences.getInstance(this).isWebLoginState = false
            mRecentHistoryViewModel.setIsInitInterest(LoadState.READY)

            val exopen = excListener?.exopnScript
            if ("".equals(exopen, ignoreCase = true)) {
                webviewReload()
                optionDrawer?.resetDirectPurchase()
            } else {
                startJavascripInterface(excListener?.exopnScript)
                excListener?.exopnScript = ""
            }

            if (debuggable) {
                openDetailUrlFromListener()
            }
        }

        bottomView?.bind(clickModel, mRecentHistoryViewModel, wishViewModel, bottomMenuType, analyticsManager, writeAccessLogger, this)

        // A URL left in cachedString is loaded here once; the "finish" mark from onDestroy is
        // ignored.
        if ("" != cachedString && !"finish".equals(cachedString, ignoreCase = true)) {
            webView?.loadUrl(buildWebUrl(cachedString!!, appContext))
            cachedString = ""
        }

        if (AppUtils.isNotEmpty(currentUrl)) {
            val uriChecker = UriChecker(currentUrl)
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
            // Reports "true" when exact-alarm checks are not required or exact alarms are allowed,
            // "reject" otherwise, then clears the pending flag.
            val alarmManager = appContext!!.getSystemService(ALARM) as AlarmManager
            val isAuth = if (!ConditionUtils.isExactAlarmCheckRequired() || alarmManager.canScheduleExactAlarms()) "true" else "reject"
            alarmAuthPending = false
            executeJavascriptFunction("javascript:window.localAlarmAuthFunc ? localAlarmAuthFunc('$isAuth') : null")
        }
        VideoWebViewCache.resumeFullScreenPlayer(this)
        checkReloadOnBack(currentUrl.orEmpty())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(LOCAL_CACHE_KEY, currentUrl2)
        super.onSaveInstanceState(outState)
    }

    override fun openAllImageViews(code: String?) {
        overlayView?.visibility = View.VISIBLE
    }

    override fun openPopupWebView(url: String?, name: String?, opt: String?) {
        excListener?.openPopupWebView(url, name, opt)
    }

    /**
     * With a parent, the opener script runs in the parent's page before this page's script;
     * without one, an alert offers to go to the main screen.
     */
    override fun openerControl(functionScript: String?, openerFunctionScript: String?) {
        if (hasParentActivity()) {
            (getParentActivity() as? QooWebBaseActivity)?.executeJavascriptFunction(openerFunctionScript)
            executeJavascriptFunction(functionScript)
        } else {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.newweb_home)
                .setPositiveButton(R.string.str_ok) { di, which -> onMainDialogClick(di, which) }
                .show()
        }
    }

    protected fun isLoggedIn(): Boolean {
        return debuggable
    }

    protected open fun applyNavigationType(navType: String?) {
        // Maps the type to a header view type. Example: "P", "C", "G" and "cl" pass through; "D"
        // goes to resolveShopType, giving "CBT" on outlet URLs; null on an item page gives
        // "Goods", and on the cart path "Cart". A pending popup callback runs first, and the gd
        // type is reset to "" afterwards.
        if (callbackPending) {
            completePendingCallback(true)
        }
        headerView?.apply {
            val targetViewType = when {
                navType.equals("P", true) || navType.equals("C", true) || navType.equals("G", true) -> navType
                else -> {
                    val uriChecker = UriChecker(webviewGetUrl())
                    when {
                        "cl".equals(navType, true) -> navType
                        "D".equals(navType, true) -> resolveShopType(navType.orEmpty())
                        uriChecker.hasTargetPatternPath(AppInitializer.resourceInfo.itemPagePattern) -> "Goods"
                        uriChecker.hasTargetPath("/gmkt.inc/Mobile/Order/Cart.aspx") -> "Cart"
                        uriChecker.hasTargetPath("directshop.qoo10.jp/m") -> "CBT"
                        else -> resolveShopType(navType.orEmpty())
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

    override fun recodeReferer(setTrackingData: Boolean) {
        // Always records the referrer; the site cookie check runs only when asked and after
        // firstPageFinished.
        ReferrerDataManager.getInstance(applicationContext).navigateToWithValue(PageType.WEB, webviewGetUrl())
        if (setTrackingData && firstPageFinished) {
            checkSiteCookie()
        }
    }

    override fun returnResult(functionID: Int, result: String?) {
        // Dispatches page answers by the ID given to executeReturnJs. Most branches skip empty
        // results and post UI work with runOnUiThread; option answers go to the drawer of the
        // goods-detail screen on top. Unknown IDs are ignored.
        when (functionID) {
            QooJsReturnBridge.GET_CONTENT_SIZE_FUNCTION -> {
                // Fixed web view size ratio
                runCatching {
                    // Parses a fixed size string; any failure is logged and hides the realview
                    // container.
                    val (width, height) = "7000,7000".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    resizeWebViewHeight(width.toInt(), height.toInt())
                }.onFailure {
                    logging.Logger.d(it)
                    findViewById<View>(R.id.fragment_realview)?.visibility = View.GONE
                }
            }
            QooJsReturnBridge.GET_PAGE_NAME -> {
                runCatching {
                    trackPageView(result ?: "")
                }.onFailure {
                    logging.Logger.d(it)
                }
            }
            QooJsReturnBridge.GET_WARRANTY_DATA -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { setWarrantyData(result, drawer) }
                }
            }
            QooJsReturnBridge.GET_SELECT_OPTION_DATA, QooJsReturnBridge.CHECK_SELECTED_QTY -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyOptionData(drawer, result) }
                }
            }
            QooJsReturnBridge.WARRANTY_SELECTED_OPT -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyCouponResultIfDefined(result, drawer) }
                }
            }
            QooJsReturnBridge.GET_ITEM_COUPON_DATA, QooJsReturnBridge.GET_ITEM_MEGA_COUPON_DATA -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onCouponResultReceived(result, this) }
                }
            }
            QooJsReturnBridge.CHECK_PERSONAL_COUPON -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onCouponDataReceived(result, this) }
                }
            }
            QooJsReturnBridge.GET_OPTION_DATA, QooJsReturnBridge.GET_GIFT_OPTION_DATA -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { showOptionDrawer(drawer, result, this) }
                }
            }
            QooJsReturnBridge.APPLY_FOLLOW_AND_FOLLOW_EVENT -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onFollowResult(result, this) }
                }
            }
            QooJsReturnBridge.ADD_MULTI_OPTION_FORM_APP, QooJsReturnBridge.REMOVE_MULTI_OPTION, QooJsReturnBridge.REMOVE_WARRANTY_OPTION -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { reloadWebView(this) }
                }
            }
            QooJsReturnBridge.CALL_FROM_POPUP -> {
                if (!TextUtils.isEmpty(result)) {
                    val activity = this
                    // Waits 300 ms before reloading.
                    Handler().postDelayed({ reloadWebView(activity) }, 300L)
                }
            }
            QooJsReturnBridge.APP_DATA_DELIVERY_FREE -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onShipTotalPrice(result, this) }
                }
            }
            QooJsReturnBridge.APP_MOVE_CART -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onOtherPopupData(result, this) }
                }
            }
            QooJsReturnBridge.GET_GOODS_CODE_FUNCTION -> {
                // The goods number is recorded as viewed today, stored as the drawer's current
                // goods code, and sent with the content-view event.
                val goodsRegNo = result
                TodayPreferences.getInstance(applicationContext).recordToday(goodsRegNo)
                optionDrawer?.optionViewDataManager?.currentPageGoodsCode = goodsRegNo
                trackGoodsView(currentUrl.orEmpty(), goodsRegNo.orEmpty())
            }
            QooJsReturnBridge.GET_CHECK_QTY -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { setDrawerOptionData(drawer, result) }
                }
            }
            QooJsReturnBridge.GET_SELECT_OPTION_INVENTORY_DATA -> {
                val drawer = findActiveShoppingActivity().optionDrawer
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyDrawerOptionInfo(drawer, result) }
                }
            }
            QooJsReturnBridge.APP_DOWNLOAD_COUPON -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { onCouponDownloadResult(this, result) }
                }
            }
            QooJsReturnBridge.IS_FURUSATO_PAGE -> {
                if (!TextUtils.isEmpty(result)) {
                    headerView?.setExtraData(result)
                }
            }
            QooJsReturnBridge.GET_ITEM_COUPON_LAYOUT_TEXT -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyCouponSelection(result, this) }
                }
            }
            QooJsReturnBridge.APPLY_COUPON -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { applyCouponIfDefined(result) }
                }
            }
            QooJsReturnBridge.MOVE_PAGE_TOP -> {
                val message = result
                if ("moveTop" == message) {
                    webviewMoveToScrollTop()
                }
            }
            QooJsReturnBridge.GET_LOGIN_INFO -> {
                // Stores the Base64-encoded result while a login key is present
                if (!TextUtils.isEmpty(LoginPreferences.getInstance(applicationContext).loginKeyValue)) {
                    // Base64.DEFAULT inserts line breaks in long output; the encoded text is saved
                    // only while a login key exists.
                    val encodedBytes = Base64.encode(result?.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                    val encodedString = String(encodedBytes, Charsets.UTF_8)
                    LoginPreferences.getInstance(applicationContext).saveLoginInfo(encodedString, true)
                }
            }
            QooJsReturnBridge.GET_PAGE_SHARE_INFO -> {
                excListener?.showShareDialog(result)
            }
            QooJsReturnBridge.GET_PAGE_TITLE -> {
                if (!TextUtils.isEmpty(result)) {
                    runCatching {
                        // The title key must exist; getString throws otherwise, which is logged
                        // and leaves accountNo as it was.
                        val jsonObj = JSONObject(result)
                        accountNo = jsonObj.getString("title")
                    }.onFailure {
                        logging.Logger.d(it)
                    }
                }
            }
            QooJsReturnBridge.GET_SAMPLE_OPTION_DATA -> {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread { showSampleOptions(this, result) }
                }
            }
            QooJsReturnBridge.GET_WISH_RELATION_LIST -> {
                // Empty answers keep the previous list, and a parse failure returns early and
                // keeps it too; a missing list becomes an empty list and a missing URL becomes "".
                if (result.isNullOrEmpty()) {
                    return
                }
                runCatching {
                    val webRecommendGoodsResponse: WebRecommendGoodsResponse? = gson.fromJson(result, WebRecommendGoodsType().type)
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
        // The drawer is looked up once before dispatch. Option and inventory checks set the
        // drawer's loading state to the result; removal, add-to-cart and multi-option answers act
        // only on true.
        val drawer = findActiveShoppingActivity().optionDrawer
        when (functionID) {
            QooJsReturnBridge.GET_REMOVE_MULTI_OPTION -> {
                if (result) {
                    runOnUiThread { requestInitData(this) }
                }
            }
            QooJsReturnBridge.GET_CHECK_OPTION, QooJsReturnBridge.GET_CHECK_INVENTORY -> {
                runOnUiThread { setDrawerLoading(drawer, result) }
            }
            QooJsReturnBridge.GET_ADD_TO_CART -> {
                if (result) {
                    runOnUiThread { closeOptionDrawer(drawer) }
                }
            }
            QooJsReturnBridge.GET_ADD_MULTI_OPTION -> {
                if (result) {
                    runOnUiThread { resetOptionDrawer(drawer, this) }
                }
            }
            else -> {}
        }
    }

    fun isHeaderHidden(): Boolean {
        // Returns firstImageWaiting; the scroll callback reads it to hide the transition overlay.
        return firstImageWaiting
    }

    fun openOptionDrawer() {
        optionDrawer?.resetDrawer(true, true)
    }

    fun setBottomBarVisible(visible: Boolean) {
        bottomView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomMenu() {
        bottomView?.bind(clickModel, mRecentHistoryViewModel, wishViewModel, MainTab.MENU, analyticsManager, writeAccessLogger, this)
    }

    override fun setDetailBtn(visibility: Int) {
        actionButton?.visibility = visibility
    }

    override fun setNavigationType(navType: String?) {
        // Applies the type before storing it, so onPageFinishedForUi sees it and keeps it.
        applyNavigationType(navType)
        navigationType = navType
    }

    override fun setOpenLayerId(layer_id: String?) {
        initialUrl = layer_id ?: ""
    }

    override fun setOptionDrawerVisible(visible: Boolean) {
        hasExistOptionData = visible
    }

    override fun setPopupHeader(title: String?, closeButton_yn: String?, callback: String?) {
        // Switches the header to the temporary popup look and marks a pending callback so the back
        // key completes it.
        headerView?.apply {
            loadPendingState()
            setViewType("PopupTemp")
            setCloseBtnYn(closeButton_yn)
            popupUrl = callback.orEmpty()
            setTitle(title)
        }
        callbackPending = true
    }


    private var textView: TextView? = null

    private var wishRecommendBottomSheet: WishRecommendBottomSheetFragment? = null

    override fun setRelationYn(relationYn: String) {
        // On move pages, once related, later calls change nothing. On other pages "Y" stores "Y"
        // and marks related, and "N" stores "N" and unmarks.
        if (isAppMovePage && wishViewModel.isRelated()) return
        couponYn = relationYn
        wishViewModel.setRelated("Y".equals(relationYn, ignoreCase = true))
    }

    override fun setRecentHistoryItemInfoEntity(entity: RecentHistoryItemInfoEntity) {
        // Copies the recent-history entity into goods fields and refreshes the wish button.
        goodsNo = entity.productList
        optionType = entity.pageName
        buyerNo = entity.encCpsInfo
        couponNo = entity.imageUrl
        goodsStatus = entity.type
        gdNoCache = entity.goodsCode
        updateWishButtonState()
    }

    override fun setScrollTopBtn(visibility: Int) {
        backButton?.setVisibility(visibility)
    }

    override fun setShareState(isShareAction: Boolean) {
        // Writes historyLoaded, the same flag as setPopupShown.
        historyLoaded = isShareAction
    }

    override fun setNavigationType(type: String?, gd_type: String?) {
        // The type is applied first, then the gd type, so this call's gd type replaces the "" that
        // applyNavigationType sets.
        applyNavigationType(type)
        applyGdType(gd_type)
        navigationType = type
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView?, pUrl: String?) {
        // Runs for each navigation inside the web view. The first three routes end the screen:
        // move item pages go to the router, shop home goes to the main activity, and move-keyword
        // URLs after a push open MoveMainActivity. Otherwise the URL is checked for PDFs, native
        // mappings, login pages and live players, and the page loading state is set.
        headerView?.getHeaderProgress()?.setVisibility(View.VISIBLE)
        FirebaseCrashlytics.getInstance().log("url 이동: $pUrl")

        mCurrentUrl = pUrl
        mLoadingDialog.dismiss()
        progressBar?.setVisibility(View.GONE)
        var url = pUrl

        val uriHelper = UriHelper(url)

        if (AppUtils.isMoveItemPage(url)) {
            AppUtils.routeUrlSimple(appContext, url)
            finish()
        } else if (AppUtils.isShoppingHost(uriHelper.getHost()) &&
            AppUtils.isHomePath(uriHelper.getPath())
        ) {
            val mainIntent = Intent(appContext, ShoppingMainActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(mainIntent)
            finish()
        } else if (isPushLaunch && AppUtils.containsMoveKeyword(url)) {
            val isMoveIntroShow =
                AppPreferences.getInstance(applicationContext).isMoveIntroShow
            val intent = Intent(appContext, MoveMainActivity::class.java)
            intent.putExtra("appIntentUrl", url)
            intent.putExtra(FilterConstants.MOVE_INTRO_SHOW, isMoveIntroShow)
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            webView?.stopLoading()
            finish()
            return
        }

        url?.let { Logger.debug("webviewTest shouldOverride: %s", it) }

        AppPreferences.getInstance(applicationContext).setRefererUrl(url)

        var isOpenPdf = false
        // PDF links open in an outside viewer and the web view stops loading.
        if (url != null && url!!.contains(".pdf")) isOpenPdf = true
        if (isOpenPdf) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            webView?.stopLoading()
        }

        updateHeaderVisibility(url ?: "")

        // Web pages that have a native screen are routed to it
        if (AppInitializer.resourceInfo.getModule_url_mapping() != null) {
            // For the listed hosts, the first mapping whose web URL pattern matches the
            // lower-cased path is checked against the app version, and the loop ends there.
            for (i in 0 until AppInitializer.resourceInfo.getModule_url_mapping().size) {
                val item = AppInitializer.resourceInfo.getModule_url_mapping()[i]
                val host = uriHelper.getHost()
                if (host.equals(
                        appContext!!.getString(R.string.prefix_www_qxs),
                        ignoreCase = true
                    ) ||
                    host.equals(
                        appContext!!.getString(R.string.prefix_www_dev_qxs),
                        ignoreCase = true
                    ) ||
                    host.equals(
                        appContext!!.getString(R.string.qpost_dev_qxs_domain),
                        ignoreCase = true
                    )
                ) {
                    if (item.getWeb_url() != null) {

                        val uri = uriHelper.getPath()
                            .lowercase(Locale.getDefault())
                        val pattern = Regex(item.getWeb_url().lowercase(Locale.getDefault()))

                        if (pattern.containsMatchIn(uri)) {
                            // 버전 확인
                            val appVersion =
                                AppUtils.getAppVersionName().replace(".", "")
                            // Versions compare as digits with dots removed: "5.2.1" gives 521
                            // against a target "5.1.0" giving 510, so the native URL is used, with
                            // the original query string carried over.
                            val curVersion =
                                appVersion.toInt()
                            val targetVersion =
                                item.getTarget_version().replace(".", "").toInt()

                            if (curVersion >= targetVersion) {
                                url = item.getNative_url()
                                if (uriHelper.getParametersMap().isNotEmpty()) {
                                    url = url + "?" + uriHelper.getParametersString()
                                }
                                if ("M".equals("Q", ignoreCase = true)) {
                                    val uriHelper = UriHelper(url)
                                    val deeplinkUrl =
                                        uriHelper.getProtocol() + "://" + uriHelper.getHost()

                                    if (deeplinkUrl == "shopapp://GetSectionCategory") {
                                        webView?.stopLoading()
                                        return
                                    }
                                    AppUtils.routeUrlSimple(this, url)
                                    webView?.stopLoading()
                                    finish()

                                    break
                                }
                                AppUtils.routeUrlSimple(this, url)
                                webView?.stopLoading()
                                finish()
                            }

                            break
                        }
                    }
                }
            }
        }
        // A second mapping table may give a native URL; when it differs, the app router takes over
        // and the web view stops.
        if (AppInitializer.resourceInfo.getModule_url_mapping2() != null) {
            val nativeUrl = AppUtils.resolveNativeUrl(
                AppInitializer.resourceInfo.getModule_url_mapping2(), url
            )
            if (nativeUrl != url) {
                AppUtils.routeUrlSimple(this, nativeUrl)
                webView?.stopLoading()
            }
        }

        val uriChecker = UriChecker(url)
        // Login pages give the bridge their nextUrl target and register the login callback.
        if (uriChecker.isLoginWebView()) {
            excListener?.setMTargetUrlForLogin(
                UriHelper(url).getParameterValueNotNull("nextUrl", "")
            )
            excListener?.registerCallbackReceiver()
        }

        handleLoginRedirect(url, true)

        // A goods-detail screen on top is finished when a navigation happens here.
        val topActivity = net.sytador.common.CommApplication.getTopActivity()
        if (topActivity is ShoppingWebActivity) {
            val webActivity = topActivity as ShoppingWebActivity
            if (net.sytador.qlibrary.utils.WebExtensions.isGoodsDetailsWebView(
                    webActivity.mCurrentUrl
                )
            ) {
                webActivity.finish()
            }
        }

        isPageLoading = true
        // A pending popup callback ends without running when the page navigates.
        if (callbackPending) {
            completePendingCallback(false)
        }
        // A player URL reached from a push start URL closes this screen and opens the main
        // activity with the player URL.
        if (uriChecker.isPlayerURL() && UriChecker(mRawLoadUrl).isPushURL()) {
            close()
            val pushIntent = Intent(this, ShoppingMainActivity::class.java)
            val pushLiveUrl = url
            pushIntent.putExtra("push_live_url", pushLiveUrl)
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(pushIntent)
            return
        }
        updateTooltip(false)
    }

    override fun showLoading(show_yn: String?, dim_yn: String?) {
        // show_yn "y" with dim_yn "Y" shows the dimmed dialog, otherwise the progress bar; any
        // other show_yn hides both. Both checks ignore case, and nothing happens while finishing.
        if (isFinishing()) return
        if ("y".equals(show_yn, ignoreCase = true)) {
            if ("Y".equals(dim_yn, ignoreCase = true)) mLoadingDialog.show()
            else progressBar?.setVisibility(View.VISIBLE)
        } else {
            mLoadingDialog.dismiss()
            progressBar?.setVisibility(View.GONE)
        }
    }

    override fun showGoodsCoupon(coupons: String?) {
        // Parses the coupon list and opens the download dialog and the drawer; parse failures are
        // logged.
        runCatching {
            val list = gson.fromJson<ArrayList<CouponDownloadData>>(
                coupons,
                object : TypeToken<ArrayList<CouponDownloadData>>() {}.type
            )
            showCouponDialog(CouponViewMapper.toDownloadViewObject(list))
            openOptionDrawer()
        }.onFailure {
            Logger.error(it)
        }

    }

    override fun showSampleApplyOption(json: String?) {
        runCatching {
            val gson = gson
            val entity = gson.fromJson<SampleOptionBottomEntity>(
                json,
                object : TypeToken<SampleOptionBottomEntity>() {}.type
            )
            val viewObject: SampleOptionBottomViewObject? = SampleMapper.toSampleOptionBottomViewObject(entity)

            viewObject?.let { vo ->
                optionDrawer?.apply {
                    // Only the status text and enabled type come from the JSON; the other product
                    // fields are blanks and "N". The drawer is then shown and reset.
                    setProductInfo(
                        vo.applyStatusText,
                        vo.isEnabledType,
                        "",
                        "",
                        "",
                        "N",
                        "",
                        "",
                        ""
                    )
                    setSampleOptionBottomData(vo.applyButtonAction)
                    setVisibility(View.VISIBLE)
                    resetDrawer(true, true)
                }
            }
        }
    }

    override fun showSampleReviewGuideLayer(json: String?) {
        runCatching {
            val gson = gson
            val entity = gson.fromJson<SampleReviewGuideEntity>(
                json,
                object : TypeToken<SampleReviewGuideEntity>() {}.type
            )
            val viewObject: SampleReviewGuideViewObject? = SampleMapper.toSampleReviewGuideViewObject(entity)

            // Only one guide dialog at a time
            val currentDialog = dialogPair
            // A new guide opens when no pair is kept or the kept dialog has closed; the guide's
            // action script runs as a javascript: URL.
            val dialog = currentDialog?.second as Dialog?
            if (currentDialog == null || (dialog != null && !dialog.isShowing)) {
                viewObject?.let {
                    webView?.let { wv ->
                        val rootView = wv.rootView
                        val content = createSampleReviewDialog(it, sampleViewModelLazy.value) { actionScript ->
                            executeJavascriptFunction("javascript:$actionScript")
                        }
                        dialogPair = showFullScreenDialog(
                            this,
                            onDismiss = { dialogPair = null },
                            rootView = rootView,
                            onKeyListener = { dialogInterface, keyCode, event ->
                                onSampleDialogKey(this, dialogInterface, keyCode, event)
                            },
                            onContent = content
                        )
                    }
                }
            }
        }
    }

    override fun showShareDialog(shareData: String, snsCode: String, type: String) {
        // Only shareData is passed on; snsCode and type are not used here.
        excListener?.showShareDialog(shareData)
    }

    override fun showShareLayer() {
        excListener?.showShareLayer()
    }

    override fun startJavascripInterface(javascript: String?) {
        // The value only names the function to call, so it may hold name characters and dots only
        val functionPrefix = javascript ?: ""
        // Example: "Popup." builds "(Popup.CallFromPopup())" and "" builds "(CallFromPopup())"; a
        // value holding a quote or parenthesis is dropped. The answer reloads the page after 300
        // ms.
        if (!functionPrefix.matches(Regex("[A-Za-z0-9_\$.]*"))) return
        val excScript = "(" + functionPrefix + "CallFromPopup())"
        executeReturnJs(QooJsReturnBridge.CALL_FROM_POPUP, excScript)
    }

    /** The page's Home (the bridge's goHome) opens the main screen. */
    override fun startMainActivity() = openMainActivity(false)

    override fun startWebBrowserWithLogin(path: String?) {
        // Site cookie hosts without a login key open in the browser; with a key, the URL is kept
        // in mOriginalUrl and the login page opens. Any exception is logged and the plain
        // startWebBrowser runs instead.
        if (TextUtils.isEmpty(path)) return
        runCatching {
            if (UriChecker(path).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain())) {
                val loginKeyValue =
                    LoginPreferences.getInstance(applicationContext).loginKeyValue
                if (TextUtils.isEmpty(loginKeyValue)) {
                    openExternalUrl(path)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("LoginError - startWebBrowserWithLogin"))
                    mOriginalUrl = path!!
                    openLoginPage()
                }
            } else {
                openExternalUrl(path)
            }
        }.onFailure { Logger.error(it) }
            .fold(onSuccess = {}, onFailure = { startWebBrowser(path) })
    }

    open fun gotoPurchaseHistoryDetails(funcKey: String, funcParams: String?, callback: ((String) -> Unit)?) {
        runCatching {
            // Escape the values so they stay inside the JavaScript string literals
            val safeKey = funcKey.replace("\\", "\\\\").replace("'", "\\'")
            // A null funcParams is written as the text null inside the quotes, so the page
            // receives the string 'null'. Callback errors are logged.
            val safeParams = funcParams?.replace("\\", "\\\\")?.replace("'", "\\'")
            webView?.evaluateJavascript(
                "gotoPurchaseHistoryDetailsFromApp('$safeKey','$safeParams')"
            ) { value -> invokeCallbackSafely(callback, value) }
        }.onFailure {
            Logger.error(it)
        }
    }

    open fun trackGaParams(gaParamsMap: Map<*, *>?) {
        // Uses the same page key as page tracking, chosen by whether the current URL is on the
        // site cookie host.
        val pageKey = resolvePageKeyAndPath(
            UriChecker(mCurrentUrl).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain()),
            UriHelper(mCurrentUrl)
        ).first
        analyticsManager.sendGaEvent(gaParamsMap, pageKey)
    }

    fun hideSlideLayer(height: Int) {
        // menuType keeps the height so the back key and overlay click close the layer from the
        // same place.
        menuType = height
        animateSlideLayer(false, TIMEOUT_MS, height, 0)
    }

    fun showSlideLayer(height: Int, pastHeight: Int) {
        menuType = height
        animateSlideLayer(true, TIMEOUT_MS, height, pastHeight)
    }

    fun getConstraintLayout(): ConstraintLayout? = constraintLayout

    // The review layer opens its rewrite URL in this screen's web view.
    override fun openUrl(url: String?) {
        webviewLoadUrl(url)
    }

    // The review layer hands its state back through the review-complete flag (see onReviewComplete).
    override fun setUiEnabled(enabled: Boolean) {
        onReviewComplete(enabled)
    }

    override fun webviewLoadUrl(url: String?) {
        webView?.loadUrl(buildWebUrl(url ?: "", appContext))
    }

    /**
     * Animates the top margin. Example on a 2000 px screen: opening to 800 with no past height
     * runs 2000 to 800; closing from 800 runs to 2100, 100 px below the screen. The open flag and
     * overlay change at the start, not when the animation ends.
     */
    fun animateSlideLayer(isOpen: Boolean, speed: Int, height: Int, pastHeight: Int) {
        val display = windowManager.getDefaultDisplay()
        val screenSize = Point()
        display.getSize(screenSize)
        val constraintLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        if (isOpen) {
            isOptionDrawerOpen = true
            overlayView?.setVisibility(View.VISIBLE)
            otherPopup?.setVisibility(View.VISIBLE)
            val animator = if (pastHeight != 0)
                ValueAnimator.ofInt(pastHeight, height)
            else ValueAnimator.ofInt(screenSize.y, height)
            animator.addUpdateListener { onTopMarginUpdate(constraintLayoutParams, it) }
            animator.setDuration(speed.toLong())
            animator.start()
            return
        }
        isOptionDrawerOpen = false
        overlayView?.setVisibility(View.GONE)
        val animator = ValueAnimator.ofInt(height, screenSize.y + 100)
        animator.addUpdateListener { onDrawerMarginUpdate(constraintLayoutParams, it) }
        animator.setDuration(speed.toLong())
        animator.start()
    }

    fun requestDeliveryFee(groupNo: String, qty: String, szNo: String) {
        // Values are inserted as they stand, so they must be numeric or already quoted; the answer
        // under APP_DATA_DELIVERY_FREE sets the other popup's ship total price.
        executeReturnJs(
            QooJsReturnBridge.APP_DATA_DELIVERY_FREE,
            "(Area_Delivery.AppDataDeliveryFee($groupNo,$qty,$szNo))"
        )
    }

    /**
     * Returns the activity itself, which isServerVersionExpired uses to read preferences.
     */
    override fun getContext(): Context = this

    override fun onSearchAddressCompleted(info: QLocationManager.SearchAddressInfo) {
    }

    override fun onSearchGeometryCompleted(info: QLocationManager.GeometryInfo) {
    }
}
