/*
 * Answers the page's bridge calls by sending each one to the place that can act on it. Screen work
 * goes to host, which is vLiveHost or else the activity when it is an ActivityDelegate; close,
 * logout and ticket calls go to livecommerceHost; counts, gender and login data go to the
 * preference stores. Scripts and URLs go to webController, falling back to the bare WebView.
 * Sharing is a round trip: showShareLayer stores the SNS code, asks the page for its share data,
 * and the answer arrives in showShareDialog(String), which fills the other popup. Public flags and
 * getters (isClearHistory, exopnScript, backStepEnable, detailUrl, keepWebviewTimer) are state the
 * hosting screen reads after a call, and many calls are empty here so a screen can override them.
 */
package net.sytador.qlibrary.web

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.SchedulerHolder
import app.util2.AppUtils
import com.google.gson.Gson
import net.sytador.common.data.models.livecommerce.LiveShoppingData
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity
import delegate.ActivityDelegate
import io.reactivex.disposables.CompositeDisposable
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.livecommerce.LiveCommerceCallback
import net.sytador.common.mymain.ContextProvider
import net.sytador.common.newweb.PopupWebViewActivity
import net.sytador.common.newweb.ShoppingWebViewModel
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.option.OtherPopup

/**
 * The native side of the "sytador" page bridge: QooJsBridge hands every page call to one of these
 * on the main thread. Screen work goes to the hosting screen (ActivityDelegate) and to the
 * exception listener; page-only work is done here on the web view and its controller. Screens
 * subclass it (usually anonymously) to take over single calls.
 */
