/*
 * Shows a seller shop exhibition as a paged recycler list. An initial load first tries a cached
 * copy keyed by the shop URL for the tab's cid, and falls back to fetching page 1 from the
 * repository; a refresh goes straight to the fetch. Each fetched page becomes list items: a banner
 * first on page 1, then goods items appended after any earlier pages. The whole list is written
 * back to the cache. Results reach the UI as copies of State, while loading, refresh and
 * empty-page notices go out as SideEffect values.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import constants.FilterConstants
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import app.util2.DispatcherProvider
import input.JsonUtils
import app.util3.LogPrinter
import app.move.api.MoveDataSource
import kotlinx.coroutines.rx2.awaitSingle

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopExhibitionSavedObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopExhibitionViewObject
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.shopping.move.sellershop.SellerShopUrls
import net.sytador.common.viewmodels.BaseViewModel

class MoveSellerShopExhibitionViewModel(
    private val repository: MoveDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val logPrinter: LogPrinter
) : BaseViewModel<MoveSellerShopExhibitionViewModel.Event, MoveSellerShopExhibitionViewModel.State, MoveSellerShopExhibitionViewModel.SideEffect>(dispatcherProvider.ioDispatcher) {

    /**
     * Running decoration index given to goods items across pages. buildItemList resets it to 0 on
     * page 1 and adds one for each goods item it appends.
     */
    private var pageIndex = 0

    override fun createInitialState(): State = State(0L)

    /**
     * The current state; before any reduce it is the initial one.
     */
    private val state: State
        get() = getState() ?: createInitialState()

    /**
     * Applies the reducer to the initial state when none has been set yet, so a reducer never
     * receives null.
     */
    private fun setState(reduce: (State) -> State) {
        reduceState { reduce(this ?: createInitialState()) }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect {
            SideEffect.OnLoading(isLoading)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.LoadInitData -> {
                // Without a tab there is no cid to build a cache key or a request from, so the
                // event is dropped.
                val tabObject = event.tabObject ?: return
                launchWithLoading(!isRunning) {
                    // A non-refresh load prefers the cache. Any exception while reading it falls
                    // through to a fresh page 1 fetch in onFailure.
                    if (!event.isRefresh) {
                        runCatching {
                            val sellCustNo = tabObject.cid
                            val key = SellerShopUrls.buildSellerShopUrl(sellCustNo)
                            repository.getMoveCachedData(key).awaitSingle()
                        }.onSuccess {
                            logPrinter.d(
                                "GetMoveSectionMiniShopCategoryItemList",
                                "mapiCallValue", "", FilterConstants.DOMAIN_MAPI_MOVE
                            )
                            // The cached value is treated as a JSON string and parsed into a saved
                            // object. decodeItems then gives each item its concrete type again.
                            val savedObject = decodeItems(
                                Gson().fromJson<MoveSellerShopExhibitionSavedObject>(
                                    it as String, object : TypeToken<MoveSellerShopExhibitionSavedObject>() {}.type
                                )
                            )
                            setState { current ->
                                current.copy(
                                    modified = System.nanoTime(),
                                    tabObject = tabObject,
                                    viewObject = savedObject,
                                    isErrorPage = savedObject == null
                                )
                            }
                        }.onFailure {
                            loadTabPage(tabObject, 1)
                        }
                    } else {
                        loadTabPage(tabObject, 1)
                    }
                }
            }

            is Event.LoadData -> {
                // Paging needs the tab stored by an earlier initial load. Before that, state has
                // no tabObject and the request is ignored.
                val tabObject = state.tabObject ?: return
                launchWithLoading(!isRunning) {
                    loadTabPage(tabObject, event.pageNo)
                }
            }

            is Event.RetryEvent -> {
                // Re-sends the null-page notice only when the last fetch marked the page empty and
                // a non-empty cid is known.
                val cid = state.tabObject?.cid ?: ""
                if (state.isNullPage && !TextUtils.isEmpty(cid)) {
                    sendEffect { SideEffect.OnNullPage(cid) }
                }
            }

        }
    }

    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { SideEffect.OnRefresh(false) }
    }

    fun loadData(
        isRefresh: Boolean = false,
        onRun: (Boolean) -> Unit = {},
    ) {
        // A new load starts only when nothing is running. onRun is told which case applies either
        // way.
        val refreshing = !isRunning
        onRun(refreshing)
        if (!refreshing) return

        sendEffect { SideEffect.OnRefresh(isRefresh) }
        // Uses the tab already held in state. A call made before any tab is set reaches
        // handleEvent with null and is dropped there.
        emitEvent(Event.LoadInitData(state.tabObject, isRefresh))
    }

    /**
     * Fetches one page and folds it into state. A thrown error keeps the current viewObject and
     * only sets the error flag.
     */
    private fun loadTabPage(tabObject: TabMenuViewObject, pageNo: Int) {
        runCatching {
            repository.getMoveSellerShopExhibition(tabObject.sellCustNo, tabObject.cid, pageNo)
        }.onSuccess {

            // An empty-page response sets isNullPage and notifies the UI. It leaves viewObject and
            // isErrorPage as they were.
            if (isEmptyPage(it)) {
                setState { current -> current.copy(tabObject = tabObject, isNullPage = true) }
                sendEffect { SideEffect.OnNullPage(tabObject.cid) }
                return@onSuccess
            }

            // A null response gives a null saved object. Only on page 1 does that count as an
            // error page.
            val newSavedObject = it?.let { tempData ->
                buildSavedObject(tempData, tabObject)
            }

            setState { current ->
                current.copy(
                    modified = System.nanoTime(),
                    tabObject = tabObject,
                    viewObject = newSavedObject,
                    isErrorPage = pageNo == 1 && newSavedObject == null
                )
            }
        }.onFailure {
            setState { current ->
                current.copy(
                    modified = System.nanoTime(),
                    isErrorPage = true,
                    tabObject = tabObject,
                )
            }
        }
    }

    private fun saveToCache(
        value: MoveSellerShopExhibitionSavedObject,
        cid: String,
        changedType: Int? = null,
    ) {
        // Uses the same key form that LoadInitData reads, so the saved list comes back on the next
        // non-refresh load for this cid.
        val key = SellerShopUrls.buildSellerShopUrl(cid)
        repository.cacheMoveSearchKeyword(key, value)
    }

    // Re-parses each cached item into its concrete type by view type
    private fun decodeItems(savedData: MoveSellerShopExhibitionSavedObject): MoveSellerShopExhibitionSavedObject {

        val newItems = ArrayList<RecyclerItems<*>>()

        savedData.items.forEach { item ->
            val parsedItem = item.item?.let {
                JsonUtils.toJson(it)
            } ?: ""

            when (item.itemViewType) {
                // goods item
                248 -> {
                    newItems.add(
                        RecyclerItems.create(
                            item.itemViewType, Gson().fromJson<LorveTorData>(
                                parsedItem, object : TypeToken<LorveTorData>() {}.type
                            )
                        )
                    )
                }

                // banner image url
                260 -> {
                    newItems.add(
                        RecyclerItems.create(
                            item.itemViewType, Gson().fromJson<String>(
                                parsedItem, object : TypeToken<String>() {}.type
                            )
                        )
                    )
                }

                else -> {
                    // Any other view type is kept as an item with no payload.
                    newItems.add(RecyclerItems.create(item.itemViewType))
                }
            }
        }
        return savedData.copy(items = newItems)
    }

    /**
     * Counts as empty only for a non-null response with totalSize 0, pageNumber 0 and null items.
     * A null response is not treated as empty here.
     */
    private fun isEmptyPage(data: MoveSellerShopExhibitionViewObject?): Boolean =
        data != null && data.totalSize == 0 && data.pageNumber == 0 && data.items == null

    // ✅ 리스트 빌드
    private fun buildItemList(data: MoveSellerShopExhibitionViewObject): List<RecyclerItems<*>> {

        // Works on a copy, so appending a later page does not change the list held by the current
        // state.
        val oldItems = state.viewObject?.items?.toMutableList() ?: mutableListOf()

        // the first page starts over with the banner image (260)
        val tempList = (if (data.pageNumber == 1) {
            // Example: page 1 with three goods gives the banner, then goods with decoration
            // indexes 0, 1 and 2, leaving pageIndex at 3. Page 2 with two goods then appends
            // indexes 3 and 4 after them.
            pageIndex = 0
            mutableListOf<RecyclerItems<*>>().apply {
                add(RecyclerItems.create(260, data.imageUrl))
            }
        } else {
            oldItems
        })

        // Every response item becomes a goods entry of view type 248, carrying a copy with its
        // running decoration index.
        data.items.forEach { item ->
            tempList.add(
                RecyclerItems.create(
                    248,
                    item.copy(decorationIndex = pageIndex++)
                )
            )
        }

        return tempList
    }

    // ✅ SavedObject 생성 및 저장
    private fun buildSavedObject(
        data: MoveSellerShopExhibitionViewObject,
        tabObject: TabMenuViewObject
    ): MoveSellerShopExhibitionSavedObject? {
        val tempList = buildItemList(data)

        // On page 1 the list always holds at least the banner. So null is possible only on a later
        // page with no earlier items and no new ones.
        return if (tempList.isNotEmpty()) {
            MoveSellerShopExhibitionSavedObject(
                items = tempList,
                lastPage = data.totalSize,
                currentPage = data.pageNumber,
                tabObject = tabObject
            )
        } else {
            null
        }.also { savedObject ->
            if (savedObject != null) {
                // Every non-null result is cached as a side effect of building it. This replaces
                // the stored list for this cid with the full list so far.
                saveToCache(savedObject, tabObject.cid)
            }
        }

    }

    /**
     * Events for handleEvent: an initial load or refresh for a tab, a later page number, and a
     * retry of the empty-page notice.
     */
    sealed class Event : UiEvent {
        data class LoadInitData(
            val tabObject: TabMenuViewObject?,
            val isRefresh: Boolean = false
        ) : Event()

        data class LoadData(val pageNo: Int) : Event()

        object RetryEvent : Event()
    }

    /**
     * modified is set from System.nanoTime on load results. Two such states with otherwise equal
     * fields therefore still compare unequal.
     */
    data class State(
        val modified: Long,
        val isErrorPage: Boolean = false,
        val viewObject: MoveSellerShopExhibitionSavedObject? = null,
        val tabObject: TabMenuViewObject? = null,
        val isNullPage: Boolean = false,
    ) : UiState

    /**
     * One-off notices to the UI: loading changes, an empty page for a cid, and the refresh flag.
     */
    sealed class SideEffect : UiEffect {
        data class OnLoading(val isLoading: Boolean) : SideEffect()
        data class OnNullPage(val cid: String) : SideEffect()
        data class OnRefresh(val isRefreshing: Boolean) : SideEffect()
    }
}
