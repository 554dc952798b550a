/*
 * Runs a two-tab promotion screen in which the BENEFITS tab value is served by benefitsDataSource
 * and every other tab value by itemsDataSource, both used as PromotionCache. UI events go through
 * handleEvent. Each branch launches work, asks the current tab's data source for items, and
 * reduces the result into the single State through applyLoadedData, which writes either the
 * benefits fields or the promotionItem fields depending on refTabValue. Coupon paging also copies
 * its coupon section and page state into the other tab, and sort, category or style changes
 * rebuild the list and fetch page 1 again. The selected tab is persisted through MoveStateStore
 * only while hasCache has been set to true by updateCache.
 */
package net.sytador.common.shopping.move.aldevex.viewmodel

import analytics2.AnalyticsLogger
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util2.DispatcherProvider
import input.JsonUtils
import app.listutil.findLastOfViewType
import app.listutil.selectCategory
import app.util3.LogPrinter
import move.home.state.MoveStateStore
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBottomItems
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTab
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTabValue
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.viewmodels.BaseViewModel
import app.promotion2.PromotionCache
import app.promotion2.AldeVexBenefits
import app.promotion2.AldeVexItemPresenter
import app.move.api.MoveDataSource

/**
 * The IO dispatcher from dispatcherProvider is passed to BaseViewModel as its dispatcher.
 */
