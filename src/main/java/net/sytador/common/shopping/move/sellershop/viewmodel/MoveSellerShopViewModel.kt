/*
 * Drives a seller shop screen: it turns a deep-link URL into a seller number and an initial tab,
 * loads the shop and its coupon list through MoveDataSource, and keeps the result in an immutable
 * State that the screen observes. Events enter through handleEvent, and helpers such as removeTab,
 * updateWishState and selectTabIfPresent rewrite State through setState. One-shot requests to the
 * screen, such as popups, toasts, tab changes and loading, go out as UiEffect values through
 * sendEffect. The seller number is stored from the first URL that carries one, then reused by
 * coupon loading and by the tab URLs logged when the ViewModel is cleared. Sharing fetches a short
 * URL per SNS code, caches it, and hands it to an app, a web intent, the navigator or the
 * clipboard.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsLogger
import callback.CouponClickCallback
import app.move.api.MoveDataSource
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.promotion.CouponViewMapper as CouponMapper
import mvi.UiEvent
import mvi.UiState
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.jsonentity.LoginInfoData
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.coupon.CouponDownloadViewObject
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface
import net.sytador.common.shopping.move.sellershop.SellerShopUrls
import net.sytador.common.viewmodels.BaseViewModel
import net.sytador.common.views.AppBarStateListener
import net.sytador.qlibrary.utils.UriHelper
import app.util2.AppUtils
import app.util2.ConditionUtils
import app.util2.DispatcherProvider
import app.util2.LinkNavigator

/**
 * The repository serves the shop view, coupon list, short URLs and event logging. The application
 * is only used to reach LoginPreferences, and the dispatcher provider's IO dispatcher is handed to
 * the base class.
 */