open class QooJsBridgeExcListenerImpl(
    private val webContext: Context,
    val activity: AppCompatActivity?,
    private val webController: QooWebviewController?,
    private val webView: WebView?,
    private val swipeLayout: SwipeLayoutView?,
    private val popupHost: (() -> OtherPopup?)?,
    private val viewType: ViewType,
    private val livecommerceHost: ExcExceptionListener?,
    private val shoppingPleerBridgeHost: ContextProvider? = null,
    private val vLiveHost: ActivityDelegate? = null,
    private val liveCommerceManager: LiveCommerceCallback? = null,
    private val bridgeViewModelSet: BridgeViewModelSet? = null,
    private val uploadManager: QooWebUploadManager? = null,
    private val bridgeObserveSet: BridgeObserveSet? = null,
) : QooJsBridgeExcListener {

    enum class ViewType { Activity, Fragment, WebViewToday }

    /** Callbacks of the bridge's owner; each has a do-nothing default. */
    interface ExcExceptionListener {
        /**
         * Owners override only the callbacks they handle. logout, resetLogin, procOpenerFunc,
         * close and the ticket calls reach these methods.
         */
        fun logout() {}
        fun close() {}
        fun downloadTicket(json: String?) {}
        fun goDownloadedTicketList() {}
    }

    /** The view models and services a screen lends its bridge; only the first five are always named. */
    class BridgeViewModelSet(
        val wishViewModel: Any?,
        val recentHistoryViewModel: Any?,
        val ticketViewModel: Any?,
        val displayGoodsViewModel: Any?,
        val analyticsManager: Any?,
        val shoppingViewModel: Any? = null,
        val gson: Gson? = null,
        val networkService: Any? = null,
        val myCountRequest: Any? = null,
        val optionViewModel: Any? = null,
        val contentsManager: Any? = null,
        val recommendModel: Any? = null,
        val providerFactory: ViewModelProvider.Factory? = null,
    )

    /** Where the bridge's subscriptions are kept, and the schedulers they run on. */
    class BridgeObserveSet(
        val compositeDisposable: CompositeDisposable?,
        val schedulerProvider: SchedulerHolder?,
    )

    /** A popup opened by the page with window.open, still waiting for its page; run once loaded. */
    var exopnScript: String = ""
    /** Page to return to when the live player closes. */
    var playerReturnUrl: String = ""
    var isContentsLive: Boolean = false
    /** Set when the next page start must drop the history (a new login). */
    var isClearHistory: Boolean = false
    /**
     * Set by onJavascriptError and never reset in this class.
     */
    var calledJavascriptError: Boolean = false
    /**
     * Set true by showReviewCompleteLayer and by applyReviewCompleteLayout(true); cleared by
     * setReviewOk.
     */
    var isReviewCompleteLayout: Boolean = false
    /** SNS code of the last share request; the share dialog answers with it. */
    var mSnsCode: String = ""
    /**
     * Written by setShareBtnType, showShareButton and showShareLayer(type). showShareDialog uses
     * it only when minishopShareBtnType is empty.
     */
    private var shareBtnType: String = ""
    private var minishopShareBtnType: String = ""
    /**
     * The layer the page last reported open; setCancelLayerStatus clears it only when the
     * cancelled id matches.
     */
    private var openLayerId: String? = null
    private var reviewDoneScript: String? = null
    private var appBarMovable = false

    /**
     * When neither source gives a host, every host?. forward below does nothing, so page calls are
     * silently dropped.
     */
    private val host: ActivityDelegate?
        get() = vLiveHost ?: (activity as? ActivityDelegate)

    /**
     * Prefers the activity. Every start below adds FLAG_ACTIVITY_NEW_TASK because webContext may
     * not be an activity.
     */
    private val context: Context
        get() = activity ?: webContext

    /**
     * The controller's idea of the URL wins; the WebView's own URL is used only when no controller
     * is present.
     */
    private val currentUrl: String?
        get() = webController?.webviewUrl ?: webView?.url

    /**
     * Without a controller the script goes to WebView.loadUrl, so callers pass full "javascript:"
     * URLs, as the callback builders below do. Null or empty scripts are ignored.
     */
    protected fun executeJavascriptFunction(script: String?) {
        if (script.isNullOrEmpty()) return
        if (webController != null) webController.executeJavascriptFunction(script) else webView?.loadUrl(script)
    }

    private fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        // The controller's loadUrl also receives the context; a null or empty URL never navigates.
        if (webController != null) webController.loadUrl(url, context) else webView?.loadUrl(url)
    }

    private fun startView(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // With no matching app the error is only logged, and the page gets no answer.
            e.printStackTrace()
        }
    }

    private fun shareText(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Shows the system chooser with no title; the text is the only extra sent.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Case-insensitive match on "Y" only: "y" and "Y" are true, while "YES", "N" and null are
     * false.
     */
    private fun yes(flag: String?) = "Y".equals(flag, ignoreCase = true)

    // --- members the screens call on the bridge ---

    fun onDestroy() {
        // clear disposes every subscription but leaves the CompositeDisposable usable for later
        // additions.
        bridgeObserveSet?.compositeDisposable?.clear()
    }

    /**
     * The screen hands every result here first; the upload manager's (pickers, camera) already get
     * to it through CommWebBaseActivity.onActivityResult, so handing them on again would run each
     * picked file's upload twice. The page asks for no other result through the bridge.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun registerCallbackReceiver() {
        // Only marks the history to be cleared at the next page start; no receiver is registered
        // here.
        isClearHistory = true
    }

    /**
     * Reports the current URL through getLocation, not a device position.
     */
    fun requestLocation() = getLocation()

    fun setShareBtnType(type: String) {
        shareBtnType = type
    }

    fun setMinishopShareBtnType(type: String) {
        minishopShareBtnType = type
    }

    fun setAppBarMovable() {
        appBarMovable = true
    }

    @JvmName("applyReviewCompleteLayout")
    fun setReviewCompleteLayout(isComplete: Boolean) {
        isReviewCompleteLayout = isComplete
    }

    /** Runs the page's script after a finished review, once the review layer is gone. */
    fun setReviewOk(doneScript: String?) {
        // The script is stored and the review-layer flag is dropped before the script runs, so the
        // screen sees the layer closed first.
        reviewDoneScript = doneScript
        isReviewCompleteLayout = false
        executeJavascriptFunction(doneScript)
    }

    /** Asks the page for its share data; the answer comes back as GET_PAGE_SHARE_INFO. */
    @JvmOverloads
    fun getPageShareInfo(snsCode: String, controller: QooWebviewController? = webController) {
        // The code must be stored before the request, because the page's answer arrives later in
        // showShareDialog(String), which reads mSnsCode.
        mSnsCode = snsCode
        controller?.excuteJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_SHARE_INFO, "getPageShareInfo()", "sytador_return", "returnResult")
    }

    /**
     * The page's share data (GET_PAGE_SHARE_INFO) opens the share dialog in the screen's other popup
     * (the hosts hand it here); with an SNS code asked for, the open dialog shares to it.
     */
    fun showShareDialog(shareData: String?) {
        // Missing share data or a missing popup stops here without error.
        if (shareData.isNullOrEmpty()) return
        val popup = popupHost?.invoke() ?: return
        // setInit needs an activity, so without one the popup is used as it was last set up.
        activity?.let { popup.setInit(it) }
        // The mini-shop type wins when set: with minishop "" and share "A", "A" is passed.
        popup.setShareFragment(shareData, mSnsCode, minishopShareBtnType.ifEmpty { shareBtnType })
    }

    // --- QooJsBridgeExcListener ---

    override fun initFellowingYN(isFellowingYN: String?) {
        host?.setRelationYn(isFellowingYN)
    }

    override fun initTitle(title: String?) {
        host?.initTitle(title)
    }

    /**
     * Both overloads drop alignment and text size and reuse the plain title call.
     */
    override fun initTitle(title: String?, isCenterAlign: Boolean) = initTitle(title)

    override fun initTitle(title: String?, textSize: Float, isCenterAlign: Boolean) = initTitle(title)

    override fun showOrderButton(optionDataYN: String?, wishYN: String?) {
        // Only optionDataYN decides the bottom buttons; wishYN is not read.
        host?.setBottomButtonVisible(yes(optionDataYN))
    }

    override fun showShareButton(type: String?) {
        // A null or empty type hides the share button and clears the stored type.
        shareBtnType = type.orEmpty()
        host?.showShareButton(!type.isNullOrEmpty())
    }

    override fun shareLink(msg: String?, link: String?) {
        // Nulls are dropped before joining with a space: ("Hi", null) shares "Hi", and two nulls
        // share "".
        shareText(listOfNotNull(msg, link).joinToString(" "))
    }

    /**
     * The url and text go into the share dialog without an image; type is not read.
     */
    override fun shareSns(url: String?, text: String?, type: String?) = showShareDialog(url, text, null)

    override fun navigatorShare(shareMsg: String?, linkUrl: String?) = shareLink(shareMsg, linkUrl)

    /** The page hands its share data itself: the share dialog on it. */
    override fun showShareDialog(url: String?, text: String?, imgPath: String?) {
        // The SNS code is cleared so a code left from an earlier share request is not applied to
        // this dialog.
        mSnsCode = ""
        // Packs the arguments into the same JSON shape (url, title, image) that the page's own
        // share data uses.
        showShareDialog(Gson().toJson(mapOf("url" to url, "title" to text, "image" to imgPath)))
    }

    /** The share layer (the hosts' share buttons hand it here): asks the page for its share data. */
    override fun showShareLayer() = getPageShareInfo("")

    override fun showShareLayer(type: String?) {
        // The type is stored before the request so the later dialog uses it.
        shareBtnType = type.orEmpty()
        showShareLayer()
    }

    override fun uploadReviewImage() {
        // Without an activity the picker cannot open and the call does nothing.
        activity?.let { uploadManager?.showSelectImageDialog(it) }
    }

    override fun uploadReviewImage(params: String?, callback: String?, id: String?) {
        activity?.let { uploadManager?.uploadReviewImage(it, params, callback, id) }
    }

    override fun uploadReviewImage(params: String?, callback: String?, id: String?, pickerType: String?) {
        activity?.let { uploadManager?.uploadReviewImage(it, params, callback, id, pickerType) }
    }

    /**
     * The numeric type is not read; this overload behaves like the pickerType overload.
     */
    override fun uploadReviewImage(params: String?, callback: String?, id: String?, type: Int, pickerType: String?) =
        uploadReviewImage(params, callback, id, pickerType)

    override fun showImagePicker(image: String?, video: String?, maxCount: String?) {
        activity?.let { uploadManager?.showImagePicker(it, image, video, maxCount) }
    }

    override fun openPopup(url: String?, name: String?, opt: String?) = openPopupWebView(url, name, opt)

    /** The page's popup ("openPopupHeaderWebView"): the popup web screen over this one, on url. */
    override fun openPopupWebView(url: String?, name: String?, opt: String?) {
        if (url.isNullOrEmpty()) return
        // Opening in a separate PopupWebViewActivity means no script waits for this page, so a
        // pending popup script is dropped. name and opt are ignored.
        exopnScript = ""
        context.startActivity(Intent(context, PopupWebViewActivity::class.java).putExtra("url", url))
    }

    override fun openTab(url: String?, name: String?) = openPopupWebView(url, name, null)

    /**
     * Loads in this same web view, not in a new screen.
     */
    override fun pushPage(url: String?) = loadUrl(url)

    override fun closeAndOpenPage(url: String?) {
        // Any open popup closes before the new URL loads.
        host?.closeOtherPopup()
        loadUrl(url)
    }

    /**
     * hour is not read; the call only closes the popup. setDoNotShowAgainEventPopupHour does the
     * same.
     */
    override fun closeEventPopupHour(hour: Int) {
        host?.closeOtherPopup()
    }

    override fun setDoNotShowAgainEventPopupHour(hour: Int) = closeEventPopupHour(hour)

    override fun showMessage(message: String?, position: String?) {
        // position is ignored; the message shows in the host's popup when one is available.
        popupHost?.invoke()?.showMessage(message)
    }

    override fun showBottomBar(isShowYn: String?) {
        host?.setBottomVisible(yes(isShowYn))
    }

    override fun showTitle(show: Boolean) {
        host?.setHeaderVisible(show)
    }

    override fun showLoading(show_yn: String?, dim_yn: String?) {
        host?.showLoading(show_yn, dim_yn)
    }

    override fun setAbleSwipeRefresh(isAble: Boolean) {
        // isEnabled turns the whole swipe layout on or off, while setIsAbleRefresh uses the
        // layout's own refresh switch.
        swipeLayout?.isEnabled = isAble
    }

    override fun setIsAbleRefresh(isAble: Boolean) {
        swipeLayout?.setAbleRefresh(isAble)
    }

    override fun setSwipeState(state: Boolean) = setAbleSwipeRefresh(state)

    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?) {
        // Only the added/removed flag reaches the host. Count, goods number and the extra fields
        // of the longer overloads are dropped.
        host?.onStateChanged(yes(isAddItem))
    }

    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?,
                                page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?) =
        changeWishItem(isAddItem, wishCount, gdNo)

    override fun changeWishItem(isAddItem: String?, wishCount: String?, gdNo: String?, code: String?, type: String?, product_list: String?,
                                page_name: String?, enc_cps_info: String?, dt: String?, pageType: String?, image_url: String?, relationYn: String?) {
        // The relation flag is updated before the wish change is reported.
        host?.setRelationYn(relationYn)
        changeWishItem(isAddItem, wishCount, gdNo)
    }

    override fun changeWishBrand(isAdd: String?, brandNo: String?, pageType: String?) {
        host?.onStateChanged(yes(isAdd))
    }

    override fun changeWishShop(isAdd: String?, cellCustNo: String?, pageType: String?) {
        host?.onStateChanged(yes(isAdd))
    }

    /**
     * Does nothing here; screens override it. The longer overload updates the relation flag and
     * then calls this one.
     */
    override fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?,
                                   class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?) {}

    override fun longClickWishItem(code: String?, type: String?, product_list: String?, page_name: String?, cps_yn: String?,
                                   class_name: String?, callbackFunc: String?, pageType: String?, image_url: String?, relationYn: String?) {
        host?.setRelationYn(relationYn)
        longClickWishItem(code, type, product_list, page_name, cps_yn, class_name, callbackFunc, pageType, image_url)
    }

    override fun showOptionView() {
        host?.setOptionDrawerVisible(true)
    }

    override fun hideOptionView() {
        host?.hideOptionView()
    }

    override fun showGoodsOptionLayer() = showOptionView()

    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?) = showOptionView()

    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?) =
        showOptionView()

    override fun showGoodsOption(title: String?, type: String?, wish_yn: String?, gd_no: String?, giftTitle: String?, giftGoodsYn: String?,
                                 shareButtonTitle: String?, wishButtonTitle: String?, giftButtonTitle: String?) = showOptionView()

    override fun copyClipboard(text: String?) {
        // If the service is not a ClipboardManager, the call returns without copying. A null text
        // copies an empty string.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }

    override fun readyDocument() {
        // The pending popup script runs once on the first ready event and is then cleared, so
        // later ready events do not run it again.
        if (exopnScript.isNotEmpty()) {
            executeJavascriptFunction(exopnScript)
            exopnScript = ""
        }
    }

    override fun getLocation() {
        // Reports the page's current URL to the host, which may be null when neither view has
        // loaded anything.
        host?.onCurrentUrl(currentUrl)
    }

    /**
     * The priority, interval and displacement are ignored.
     */
    override fun setLocationRequestSettings(prioryty: String?, interval: String?, displacement: String?) = getLocation()

    override fun autoCompleteSearchKeyword(on: Boolean) {}

    override fun getHtml(html: String?) {}

    override fun onJavascriptError(msg: String?) {
        // The flag is set before the report is built from the message, this bridge and the current
        // URL.
        calledJavascriptError = true
        JavascriptErrorReport(msg.orEmpty(), this, currentUrl).invoke()
    }

    override fun sendEQS(id: String?) {}

    override fun openAlertLayer(text: String?, imageURL: String?, buttonText: String?, connectURL: String?, gaScreen: String?,
                                gaCategory: String?, gaAction: String?, gaLabel: String?) {
        popupHost?.invoke()?.showMessage(text)
    }

    override fun changeUserAgent(goodsNo: String?, floorNo: String?, tableNo: String?) {}

    override fun openExternalBrowser(url: String?) = startView(url)

    override fun openNativeUrl(url: String?) = startView(url)

    override fun execApp(execScheme: String?) = startView(execScheme)

    override fun goPlayStoreDetail(appPackageName: String?) = startView("market://details?id=$appPackageName")

    /**
     * The keyword is URL-encoded; a null keyword gives an empty search.
     */
    override fun goPlayStoreSearch(searchKeyword: String?) = startView("market://search?q=${Uri.encode(searchKeyword.orEmpty())}")

    override fun setNavigationType(t: String?) {
        host?.setNavigationType(t)
    }

    override fun setNavigationType(t: String?, gd_type: String?) {
        host?.setNavigationType(t, gd_type)
    }

    /**
     * index is ignored; the tab's URL loads in this web view.
     */
    override fun moveTab(index: Int, loadURL: String?) = loadUrl(loadURL)

    override fun signOut() = logout()

    /** The app's logout (login key, member info, counts), then the owner's. */
    override fun logout() {
        // App-wide user data is cleared first, then the owner runs its own logout.
        AppUtils.clearUserData(context)
        livecommerceHost?.logout()
    }

    override fun resetLogin() {
        // Unlike logout, the app's stored user data is kept; history is cleared on the next page
        // start and the owner logs out.
        isClearHistory = true
        livecommerceHost?.logout()
    }

    /**
     * Uses the keep-login choice already stored in preferences.
     */
    override fun saveLoginKeyValue(keyValue: String?) = saveLoginKeyValue(keyValue, LoginPreferences.getInstance(context).isLoginKeep)

    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean) = saveLoginKeyValue(keyValue, isKeep, null)

    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?) =
        saveLoginKeyValue(keyValue, isKeep, loginInfoJson, null)

    /**
     * Every shorter overload ends here with null defaults.
     */
    override fun saveLoginKeyValue(keyValue: String?, isKeep: Boolean, loginInfoJson: String?, returnUrl: String?) {
        val prefs = LoginPreferences.getInstance(context)
        prefs.setLoginKeyValueAndKeep(keyValue, isKeep)
        if (!loginInfoJson.isNullOrEmpty()) {
            // Base64.DEFAULT wraps lines with newlines, and the stored login info keeps that form.
            prefs.saveLoginInfo(String(Base64.encode(loginInfoJson.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8), true)
        }
        // the member's customer number (user_cust_no: the ticket downloads' owner), from the login info or the key
        (bridgeViewModelSet?.shoppingViewModel as? ShoppingWebViewModel)?.syncCustNo(webContext, keyValue.orEmpty(), prefs.loginInfo)
        // isClearHistory is set before returnUrl loads, so the new page starts with a fresh
        // history. Without a returnUrl nothing loads.
        isClearHistory = true
        loadUrl(returnUrl)
    }

    override fun facebookLogin() {}

    override fun googleLogin() {}

    override fun lineLogin() {}

    override fun loginWithQoo10App() {}

    override fun sendproductionInfoToLinePay(scheme: String?) = startView(scheme)

    override fun moveQStyleThemeSlot(slotNo: String?) {}

    override fun onLayerPopupStateChange(state: Boolean) {
        host?.onStateChanged(state)
    }

    override fun setOpenLayerId(layer_id: String?) {
        // The id is kept locally and also reported to the host; null means no layer is open.
        openLayerId = layer_id
        host?.setOpenLayerId(layer_id)
    }

    override fun setCancelLayerStatus(layer_id: String?) {
        // Clears only on a match: with "a" open, cancelling "b" keeps "a".
        if (openLayerId == layer_id) setOpenLayerId(null)
    }

    /** Set when the page calls keepWebViewTimer; CommWebBaseActivity then pauses the web view 5 s after the screen goes to the background. */
    private var keepWebviewTimer = false

    /**
     * Read by the screen when it goes to the background.
     */
    fun getKeepWebviewTimer(): Boolean = keepWebviewTimer

    override fun keepWebViewTimer() {
        keepWebviewTimer = true
    }

    /** The cart badges read the stored count (PreferenceWatcher reports its change). */
    override fun resetCartCnt(count: Int) {
        // Sets the stored count outright, while addCartCnt adds to it.
        AppPreferences.getInstance(context).setCurrentCartCount(count)
    }

    override fun addCartCnt(count: Int) {
        AppPreferences.getInstance(context).addCartCount(count)
    }

    override fun addCartResult(json: String?) {}

    override fun setEnableBackButton(enable: Boolean) {
        // A false value makes the screen ignore back presses until the page turns them on again.
        backStepEnable = enable
    }

    override fun clearSearchKeyword() {}

    override fun notifyLoginDataChanged() {}

    override fun updateGenderInfoForMember(gender: String?) {
        LoginPreferences.getInstance(context).setLastLoginGender(gender)
    }

    override fun changeGender(gender: String?) = updateGenderInfoForMember(gender)

    override fun setCurrentAffiliatecode(affilite_code: String?) {}

    override fun setOpenAffiliateCode(code: String?) {
        // The one-argument form updates only the affiliate code; the two-argument form stores it
        // together with the reviewer info.
        LoginPreferences.getInstance(context).updateLoginInfoAffiliate(code)
    }

    override fun setOpenAffiliateCode(code: String?, reviewerInfo: String?) {
        LoginPreferences.getInstance(context).updateReviewerInfo(code, reviewerInfo)
    }

    override fun showScrollTopButton(isShow: Boolean) {
        host?.setTopButtonVisible(isShow)
    }

    override fun showTopButton(isShow: Boolean) = showScrollTopButton(isShow)

    /** A popup's result: the function runs on the opener's page (the screen below), then the popup may close. */
    override fun procOpenerFunc(functionName: String?, closeYN: String?, param1: String?, param2: String?, param3: String?) {
        // Each non-null parameter is single-quoted and joined by commas: ("1", null, "x") gives
        // "'1','x'", so a null moves later values left. The call runs only if the host's parent is
        // a QooWebBaseActivity and the function exists on that page.
        val args = listOfNotNull(param1, param2, param3).joinToString(",") { "'$it'" }
        (host?.parentActivity as? QooWebBaseActivity)?.executeJavascriptFunction("javascript:if(window.$functionName) $functionName($args);")
        // The popup is closed through the owner only for "Y".
        if (yes(closeYN)) livecommerceHost?.close()
    }

    override fun showReviewInputView(text: String?) {}

    override fun showReviewCompleteLayer(point: String?, subDescription: String?, star: String?, gradeWording: String?,
                                         rewriteUrl: String?, showUploadBtn: Boolean, description: String?) {
        // The flag is set before the host is told, so the screen sees it during onReviewComplete.
        isReviewCompleteLayout = true
        host?.onReviewComplete(true)
    }

    override fun hideTodaysViewList() {}

    override fun showTodaysViewList() {}

    override fun showTodaysButton(visible: Boolean) {}

    override fun showTodaysButton(visible: Boolean, loc: Int) = showTodaysButton(visible)

    override fun goHome() {
        host?.startMainActivity()
    }

    override fun goMoveHome() = goHome()

    /** A goods page was viewed: its item (the recent list's item-info keys) is kept for the recent list. */
    override fun notifyTodaysViewDataChanged(vipItem: String?) {
        // A null string or bad JSON gives no item, and nothing is stored. The item is stored only
        // when the lent view model is a RecentHistoryViewModel.
        val item = runCatching { Gson().fromJson(vipItem, RecentHistoryItemInfoEntity::class.java) }.getOrNull() ?: return
        (bridgeViewModelSet?.recentHistoryViewModel as? RecentHistoryViewModel)?.setItemInfo(item, item.dt)
    }

    override fun onSignInComplete(cust_json_info: String?) {
        // Only marks the history for clearing; the customer JSON is not read.
        isClearHistory = true
    }

    override fun onRegisterComplete(cust_json_info: String?) = onSignInComplete(cust_json_info)

    override fun reloadPickList() {}

    override fun getHeaderState() {}

    override fun showMainHeader() = showTitle(true)

    override fun syncMultiOption() {}

    override fun getInventoryInfo(info: String?) {
        host?.getInventoryInfo(info)
    }

    override fun clearContents() {
        // Only a controller can load the white page; with a bare WebView nothing happens.
        webController?.loadWhitePage()
    }

    override fun applySetting(branchNo: String?, goodsNo: String?, tableNo: String?, themeCode: String?) {}

    override fun setPopupHeader(title: String?, closeButton_yn: String?, callback: String?) {
        host?.setPopupHeader(title, closeButton_yn, callback)
    }

    override fun showAppSetting() {
        try {
            // Opens this app's own page in the system settings; a missing settings screen is only
            // logged.
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun setIsLogin(isLogin: Boolean) {
        // Only a logged-out state clears user data; true changes nothing.
        if (!isLogin) AppUtils.clearUserData(context)
    }

    override fun didLoadFirstImage() {
        host?.didLoadFirstImage()
    }

    override fun showSampleApplyOption(json: String?) {
        host?.showSampleApplyOption(json)
    }

    override fun showSampleReviewGuideLayer(json: String?) {
        host?.showSampleReviewGuideLayer(json)
    }

    override fun appPayResult(resultCode: Int, transactionNo: String?, sign: String?) {}

    override fun setEnablePageScroll(enable: String?) {
        // Changes only whether the vertical scroll bar is drawn, not whether the page scrolls.
        webView?.isVerticalScrollBarEnabled = yes(enable)
    }

    override fun checkInstallQtalk(): Boolean = QooWebviewClient.isQtalkInstalled(context)

    override fun showGoodsDelivery(delivertyInfo: String?) {}

    override fun showDeliveryAddress(addressInfo: String?) {}

    override fun print(jsonData: String?) {}

    override fun appsFlyerEvent(event: String?, values: String?) {}

    override fun sendPurchaseRemarketingForGoogleAds(actionType: String?, category: String?) {}

    override fun sendPurchaseInfoToTune(data: String?) {}

    override fun showGoodsCoupon(coupons: String?) {
        host?.showGoodsCoupon(coupons)
    }

    override fun setSelectedInventoryOption(json: String?) {}

    override fun setSelectedOption(level: Int, selKeyword: String?, isInventory: Boolean) {}

    override fun updateUserAdultInfo(isAdult: String?) {
        LoginPreferences.getInstance(context).setLastLoginAdult(isAdult)
    }

    override fun showGoodsDetailButton(isShow_yn: String?, url: String?) {
        // The URL is kept even when the button is hidden; null is stored as "".
        detailUrl = url.orEmpty()
        host?.setDetailBtn(if (yes(isShow_yn)) android.view.View.VISIBLE else android.view.View.GONE)
    }

    override fun showPurchaseHistoryMoreMenu(jsonStr: String?) {}

    /**
     * Shows the coupon view with no coupon data.
     */
    override fun showCouponLayer() = showGoodsCoupon(null)

    override fun canOpenScanner(callbackFunc: String?) {
        // The callback always receives false, so the page treats the scanner as unavailable.
        // scanCreditCardInfo gets the same answer.
        executeJavascriptFunction("javascript:if(window.$callbackFunc) $callbackFunc(false);")
    }

    override fun scanCreditCardInfo(callbackFunc: String?) = canOpenScanner(callbackFunc)

    override fun sendGAPageView(name: String?, path: String?) {}

    override fun sendFirebaseEventLog(eventName: String?, jsonData: String?) {}

    override fun sendPurchaseConversionForGoogleAds(value: String?) {}

    override fun foxEvent(ltvId: String?, buid: String?, extraInfo: String?, eventName: String?, value: String?, orderId: String?,
                          sku: String?, itemName: String?, price: String?, quantity: String?, currency: String?, eventInfo: String?) {}

    override fun showLiveCommerce(url: String?) {
        // The current page is saved before leaving, so the screen can return to it when the player
        // closes.
        playerReturnUrl = currentUrl.orEmpty()
        startView(url)
    }

    override fun closeLiveCommerce() {
        liveCommerceManager?.onClose()
    }

    override fun addLiveLocalNotification(liveShoppingItem: String?) {
        // A null string or bad JSON still calls the view model, with a null item.
        val item = runCatching { Gson().fromJson(liveShoppingItem, LiveShoppingData::class.java) }.getOrNull()
        (bridgeViewModelSet?.recentHistoryViewModel as? RecentHistoryViewModel)?.addLiveLocalNotification(item, context)
    }

    override fun removeLiveLocalNotification(id: String?) {
        // A null id is ignored.
        id ?: return
        (bridgeViewModelSet?.recentHistoryViewModel as? RecentHistoryViewModel)?.removeLiveLocalNotification(id, context)
    }

    override fun changeVideoAutoPlay(autoPlay: String?) {}

    override fun checkNetworkStatus(key: String?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // True whenever the system has an active default network, even if that network cannot
        // reach the internet. In airplane mode with no Wi-Fi it is false.
        val connected = manager?.activeNetwork != null
        // The callback named by key receives true or false, and runs only if the page defines it.
        executeJavascriptFunction("javascript:if(window.$key) $key($connected);")
    }

    override fun close() {
        // Closing is left to the owner; without one the call does nothing.
        livecommerceHost?.close()
    }

    override fun downloadTicket(json: String?) {
        livecommerceHost?.downloadTicket(json)
    }

    override fun goDownloadedTicketList() {
        livecommerceHost?.goDownloadedTicketList()
    }

    override fun openDeliveryConfirmPage(json: String?) {}

    /**
     * No iframe id is reported.
     */
    override fun getIframeId(): String? = null

    /**
     * The alarm permission request opens the app's system settings page.
     */
    override fun localAlarmAuthFunc() = showAppSetting()

    override fun localAlarmListFunc() {}

    // The page's back-button switch (setEnableBackButton); the screen ignores back while it is off.
    private var backStepEnable = true

    /**
     * Read by the screen before handling back; true until the page turns it off.
     */
    fun getBackStepEnable(): Boolean = backStepEnable

    // The URL the page hands with showGoodsDetailButton, opened by the screen's detail button.
    private var detailUrl = ""

    /**
     * Empty until showGoodsDetailButton is called.
     */
    fun getDetailUrl(): String = detailUrl

    // The page to return to after the login page (its nextUrl parameter).
    private var mTargetUrlForLogin = ""

    /**
     * Stores the page to return to after login; this class does not read it.
     */
    fun setMTargetUrlForLogin(url: String) {
        mTargetUrlForLogin = url
    }
}
