package net.sytador.common.newweb

import analytics2.AppsFlyerDTO
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import logging.Logger
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.main.ObservableWebView
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.views.HeaderView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.utils.WebExtensions
import net.sytador.qlibrary.web.QooWebChromeClient
import state.BottomSheetState
import app.media.DimenUtil
import app.util2.AppUtils
import app.util2.ImageRequestData
import app.image.loadImage

private const val DETAIL_KEY_EXTRA = "transImageUrl"
private const val MOVE_PAGE_KEY_EXTRA = "isMoveUrl"
private const val IS_FROM_MOVE_KEY_EXTRA = "isFromMove"

@AndroidEntryPoint
open class ShoppingWebActivity : BaseWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable,
    ContextProvider {

    private var isAppMovePage = false
    private var webView: ObservableWebView? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var popupUrl: String? = null

    private var goodsDetailOpened = false
    private var optionDrawer: OptionDrawer? = null
    private var swipeLayout: SwipeLayoutView? = null
    private var webChromeClient: QooWebChromeClient? = null
    private var categoryNo: String? = null
    private var buyerNo: String? = null
    private var couponNo: String? = null
    private var pageTitle: String? = null
    private var hasExistOptionData = false

    private val slideSpeed: Int

    private var headerView: HeaderView? = null
    private var isOptionDrawerOpen = false

    private val couponViewModel: CouponViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
    }

    private var closeButton: ImageView? = null
    private var closeImageView: ImageView? = null
    private var constraintLayout2: ConstraintLayout? = null
    private var overlayView: View? = null

    private var isImageTransition = false
    private var firstImageWaiting = false
    private var isBalloonShown = false
    private var isFromMove = false
    private var bottomSheetState: BottomSheetState? = null
    private var wishRecommendSheet: WishRecommendBottomSheetFragment? = null
    private var appContext: Context? = null

    private fun onTopMarginUpdate(params: RelativeLayout.LayoutParams, valueAnimator: ValueAnimator) {
        // A non-Int animated value collapses to 0. Reassigning the params triggers the relayout.
        params.topMargin = valueAnimator.animatedValue as? Int ?: 0
        getOptionLayout()?.layoutParams = params
    }

    private fun onDrawerMarginUpdate(params: RelativeLayout.LayoutParams, valueAnimator: ValueAnimator) {
        params.topMargin = valueAnimator.animatedValue as? Int ?: 0
        getOptionLayout()?.layoutParams = params
    }

    // Pull-to-refresh: resets state, reloads the page and stops the spinner after a short delay
    private fun onSwipeRefresh() {
        bottomSheetState?.reset()
        webviewReload()
        optionDrawer?.refreshOption()
        // The spinner stops after 500 ms whether or not the reload has finished.
        swipeLayout?.postDelayed({ stopRefreshing() }, 500L)
        headerView?.headerProgress?.visibility = View.VISIBLE
    }

    private fun stopRefreshing() {
        swipeLayout?.isRefreshing = false
    }

    private fun onShareClick(view: View) {
        openDetailUrlFromListener()
        analyticsManager.sendEvent(this, "common_action", this.getString(R.string.talkback_desc_share_icon))
    }

    private fun onGoTopClick(view: View) {
        // Falls back to the 'moveTop' string when Common.GoTop is missing. The result comes back
        // under request id 101.
        executeReturnJs(101, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )")
        analyticsManager.sendEvent(applicationContext, "common_action", "top_up_" + analyticsManager.getPageName())
    }

    private fun onOptionCloseClick(view: View) {
        // Closing is ignored while the review-complete layout or a review video upload is active.
        if (excListener?.isReviewCompleteLayout != true && !uploadManager.isReviewVideo) {
            overlayView?.visibility = View.GONE
            // An open drawer slides shut. A closed one is reset, and when there is no option data
            // the option view is also hidden.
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

    private fun showWishListLayer() {
        executeJavascriptFunction("javascript:LorveTor.CallWishListLayer();")
    }

    private fun resolveShopType(type: String): String {
        var shopType = type
        val url = webviewGetUrl()
        // Outlet pages force "CBT" and leave the header untouched. Other pages keep the passed
        // type and update the header.
        if (url != null && (url.contains("outlet.market.example/m") || url.contains("outlet.market.example"))) {
            shopType = "CBT"
        } else {
            if (isMinishopPage(getCurrentUrl() ?: "")) headerView?.setStoreYn("minishop")
            else headerView?.setStoreYn("none")
            headerView?.setUrl(getCurrentUrl())
        }
        return shopType
    }

    private fun updateStoreHeader(url: String) {
        // The item-page check comes first, so a URL matching both is shown as goods detail.
        if (isItemPage(url)) headerView?.setStoreYn("goodsDetail")
        else if (isMinishopPage(url)) headerView?.setStoreYn("minishop")
        else headerView?.setStoreYn("none")
    }

    private fun handleLoginRedirect(pageUrl: String?, goBack: Boolean) {
        val loginCheckValue = LoginPreferences.getInstance(applicationContext).isLoggedIn()

        val loginInfoData = LoginPreferences.getInstance(applicationContext).getLoginInfo()
        if (pageUrl != null) {
            val pageUri = Uri.parse(pageUrl)
            val webTargetHost = pageUri.host ?: ""
            val webTargetPath = pageUri.path ?: ""
            // A non-empty test member URL from debug preferences takes the place of the service
            // member domain.
            val resMemberDomainHost = Uri.parse(
                if (!TextUtils.isEmpty(DebugPreferences.getInstance(CommApplication.instance).getCurrentTestMemberUrl())) {
                    DebugPreferences.getInstance(CommApplication.instance).getCurrentTestMemberUrl()
                } else {
                    AppInitializer.serviceInfo.memberDomain
                }
            ).host ?: ""
            // A logged-in member who lands on the member domain's login or join page leaves that
            // page and follows its nexturl/returnurl target. The host test is a substring match.
            if (webTargetHost.contains(resMemberDomainHost) && (webTargetPath.contains("/mobile/login") || webTargetPath.contains("/mobile/join/")) &&
                loginCheckValue && loginInfoData?.isMember() == true
            ) {
                // Parameter names match case-insensitively. The first match in query order wins,
                // and its own spelling is used to read the value.
                val paramSet = setOf("nexturl", "returnurl")
                var paramKey: String? = null
                for (parameterName in pageUri.queryParameterNames) {
                    if (paramSet.any { it.equals(parameterName, true) }) {
                        paramKey = parameterName
                        break
                    }
                }

                // Loading stops before the screen goes back or finishes, so the login page never
                // finishes rendering.
                webView?.stopLoading()
                if (goBack) handleBackPress()
                else finish()

                if (paramKey != null) {
                    val moveUrl = pageUri.getQueryParameter(paramKey)
                    moveUrl?.let {
                        // Only http(s) targets are routed. Otherwise the app goes home only when
                        // exopnScript is empty; a null listener or script is recorded to
                        // Crashlytics instead.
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
        // Runs only for pages on the listed shop hosts or the member domain.
        if (!(!TextUtils.isEmpty(getCurrentUrl()) && getCurrentUrl()!!.startsWith("https://m.market.example") ||
                    getCurrentUrl()!!.startsWith("https://buy.market.example") ||
                    getCurrentUrl()!!.startsWith(AppInitializer.serviceInfo.memberDomain))
        ) {
            return
        }
        try {
            var cookieKey = ""
            val cookieList = CookieUtils.getCookieList(getCurrentUrl())
            if (cookieList != null) {
                for (cookie in cookieList) {
                    // Cookie entries are read as "name=value", and the name is compared
                    // case-insensitively.
                    val cookieValue = cookie.trim().split("=")
                    if ("GMKT.FRONT.JP".equals(cookieValue[0], true)) {
                        cookieKey = cookieValue[1]
                        break
                    }
                }
            }

            // Only one mismatch is reported: the cookie has no login key but preferences still
            // hold one.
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
            // Any failure here is reported and swallowed, so the check never interrupts the page.
            FirebaseCrashlytics.getInstance().recordException(Exception("LoginError - checkLoginState$e"))
        }
    }

    private fun applyGdType(gdType: String) {
        // Only this gd type turns the status bar white, but the header always receives the type.
        if (FilterConstants.STATUS_BAR_GD_TYPE.equals(gdType, true)) {
            DimenUtil.setStatusBarColor(this@ShoppingWebActivity, ContextCompat.getColor(this, R.color.white))
        }
        headerView?.setGdType(gdType)
    }

    private fun checkStartFromPush(): Boolean {
        val startFromPush = intent.getBooleanExtra("startFromPush", false)
        // A push start turns on the server version request and flags the app info as opened from
        // push.
        if (startFromPush) {
            contentsManager2.setEnableServerVersionRequest(true)
            appInfoUseCase.setFromPush(true)
        }
        return startFromPush
    }

    private fun isServiceHost(url: String?): Boolean {
        return if (!TextUtils.isEmpty(url)) {
            val urlHelper = UriHelper(url)
            if (TextUtils.isEmpty(urlHelper.host)) {
                false
            } else {
                // Any host containing "market.example" counts. An empty URL or an empty host gives
                // false.
                urlHelper.host.contains("market.example")
            }
        } else false
    }

    /**
     * Without coupon data only the index is passed, with empty strings after it. Otherwise each
     * field, qty included, is quoted as a JS string literal. The result comes back under request
     * id 121.
     */
    private fun checkPersonalCoupon(index: Int, qty: Int, couponData: CouponApplyDataViewObject?) {
        if (couponData == null) {
            executeReturnJs(121, "( Area_Option.App.checkPersonalCoupon($index,'','','','','') )");
        } else {
            executeReturnJs(
                121,
                "( Area_Option.App.checkPersonalCoupon('" + couponData.couponNo + "','" + couponData.sortNo + "','" +
                        couponData.dcMasterSeqno + "','" + qty + "','" + couponData.possiblePrice + "','" + couponData.deviceKind + "') )"
            );
        }
    }

    private fun isServerVersionExpired(): Boolean {
        // The stored value is treated as an epoch-millisecond deadline, and expiry means the
        // current time is past it.
        val expiry = AppPreferences.getInstance(getContext()).getShareTooltipDelay()
        return System.currentTimeMillis() > expiry
    }

    private fun createGoodsDetailsAppsFlyerParams(gdNo: String): Map<String, Any> {
        // LinkedHashMap keeps the keys in insertion order when the event is built.
        val params = LinkedHashMap<String, Any>()
        params["af_currency"] = AppInitializer.serviceInfo.currencyCode
        params["af_content_id"] = gdNo
        params["af_content_type"] = "product"
        return params
    }

    private fun dismissWishRecommendSheet() {
        // Dismisses only when the sheet is attached and visible.
        wishRecommendSheet?.takeIf { it.isAdded && it.isVisible }?.dismiss()
    }

    private fun trackGoodsView(url: String, gdNo: String) {
        if (WebExtensions.isGoodsDetailsWebView(url) || isItemPage(url)) {
            // Requires appContext to be set; a null value throws here.
            val appsFlyerDTO = AppsFlyerDTO(
                appContext!!, "af_content_view", createGoodsDetailsAppsFlyerParams(gdNo)
            )

            analyticsManager.sendAppsFlyerEvent(appsFlyerDTO)
            analyticsManager.logAdView(appContext!!, "googlebanner")
        }
    }

    private fun hideOptionIfNeeded(url: String) {
        if (!WebExtensions.isGoodsDetailsWebView(url) && !isItemPage(url) && !isSampleGoodsPage(url)) {
            hideOptionView()
        }
    }

    private fun invokeCallbackSafely(function: ((String?) -> Unit)?, value: String?) {
        try {
            // Exceptions thrown by the callback are logged and never propagated.
            function?.invoke(value)
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    private fun findActiveShoppingActivity(): ShoppingWebActivity {
        val topActivity = CommApplication.getTopActivity()
        // Prefers the top activity when it is a ShoppingWebActivity showing goods details, and
        // otherwise falls back to this one.
        return if (topActivity is ShoppingWebActivity && WebExtensions.isGoodsDetailsWebView(topActivity.getCurrentUrl())) topActivity
        else this@ShoppingWebActivity
    }

    private fun restartOnLocaleChanged() {
        // Finishing and restarting with the same intent rebuilds the screen under the new locale.
        finish()
        startActivity(intent)
    }

    private fun updateImageRatio(isMoveUrl: Boolean) {
        // Views are bound first because closeButton is dereferenced with !! below.
        bindViews()
        ConstraintSet().apply {
            clone(constraintLayout2)
            // "H,5:6" makes height follow width with width:height 5:6, so a 500 px wide view is
            // 600 px tall. "H,1:1" makes it square.
            setDimensionRatio(closeButton!!.id, if (isMoveUrl) "H,5:6" else "H,1:1")
            applyTo(constraintLayout2)
        }
    }

    private fun readIntentExtras() {
        try {
            intent.extras?.apply {
                categoryNo = getString(DETAIL_KEY_EXTRA) ?: ""
                isAppMovePage = getBoolean(MOVE_PAGE_KEY_EXTRA, false)
                isFromMove = getBoolean(IS_FROM_MOVE_KEY_EXTRA)
                firstImageWaiting = !TextUtils.isEmpty(categoryNo)
                // The balloon needs an image URL, a move page and a start that is not from a move.
                // Both flags are false when the image extra is missing.
                isBalloonShown = firstImageWaiting && isAppMovePage && !isFromMove
                isImageTransition = !isFromMove && !TextUtils.isEmpty(categoryNo)
            }
        } catch (e: Throwable) {
            Logger.d(e)
        }
    }

    private fun setOptionVisible(isVisible: Boolean) {
        constraintLayout2?.visibility = if (isVisible) View.VISIBLE else View.GONE
        closeButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        closeImageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun applyTransitionState() {
        readIntentExtras()
        updateImageRatio(isAppMovePage)
        // The balloon case is checked first because it implies isImageTransition. It also
        // registers the transition listener.
        when {
            isBalloonShown -> {
                registerTransitionListener()
                setOptionVisible(true)
                loadImage(ImageRequestData(closeButton, categoryNo))
            }
            isImageTransition -> {
                setOptionVisible(true)
                loadImage(ImageRequestData(closeButton, categoryNo))
            }
            else -> setOptionVisible(false)
        }
    }
}