class MoveSellerShopViewModel(
        private val repository: MoveDataSource,
        private val application: Application,
        private val analyticsManager: AnalyticsLogger,
        private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<MoveSellerShopViewModel.ViewEvent, MoveSellerShopViewModel.State, MoveSellerShopViewModel.UiEffect>(dispatcherProvider.ioDispatcher) {

    /**
     * Has no replay or buffer, so an emit with no collector is dropped, and with collectors it
     * suspends until each has received it.
     */
    val eventFlow2 = MutableSharedFlow<Unit>()
    /**
     * Holds the job of the last loading effect sent by setLoading, so the next call can cancel it.
     */
    private var pendingJob: Job? = null

    private var appBarHeight: Int = 0
    val appBarState = MutableStateFlow(AppBarStateListener.AppBarState.EXPANDED)

    //SNS Url
    private val snsUrlCache = HashMap<Char, String>()

    /**
     * Empty until resolveSellCustNo finds a sell_cust_no parameter; after that, later URLs no
     * longer change it.
     */
    private var sellCustNo = ""
    /**
     * Holds the last coupon list emitted, which is re-sent when a later coupon request fails.
     */
    private var couponData: CouponDownloadViewObject? = null

    /**
     * modified starts at 0; every later reduce stores System.nanoTime(), so each new State is
     * unequal to the previous one by equals even when the other fields match.
     */
    override fun createInitialState(): State = State(modified = 0L)

    /**
     * The current state; before any reduce it is the initial one.
     */
    private val state: State
        get() = getState() ?: createInitialState()

    /**
     * The base reducer's receiver may be null before the first reduce, so the lambda always gets a
     * non-null State to copy.
     */
    private fun setState(reduce: (State) -> State) {
        reduceState { reduce(this ?: createInitialState()) }
    }

    sealed class ViewEvent : UiEvent {
        data class LoadInitData(val url: String, val savedCid: String?) : ViewEvent()
        object LoadCouponList : ViewEvent()
    }

    /**
     * initCidIndex is the tab position to open first, or -1 when no tab matched. initParams keeps
     * the query parameters of the URL that loaded the shop.
     */
    data class State(
            val modified: Long,
            val isErrorPage: Boolean = false,
            val shopInfoData: MoveSellerShopViewObject? = null,
            val initCidIndex: Int = -1,
            val initParams: Map<String, String> = HashMap()
    ) : UiState

    /**
     * One-shot instructions to the screen, as opposed to State, which holds what the screen shows.
     */
    sealed class UiEffect : mvi.UiEffect {
        data class OnLoading(val isLoading: Boolean) : UiEffect()
        data class OnRefresh(val isRefreshing: Boolean) : UiEffect()
        data class OpenPopupFilter(val isOpen: Boolean, val filterData: MoveFilterOrderData?, val filterInterface: MoveFilterInterface?, val filterId: String?) : UiEffect()
        data class OpenPopupSortFilter(val isOpen: Boolean, val sortSelectedPos: Int, val filterInterface: MoveFilterInterface?) : UiEffect()
        data class ShowToast(val textRes: Int) : UiEffect()
        data class ShowNoticePopup(val title: String, val message: String) : UiEffect()
        data class SetAppBarExpanded(val isExpanded: Boolean) : UiEffect()
        data class ShopTopScrollButton(val isShow: Boolean) : UiEffect()
        data class OnChangeTab(val tabIndex: Int) : UiEffect()
        data class OnClickCoupon(val coupon: MoveCouponData, val onCallback: CouponClickCallback) : UiEffect()
        data class OnCouponList(val couponList: CouponDownloadViewObject?) : UiEffect()
        data class StartActivityWithUrl(val url: String) : UiEffect()
        object LoggedIn : UiEffect()
        object Idle : UiEffect()
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.LoadInitData -> {
                // The local sellCustNo shadows the field, but resolveSellCustNo also stores it in
                // the field, where LoadCouponList and sendTabUrls read it.
                launchWithLoading(hasLoadingAnimation = false) {
                    val sellCustNo = resolveSellCustNo(event.url)
                    val initParams = parseUrlParams(event.url)
                    // A saved cid wins over the URL's. For example, savedCid "all_items" is used
                    // even when the URL says cid=seller_promotion.
                    val tabId = event.savedCid ?: extractCid(initParams)

                    // A null result is kept as a success with isErrorPage true. findTabIndex then
                    // gives -1, so no initial tab is set.
                    runCatching { repository.getMoveSellerShopView(sellCustNo) }
                            .onSuccess { data ->
                                val mappedTabIndex = findTabIndex(data, tabId)
                                setState { current ->
                                    current.copy(
                                            isErrorPage = data == null,
                                            shopInfoData = data,
                                            initCidIndex = mappedTabIndex,
                                            initParams = initParams,
                                            modified = System.nanoTime()
                                    )
                                }
                            }
                            .onFailure {
                                // Only the error flag and timestamp change, so the shop data of an
                                // earlier load stays in State.
                                setState { current -> current.copy(modified = System.nanoTime(), isErrorPage = true) }
                            }
                }
            }

            is ViewEvent.LoadCouponList -> {
                // Reads the sellCustNo field, so a LoadInitData must have resolved it beforehand.
                launchWithLoading(hasLoadingAnimation = false) {
                    runCatching { repository.getMoveSellerCouponList(sellCustNo) }
                            .onSuccess { data ->
                                emitCoupon(data?.let { CouponMapper.toDownloadViewObject(it.coupon) })
                            }.onFailure {
                                // On failure the previously emitted list, or null if none, is sent
                                // again, so the screen keeps what it had.
                                emitCoupon(couponData)
                            }
                }
            }
        }
    }

    //region Helper
    private fun findTabIndex(shopInfo: MoveSellerShopViewObject?, cid: String): Int {
        // Gives -1 when there is no shop, no tab menu or no tab with that cid. With duplicate
        // cids, the first one wins.
        return shopInfo?.tabMenu?.indexOfFirst { it.cid == cid } ?: -1
    }

    /**
     * For example, a goods section link with no cid parameter gets cid "all_items", and a
     * promotion link gets "seller_promotion". An explicit cid is left as is.
     */
    private fun parseUrlParams(url: String): HashMap<String, String> {
        // When the helper gives no parameter map, a fresh empty map is used.
        val params = UriHelper(url).parametersMap ?: HashMap()
        val cid = params["cid"] ?: ""

        // Without a cid, the section link decides the initial tab
        if (TextUtils.isEmpty(cid)) {
            if (url.contains("qoo10://GetMoveSectionSellerShopPromotion")) {
                params["cid"] = "seller_promotion"
            } else if (url.contains("qoo10://GetMoveSectionSellerShopGoods")) {
                params["cid"] = "all_items"
            }
        }
        return params
    }

    /**
     * An absent cid becomes an empty string, which findTabIndex matches only against a tab whose
     * cid is empty.
     */
    private fun extractCid(params: HashMap<String, String>): String = params["cid"] ?: ""

    /**
     * Returns the stored number when it is already set, or when url is null or empty. Otherwise it
     * reads sell_cust_no from the URL, defaulting to an empty string.
     */
    fun resolveSellCustNo(url: String? = null): String {
        if (TextUtils.isEmpty(sellCustNo) && !TextUtils.isEmpty(url)) {
            sellCustNo = UriHelper(url).getParameterValueNotNull("sell_cust_no", "")
        }
        return sellCustNo
    }

    /**
     * Stores the list before sending it, so a failed reload in LoadCouponList can fall back to it.
     */
    private fun emitCoupon(couponData: CouponDownloadViewObject?) {
        this.couponData = couponData
        sendEffect { UiEffect.OnCouponList(couponData) }
    }
    //endregion

//region Share URL
    private fun isAppInstalled(activity: Activity, packageName: String): Boolean {
        return AppUtils.isAppEnabled(activity, packageName)
    }

    /**
     * A logged-out user sends an empty affiliate code. The two empty strings fill
     * ShareShortUrlDataHeader's fourth and fifth fields.
     */
    private suspend fun requestShortUrl(snsCode: Char, url: String): String? {
        val loginKeyValue = LoginPreferences.getInstance(application).getLoginKeyValue()
        val loginInfoData: LoginInfoData? = LoginPreferences.getInstance(application).getLoginInfo()
        val openAffiliateCode = loginInfoData?.openAffiliateCode ?: ""

        val param = ShareShortUrlDataHeader(
                loginKeyValue,
                url,
                snsCode.toString(),
                "",
                "",
                openAffiliateCode
        )

        // awaitFirstOrNull gives null when the source completes without a value. A non-String
        // result also becomes null.
        return repository.createMoveShareShortUrl(param).awaitFirstOrNull() as? String
    }

    /**
     * Sends the text only to the given package. If startActivity throws, the store-launch helper
     * is called for that package instead.
     */
    private fun shareToApp(activity: Activity, msg: String, pkg: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, msg)
            type = "text/plain"
            setPackage(pkg)
        }

        runCatching { activity.startActivity(intent) }
                .onFailure { AppUtils.launchQpostOrStore(activity, pkg) }
    }
