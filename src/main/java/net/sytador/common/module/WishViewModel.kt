package net.sytador.common.module

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.WishListCache
import app.wish.data.WishRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import net.sytador.common.R
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.domain.models.wish.WishCommonResultObject
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishGuestGoods
import net.sytador.common.domain.models.wish.WishListCodeObject
import recent.RecentRepository
import javax.inject.Inject

/**
 * Activity-wide wish state shared by every list of a screen: the wished goods, catalogue, brand
 * and shop numbers (kept in WishListCache and published through the observable fields that the
 * holders and bindings watch), the requests that add or remove a wish, and the group sheet that
 * follows an added wish.
 */
class WishViewModel @Inject constructor(
    application: Application,
    private val repository: WishRepository,
    private val recentRepository: RecentRepository,
) : AndroidViewModel(application) {

    /** Calls back into a web page that asked for the group sheet, once the item is in a group. */
    interface WebCallback {
        fun insertWishItem()
    }

    private val cache: WishListCache = WishListCache.getInstance(application)
    private val disposables = CompositeDisposable()

    /** Wished goods numbers, newest first. */
    @get:JvmName("gdNoObservableField")
    val gdNoObservable = ObservableField<List<String>>(cache.getGoodsList())

    /** The same field for the bindings and holders that ask for it by its getter. */
    fun getGdNoObservable(): ObservableField<List<String>> = gdNoObservable
    val catalogWishList = ObservableField<List<String>>(cache.getCatalogList())
    val brandWishList = ObservableField<List<String>>(cache.getBrandList())
    val shopObservable = ObservableField<List<String>>(cache.getShopList())

    /** Goods plus catalogue wishes, shown as the wish badge. */
    val wishCount = ObservableInt(cache.countGoodsAndCatalog())

    // Names the holders and bindings read the same lists under.
    val goodsWishList: ObservableField<List<String>> get() = gdNoObservable
    val gdNo: ObservableField<List<String>> get() = gdNoObservable
    val gdNoList: ObservableField<List<String>> get() = gdNoObservable
    val todayWishObservable: ObservableField<List<String>> get() = catalogWishList
    val todayWishList: ObservableField<List<String>> get() = brandWishList
    val shopList: ObservableField<List<String>> get() = shopObservable
    fun getWishList(): ObservableField<List<String>> = gdNoObservable

    private val _urlLiveData = MutableLiveData<String>()
    val urlLiveData: LiveData<String> get() = _urlLiveData

    /** The wished goods' coupons offered for download; the seller shop asks before it downloads them. */
    private val couponListLiveData = MutableLiveData<List<CouponDownloadData>>()

    fun getCouponList(): LiveData<List<CouponDownloadData>> = couponListLiveData

    /**
     * Downloads the given coupons one by one through the web page, as the other coupon screens do
     * (event id, coupon type, "Y" to show the result).
     */
    fun downloadCoupons(list: List<CouponDownloadData>) {
        list.forEach { net.sytador.common.newweb.CommWebManager.downloadCoupon(it.eventId, it.couponType, "Y", null, null) }
    }

    /** The recent groups offered after a wish was added (GroupSheetDialog). */
    val recentLiveData = MutableLiveData<List<WishGroup>>()

    /** True asks for a first group name, false tells that no group was used recently. */
    val emptyLiveData = MutableLiveData<Boolean>()

    /**
     * A wish changed: the host shows the wish popup over its window (AppUtils.postWishAction); true
     * is an added wish (the add look with the group hint).
     */
    val moveLiveData = MutableLiveData<Boolean>()

    /**
     * A wish shown without the dialog form: (added, for the recent sheet). The hosts show the popup when
     * the second is false; the recent sheet (RecentFragment) shows its own while its flag is set.
     */
    val wishStateLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    /** The wish layer closed without a tap in delay mode: (the add look, the dialog form) (ShoppingWebActivity). */
    val wishLayerLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    private val wishChangedLiveData = MutableLiveData<Boolean>()
    private val wishLoadedLiveData = MutableLiveData<Boolean>()

    /**
     * The recent sheet's flag (RecentItemLayoutHolder sets it before its quick wish; isRecommendShown reads
     * it): the sheet shows the wish popup and the group sheet itself.
     */
    var editMode = false

    /** Goods wished while signed out, offered after sign-in (the screens ask before applyWishList). */
    val groupCountState = MutableLiveData<List<Any>>()
    private val wishListUpdated = MutableLiveData<Boolean>()
    private val loading = MutableLiveData(false)
    private val exitLiveData = MutableLiveData<Boolean>()

    private var pageName = ""
    private var productList = ""
    private var selectedGdNo = ""
    private var imageUrl = ""
    private var wishType = TYPE_GOODS
    private var selectedGroupId = 0
    private var savedGroupId = 0
    private var defaultGroupSelected = false
    private var wishUpdated = false
    private var popupShowing = false
    private var popupShown = false
    private var groupCount = 0
    private var webCallback: WebCallback? = null

    fun groupListEvent(): LiveData<List<WishGroup>> = recentLiveData
    fun addGroupResult(): LiveData<Boolean> = emptyLiveData
    fun groupCreatableEvent(): LiveData<Boolean> = emptyLiveData
    fun wishChanged(): LiveData<Boolean> = wishChangedLiveData
    fun wishLoaded(): LiveData<Boolean> = wishLoadedLiveData
    fun getWishListUpdated(): LiveData<Boolean> = wishListUpdated
    fun isLoading(): LiveData<Boolean> = loading
    fun exitTriggered(): LiveData<Boolean> = exitLiveData

    fun showLoading() = loading.postValue(true)
    fun hideLoading() = loading.postValue(false)
    fun requestExit() = exitLiveData.postValue(true)

    // ---- page ----

    fun setPageName(name: String?) {
        pageName = name ?: ""
    }

    fun updatePageName(name: String?) = setPageName(name)

    fun setScreenName(name: String?) = setPageName(name)

    fun getPageName(): String = pageName

    fun getProductList(): String = productList

    fun setProductList(list: String?) {
        productList = list ?: ""
    }

    val isMoveFlag: Boolean get() = pageName.startsWith("move")

    fun getRecentRepository(): RecentRepository = recentRepository

    fun getImageUrl(): String = imageUrl

    fun getSelectedGdNo(): String = selectedGdNo

    fun getWishType(): String = wishType

    fun getWebCallback(): WebCallback? = webCallback

    fun setWebCallback(callback: WebCallback?) {
        webCallback = callback
    }

    // ---- url ----

    fun openUrl(url: String?) {
        _urlLiveData.value = url ?: ""
    }

    fun clearUrl() {
        _urlLiveData.value = ""
    }

    fun clearUrlEvent() = clearUrl()

    // ---- counts ----

    /** Reads the wished numbers from the server and saves them in the cache. */
    fun loadWishCount() {
        if (!isLoggedIn()) {
            refreshAll()
            loadGuestGoods()
            return
        }
        val onCodes = WishViewModelCodeListCallback(cache, "Y", "Y", this)
        val pair = WishViewModelPairFunction()
        disposables.add(
            repository.loadGuestWishGoods().onErrorReturnItem(emptyList())
                .zipWith(repository.getListCodes("Y", "Y"), BiFunction { guest: List<WishGuestGoods>, codes: WishListCodeObject -> pair(guest, codes) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (guest, codes) ->
                    onCodes(codes)
                    wishLoadedLiveData.value = true
                    if (guest.isNotEmpty()) groupCountState.value = guest.filterNotNull()
                }, WishViewModelErrorHandler(cache, this))
        )
    }

    fun refreshWishList() = loadWishCount()

    fun onLoggedIn() = loadWishCount()

    /** A page came on screen: it names the page and shows the current counts. */
    fun refreshWish(pageName: String?) {
        setPageName(pageName)
        refreshAll()
    }

    fun refreshGdNoCount() {
        gdNoObservable.set(cache.getGoodsList())
        wishCount.set(cache.countGoodsAndCatalog())
    }

    fun refreshCatalogueCount() {
        catalogWishList.set(cache.getCatalogList())
        wishCount.set(cache.countGoodsAndCatalog())
    }

    fun refreshBrandCount() {
        brandWishList.set(cache.getBrandList())
    }

    fun refreshShopCount() {
        shopObservable.set(cache.getShopList(true))
    }

    private fun refreshAll() {
        refreshGdNoCount()
        refreshCatalogueCount()
        refreshBrandCount()
        refreshShopCount()
    }

    // ---- goods and catalogue wishes ----

    /** The button's checked state after the click says whether the item is to be wished. */
    @JvmOverloads
    fun toggleWish(view: View, gdNo: String?, analytics: String?, imageUrl: String?, showPopup: Boolean = true) {
        val add = (view as? CompoundButton)?.isChecked ?: !isWished(gdNo)
        sendWish(view.context, add, gdNo, analytics, imageUrl, showPopup)
    }

    /** The Compose holders' form: [isWished] is the heart's state before the tap, so a wished item is removed. */
    fun toggleWish(context: Context?, isWished: Boolean, gdNo: String?, analytics: String?, imageUrl: String?, showPopup: Boolean) {
        updateWish(context, isWished, gdNo, analytics, imageUrl, showPopup)
    }

    /** The recent list (RecentHistoryItemBinding3) hands the item's type ("G"/"C") where the other lists hand analytics. */
    @JvmOverloads
    fun onWishClick(view: View, gdNo: String?, analytics: String?, imageUrl: String?, showPopup: Boolean = true) {
        if (analytics == TYPE_GOODS || analytics == TYPE_CATALOG) onWishClick(view, gdNo, null, null, "N", analytics == TYPE_CATALOG, imageUrl)
        else toggleWish(view, gdNo, analytics, imageUrl, showPopup)
    }

    /** Catalogue items: the code is a catalogue number. */
    fun onWishClick(view: View, catalogNo: String?, analytics: String?, pageName: String?, cpsYn: String?, imageUrl: String?) {
        val add = (view as? CompoundButton)?.isChecked ?: !isWished(catalogNo)
        pageName?.let { setPageName(it) }
        sendWish(view.context, add, catalogNo, analytics, imageUrl, true, false, cpsYn ?: "N")
    }

    fun onWishClick(view: View, gdNo: String?, analytics: String?, pageName: String?, cpsYn: String?, isCatalog: Boolean, imageUrl: String?) {
        val add = (view as? CompoundButton)?.isChecked ?: !isWished(gdNo)
        pageName?.let { setPageName(it) }
        sendWish(view.context, add, gdNo, analytics, imageUrl, true, !isCatalog, cpsYn ?: "N")
    }

    fun onWishButtonClick(view: View, gdNo: String?, pageName: String?, imageUrl: String?) {
        pageName?.let { setPageName(it) }
        toggleWish(view, gdNo, pageName, imageUrl, true)
    }

    /** The wish list's rows other than goods (WishGoodsItemBinding4): catalogue wishes. */
    fun onWishButtonClick(view: View, gdNo: String?, analytics: String?, pageName: String?, cpsYn: String?, imageUrl: String?) {
        onWishClick(view, gdNo, analytics, pageName, cpsYn, true, imageUrl)
    }

    fun onWishButtonClick(view: View, gdNo: String?, analytics: String?, pageName: String?, cpsYn: String?, isCatalog: Boolean, imageUrl: String?) {
        onWishClick(view, gdNo, analytics, pageName, cpsYn, isCatalog, imageUrl)
    }

    /** A goods wish button ("G" rows): [showPopup] shows the wish popup, [isCatalog] marks a catalogue. */
    fun onGoodsWishButtonClick(view: View, gdNo: String?, analytics: String?, pageName: String?, cpsYn: String?, imageUrl: String?, showPopup: Boolean, isCatalog: Boolean) {
        val add = (view as? CompoundButton)?.isChecked ?: !isWished(gdNo)
        pageName?.let { setPageName(it) }
        sendWish(view.context, add, gdNo, analytics, imageUrl, showPopup, !isCatalog, cpsYn ?: "N")
    }

    /** The first flag says the item is to be removed. */
    @JvmOverloads
    fun toggleGoodsWish(context: Context?, delete: Boolean, code: String?, analytics: String?, imageUrl: String?, showPopup: Boolean, isGoods: Boolean = true) {
        sendWish(context, !delete, code, analytics, imageUrl, showPopup, isGoods)
    }

    /** Removes a wished item ([isWished], the state the holder shows) and adds any other. */
    @JvmOverloads
    fun updateWish(
        context: Context?,
        isWished: Boolean,
        gdNo: String?,
        analytics: String?,
        imageUrl: String?,
        showPopup: Boolean,
        isGoods: Boolean = true,
        cpsYn: String = "N",
    ) = sendWish(context, !isWished, gdNo, analytics, imageUrl, showPopup, isGoods, cpsYn)

    /**
     * Adds (add = true) or removes a goods or catalogue wish. The cache and the observable lists
     * change at once; a refused or failed request puts them back.
     */
    private fun sendWish(
        context: Context?,
        add: Boolean,
        gdNo: String?,
        analytics: String?,
        imageUrl: String?,
        showPopup: Boolean,
        isGoods: Boolean = true,
        cpsYn: String = "N",
    ) {
        if (gdNo.isNullOrEmpty()) return
        val type = if (isGoods) TYPE_GOODS else TYPE_CATALOG
        selectedGdNo = gdNo
        this.imageUrl = imageUrl ?: ""
        wishType = type
        if (!analytics.isNullOrEmpty()) productList = analytics

        if (!isLoggedIn()) {
            if (isGoods) requestGuestWish(gdNo, this.imageUrl)
            return
        }

        applyLocal(type, gdNo, add)
        disposables.add(
            repository.getCommonItemResult(gdNo, type, productList, pageName, cpsYn, 0, if (add) REQUEST_ADD else REQUEST_DELETE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: WishCommonResultObject ->
                    if (result.resultCode != 0) {
                        applyLocal(type, gdNo, !add)
                        return@subscribe
                    }
                    wishChangedLiveData.value = add
                    if (add) {
                        // the item is in the group of all: the layer shows the add look and offers the groups
                        groupNameValue = getApplication<Application>().getString(R.string.common_wish_all_group_)
                        defaultGroupSelected = true
                        when {
                            editMode -> wishStateLiveData.value = Pair(true, true)
                            showPopup -> moveLiveData.value = true
                            else -> wishStateLiveData.value = Pair(true, false)
                        }
                    }
                }, {
                    applyLocal(type, gdNo, !add)
                })
        )
    }

    @JvmOverloads
    fun requestWish(
        context: Context?,
        isWished: Boolean,
        gdNo: String?,
        analytics: String?,
        imageUrl: String?,
        showPopup: Boolean,
        isGoods: Boolean = true,
        cpsYn: String = "N",
    ) = updateWish(context, isWished, gdNo, analytics, imageUrl, showPopup, isGoods, cpsYn)

    /** A seller shop followed ([isWished] false) or unfollowed, as the coupon screens ask (requestShopWish). */
    fun requestWish(context: Context?, isWished: Boolean, sellCustNo: String?, showPopup: Boolean) =
        requestShopWish(context, isWished, sellCustNo, showPopup)

    @JvmOverloads
    fun changeWishState(
        context: Context?,
        isWished: Boolean,
        gdNo: String?,
        analytics: String?,
        imageUrl: String?,
        showPopup: Boolean,
        isGoods: Boolean = true,
        cpsYn: String = "N",
        pageName: String? = null,
    ) {
        pageName?.let { setPageName(it) }
        updateWish(context, isWished, gdNo, analytics, imageUrl, showPopup, isGoods, cpsYn)
    }

    /**
     * The goods kept while signed out (WishGuestGoods, or their codes) are sent as wishes once the user
     * accepts; the device's list is then dropped and the wished numbers read again.
     */
    fun applyWishList(list: List<*>) {
        val goods = list.mapNotNull { it as? WishGuestGoods ?: (it as? String)?.let { code -> WishGuestGoods(code, TYPE_GOODS, productList, pageName) } }
        if (goods.isEmpty()) return
        disposables.add(
            repository.getItemResult(goods, 0, REQUEST_ADD)
                .filter { it.resultCode == 0 }
                .flatMapCompletable { repository.clearLocalCache() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cache.goodsDirty = true
                    loadWishCount()
                }, WishViewModelIgnoreError())
        )
    }

    /** The user declined: the goods kept on the device while signed out are dropped. */
    fun cancelWishList() {
        disposables.add(repository.clearLocalCache().subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun onWishCheckClick(view: View, gdNo: String?, userId: String?, imageUrl: String?, showPopup: Boolean) {
        toggleWish(view, gdNo, null, imageUrl, showPopup)
    }

    fun isWished(code: String?): Boolean {
        if (code.isNullOrEmpty()) return false
        return cache.getGoodsList().contains(code) || cache.getCatalogList().contains(code)
    }

    private fun applyLocal(type: String, code: String, add: Boolean) {
        when (type) {
            TYPE_GOODS -> if (add) cache.addGoods(code) else cache.removeGoods(code)
            TYPE_CATALOG -> if (add) cache.addCatalog(code) else cache.removeCatalog(code)
            TYPE_BRAND -> if (add) cache.addBrand(code) else cache.removeBrand(code)
            TYPE_SHOP -> if (add) cache.addShop(code) else cache.removeShop(code)
        }
        when (type) {
            TYPE_GOODS -> refreshGdNoCount()
            TYPE_CATALOG -> refreshCatalogueCount()
            TYPE_BRAND -> refreshBrandCount()
            TYPE_SHOP -> refreshShopCount()
        }
    }

    // ---- guest wishes (kept on the device) ----

    private fun requestGuestWish(gdNo: String, imageUrl: String) {
        val item = InterestItemListViewObject(seq = 0, code = gdNo, type = TYPE_GOODS, url = imageUrl)
        disposables.add(
            repository.getCpsInfo(gdNo)
                .map { it ?: "" }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WishViewModelGuestGoodsCallback(this, gdNo, imageUrl, item), WishViewModelIgnoreError())
        )
    }

    /** A guest goods item already wished is taken off the device list, otherwise it is stored. */
    fun removeItemOfType(goods: WishGuestGoods) {
        val wished = cache.getGoodsList().contains(goods.code)
        val request = if (wished) repository.deleteLocalCache(goods.code) else repository.saveGuestGoods(goods)
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    applyLocal(TYPE_GOODS, goods.code, !wished)
                    localWishGoodsState.value = cache.getGoodsList()
                }, {})
        )
    }

    // ---- brand and shop wishes ----

    fun toggleBrandWish(context: Context?, delete: Boolean, brandNo: String?, analytics: String?) {
        requestFollow(TYPE_BRAND, brandNo, !delete)
    }

    fun toggleBrandWish(view: View, brandNo: String?, label: String?) {
        val add = (view as? CompoundButton)?.isChecked ?: !cache.getBrandList().contains(brandNo)
        requestFollow(TYPE_BRAND, brandNo, add)
    }

    fun toggleShopWish(view: View, sellCustNo: String?, label: String?, showPopup: Boolean) {
        val add = (view as? CompoundButton)?.isChecked ?: !cache.getShopList().contains(sellCustNo)
        requestFollow(TYPE_SHOP, sellCustNo, add)
    }

    fun onShopWishClick(view: View, sellCustNo: String?, label: String?, showPopup: Boolean) {
        toggleShopWish(view, sellCustNo, label, showPopup)
    }

    private fun requestFollow(type: String, code: String?, add: Boolean) {
        if (code.isNullOrEmpty() || !isLoggedIn()) return
        applyLocal(type, code, add)
        val requestType = if (add) REQUEST_ADD else REQUEST_DELETE
        val request: Single<WishCommonResultObject> =
            if (type == TYPE_BRAND) repository.getShopGoods(requestType, code) else repository.getBrandGoods(requestType, code)
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.resultCode != 0) applyLocal(type, code, !add) }, { applyLocal(type, code, !add) })
        )
    }

    // ---- the popup and the group sheet that follow an added wish ----

    fun showWishPopup() {
        moveLiveData.value = false
    }

    fun hideWishPopup() {
        popupShowing = false
    }

    fun setPopupShowing(showing: Boolean) {
        popupShowing = showing
    }

    fun setShowingDialog(showing: Boolean) = setPopupShowing(showing)

    fun setRecommendShown(shown: Boolean) {
        editMode = shown
    }

    fun isRecommendShown(): Boolean = editMode

    fun setPopupShown(shown: Boolean) {
        popupShown = shown
    }

    /** The popup offers the group sheet only to a signed-in user. */
    fun isSelectionEnabled(): Boolean = isLoggedIn()

    /** The popup was tapped: offer the groups the item can go into. */
    fun updateWishState(context: Context?, delayed: Boolean) {
        disposables.add(
            repository.getCategoryGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groups ->
                    if (groups.isEmpty()) emptyLiveData.value = true else recentLiveData.value = groups
                }, {
                    emptyLiveData.value = false
                })
        )
    }

    fun setDefaultGroupSelected(selected: Boolean) {
        defaultGroupSelected = selected
    }

    fun onNewGroupSelected() {
        emptyLiveData.value = true
    }

    fun onEditGroupSelected(groupId: Int, groupName: String) {
        selectGroup(groupId, groupName, false, "")
    }

    /** Moves the selected item into the group; a new group is added to the local groups. */
    fun selectGroup(groupId: Int, groupName: String?, newGroup: Boolean, title: String?) {
        selectedGroupId = groupId
        movingItems?.let { items ->
            moveItems(items, groupId)
            return
        }
        val goods = WishGuestGoods(selectedGdNo, wishType, productList, pageName)
        disposables.add(
            repository.getItemResult(listOf(goods), groupId, REQUEST_ADD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WishViewModelGroupResultCallback(newGroup, this, groupId, groupName, title), WishViewModelErrorHandler(cache, this))
        )
    }

    /** Creates a group by name and puts the selected item into it. */
    fun addWishGroup(groupName: String, type: String) {
        disposables.add(
            repository.getGroupNames(REQUEST_ADD, 0, groupName, "Y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(WishViewModelDialogCallback(this))
                .doFinally { hideLoading() }
                .subscribe({ result ->
                    if (result.resultCode == 0) selectGroup(result.groupId, groupName, true, result.shareUrl)
                }, WishViewModelErrorHandler(cache, this))
        )
    }

    fun updateGroup(group: WishGroup) {
        wishLayerState.value = group
        disposables.add(
            repository.saveGroupLocally(group)
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
    }

    fun updateGroupId(groupId: Int, isDefault: Boolean) {
        selectedGroupId = groupId
        defaultGroupSelected = isDefault
    }

    fun saveWishGroupId() {
        savedGroupId = selectedGroupId
    }

    fun refreshGroupCount() {
        groupCount++
    }

    /** A goods number put into a group counts as wished. */
    fun putFashionBrands(gdNo: String) {
        if (gdNo.isNotEmpty() && !cache.getGoodsList().contains(gdNo)) cache.addGoods(gdNo)
    }

    /** A catalogue number put into a group counts as wished. */
    fun setReviewPageNumber(catalogNo: String) {
        if (catalogNo.isNotEmpty() && !cache.getCatalogList().contains(catalogNo)) cache.addCatalog(catalogNo)
    }

    fun setWishUpdated(updated: Boolean) {
        wishUpdated = updated
    }

    @JvmOverloads
    fun refreshWishItems(moveFlag: Boolean, force: Boolean = false) {
        if (wishUpdated || force) {
            wishListUpdated.value = moveFlag
            wishUpdated = false
        }
    }

    private fun isLoggedIn(): Boolean = LoginPreferences.getInstance(getApplication()).isLoggedIn()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TYPE_GOODS = "G"
        const val TYPE_CATALOG = "C"
        const val TYPE_BRAND = "B"
        const val TYPE_SHOP = "S"
        const val REQUEST_ADD = "I"
        const val REQUEST_DELETE = "D"
    }

    /** Adds a goods ("G") or catalogue wish; the popup is left out when hidePopup is set. */
    fun addWish(context: Context?, gdNo: String?, type: String?, analytics: String?, pageName: String?, cpsYn: String?, imageUrl: String?, hidePopup: Boolean) {
        changeWishState(context, false, gdNo, analytics, imageUrl, !hidePopup, type != TYPE_CATALOG, cpsYn ?: "N", pageName)
    }

    /** A wished item (isWished) is removed, any other is added. */
    fun processWish(context: Context?, isWished: Boolean, gdNo: String?, analytics: String?, imageUrl: String?, hidePopup: Boolean, isGoods: Boolean, cpsYn: String?, pageName: String?) {
        changeWishState(context, isWished, gdNo, analytics, imageUrl, !hidePopup, isGoods, cpsYn ?: "N", pageName)
    }

    // Whether the goods page marked its item as related (the page's relationYn); a move page keeps it once set.
    private var related = false

    fun isRelated(): Boolean = related

    fun setRelated(related: Boolean) {
        this.related = related
    }

    /** Follows (or, with delete, unfollows) a seller shop by its code, as the coupon screens ask before a shop coupon. */
    fun requestShopWish(context: Context?, delete: Boolean, sellCustNo: String?, showPopup: Boolean) {
        requestFollow(TYPE_SHOP, sellCustNo, !delete)
    }

    /** Reads the wished numbers again, as loadWishCount does, and then runs onDone. */
    fun requestRefresh(onDone: () -> Unit) {
        if (!isLoggedIn()) {
            refreshAll()
            onDone()
            return
        }
        val onCodes = WishViewModelCodeListCallback(cache, "Y", "Y", this)
        disposables.add(
            repository.getListCodes("Y", "Y")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ codes ->
                    onCodes(codes)
                    wishLoadedLiveData.value = true
                    onDone()
                }, WishViewModelErrorHandler(cache, this))
        )
    }

    // ---- the goods page's relation flag and the guest wish list the page mirrors ----

    private val groupResultState = MutableLiveData<String>()
    private val localWishGoodsState = MutableLiveData<List<String>>()

    /** "Y" once a goods item has been put into a group (the goods page's relationYn). */
    fun getGroupResultState(): LiveData<String> = groupResultState

    fun postGroupResult(relationYn: String) {
        groupResultState.value = relationYn
    }

    /** The goods codes a guest keeps on the device, posted after each change of that list. */
    fun getEmptyState(): LiveData<List<String>> = localWishGoodsState

    /** The list as the script literal the page's local storage takes: a JSON array of codes. */
    fun buildLocalWishGoodsList(codes: List<String>): String = org.json.JSONArray(codes).toString()

    /** A saved guest list goes back into the page only while signed out. */
    fun canRestoreWishGoods(list: String?): Boolean = !list.isNullOrEmpty() && !isLoggedIn()

    /** A group made for the added item; the wish list shows it at once. */
    val wishLayerState = MutableLiveData<WishGroup>()

    /** The goods a guest keeps on the device, read again by loadWishCount while signed out. */
    val emptyState = MutableLiveData<List<WishGuestGoods>>()

    /** The group the selected items were moved into; the move screen hands it back. */
    val wishGroupsLiveData = MutableLiveData<Int>()

    // Items picked on the move screen, waiting for the group chosen in the group sheet.
    private var movingItems: List<WishGuestGoods>? = null

    private fun loadGuestGoods() {
        disposables.add(
            repository.loadGuestWishGoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ emptyState.value = it }, {})
        )
    }

    /**
     * The move screen's selection (comma-separated goods and catalogue numbers) out of groupId:
     * the groups are offered, and the group picked there receives the items (selectGroup).
     */
    fun lorveTor(groupId: Int, goodsNo: String, modelNo: String) {
        val items = goodsNo.split(",").filter { it.isNotEmpty() }.map { WishGuestGoods(it, TYPE_GOODS, productList, pageName) } +
            modelNo.split(",").filter { it.isNotEmpty() }.map { WishGuestGoods(it, TYPE_CATALOG, productList, pageName) }
        if (items.isEmpty()) return
        movingItems = items
        updateWishState(null, false)
    }

    private fun moveItems(items: List<WishGuestGoods>, groupId: Int) {
        movingItems = null
        disposables.add(
            repository.getItemResult(items, groupId, "M")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ result ->
                    if (result.resultCode == 0) wishGroupsLiveData.value = groupId
                }, WishViewModelErrorHandler(cache, this))
        )
    }

    // ---- the wish layer (module.view.WishPopupWindow) ----

    /** Name of the group the last wished item was put into (set when a group selection succeeds); the layer shows it. */
    var groupNameValue: String? = null

    /** One-shot: the next layer hides its group hint, then clears this. */
    var isGroupHidden = false

    private var delayState = false

    /** The group sheet is open: the layer shows the add text, not the group name. */
    fun isGroupFlag(): Boolean = popupShowing

    /** The item went into the default group: the layer shows the add text and offers the groups. */
    fun isSelectedFlag(): Boolean = defaultGroupSelected

    /** In delay mode the layer's group offer is applied after it closes (WishPopupWindow.setDelayEnabled). */
    fun setDelayState(delayed: Boolean?) {
        delayState = delayed == true
    }

    /** The layer closed without a tap in delay mode: the web page opens its wish layer or the recommend sheet (wishLayerLiveData). */
    fun postWishLayer(selected: Boolean?, wishState: Boolean?) {
        wishLayerLiveData.postValue(Pair(selected == true, wishState == true))
    }
}
