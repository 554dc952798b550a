/*
 * Drives a seller's shop home screen as a list of recycler items, each tagged with a numeric view
 * type. A load event first tries a cached JSON copy of the list for the seller's sellCustNo. On
 * refresh, or when reading the cache fails, it fetches the home object from MoveDataSource and
 * flattens it into that list. Every result is reduced into UiState with a fresh nanoTime
 * `modified` stamp, and a non-empty network list is written back to the cache under the same key.
 * Notice expansion and model-tab selection later edit a copy of the current list, rewrite the
 * cache and report which view types changed in `changedTypes`.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.app.Application
import analytics2.AnalyticsLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import app.util2.DispatcherProvider
import input.JsonUtils
import app.listutil.findFirstItemPairOfViewType
import logging.Logger
import app.util3.LogPrinter
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopHomeViewObject
import net.sytador.common.move.domain.models.sellershop.SellerShopBannerListObject
import net.sytador.common.move.domain.models.sellershop.SellerShopCouponListObject
import net.sytador.common.move.domain.models.sellershop.SellerShopNoticeListObject
import net.sytador.common.move.domain.models.sellershop.ShopItemTitleViewObject
import net.sytador.common.move.domain.models.sellershop.ShopModelItemListViewObject
import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject
import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject
import net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.viewmodels.BaseViewModel
import app.move.api.MoveDataSource
import kotlinx.coroutines.rx2.awaitSingle

/**
 * The base view model is handed the IO dispatcher taken from dispatcherProvider at construction.
 */