//endregion

    fun openFilterPopup(isOpen: Boolean,
                        filterData: MoveFilterOrderData? = null,
                        filterInterface: MoveFilterInterface? = null,
                        filterId: String? = null) {
        sendEffect { UiEffect.OpenPopupFilter(isOpen, filterData, filterInterface, filterId) }
    }

    fun openSortPopup(isOpen: Boolean, sortSelectedPos: Int, filterInterface: MoveFilterInterface?) {
        sendEffect { UiEffect.OpenPopupSortFilter(isOpen, sortSelectedPos, filterInterface) }
    }

    /**
     * Works on a mutable copy of the tab list and removes every tab with that cid. State changes
     * only when at least one tab was removed; removed is null when there is no shop or tab menu.
     */
    fun removeTab(cid: String) {
        val shopInfo = state.shopInfoData
        val tabMenu = shopInfo?.tabMenu?.toMutableList()
        val removed = tabMenu?.removeIf { it.cid == cid }

        if (removed == true) {
            setState { current ->
                current.copy(
                        shopInfoData = shopInfo?.copy(tabMenu = tabMenu),
                        modified = System.nanoTime()
                )
            }
        }
    }

    /**
     * Finds the first item of view type 250 whose coupon has the same eid, gEid and sellerId. It
     * swaps in a copy carrying the new downloaded and expired flags, then reassigns items to the
     * rebuilt list. Nothing changes when no item matches.
     */
    fun updateCouponState(coupon: MoveCouponData, isDownloaded: Boolean, isExpired: Boolean) {
        val updated = items.toMutableList()
        val index = updated.indexOfFirst {
            if (it.itemViewType == 250) {
                val data = it.item as? MoveCouponData
                data?.let { d -> coupon.eid == d.eid && coupon.gEid == d.gEid && coupon.sellerId == d.sellerId } ?: false
            } else false
        }

        if (index >= 0) {
            val data = updated[index].item as? MoveCouponData
            data?.let {
                updated[index] = RecyclerItems.create(250, it.copy(isDownloaded = isDownloaded, isExpired = isExpired))
                items = updated
            }
        }
    }

    /**
     * When no app resolves the dial intent, nothing happens and no error is raised.
     */
    fun dialPhone(activity: Activity, callNumber: String) {
        val uri = Uri.parse("tel:$callNumber")
        Intent(Intent.ACTION_DIAL, uri).also {
            if (it.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(it)
            }
        }
    }

    fun sendEmail(activity: Activity, mailTo: String) {
        val uri = Uri.parse("mailto:$mailTo")
        Intent(Intent.ACTION_SENDTO, uri).also {
            // Without an app that handles mailto:, nothing happens. No <queries> entry is declared,
            // so resolveActivity cannot see the mail apps.
            try {
                activity.startActivity(it)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Uses viewModelScope because emit suspends while collectors are receiving.
     */
    fun triggerRefresh() {
        viewModelScope.launch { eventFlow2.emit(Unit) }
    }

    /**
     * Starts empty. updateCouponState replaces it as a whole instead of changing it in place.
     */
    private var items = listOf<RecyclerItems<*>>()

    fun setAppBarExpanded(isExpanded: Boolean = true) {
        sendEffect { UiEffect.SetAppBarExpanded(isExpanded) }
    }

    /**
     * Stored here so the height can be read back through getAppBarHeight.
     */
    fun setAppBarHeight(height: Int) {
        appBarHeight = height
    }

    fun getAppBarHeight() = appBarHeight

    /**
     * The screen height left above the keyboard, set by the activity's keyboard listener.
     */
    private var visibleHeight: Int = 0

    fun setVisibleHeight(height: Int) {
        visibleHeight = height
    }

    /**
     * The shop's tab menu each time a loaded shop brings a different one.
     */
    fun getTabMenuFlow(): Flow<List<TabMenuViewObject>> =
            getStateFlow().mapNotNull { it?.shopInfoData?.tabMenu }.distinctUntilChanged()

    /**
     * Takes the shop as it is before the reduce. For example, wishCount 5 becomes 6 when hasWish
     * is true and 4 when it is false. With no shop loaded, shopInfoData stays null.
     */
    fun updateWishState(hasWish: Boolean) {
        val shopInfo = state.shopInfoData
        setState { current ->
            current.copy(
                    modified = System.nanoTime(),
                    shopInfoData = shopInfo?.copy(
                            wishCount = if (hasWish) shopInfo.wishCount + 1 else shopInfo.wishCount - 1
                    )
            )
        }
    }

    /**
     * Nothing happens when neither the cache nor the request gives a non-empty short URL.
     */
    fun shareToSns(activity: Activity, snsCode: Char, shareUrl: String) {
        launchWithLoading(hasLoadingAnimation = false) {
            // Short urls are requested once per SNS and cached
            val shortUrl = snsUrlCache[snsCode] ?: requestShortUrl(snsCode, shareUrl)
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { snsUrlCache[snsCode] = it }

            // Cached values are always non-empty, because the line above stores only non-empty
            // results.
            val displayUrl = shortUrl?.takeIf { it.isNotEmpty() }

            if (displayUrl != null) {
                // Instagram and LINE get the text through an ACTION_SEND intent when installed,
                // and otherwise open the store helper. 'T' opens the tweet web intent with the
                // short URL as the url query parameter, encoded by Uri.Builder. Any other code
                // copies the URL to the clipboard.
                when (snsCode) {
                    'I' -> if (isAppInstalled(activity, INSTAGRAM_PACKAGE)) {
                        shareToApp(activity, displayUrl, INSTAGRAM_PACKAGE)
                    } else {
                        AppUtils.launchQpostOrStore(activity, INSTAGRAM_PACKAGE)
                    }

                    'T' -> AppUtils.openWebUrl(
                            activity,
                            Uri.parse(TWITTER_INTENT)
                                    .buildUpon()
                                    .appendQueryParameter("url", displayUrl)
                                    .build()
                                    .toString()
                    )

                    'L' -> if (isAppInstalled(activity, LINE_PACKAGE)) {
                        shareToApp(activity, displayUrl, LINE_PACKAGE)
                    } else {
                        AppUtils.launchQpostOrStore(activity, LINE_PACKAGE)
                    }

                    'E' -> LinkNavigator.navigate(activity, displayUrl, "")

                    else -> {
                        AppUtils.copyToClipboard(activity, displayUrl)
                        if (!ConditionUtils.isCopyNoticeShownBySystem()) {
                            // The toast shows only when the system does not already show its own
                            // copy notice, so the user is not told twice.
                            sendEffect { UiEffect.ShowToast(2131886337) }
                        }
                    }
                }
            }
        }
    }

    /**
     * sendTabUrls runs after super.onCleared(), so it reads the last State left when the ViewModel
     * was cleared.
     */
    override fun onCleared() {
        super.onCleared()
        sendTabUrls()
    }

    // Runs outside viewModelScope because the ViewModel is already cleared
    private fun sendTabUrls() {
        // Builds one URL per tab whose cid parses as an integer, then adds the shop home link. For
        // example, cids "012" and "all_items" give the URL built for "12" plus the home link,
        // because toIntOrNull drops non-numeric cids and removes leading zeros.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            repository.logMoveEvents(
                    *(state.shopInfoData?.tabMenu
                            ?.mapNotNull { it.cid.toIntOrNull()?.let { id -> SellerShopUrls.buildSellerShopUrl(id.toString()) } }
                            ?.toMutableList()
                            ?: mutableListOf())
                            .apply { add("qoo10://GetMoveSectionSellerShop_home_$sellCustNo") }
                            .toTypedArray()
            )
        }
    }


    /**
     * Cancelling the previous job first keeps an older loading effect that is still in flight from
     * arriving after the newer one.
     */
    fun setLoading(isLoading: Boolean) {
        pendingJob?.cancel()
        pendingJob = sendEffect { UiEffect.OnLoading(isLoading) }
    }

    /**
     * A logged-out user is sent to the member login page, built from the member domain and login
     * path. A logged-in user gets LoggedIn, so the screen can go on with the action.
     */
    fun requestLogin() {
        if (!LoginPreferences.getInstance(application).isLoggedIn()) {
            val memberLoginUrl = UriHelper(
                    AppInitializer.resourceInfo.getMemberDomain() +
                            AppInitializer.resourceInfo.getMemberLoginPath()
            ).uri.toString()

            sendEffect { UiEffect.StartActivityWithUrl(memberLoginUrl) }
        } else {
            sendEffect { UiEffect.LoggedIn }
        }
    }

    /**
     * Sends Idle, which stands for "no pending effect".
     */
    fun resetEffect() {
        sendEffect { UiEffect.Idle }
    }

    fun showNoticePopup(title: String, message: String) {
        sendEffect { UiEffect.ShowNoticePopup(title, message) }
    }

    fun setScrollButtonVisible(visible: Boolean) {
        sendEffect { UiEffect.ShopTopScrollButton(visible) }
    }

    /**
     * Called by the base class when its loading flag changes, and passed to the screen as an
     * effect.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect { UiEffect.OnLoading(isLoading) }
    }

    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { UiEffect.OnRefresh(isRefreshing) }
    }

    /**
     * Sends a tab change only when the cid matches a loaded tab. An unknown cid or a missing shop
     * does nothing.
     */
    fun selectTab(cid: String) {
        findTabIndex(state.shopInfoData, cid)
                .takeIf { it >= 0 }
                ?.let { sendEffect { UiEffect.OnChangeTab(it) } }

    }

    /**
     * index is null only when no shop is loaded. Otherwise the found position, or -1, becomes
     * initCidIndex and the call returns true.
     */
    fun selectTabIfPresent(cid: String): Boolean {
        val index = state.shopInfoData?.let { findTabIndex(it, cid) }
        if (index != null) {
            setState { current ->
                current.copy(
                        modified = System.nanoTime(),
                        initCidIndex = index
                )
            }
        }
        return index != null
    }

    /**
     * appBarState starts EXPANDED. Emitting the same state twice in a row produces no new value
     * for collectors.
     */
    fun emitAppBarState(state: AppBarStateListener.AppBarState) {
        viewModelScope.launch { appBarState.emit(state) }
    }

    /**
     * Passes the callback through to the screen, which handles the coupon click and reports back
     * through it.
     */
    fun clickCoupon(coupon: MoveCouponData, onCallback: CouponClickCallback) {
        sendEffect { UiEffect.OnClickCoupon(coupon, onCallback) }
    }
}

/**
 * Package names checked for installation and used as ACTION_SEND targets in shareToSns.
 */
private const val LINE_PACKAGE = "jp.naver.line.android"
private const val INSTAGRAM_PACKAGE = "com.instagram.android"
/**
 * The base URL for the 'T' share, to which the short URL is appended as the url parameter.
 */
private const val TWITTER_INTENT = "http://twitter.com/intent/tweet"
