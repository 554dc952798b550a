package net.sytador.common.newweb

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.Serializable
import java.util.Locale
import kotlin.Pair
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.models.sample.SampleOptionEntity
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.domain.models.sample.SampleOptionViewObject
import net.sytador.common.main.ObservableWebView
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.sample.viewmodel.SampleViewModel
import net.sytador.common.views.CustomBalloonLayout
import net.sytador.common.views.HeaderView
import net.sytador.common.views.MainBottomView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.utils.WebExtensions
import net.sytador.qlibrary.web.QooWebChromeClient
import logging.Logger as Log2
import constants.FilterConstants
import app.util2.AppUtils
import app.util2.LocationHelper
import coupon.view.createCouponDownloadDialogContent
import app.point.showFullScreenDialog
import mapper.SampleMapper

open class ShoppingWebActivity :
    Hilt_ShoppingWebActivity(),
    QLocationManager.OnLocationManagerEventListener,
    Serializable,
    ContextProvider {

    private var titleTextView: TextView? = null
    private var isBalloonShown = false
    private var isOptionDrawerOpen = false
    private var dialogPair: Pair<Dialog, *>? = null
    private var couponDialogPair: Pair<Dialog, *>? = null
    private var couponDialogPair2: Pair<Dialog, *>? = null
    private var callbackPending = false
    private var isImageTransition = false
    private var isWebLoaded = false
    private var isPushLaunch = false
    private var activityContext: Context? = null
    private var headerView: HeaderView? = null
    private var constraintLayout: ConstraintLayout? = null
    private var bottomView: MainBottomView? = null
    private var optionDrawer: OptionDrawer? = null
    private var balloonLayout: CustomBalloonLayout? = null
    private var swipeLayout: SwipeLayoutView? = null
    private var webView: ObservableWebView? = null
    private var webChromeClient: QooWebChromeClient? = null
    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null
    private var alarmAuthPending = false
    private var popupManager: LocationHelper? = null
    private var closeButton: ImageView? = null
    private var closeImageView: ImageView? = null
    private var constraintLayout2: ConstraintLayout? = null
    private var goodsNoCache: String = ""
    private var goodsTypeCache: String = ""
    private val slideSpeed: Int
    private var bannerUrl: String? = null
    private var initialUrl: String? = null
    private var gaPageName: String? = null
    private var couponNo: String? = null
    private var categoryNo: String? = null
    private var appliedCouponNo: String? = null
    private val sampleViewModelLazy: Lazy<SampleViewModel> = viewModels<SampleViewModel>()
    private var currentUrl2: String? = null
    private var brandNo: String? = null
    private var popupUrl: String? = null

    /**
     * Returns true for every key, so the dialog never handles any key itself. Back is acted on
     * only on ACTION_UP and when not canceled, so one press emits a single event even though the
     * listener also sees the down event.
     */
    private fun onCouponDialogKey(activity: ShoppingWebActivity, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            activity.getCouponViewModel().emitEvent(CouponViewModel.Event.OnBackPress)
        }
        return true
    }

    /**
     * Same contract as onCouponDialogKey: every key is consumed, and one uncanceled back release
     * sends one OnBackPress.
     */
    private fun onCouponDialogBack(activity: ShoppingWebActivity, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            // The back key is consumed and handed to the view model.
            activity.getCouponViewModel().emitEvent(CouponViewModel.Event.OnBackPress)
        }
        return true
    }

    /**
     * Every key is consumed; the sample view model decides what back does, and is called once per
     * uncanceled release.
     */
    private fun onSampleDialogKey(activity: ShoppingWebActivity, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            activity.getSampleViewModel().onBackKeyPressed()
        }
        return true
    }

    private fun showCouponDialog(couponObjects: CouponDownloadViewObject?) {
        // Any exception while building or showing the dialog is swallowed without logging.
        runCatching {
            // Only one coupon dialog is shown at a time.
            if (couponDialogPair == null || couponDialogPair?.first?.isShowing == false) {
                if (couponObjects != null) {
                    // Keep the shown coupon in the view model.
                    getCouponViewModel().emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(couponObjects))
                    val webView = webView
                    if (webView != null) {
                        val rootView = webView.rootView
                        val couponScreen = createCouponDownloadDialogContent(couponObjects, getCouponViewModel()) { eventId, position, password ->
                            downloadCoupon(eventId, position, password)
                        }
                        val onKeyListener = DialogInterface.OnKeyListener { di, keyCode, event ->
                            onCouponDialogBack(this, di, keyCode, event)
                        }
                        couponDialogPair = showFullScreenDialog(
                            this,
                            dismissListener = {
                                couponDialogPair = null
                                getCouponViewModel().emitEvent(CouponViewModel.Event.UpdateShowingDownloadCoupon(null))
                            },
                            rootView = rootView,
                            onKeyListener = onKeyListener,
                            isCloseLogo = true,
                            couponScreen = couponScreen
                        )
                    }
                }
            }
        }
    }

    private fun onCouponDataReceived(data: String?, activity: ShoppingWebActivity) {
        // Only this handler filters out null explicitly. The "undefined" match ignores case.
        if (data != null && !"undefined".equals(data, true)) {
            activity.getCouponViewModel().emitEvent(CouponViewModel.Event.ReceiveCouponData(data))
        }
    }

    private fun onCouponDownloadResult(activity: ShoppingWebActivity, result: String?) {
        // The loading dialog is dismissed before the check, so it closes even when the page
        // returns "undefined".
        activity.getLoadingDialog().dismiss()
        // A null result is not equal to "undefined", so null is still forwarded to the view model.
        if (!"undefined".equals(result, true)) {
            activity.getCouponViewModel().emitEvent(CouponViewModel.Event.ReceiveDownloadResult(result))
        }
    }

    private fun onCouponResultReceived(result: String?, activity: ShoppingWebActivity) {
        if (!"undefined".equals(result, true)) {
            activity.getCouponViewModel().emitEvent(CouponViewModel.Event.ReceiveCouponResult(result))
        }
    }

    private fun updateHeaderForPopup(uriChecker: UriChecker) {
        runCatching {
            val popupPagePattern = AppInitializer.getPopupPagePattern()
            // Both sides are lowercased, so these path checks ignore case.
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
            activity.getOtherPopup()?.setPopupData(data, activity.getJsonConverter())
        }
    }

    private fun trackPageView(pageName: String) {
        runCatching {
            val helper = UriHelper(getCurrentUrlField())
            val keyAndPath = resolvePageKeyAndPath(true, helper)
            gaPageName = pageName
            val uriPath: String = keyAndPath.second
            val uriWithoutScheme = helper.getUriWithoutScheme()

            // The push referrer is attached to the first tracked page only, because the flag is
            // cleared right after.
            if (isPushLaunch) {
                getAnalyticsManager().referrerName = "utm_source=push&utm_medium=android&utm_campaign=apppush"
                isPushLaunch = false
            }
            getAnalyticsManager().trackPageWithTitle(this, pageName, getCurrentUrlField(), uriWithoutScheme)
        }
    }

    /**
     * Returns the page key first and the URL path second. With cookieUrl, a path "a_shop_b"
     * becomes "minishop_default", and with contents_type=x in the current URL it becomes
     * "minishop_default_x".
     */
    private fun resolvePageKeyAndPath(cookieUrl: Boolean, uriHelper: UriHelper): Pair<String, String> {
        val uriPath: String
        val uriKey: String
        if (cookieUrl) {
            uriPath = uriHelper.getPath()
            uriKey = if (!TextUtils.isEmpty(uriPath)) {
                // An empty path gives "_", and a path with no page name gives "".
                toPageName(uriPath) ?: ""
            } else {
                "_"
            }
            val suffix = getLoginSuffix(getCurrentUrlField())
            var page = uriKey
            if (!TextUtils.isEmpty(suffix)) {
                page += suffix
            }
            var resolved = page
            if (resolved.contains("_shop_")) {
                resolved = "minishop_default"
            }
            if ("minishop_default".equals(resolved, true) && UriChecker(getCurrentUrlField()).hasTargetQueryKey("contents_type")) {
                // Presence is checked on the current URL, but the value is read from uriHelper.
                // The two only agree when uriHelper was built from the current URL.
                resolved += "_" + uriHelper.getParamterValue("contents_type", "")
            }
            return Pair(resolved, uriPath)
        } else {
            // Scheme, host and path only, so the query never reaches the key.
            uriPath = Uri.Builder()
                .scheme(uriHelper.getProtocol())
                .path(uriHelper.getPath())
                .authority(uriHelper.getHost())
                .toString()
            var resolved = uriPath
            if (resolved.contains("_shop_")) {
                resolved = "minishop_default"
            }
            if ("minishop_default".equals(resolved, true) && UriChecker(getCurrentUrlField()).hasTargetQueryKey("contents_type")) {
                resolved += "_" + uriHelper.getParamterValue("contents_type", "")
            }
            return Pair(resolved, uriPath)
        }
    }

    private fun reloadWebView(activity: ShoppingWebActivity) {
        activity.webviewReload()
        activity.optionDrawer?.refreshOptions()
    }

    private fun openDetailUrlFromListener() {
        if (!"".equals(getExcListener()?.getDetailUrl(), true)) {
            openExternalUrl2(getExcListener()?.getDetailUrl())
        }
    }

    private fun setDrawerOptionData(drawer: OptionDrawer?, data: String?) {
        drawer?.updateOption(data)
    }

    private fun openMainActivity(isDismissRecentPopup: Boolean) {
        val intent = Intent(this, ShoppingMainActivity::class.java)
        intent.putExtra(FilterConstants.KEY_DISMISS_RECENT_POPUP, isDismissRecentPopup)
        // CLEAR_TOP with SINGLE_TOP reuses a running main activity, finishing the activities above
        // it, and sends this intent to it instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun openExternalUrl2(url: String?) {
        AppUtils.routeUrlSimple(this, url);
    }

    private fun resetOptionDrawer(drawer: OptionDrawer?, activity: ShoppingWebActivity) {
        drawer?.clearOptions()
        // Options are cleared before init data is requested and the step is reset, so stale
        // choices cannot mix with the new data.
        activity.executeReturnJs(95, "Common.GetInitData()")
        drawer?.moveToStep(1)
    }

    private fun handleBackPress() {
        // An open layer is closed first. Clearing initialUrl lets the next back press fall through
        // to the checks below.
        if (AppUtils.isNotEmpty(initialUrl)) {
            executeJavascriptFunction("javascript:closeLayer('$initialUrl');")
            initialUrl = ""
            return
        }

        // While the review-complete layout is shown or back steps are disabled, back does nothing.
        if (getExcListener()?.isReviewCompleteLayout() == true ||
            getExcListener()?.getBackStepEnable() == false
        ) {
            return
        }

        if (constraintLayout?.isShown == true) {
            finish()
        } else if (!TextUtils.isEmpty(getCurrentUrlField()) &&
            UriChecker(getCurrentUrlField()).hasTargetPatternPath(AppInitializer.getOrderFinishPagePattern())
        ) {
            finish()
        } else if (!getVideoUploadHelper().checkReviewVideo(this)) {
            // Only the first matching branch runs. If the drawer is null or closeDrawerIfOpen()
            // returns false, back does nothing.
            when {
                callbackPending -> resetCallback(true)
                isOptionDrawerOpen -> {
                    animateSlideLayer(false, slideSpeed, getSlideLayerHeight(), 0)
                    isOptionDrawerOpen = false
                }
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

    private fun requestInitData(activity: ShoppingWebActivity) {
        activity.executeReturnJs(95, "Common.GetInitData()")
    }

    private fun finishOrSlideOut() {
        // A shared-element exit is used when an image transition ran or no category is set.
        // Otherwise the activity finishes normally.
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

    private fun setWarrantyData(warranty: String?, drawer: OptionDrawer?) {
        if (!"undefined".equals(warranty, true) && drawer != null) {
            drawer.setWarrantyData(warranty)
        }
    }

    private fun new_showSampleOptions(activity: ShoppingWebActivity, arg: String?) {
        val sampleOptionEntity: SampleOptionEntity? = activity.getJsonConverter().m(arg, SampleOptionType().type)
        var sampleOptionViewObject: SampleOptionViewObject? = SampleMapper.toSampleOptionViewObject(sampleOptionEntity)
        // A failed parse or mapping still gives the drawer an empty view object instead of null.
        if (sampleOptionViewObject == null) {
            sampleOptionViewObject = SampleOptionViewObject()
        }
        activity.optionDrawer?.setSampleOptionView(sampleOptionViewObject, activity.supportFragmentManager)
    }

    private fun closeOptionDrawer(drawer: OptionDrawer?) {
        // This checks the application's current activity, not this one. If that activity is
        // another screen, only the drawer is hidden.
        val activity = CommApplication.getCurrentActivity()
        if (activity != null && activity is ShoppingWebActivity) {
            // On a goods detail page the whole screen is closed instead of the drawer.
            if (WebExtensions.isGoodsDetailsWebView(activity.getCurrentUrlField())) {
                activity.finish()
            } else {
                drawer?.setOptionDrawerVisibility(false)
            }
        } else {
            drawer?.setOptionDrawerVisibility(false)
        }
    }

    private fun updateHeaderVisibility(url: String) {
        if (UriChecker(url).hasTargetPatternPath(AppInitializer.getHeadlessPagePattern())) {
            headerView?.visibility = View.GONE
        } else {
            headerView?.visibility = View.VISIBLE
        }
    }

    private fun loadPageWithPopupCheck(uriChecker: UriChecker?) {
        if (uriChecker != null) {
            updateHeaderForPopup(uriChecker)
        }
        // History is cleared so back cannot return to the previous page. Popup header types are
        // applied before the load.
        webviewLoadUrlWithClearHistory(getRawLoadUrl())
    }

    private fun showShareBalloon(shareBtnLayout: ConstraintLayout) {
        val balloon = balloonLayout
        // Posting waits until the balloon has been laid out, so positioning sees real sizes.
        balloon?.post {
            positionBalloon(shareBtnLayout, balloon)
        }
    }

    private fun checkSiteCookie() {
        if (!TextUtils.isEmpty(getCurrentUrlField())) {
            UriChecker(
                getCurrentUrlField()
            ).hasTargetHost(AppInitializer.getSiteCookieDomain())
            // The window check keeps pages without GetGAPageScreenName from throwing and returns
            // null instead.
            executeReturnJs(
                126,
                "window.GetGAPageScreenName ? GetGAPageScreenName() : null"
            )
        }
    }

    /**
     * Tracking data is "pageNo,value". For example, "1234,A" adds referer_page_no=1234 and
     * referer_page_value=A. Item pages also get the same values as flowpath_page_no and
     * flowpath_page_value.
     */
    private fun appendRefererParams(uriHelper: UriHelper, uriChecker: UriChecker): String {
        var url = getRawLoadUrl()
        if (url?.contains("shop.example") == true) {
            val currentData = AppPreferences.getInstance(CommApplication.appContext).getTrackingData()
            // split never returns an empty array, so index 0 always exists. Data with no comma
            // yields one element and no value.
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
                        AppInitializer.getItemPagePattern()
                    )
            ) {
                if (!TextUtils.isEmpty(dataArray[0])) {
                    uriHelper.addParameter("flowpath_page_no", dataArray[0], true)
                }
                if (dataArray.size > 1 && !TextUtils.isEmpty(dataArray[1])) {
                    uriHelper.addParameter("flowpath_page_value", dataArray[1], true)
                }
            }

            // The stored tracking data is cleared after use, so referer parameters are added to
            // one load only.
            AppPreferences.getInstance(activityContext).setTrackingData("", "")
        }

        // Always returns uriHelper's URI, including when the raw URL does not match and no
        // parameters were added.
        url = uriHelper.getUri().toString()
        return url
    }

    private fun initPopupManager() {
        // The helper is started before it is stored, so popupManager refers only to a started
        // helper.
        val helper = LocationHelper(this)
        helper.start()
        popupManager = helper
    }

    private fun syncWishGoodsToStorage(localWishGoodsList: String) {
        // The list is inserted unescaped, so the caller must pass text that is already a valid
        // script fragment. The window check skips pages without the function.
        val script: String = "javascript:window.setAppDataToLocalStorage ? " +
            "setAppDataToLocalStorage(app-wish_goods," + localWishGoodsList + ") : null"
        executeJavascriptFunction(script)
    }

    private fun bindViews() {
        closeButton = findViewById(R.id.closeImageLog)
        constraintLayout2 = findViewById(R.id.goodsImageViewLargeLayout)
        closeImageView = findViewById(R.id.goodsImageViewLargeClose)
    }
}