class MoveAldeVexViewModel(
    private val repository: MoveDataSource,
    private val application: Application,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcherProvider: DispatcherProvider,
    private val logPrinter: LogPrinter
) : BaseViewModel<MoveAldeVexViewModel.Event, MoveAldeVexViewModel.State, MoveAldeVexViewModel.ViewState>(dispatcherProvider.ioDispatcher) {

    /**
     * Keeps both tabs side by side: promotionDataList and promotionDataState belong to BENEFITS,
     * and the promotionItem fields belong to every other tab value, so switching tabs does not
     * drop the other tab's list. Most reduces set modified to System.nanoTime(), while a scroll
     * change sets it to 0. refreshed changes only when a load was a refresh.
     */
    data class State(
        val modified: Long,
        val refreshed: Long = 0L,
        val isChangedTab: Boolean = false,
        val scrollState: CategoryScrollState = CategoryScrollState(),
        val currentTab: MoveAldeVexTab = MoveAldeVexTab(),
        val promotionDataList: List<RecyclerItems<*>> = emptyList(),
        val promotionItemDataList: List<RecyclerItems<*>> = emptyList(),
        val promotionDataState: MoveAldeVexDataState = MoveAldeVexDataState(),
        val promotionItemDataState: MoveAldeVexDataState = MoveAldeVexDataState(),
        val promotionItemCategoryList: List<MoveAldeVexBottomItems> = emptyList(),
        val promotionItemCategoryObject: MoveAldeVexCategoriesObject? = null,
        val isErrorPage: Boolean = false
    ) : UiState

    /**
     * Events are sent with emitEvent and dispatched in handleEvent.
     */
    abstract class Event : UiEvent {
        /**
         * With initTab null and isRefreshing false, the saved tab is tried first. With
         * isRefreshing true, the data source's requestItems is used instead of requestAndNotify.
         */
        data class LoadPromotionInitData(val initTab: MoveAldeVexTab? = null,
                                         val isRefreshing: Boolean = false) : Event()

        /**
         * Fetches the next coupon page for the current tab, then copies its coupon section into
         * the other tab.
         */
        object LoadNextCouponPageEvent : Event()
        object LoadNextItemPageEvent : Event()

        /**
         * Applied to both the benefits list and the item list, whichever tab is shown.
         */
        data class ReplaceCouponData(val couponData: MoveCouponData,
                                     val isDownloaded: Boolean,
                                     val isExpired: Boolean) : Event()

        /**
         * item.value is parsed as an Int, and a non-numeric value becomes sort 0.
         */
        data class SelectSort(val item: MoveSortData) : Event()
    }

    /**
     * One-shot effects sent through sendEffect, not kept in State.
     */
    sealed class ViewState : UiEffect {
        data class OnLoading(val isLoading: Boolean) : ViewState()
        data class OnRefresh(val isRefreshing: Boolean) : ViewState()
        data class ShowCategoryListDialog(val categoryList: List<MoveAldeVexBottomItems>) : ViewState()
        data class ShowSortList(val itemList: List<MoveSortData>) : ViewState()

        object IdleState : ViewState()
        object EmptyState : ViewState()
    }

    /**
     * Each data source has its own hasCache flag, and updateCache sets both flags together.
     */
    private val benefitsDataSource = AldeVexBenefits(repository, logPrinter)
    private val itemsDataSource = AldeVexItemPresenter(repository, logPrinter)

    override fun createInitialState() = State(0L)

    /**
     * The current state; before any reduce it is the initial one.
     */
    private val uiState: State
        get() = getState() ?: createInitialState()

    /**
     * Wraps reduceState and substitutes the initial state when there is no state yet to reduce.
     */
    private fun setState(reduce: (State) -> State) {
        reduceState { reduce(this ?: createInitialState()) }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect { ViewState.OnLoading(isLoading) }
    }

    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { ViewState.OnRefresh(false) }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * isRunning is read once, so the onRun callback and the branch see the same value. onRun gets
     * true only when a load will start; while a job is running, nothing is sent.
     */
    fun refresh(isRefresh: Boolean = false, onRun: (Boolean) -> Unit = {}) {

        val isRun = isRunning

        onRun(!isRun)

        if (!isRun) {
            sendEffect { ViewState.OnRefresh(isRefresh) }
            emitEvent(Event.LoadPromotionInitData(isRefreshing = isRefresh))
        }
    }

    override fun handleEvent(event: Event) {

        when (event) {
            is Event.LoadPromotionInitData -> {

                launchWithLoading {

                    var isSavedTab = false
                    var initTab = event.initTab
                    // The saved tab is used only for a first, non-refresh load with no explicit
                    // tab. loadSavedTab returns null without hasCache, and the code then falls
                    // back to the current tab.
                    if (!event.isRefreshing && initTab == null) {
                        isSavedTab = true
                        initTab = loadSavedTab()
                    }
                    // For example, refresh() sends initTab null with isRefreshing true, so the
                    // current tab stays selected, while selectTab(tab) passes that tab directly.
                    val selectTab = initTab ?: getCurrentTab()
                    val selectTabValue = selectTab.tabValue
                    val dataState = getDataState(selectTabValue)

                    // Callback handed to the data source. Its fourth argument is ignored, and it
                    // runs saveSelectedTab after every load.
                    val onLoaded = { items: List<RecyclerItems<*>>?, dataState: MoveAldeVexDataState?, isErrorPage: Boolean, _: Any? ->
                        if (items?.any { it.itemViewType == 229 } == true) {
                            applyLoadedData(items, selectTab, selectTab != getCurrentTab(), selectTab.tabValue, null, null, event.isRefreshing)
                        } else {

                            var addItems = items
                            var addDataState = dataState
                            // For a non-BENEFITS tab, the coupon section is synced from the
                            // current benefits list and the page state is merged with the benefits
                            // data state, so coupon pages already loaded on the benefits tab carry
                            // over.
                            if (addItems != null && addDataState != null && selectTabValue != MoveAldeVexTabValue.BENEFITS) {

                                val modifyItems = getDataSource(selectTabValue).syncCouponSection(uiState.promotionDataList, items)
                                addItems = modifyItems

                                val mergeDataState = getDataSource(selectTabValue).mergePageState(uiState.promotionDataState, addDataState)
                                addDataState = mergeDataState
                            }
                            // isChangedTab compares against the currentTab in state before this
                            // reduce, because applyLoadedData replaces currentTab with selectTab.
                            applyLoadedData(addItems, selectTab, selectTab != getCurrentTab(), selectTab.tabValue, addDataState, isErrorPage, event.isRefreshing)
                        }

                        saveSelectedTab(selectTab)

                        if (isSavedTab) {
                            // Sent whenever the saved-tab path was taken, even when loadSavedTab
                            // returned null.
                            sendEffect { ViewState.EmptyState }
                        }
                    }

                    if (event.isRefreshing) {
                        getDataSource(selectTabValue).requestItems(dataState, onLoaded)
                    } else {
                        getDataSource(selectTabValue).requestAndNotify(dataState, onLoaded)
                    }
                }

            }
            is Event.LoadNextCouponPageEvent -> {

                // The page numbers are read from state before launching. For example, with
                // couponCurrentPage 2, couponLastPage 5 and no job running, isLoadingPage is true
                // and page 3 is requested.
                val dataState = getDataState(getCurrentTabValue())

                val currentPage = dataState.couponCurrentPage
                val lastPage = dataState.couponLastPage

                val isLoadingPage : Boolean
                // isLoadingPage only decides the first argument to launchWithLoading. It is false
                // while a job runs or once the last page is reached.
                if (isRunning || currentPage >= lastPage) {
                    isLoadingPage = false
                } else {
                    isLoadingPage = true
                }

                launchWithLoading(isLoadingPage, false) {

                    // The cached list is passed along so the data source can build the new list
                    // from it.
                    val cacheItems = getItemList(getCurrentTabValue())

                    // The callback's dataState shadows the one captured above and holds the state
                    // after the fetch.
                    getDataSource(getCurrentTabValue()).fetchPage(dataState, cacheItems, currentPage + 1) { isSuccess, items, dataState ->
                        if (isSuccess) {
                            applyLoadedData(items, getCurrentTab(), false, getCurrentTab().tabValue, dataState, null, null)

                            // Null when the current data source lists no tab value other than the
                            // current one.
                            val complementTabValue = pickOtherTabValue()

                            if (complementTabValue != null && items != null && dataState != null) {
                                val complementItems = getItemList(complementTabValue)
                                val complementDataState = getDataState(complementTabValue)

                                // The freshly fetched list is the source and the other tab's list
                                // is the target. Page state is merged from the new dataState into
                                // the other tab's state.
                                val modifyComplementItems = getDataSource(complementTabValue).syncCouponSection(items, complementItems)
                                val mergeComplementDataState = getDataSource(complementTabValue).mergePageState(dataState, complementDataState)

                                // Keeps the other data source's own state in line with what is
                                // about to be written into State.
                                getDataSource(complementTabValue).updateState(mergeComplementDataState)

                                // currentTab stays the current tab, while complementTabValue
                                // selects which State fields this second write updates.
                                applyLoadedData(modifyComplementItems, getCurrentTab(), false, complementTabValue, mergeComplementDataState, null, null)
                            }
                        }
                    }
                }
            }
            is Event.LoadNextItemPageEvent -> {

                // Item paging uses itemCurrentPage and itemLastPage together with the stored
                // pageSize and sort info, and does not touch the other tab.
                val dataState = getDataState(getCurrentTabValue())

                val currentPage = dataState.itemCurrentPage
                val lastPage = dataState.itemLastPage

                val isLoadingPage : Boolean
                if (isRunning || currentPage >= lastPage) {
                    isLoadingPage = false
                } else {
                    isLoadingPage = true
                }

                launchWithLoading(isLoadingPage, false) {

                    getDataSource(getCurrentTabValue()).fetchSortedPage(
                        dataState,
                        getItemList(getCurrentTabValue()),
                        currentPage + 1,
                        dataState.pageSize,
                        dataState.info,
                        { isSuccess, items, dataState ->
                        if (isSuccess) {
                            applyLoadedData(items, getCurrentTab(), false, getCurrentTab().tabValue, dataState, null, null)
                        }
                    })
                }
            }
            is Event.SelectSort -> {
                val cacheDataState = getDataState(getCurrentTabValue())
                val sortInfo = cacheDataState.info

                val oldSortNumber = sortInfo.sort
                // For example, value "3" with a current sort of 3 causes no reload, and value
                // "abc" is treated as sort 0.
                val newSortNumber = event.item.value.toIntOrNull() ?: 0

                if (oldSortNumber != newSortNumber) {
                    val modifyInfo = sortInfo.copy(sort = newSortNumber)
                    reloadItems(cacheDataState, modifyInfo)
                }
            }
            is Event.ReplaceCouponData -> {
                val newBenefitsList = benefitsDataSource.updateCoupon(event.couponData, event.isDownloaded, event.isExpired,
                    uiState.promotionDataList
                )
                val newItemsList = itemsDataSource.updateCoupon(event.couponData, event.isDownloaded, event.isExpired,
                    uiState.promotionItemDataList
                )

                setState { it.copy(modified = System.nanoTime(), isChangedTab = false,
                    promotionDataList = newBenefitsList,
                    promotionItemDataList = newItemsList) }
            }
            is Idle -> {
                val cacheDataState = getDataState(getCurrentTabValue())
                val cacheCategoryList = uiState.promotionItemCategoryList
                val cacheIsEmptyCategoryList = cacheCategoryList.isEmpty()
                val sortInfo = cacheDataState.info

                // The loading indicator is shown unless a job is already running while the
                // category list is still empty.
                val isRunCategory = isRunning && cacheIsEmptyCategoryList
                val isUiChange = !isRunCategory

                launchWithLoading(isUiChange, false) {

                    // Cached categories are only re-marked with the largeCategory and
                    // mediumCategory from the current sort info. When none are cached, they are
                    // requested through requestSortInfo.
                    if (!cacheIsEmptyCategoryList) {

                        val newCategoryList = uiState.promotionItemCategoryList.map { category ->
                            category.copy(gdmcItems = category.gdmcItems.selectCategory(sortInfo.largeCategory, sortInfo.mediumCategory).toMutableList())
                        }
                        setState { it.copy(modified = System.nanoTime(), isChangedTab = false,
                            promotionItemCategoryList = newCategoryList) }
                    } else {

                        // The first callback argument is ignored, and the returned category list
                        // replaces the stored one.
                        getDataSource(getCurrentTabValue()).requestSortInfo(sortInfo) { _, newCategoryList ->
                            setState { it.copy(modified = System.nanoTime(), isChangedTab = false,
                                promotionItemCategoryList = newCategoryList) }
                        }
                    }

                    // Sends the category list held in state when this line runs.
                    sendEffect { ViewState.ShowCategoryListDialog(uiState.promotionItemCategoryList) }
                }
            }
            is CategorySelectedEvent -> {

                val cacheDataState = getDataState(getCurrentTabValue())
                val sortInfo = cacheDataState.info

                val selectCategory = event.category
                // A reload happens only when the large or the medium code differs from the current
                // sort info. The new info clears styleValue to an empty value.
                if (sortInfo.largeCategory != selectCategory.gdlcCd || sortInfo.mediumCategory != selectCategory.gdmcCd) {

                    val newSortInfo = sortInfo.copy(largeCategory = selectCategory.gdlcCd, mediumCategory = selectCategory.gdmcCd, styleValue = "")
                    reloadItems(cacheDataState, newSortInfo)
                }
            }
            is StyleSelectedEvent -> {

                val cacheDataState = getDataState(getCurrentTabValue())
                val sortInfo = cacheDataState.info

                val oldStyleCode = sortInfo.styleValue
                val selectStyleCode = event.style.styleCode
                // The list is reloaded only when the style code actually changes.
                if (oldStyleCode != selectStyleCode) {

                    val newSortInfo = sortInfo.copy(styleValue = selectStyleCode)
                    reloadItems(cacheDataState, newSortInfo)
                }
            }
            is ChangeScroll -> {

                // Only the scroll position is stored. modified is set to 0 instead of a timestamp.
                setState { it.copy(
                    modified = 0L, isChangedTab = false,
                    scrollState = CategoryScrollState(event.firstIndex, event.firstIndexOffset, event.isHolder)) }
            }
        }
    }

    /**
     * Passing an explicit tab skips the saved-tab lookup in LoadPromotionInitData.
     */
    fun selectTab(selectedTab: MoveAldeVexTab) {
        emitEvent(Event.LoadPromotionInitData(selectedTab, false))
    }

    /**
     * The tab is stored as JSON, and only while benefitsDataSource.hasCache is true.
     */
    private fun saveSelectedTab(selectTab: MoveAldeVexTab) {
        if (benefitsDataSource.hasCache) {
            MoveStateStore.obtain(application).saveAldeVexTabState(JsonUtils.toJson(selectTab))
        }
    }

    /**
     * Reads the JSON written by saveSelectedTab and parses it with Gson into a MoveAldeVexTab. It
     * returns null when benefitsDataSource.hasCache is false.
     */
    private fun loadSavedTab(): MoveAldeVexTab? {
        if (benefitsDataSource.hasCache) {
            val tmp = MoveStateStore.obtain(application).aldeVexTabState
            return Gson().fromJson(tmp, object : TypeToken<MoveAldeVexTab>() {}.type)
        }
        return null
    }

    /**
     * Returns the first entry of the current data source's tabValues that differs from the current
     * tab value. For example, with BENEFITS and ITEM listed while BENEFITS is current, it returns
     * ITEM.
     */
    private fun pickOtherTabValue(): MoveAldeVexTabValue? {
        val tabValues = getDataSource(getCurrentTabValue()).tabValues
        val newList = ArrayList<MoveAldeVexTabValue>()
        for (value in tabValues) {
            if (getCurrentTabValue() != value) {
                newList.add(value)
            }
        }
        if (newList.isNotEmpty()) {
            return newList.first()
        } else {
            return null
        }
    }

    /**
     * refTabValue chooses which pair of State fields is written, and currentTab is always set to
     * selectTab. A null items list clears that list to empty, while a null dataState or
     * isErrorPage keeps the previous value. refreshed is updated only when isRefreshing is true.
     */
    private fun applyLoadedData(items: List<RecyclerItems<*>>?, selectTab: MoveAldeVexTab, isChangedTab: Boolean, refTabValue: MoveAldeVexTabValue,
                                dataState: MoveAldeVexDataState?, isErrorPage: Boolean?, isRefreshing: Boolean?) {

        // Only the ITEM tab value is searched. Any other non-BENEFITS value writes a null
        // promotionItemCategoryObject.
        val categoriesObject =
            if (refTabValue == MoveAldeVexTabValue.ITEM)
                findCategoriesObject(items)
            else null

        setState {
            if (refTabValue == MoveAldeVexTabValue.BENEFITS) {
                it.copy(modified = System.nanoTime(),
                    refreshed = (if (isRefreshing == true) System.nanoTime() else it.refreshed),
                    isChangedTab = isChangedTab, currentTab = selectTab,
                    promotionDataList = items ?: emptyList(),
                    promotionDataState = dataState ?: it.promotionDataState,
                    isErrorPage = isErrorPage ?: it.isErrorPage)
            } else {
                it.copy(modified = System.nanoTime(),
                    refreshed = (if (isRefreshing == true) System.nanoTime() else it.refreshed),
                    isChangedTab = isChangedTab, currentTab = selectTab,
                    promotionItemDataList = items ?: emptyList(),
                    promotionItemDataState = dataState ?: it.promotionItemDataState,
                    promotionItemCategoryObject = categoriesObject,
                    isErrorPage = isErrorPage ?: it.isErrorPage)
            }
        }
    }

    /**
     * Uses the last item of view type 224. Returns null when there is none or its value is not a
     * MoveAldeVexCategoriesObject.
     */
    private fun findCategoriesObject(list: List<RecyclerItems<*>>?): MoveAldeVexCategoriesObject? {

        list?.findLastOfViewType(224)?.let {
            return it.value?.item as? MoveAldeVexCategoriesObject
        }

        return null
    }

    /**
     * Rebuilds the current list from the cache with the new info, then fetches page 1 with it.
     * IdleState is sent after every callback, whether or not the fetch succeeded. The loading
     * indicator is shown only if no job is running.
     */
    private fun reloadItems(cacheDataState: MoveAldeVexDataState, info: MoveCategoryStyleSortInfo) {
        launchWithLoading(!isRunning) {

            val cacheItems = getItemList(getCurrentTabValue())
            // The cached list is copied into a mutable list before it is handed to
            // buildSortedItems.
            val newItems = getDataSource(getCurrentTabValue()).buildSortedItems(cacheItems.toMutableList(), info)
            getDataSource(getCurrentTabValue()).fetchSortedPage(cacheDataState, newItems, 1, cacheDataState.pageSize, info, { isSuccess, items, dataState ->
                if (isSuccess) {
                    applyLoadedData(items, getCurrentTab(), false, getCurrentTabValue(), dataState, null, null)
                }
                sendEffect { ViewState.IdleState }
            })
        }
    }

    /**
     * Sets the hasCache flag on both data sources. While it is false, the selected tab is neither
     * saved nor restored.
     */
    fun updateCache(isCache: Boolean) {
        benefitsDataSource.hasCache = isCache
        itemsDataSource.hasCache = isCache
    }

    /**
     * Only forwards the list as an effect and does not change State.
     */
    fun setSortList(sortList: List<MoveSortData>) {
        sendEffect { ViewState.ShowSortList(sortList) }
    }

    fun getCurrentTab(): MoveAldeVexTab {
        return uiState.currentTab
    }

    fun getCurrentTabValue(): MoveAldeVexTabValue {
        return getCurrentTab().tabValue
    }

    /**
     * BENEFITS maps to promotionDataState, and every other tab value maps to
     * promotionItemDataState. getItemList and getDataSource use the same split.
     */
    fun getDataState(tab: MoveAldeVexTabValue): MoveAldeVexDataState {
        return when (tab) {
            MoveAldeVexTabValue.BENEFITS -> uiState.promotionDataState
            else -> uiState.promotionItemDataState
        }
    }

    fun getItemList(tab: MoveAldeVexTabValue): List<RecyclerItems<*>> {
        return when (tab) {
            MoveAldeVexTabValue.BENEFITS -> uiState.promotionDataList
            else -> uiState.promotionItemDataList
        }
    }

    /**
     * Persisted through MoveStateStore together with the saved tab, and read back by
     * loadViewState.
     */
    fun saveViewState(viewState: MoveRecyclerViewStateObject) {
        MoveStateStore.obtain(application).saveAldeVexState(viewState)
    }

    fun loadViewState(): MoveRecyclerViewStateObject? {
        return MoveStateStore.obtain(application).aldeVexState
    }

    fun trackScreen(activity: AppCompatActivity, pageName: String) {
        analyticsManager.trackScreenLowercase(activity, pageName)
    }

    /**
     * Every tab value other than BENEFITS shares itemsDataSource.
     */
    private fun getDataSource(tabValue: MoveAldeVexTabValue): PromotionCache {
        return when (tabValue) {
            MoveAldeVexTabValue.BENEFITS -> benefitsDataSource
            else -> itemsDataSource
        }
    }

    /**
     * The defaults are firstIndex -1, offset 0 and isHolder true.
     */
    data class CategoryScrollState(val firstIndex: Int = -1, val firstIndexOffset: Int = 0, val isHolder: Boolean = true)

    companion object
}