class MoveSellerShopHomeViewModel(
    private val repository: MoveDataSource,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcherProvider: DispatcherProvider,
    private val logPrinter: LogPrinter,
) : BaseViewModel<MoveSellerShopHomeViewModel.UiEvent, MoveSellerShopHomeViewModel.UiState, MoveSellerShopHomeViewModel.UiEffect>(
    dispatcherProvider.ioDispatcher
) {

    companion object {
        /**
         * The same key, followed by the seller's sellCustNo, is used both to read the cached list
         * in handleEvent and to write it in sendHomeList.
         */
        private const val GET_MOVE_SELLER_SHOP_TITLE =
            "qoo10://GetMoveSectionSellerShop_home"
    }


    // State 를 구성하는 요소중에 하나라도 Modified 필드가 다른 state를 계속 보낸다
    data class UiState(
        val modified: Long,
        val isErrorPage: Boolean = false,
        val homeData: List<RecyclerItems<*>>? = null,
        val changedTypes: List<Int>? = null,
        val tabObject: TabMenuViewObject? = null,
        val changedViewType: Int? = null,
    ) : mvi.UiState {
        /**
         * Prints every field, including the whole homeData list, so a logged state can be long.
         */
        override fun toString(): String =
            "State(modified=${modified}, isErrorPage=${isErrorPage}, homeData=${homeData}, changedTypes=${changedTypes}, tabObject=${tabObject}, changedViewType=${changedViewType})"
    }

    /**
     * One-shot signals sent through sendEffect. LoadingEffect comes from onLoadingChanged, and
     * RefreshEffect comes from refresh and onRefreshingChanged.
     */
    sealed class UiEffect : mvi.UiEffect {
        data class RefreshEffect(val isRefreshing: Boolean) : UiEffect() {
            override fun toString(): String = "OnRefresh(isRefreshing=${isRefreshing})"
        }
        data class LoadingEffect(val isLoading: Boolean) : UiEffect() {
            override fun toString(): String = "OnLoading(isLoading=${isLoading})"
        }
    }

    sealed class UiEvent : mvi.UiEvent {
        /**
         * handleEvent ignores the event when tabObject or its sellCustNo is null. isRefresh set to
         * true skips the cache and goes straight to the network.
         */
        data class LoadInitDataEvent(val tabObject: TabMenuViewObject?, val isRefresh: Boolean = false) : UiEvent() {
            override fun toString(): String = "LoadInitData(tabObject=${tabObject}, isRefresh=${isRefresh})"
        }
    }

    /**
     * Starts with modified 0, no error page and no data. changedViewType keeps its default of
     * null.
     */
    override fun createInitialState(): UiState {
        return UiState(0, false, null, null, null)
    }

    /**
     * The current state; before any reduce it is the initial one.
     */
    private val state: UiState
        get() = getState() ?: createInitialState()

    /**
     * Seller number of the latest load, read by sendHomeList to build the cache key. Until a load
     * sets it, the key ends in "_null".
     */
    private var cacheSellCustNo: String? = null

    /**
     * Lets reducers always work on a non-null UiState, starting from the initial state when the
     * base class holds none yet.
     */
    private fun setState(reduce: UiState.() -> UiState) {
        reduceState { (this ?: createInitialState()).reduce() }
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.LoadInitDataEvent -> {
                val tabObject = event.tabObject ?: return
                val sellCustNo = tabObject.sellCustNo ?: return

                // Both the cache read and the network load happen inside this launch block, so
                // loading changes reach onLoadingChanged.
                launchWithLoading(!isRunning, false) {
                    // Set before either branch, because a network load reaches sendHomeList
                    // through buildAndSendHomeItems and must write under this seller's key.
                    cacheSellCustNo = sellCustNo
                    if (event.isRefresh) {
                        loadInitData(event.tabObject, sellCustNo)
                    } else {
                        // The cached home list JSON. Nothing stored, or any failure of the call,
                        // falls back to a network load through loadInitData.
                        runCatching { repository.getMoveCachedData("${GET_MOVE_SELLER_SHOP_TITLE}_$sellCustNo").awaitSingle() }
                            .onSuccess { cache ->
                                logPrinter.d(
                                    "GetMoveSectionMiniShopHomeData",
                                    "mapiCallValue",
                                    "",
                                    FilterConstants.DOMAIN_MAPI_MOVE
                                )
                                // With the wildcard element type, Gson returns each payload as a
                                // generic JSON value. parseRecyclerItems re-serializes each
                                // payload and reads it back as its concrete class.
                                val homeList: List<RecyclerItems<*>> =
                                    parseRecyclerItems(
                                        Gson().fromJson(
                                            cache as String?,
                                            HomeItemListType().type
                                        )
                                    )
                                // A cached list that parses to nothing is shown as the error page.
                                setState {
                                    copy(
                                        modified = System.nanoTime(),
                                        isErrorPage = homeList.isEmpty(),
                                        homeData = homeList,
                                        changedTypes = emptyList(),
                                        tabObject = event.tabObject
                                    )
                                }
                            }
                            .onFailure {
                                // Covers a missing cache entry as well as any exception thrown by
                                // the read or the parse.
                                loadInitData(event.tabObject, sellCustNo)
                            }
                    }
                }
            }
        }
    }

    /**
     * Fetches the seller's home object and turns it into state. A null object gives homeData null
     * and the error page. A non-null object that yields an empty list is not an error page, but
     * that list is not cached.
     */
    private fun loadInitData(tabObject: TabMenuViewObject?, sellCustNo: String) {
        runCatching { repository.getMoveSellerShopHome(sellCustNo) }
            .onSuccess { data ->
                val homeItems = data?.let { buildAndSendHomeItems(it) }
                setState {
                    copy(
                        modified = System.nanoTime(),
                        isErrorPage = homeItems == null,
                        homeData = homeItems,
                        changedTypes = emptyList(),
                        tabObject = tabObject
                    )
                }
            }
            .onFailure {
                // Only the error flag, stamp and tab change here, so the previous homeData and
                // changedTypes stay in the state.
                setState { copy(modified = System.nanoTime(), isErrorPage = true, tabObject = tabObject) }
            }

    }

    /**
     * Forwards the base class's loading changes to the view as a LoadingEffect.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect { UiEffect.LoadingEffect(isLoading) }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The effect carries false whatever value isRefreshing has.
     */
    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { UiEffect.RefreshEffect(false) }
    }

    /**
     * Reads isRunning once and tells the caller through onRun whether a load will start. It then
     * reloads with the tab from the current state. If no load has stored a tabObject yet, that tab
     * is null and handleEvent drops the event.
     */
    fun refresh(isRefresh: Boolean = false, onRun: (Boolean) -> Unit = {}) {
        val isRunning = isRunning
        onRun(!isRunning)
        if (!isRunning) {
            sendEffect { UiEffect.RefreshEffect(isRefresh) }
            emitEvent(
                UiEvent.LoadInitDataEvent(
                    state.tabObject,
                    isRefresh
                )
            )
        }
    }


    /**
     * Rebuilds typed payloads for a cached list. Types 240 to 248 are parsed into the class paired
     * with them below, and 249 gets no payload. Any other type is dropped, so 261 entries from
     * addDivider do not come back from the cache.
     */
    private fun parseRecyclerItems(cache: List<RecyclerItems<*>>): List<RecyclerItems<*>> {
        val homeList: MutableList<RecyclerItems<*>> = ArrayList()
        for (item in cache) {
            // Re-serializes the generic payload so Gson can parse it into the concrete class that
            // matches the view type.
            val json = item.item?.let { JsonUtils.toJson(it) } ?: ""
            when (item.itemViewType) {
                240 -> {
                    homeList.add(
                        RecyclerItems.create(
                            240,
                            Gson().fromJson<SellerShopNoticeListObject>(json, NoticeListType().type)
                        )
                    )
                }
                241 -> {
                    homeList.add(
                        RecyclerItems.create(
                            241,
                            Gson().fromJson<SellerShopBannerListObject>(json, BannerListType().type)
                        )
                    )
                }
                242 -> {
                    homeList.add(
                        RecyclerItems.create(
                            242,
                            Gson().fromJson<SellerShopCouponListObject>(json, CouponListType().type)
                        )
                    )
                }
                243 -> {
                    homeList.add(
                        RecyclerItems.create(
                            243,
                            Gson().fromJson<ShopNewItemViewObject>(json, NewItemType().type)
                        )
                    )
                }
                244 -> {
                    homeList.add(
                        RecyclerItems.create(
                            244,
                            Gson().fromJson<ShopVideoViewObject>(json, VideoType().type)
                        )
                    )
                }
                245 -> {
                    homeList.add(
                        RecyclerItems.create(
                            245,
                            Gson().fromJson<ShopModelViewObject>(json, ModelType().type)
                        )
                    )
                }
                246 -> {
                    homeList.add(
                        RecyclerItems.create(
                            246,
                            Gson().fromJson<ShopModelItemListViewObject>(json, ModelItemListType().type)
                        )
                    )
                }
                247 -> {
                    homeList.add(
                        RecyclerItems.create(
                            247,
                            Gson().fromJson<ShopItemTitleViewObject>(json, ItemTitleType().type)
                        )
                    )
                }
                248 -> {
                    homeList.add(
                        RecyclerItems.create(
                            248,
                            Gson().fromJson<LorveTorData>(json, GoodsType().type)
                        )
                    )
                }
                249 -> {
                    homeList.add(RecyclerItems.create(249))
                }
            }
        }
        return homeList
    }

    /**
     * Each subclass fixes a type argument that Gson reads through TypeToken.type. HomeItemListType
     * supplies the outer list type for the cache read.
     */
    class NoticeListType : TypeToken<SellerShopNoticeListObject>()
    class BannerListType : TypeToken<SellerShopBannerListObject>()
    class CouponListType : TypeToken<SellerShopCouponListObject>()
    class NewItemType : TypeToken<ShopNewItemViewObject>()
    class VideoType : TypeToken<ShopVideoViewObject>()
    class ModelType : TypeToken<ShopModelViewObject>()
    class ModelItemListType : TypeToken<ShopModelItemListViewObject>()
    class ItemTitleType : TypeToken<ShopItemTitleViewObject>()
    class GoodsType : TypeToken<LorveTorData>()
    class HomeItemListType : TypeToken<List<RecyclerItems<*>>>()

    /**
     * Builds the list and writes it to the cache only when it is non-empty, so an empty result
     * never replaces a stored list.
     */
    private fun buildAndSendHomeItems(data: MoveSellerShopHomeViewObject): List<RecyclerItems<*>> {
        val homeList = buildHomeItems(data)
        if (homeList.isNotEmpty()) {
            sendHomeList(homeList)
        }
        return homeList
    }

    /**
     * Appends sections in a fixed order: notice, banner, coupon, new item, video, model with its
     * item list, then best items. Each section is added only when its data is present.
     * lastItemViewType follows the last section added, so the best-item block can skip its divider
     * right after a video. For example, data with only newItem and bestItemTitle with three goods
     * gives 243, 261, 247, 248, 248, 248.
     */
    private fun buildHomeItems(data: MoveSellerShopHomeViewObject): List<RecyclerItems<*>> {
        val list = mutableListOf<RecyclerItems<*>>()
        var lastItemViewType = 0
        when {
            data.notice.isNullOrEmpty().not() -> {
                lastItemViewType = 240
                list.add(
                    RecyclerItems.create(
                        lastItemViewType,
                        SellerShopNoticeListObject(data.notice)
                    )
                )
            }
            else -> {}
        }

        when {
            data.banner.isNullOrEmpty().not() -> {
                lastItemViewType = 241
                list.add(
                    RecyclerItems.create(
                        lastItemViewType,
                        SellerShopBannerListObject(data.banner)
                    )
                )
            }
            else -> {}
        }

        when {
            data.coupon.isNullOrEmpty().not() -> {
                lastItemViewType = 242
                list.add(
                    RecyclerItems.create(
                        lastItemViewType,
                        SellerShopCouponListObject(data.coupon)
                    )
                )
            }
            else -> {}
        }

        when {
            data.newItem != null -> {
                lastItemViewType = 243
                // Adds a divider only when earlier sections exist, so a new-item section at the
                // top has none above it.
                addDivider(list)

                list.add(RecyclerItems.create(lastItemViewType, data.newItem))
            }
            else -> {}
        }


        when {
            data.video != null -> {
                lastItemViewType = 244
                list.add(RecyclerItems.create(lastItemViewType, data.video))
            }
            else -> {}
        }

        when {
            data.model != null -> {
                // A model object with an empty models list adds neither entry 245 nor entry 246.
                if (data.model.models.isNotEmpty()) {
                    lastItemViewType = 245
                    list.add(RecyclerItems.create(lastItemViewType, data.model))

                    // Picks the item list whose modelValue matches the selected model. With
                    // nothing selected, or no match, it falls back to the first of modelItems.
                    val select = data.model.models.find { it.isSelected }
                    val item = data.model.modelItems.find { select != null && it.modelValue == select.value }
                        ?: data.model.modelItems.first()
                    lastItemViewType = 246
                    list.add(RecyclerItems.create(lastItemViewType, item))
                }
            }
            else -> {}
        }

        when {
            data.bestItemTitle != null -> {
                // 비디오 바로 뒤에는 구분선 없음
                if (lastItemViewType != 244) addDivider(list)
                list.add(RecyclerItems.create(247, data.bestItemTitle))
                data.bestItemList.forEach { goods ->
                    list.add(RecyclerItems.create(248, goods))
                }
                // Entry 249, which has no payload, is added only when there are at least 30 best
                // items. With 29 items the list ends on the last 248.
                if (data.bestItemList.size >= 30) {
                    list.add(RecyclerItems.create(249))
                }
            }
            else -> {}
        }

        return list
    }

    /**
     * Appends a payload-less entry of view type 261, but never onto an empty list.
     */
    private fun addDivider(list: MutableList<RecyclerItems<*>>) {
        if (list.size > 0) {
            list.add(
                RecyclerItems.create(
                    261
                )
            )
        }
    }


    /**
     * Loads one model's item list for the seller in the current state's tab. A missing sellCustNo
     * throws inside runCatching and is only logged. On any failure onEnd is never called, so the
     * screen keeps its current selection.
     */
    private fun fetchModelItemList(modelNo: Int, gaProductType: String, onEnd: (ShopModelItemListViewObject) -> Unit) {
        runCatching {
            val sellCustNo = state.tabObject?.sellCustNo ?: throw NullPointerException()
            repository.getPelraDorModelItemList(sellCustNo, modelNo, gaProductType)
        }.onSuccess {
            onEnd(it)
        }.onFailure {
            Logger.d(it)
        }
    }

    /**
     * Overwrites the cached list for the seller held in cacheSellCustNo. This is the same key
     * handleEvent reads on a non-refresh load.
     */
    private fun sendHomeList(list: List<RecyclerItems<*>>, changedType: Int? = null) {
        repository.cacheMoveSearchKeyword("${GET_MOVE_SELLER_SHOP_TITLE}_$cacheSellCustNo", list)
    }

    /**
     * Works on a copy of homeData and replaces only the first entry with view type 240, setting
     * its expanded flag. The copy is cached and changedTypes is [240]. Without homeData or a 240
     * entry, nothing changes.
     */
    fun updateNoticeSelected(isSelected: Boolean) {
        launchWithLoading(!isRunning, false) {
            val homeData = state.homeData?.toMutableList() ?: return@launchWithLoading
            val noticePair = homeData.findFirstItemPairOfViewType(240) ?: return@launchWithLoading
            // Entries of type 240 hold SellerShopNoticeListObject both when built from the network
            // and when parsed from the cache.
            val noticeData = noticePair.second as SellerShopNoticeListObject
            homeData[noticePair.first] = RecyclerItems.create(240, noticeData.copy(expanded = isSelected))

            sendHomeList(homeData)
            setState {
                copy(modified = System.nanoTime(),homeData = homeData, changedTypes = listOf(240))
            }
        }
    }

    /**
     * 모델 탭 선택 변경 시 데이터 rebinding
     */
    fun selectModelItem(model: ShopModelViewObject.ShopModelItemViewObject) {
        // Works only when both entry 245 and entry 246 exist. Tapping an unselected tab selects
        // it; tapping the selected tab clears the selection and shows the first item list. If the
        // chosen tab's item list is already in modelItems, it is used directly; otherwise it is
        // fetched first.
        launchWithLoading(!isRunning, false) {
            val homeData = state.homeData?.toMutableList() ?: return@launchWithLoading
            val modelPair = homeData.findFirstItemPairOfViewType(245) ?: return@launchWithLoading
            val modelObject = modelPair.second as ShopModelViewObject
            val itemListPair = homeData.findFirstItemPairOfViewType(246)
                ?: return@launchWithLoading
            // The new state is the opposite of the tapped tab's current flag. For example, a tab
            // with isSelected false gives select = true.
            val select = model.isSelected.not()
            // 선택된 탭 데이터가 목록에 있는지 확인
            val findPair = if (select) {
                modelObject.modelItems.find { item -> item.modelValue == model.value }
            } else {
                modelObject.modelItems.firstOrNull()
            }

            // Replaces entry 246 with the chosen list and updates the 245 entry's models and
            // modelItems, then caches the result and reports changedTypes [245, 246].
            fun onUpdateModelData(
                data: ShopModelItemListViewObject,
                alreadyInList: Boolean
            ) {
                homeData[itemListPair.first] = RecyclerItems.create(246, data)
                val models = modelObject.models.map {
                    // Only the tapped tab ends up selected, and only while selecting. When a tab
                    // is deselected, every tab's flag becomes false.
                    it.copy(isSelected = select && it.value == model.value)
                }
                val modelItems = modelObject.modelItems.toMutableList().apply {
                    // A fetched list is added to modelItems, so choosing that tab again finds it
                    // locally and needs no new request.
                    if (alreadyInList.not()) add(data)
                }
                homeData[modelPair.first] = RecyclerItems.create(245, modelObject.copy(models = models,modelItems = modelItems))

                sendHomeList(homeData)
                setState {
                    copy(
                        modified = System.nanoTime(),
                        homeData = homeData,
                        changedTypes = listOf(245, 246)
                    )
                }
            }

            if (findPair != null) {
                // 목록에 있으면 데이터 교체
                onUpdateModelData(data = findPair, alreadyInList = true)
            } else fetchModelItemList(model.value, modelObject.gaProductType) { data ->
                // 목록에 없으면 데이터 추가
                onUpdateModelData(data = data, alreadyInList = false)
            }
        }
    }
}
