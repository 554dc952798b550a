package net.sytador.common.newweb

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import dagger.hilt.android.AndroidEntryPoint
import app.point.ComposeDialog
import logging.Logger
import mapper.SampleMapper
import sample.review.guide.SampleReviewGuideDialog
import app.util2.AppUtils
import app.util2.buildWebUrl
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.models.coupon.CouponDownloadEntity
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import net.sytador.common.data.models.sample.SampleOptionBottomEntity
import net.sytador.common.data.models.sample.SampleReviewGuideEntity
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.sample.SampleOptionBottomViewObject
import net.sytador.common.domain.models.sample.SampleReviewGuideViewObject
import net.sytador.common.main.ObservableWebView
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.recommend.WishRecommendBottomSheetFragment
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.move.MoveMainActivity
import net.sytador.common.views.HeaderView
import net.sytador.common.views.option.OptionDrawer
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.utils.WebExtensions
import net.sytador.qlibrary.web.QooWebChromeClient
import java.io.Serializable
import java.util.Locale

@AndroidEntryPoint
open class ShoppingWebActivity : Hilt_ShoppingWebActivity(), QLocationManager.OnLocationManagerEventListener, Serializable,
    ContextProvider {

    private var constraintLayout: ConstraintLayout? = null
    private val TIMEOUT_MS: Int
    private var backButton: ImageButton? = null
    private var popupUrl: String? = null
    private var goodsNo: String? = null
    private var optionType: String? = null
    private var buyerNo: String? = null
    private var couponNo: String? = null
    private var gdNoCache: String? = null
    private var goodsStatus: String? = null
    private var callbackPending: Boolean = false
    private var appliedCouponNo: String? = null
    private var couponYn: String? = null
    private var cachedValue: String? = null
    private var historyLoaded: Boolean = false
    private var isOptionDrawerOpen: Boolean = false
    private var dialogPair: Pair<*, *>? = null
    private var itemList: List<*>? = null
    private var navigationType: String? = null
    private lateinit var appContext: Context
    private var isPageLoading: Boolean = false
    private var isPushLaunch: Boolean = false
    private var isAppMovePage: Boolean = false

    private var headerView: HeaderView? = null
    private var optionDrawer: OptionDrawer? = null
    private var overlayView: View? = null
    private var progressBar: ProgressBar? = null
    private var textView: TextView? = null
    private var webView: ObservableWebView? = null
    private var webChromeClient: QooWebChromeClient? = null
    private var wishRecommendBottomSheet: WishRecommendBottomSheetFragment? = null

    override fun setRelationYn(relationYn: String) {
        // On a move page, once the item is related, a later value cannot clear it.
        if (isAppMovePage && wishViewModel.isRelated()) return
        couponYn = relationYn
        // Only "Y", in any case, counts as related. Any other value sets it to not related.
        wishViewModel.setRelated("Y".equals(relationYn, ignoreCase = true))
    }

    override fun setRecentHistoryItemInfoEntity(entity: RecentHistoryItemInfoEntity) {
        goodsNo = entity.getProductList()
        optionType = entity.getPageName()
        buyerNo = entity.getEncCpsInfo()
        couponNo = entity.getImageUrl()
        goodsStatus = entity.getType()
        gdNoCache = entity.getGoodsCode()
        updateWishButtonState()
    }

    override fun setScrollTopBtn(visibility: Int) {
        backButton?.setVisibility(visibility)
    }

    override fun setShareState(isShareAction: Boolean) {
        historyLoaded = isShareAction
    }

    override fun setNavigationType(type: String?, gd_type: String?) {
        applyNavigationType(type)
        applyGdType(gd_type)
        navigationType = type
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView?, pUrl: String?) {
        headerView?.getHeaderProgress()?.setVisibility(View.VISIBLE)
        FirebaseCrashlytics.getInstance().log("url 이동: $pUrl")

        // The current URL is recorded and any loading indicator is cleared before routing decides
        // where the URL goes.
        setCurrentUrl(pUrl)
        loadingDialog.dismiss()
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
            // NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses an existing move screen instead of
            // stacking a new one.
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

        // The referer is stored before any native routing below, so a routed screen sees this URL.
        AppPreferences.getInstance(applicationContext).setRefererUrl(url)

        var isOpenPdf = false
        // Any ".pdf" in the URL, including its query, hands it to an external viewer. The checks
        // below still run afterwards.
        if (url != null && url!!.contains(".pdf")) isOpenPdf = true
        if (isOpenPdf) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            webView?.stopLoading()
        }

        // A null URL is checked as an empty string.
        updateHeaderVisibility(url ?: "")

        // Web pages that have a native screen are routed to it
        if (AppInitializer.resourceInfo.getModule_url_mapping() != null) {
            for (i in 0 until AppInitializer.resourceInfo.getModule_url_mapping().size) {
                val item = AppInitializer.resourceInfo.getModule_url_mapping()[i]
                val host = uriHelper.getHost()
                // The mapping only applies to these three hosts. Each comparison is
                // case-insensitive.
                if (host.equals(
                        appContext.getString(R.string.prefix_www_qxs),
                        ignoreCase = true
                    ) ||
                    host.equals(
                        appContext.getString(R.string.prefix_www_dev_qxs),
                        ignoreCase = true
                    ) ||
                    host.equals(
                        appContext.getString(R.string.qpost_dev_qxs_domain),
                        ignoreCase = true
                    )
                ) {
                    if (item.getWeb_url() != null) {

                        val uri = uriHelper.getPath()
                            .lowercase(Locale.getDefault())
                        // Both the path and the pattern are lowercased, and containsMatchIn
                        // accepts a match anywhere in the path, not only the whole path.
                        val pattern = Regex(item.getWeb_url().lowercase(Locale.getDefault()))

                        if (pattern.containsMatchIn(uri)) {
                            // 버전 확인
                            val appVersion =
                                AppUtils.getApplicationVersion().replace(".", "")
                            val curVersion =
                                appVersion.toInt()
                            val targetVersion =
                                item.getTarget_version().replace(".", "").toInt()

                            if (curVersion >= targetVersion) {
                                url = item.getNative_url()
                                // The web page's query string is carried over onto the native URL
                                // unchanged.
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

                            // Only the first entry whose pattern matches is used. The loop stops
                            // here even when the version check did not route.
                            break
                        }
                    }
                }
            }
        }
        // This runs on url after the first mapping may already have replaced it. A changed result
        // is routed natively, but this activity is not finished here.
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
        if (uriChecker.isLoginWebView()) {
            // The nextUrl parameter, or "" when absent, is kept as the page to return to after
            // login.
            getExcListener()?.setMTargetUrlForLogin(
                UriHelper(url).getParameterValueNotNull("nextUrl", "")
            )
            getExcListener()?.registerCallbackReceiver()
        }

        handleLoginRedirect(url, true)

        val topActivity = net.sytador.common.CommApplication.getTopActivity()
        // A goods detail page left on top is closed so it does not stay under the new page.
        if (topActivity is ShoppingWebActivity) {
            val webActivity = topActivity as ShoppingWebActivity
            if (net.sytador.qlibrary.utils.WebExtensions.isGoodsDetailsWebView(
                    webActivity.currentUrlField
                )
            ) {
                webActivity.finish()
            }
        }

        isPageLoading = true
        // A callback still pending from the previous page is reset before the new page loads.
        if (callbackPending) {
            resetCallback(false)
        }
        // A player URL reached from a push launch URL is shown by the main activity instead. The
        // return skips the tooltip update.
        if (uriChecker.isPlayerURL() && UriChecker(rawLoadUrl).isPushURL()) {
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
        // A dialog must not be shown on a finishing activity, since its window is going away.
        if (isFinishing()) return
        // "Y" for show_yn with "Y" for dim_yn uses the modal loading dialog. Otherwise only the
        // progress bar is shown. Any other show_yn hides both.
        if ("y".equals(show_yn, ignoreCase = true)) {
            if ("Y".equals(dim_yn, ignoreCase = true)) loadingDialog.show()
            else progressBar?.setVisibility(View.VISIBLE)
        } else {
            loadingDialog.dismiss()
            progressBar?.setVisibility(View.GONE)
        }
    }

    override fun showGoodsCoupon(coupons: String?) {
        runCatching {
            val list = gson.fromJson<ArrayList<CouponDownloadEntity>>(
                coupons,
                object : TypeToken<ArrayList<CouponDownloadEntity>>() {}.type
            )
            showCouponDialog(couponViewModel.toCouponDownloadViewObject(list))
            // The drawer opens only if parsing and the coupon dialog both succeed. Any failure is
            // only logged.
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

            // A null view object shows nothing. Parse failures in this method are dropped without
            // logging.
            viewObject?.let { vo ->
                optionDrawer?.apply {
                    setProductInfo(
                        vo.getApplyStatusText(),
                        vo.isEnabledType(),
                        "",
                        "",
                        "",
                        "N",
                        "",
                        "",
                        ""
                    )
                    setSampleOptionBottomData(vo.getApplyButtonAction())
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
            // A cast failure here is caught by runCatching, so no dialog is shown.
            val dialog = currentDialog?.second as Dialog?
            if (currentDialog == null || (dialog != null && !dialog.isShowing)) {
                viewObject?.let {
                    webView?.let { wv ->
                        val rootView = wv.rootView
                        val content = SampleReviewGuideDialog.createSampleReviewDialog(it, sampleViewModel) { actionScript ->
                            executeJavascriptFunction("javascript:$actionScript")
                        }
                        dialogPair = ComposeDialog.showFullScreenDialogWithDefaults(
                            context = this,
                            onDismiss = { dialogPair = null },
                            rootView = rootView,
                            keyListener = { dialogInterface, keyCode, event ->
                                onSampleDialogKey(this, dialogInterface, keyCode, event)
                            },
                            content = content
                        )
                    }
                }
            }
        }
    }

    override fun showShareDialog(shareData: String, snsCode: String, type: String) {
        getExcListener()?.showShareDialog(shareData)
    }

    override fun showShareLayer() {
        getExcListener()?.showShareLayer()
    }

    override fun startJavascripInterface(javascript: String?) {
        // The value only names the function to call, so it may hold name characters and dots only
        val functionPrefix = javascript ?: ""
        // Only the function name prefix is accepted. For example, "popup" gives
        // "(popupCallFromPopup())". An empty or null value gives "(CallFromPopup())".
        if (!functionPrefix.matches(Regex("[A-Za-z0-9_\$.]*"))) return
        val excScript = "(" + functionPrefix + "CallFromPopup())"
        executeReturnJs(120, excScript)
    }

    override fun startWebBrowserWithLogin(path: String?) {
        if (TextUtils.isEmpty(path)) return
        runCatching {
            // Only URLs on the site cookie domain can carry the login. Without a stored login key,
            // the URL opens as a normal external link.
            if (UriChecker(path).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain())) {
                val loginKeyValue =
                    LoginPreferences.getInstance(applicationContext).loginKeyValue
                if (TextUtils.isEmpty(loginKeyValue)) {
                    openExternalUrl(path)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("LoginError - startWebBrowserWithLogin"))
                    openUrlWithLogin(path!!)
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
            val safeParams = funcParams?.replace("\\", "\\\\")?.replace("'", "\\'")
            // A null funcParams is inserted as the text null inside the quotes.
            webView?.evaluateJavascript(
                "gotoPurchaseHistoryDetailsFromApp('$safeKey','$safeParams')"
            ) { value -> invokeSafely(this, callback, value) }
        }.onFailure {
            Logger.error(it)
        }
    }

    open fun trackGaParams(gaParamsMap: Map<*, *>?) {
        // The page key depends on whether the current URL is on the site cookie domain.
        val pageKey = resolvePageKeyAndPath(
            UriChecker(currentUrlField).hasTargetHost(AppInitializer.resourceInfo.getSiteCookieDomain()),
            UriHelper(currentUrlField)
        ).first
        analyticsManager.sendPageView(gaParamsMap, pageKey)
    }

    fun hideSlideLayer(height: Int) {
        setMenuType(height)
        // TIMEOUT_MS is used as the animation duration in milliseconds.
        animateSlideLayer(false, TIMEOUT_MS, height, 0)
    }

    fun showSlideLayer(height: Int, pastHeight: Int) {
        setMenuType(height)
        animateSlideLayer(true, TIMEOUT_MS, height, pastHeight)
    }

    fun getConstraintLayout(): ConstraintLayout? = constraintLayout

    override fun webviewLoadUrl(url: String?) {
        // A null URL is passed to buildWebUrl as an empty string.
        webView?.loadUrl(buildWebUrl(url ?: "", appContext))
    }

    fun animateSlideLayer(isOpen: Boolean, speed: Int, height: Int, pastHeight: Int) {
        val display = windowManager.getDefaultDisplay()
        val screenSize = Point()
        display.getSize(screenSize)
        val constraintLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The open flag changes before the animation starts, so it is already set while the layer
        // is moving.
        if (isOpen) {
            isOptionDrawerOpen = true
            overlayView?.setVisibility(View.VISIBLE)
            otherPopup?.setVisibility(View.VISIBLE)
            // Opening starts from the previous height, or from the bottom of the screen when
            // pastHeight is 0. On a 2000px screen with height 800, this animates 2000 → 800.
            val animator = if (pastHeight != 0)
                ValueAnimator.ofInt(pastHeight, height)
            else ValueAnimator.ofInt(screenSize.y, height)
            // The same layout params object is reused for every frame of the animation.
            animator.addUpdateListener { onTopMarginUpdate(constraintLayoutParams, this, it) }
            animator.setDuration(speed.toLong())
            animator.start()
            return
        }
        isOptionDrawerOpen = false
        overlayView?.setVisibility(View.GONE)
        // Closing ends 100px below the screen height, so with height 800 on a 2000px screen it
        // animates 800 → 2100. This takes the layer fully out of view.
        val animator = ValueAnimator.ofInt(height, screenSize.y + 100)
        animator.addUpdateListener { onDrawerMarginUpdate(constraintLayoutParams, this, it) }
        animator.setDuration(speed.toLong())
        animator.start()
    }

    fun requestDeliveryFee(groupNo: String, qty: String, szNo: String) {
        // The three values are inserted without quotes. For example, 12, 2 and 0 give
        // "(Area_Delivery.AppDataDeliveryFee(12,2,0))".
        executeReturnJs(
            118,
            "(Area_Delivery.AppDataDeliveryFee($groupNo,$qty,$szNo))"
        )
    }

    override fun getContext(): Context = this

    override fun onSearchAddressCompleted(info: QLocationManager.SearchAddressInfo) {
    }

    override fun onSearchGeometryCompleted(info: QLocationManager.GeometryInfo) {
    }

    companion object
}
