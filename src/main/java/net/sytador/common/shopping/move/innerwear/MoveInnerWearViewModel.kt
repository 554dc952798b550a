package net.sytador.common.shopping.move.innerwear

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.move.api.MoveDataSource
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.shopping.move.home.MoveHomeDataManager
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.sellershop.LiveDataHolder
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import sellershop.MoveSellerShopViewModel2

/**
 * The inner-wear page: the home page's list, paging, refresh and saved view state (kept by a
 * [MoveHomeViewModel] it owns), under the search filter bar of [MoveSearchFilterViewModel].
 */
class MoveInnerWearViewModel : MoveSearchFilterViewModel(), MoveSellerShopViewModel2, LiveDataHolder {

    private val home = MoveHomeViewModel(innerWear = true)

    /** The owned home model, which the page's list adapter binds its rows to. */
    val homeViewModel: MoveHomeViewModel get() = home

    /** (from the tab row, first visible chip, its offset) of the filter tabs. */
    private val tabScrollLiveData = MutableLiveData<Triple<Boolean, Int, Int>>()

    init {
        // The owned model is never cleared by a provider, so its loads stop with this one.
        addCloseable(Closeable { home.viewModelScope.cancel() })
    }

    override var searchInfoData: MoveSearchInfo = MoveSearchInfo()
        private set

    private val actionChannel = Channel<Action>(Channel.BUFFERED)
    val actionFlow: Flow<Action> = actionChannel.receiveAsFlow()

    internal val categoryCodeMutable = MutableLiveData<String?>()
    val categoryCodeData: LiveData<String?> = categoryCodeMutable

    /** The filter data of the last category search (null when it had no keyword). */
    var filterData: MoveFilterDataVO? = null

    /** Set once a category search result has replaced the home sections. */
    var isCategoryMode = false
    val categoryModeData = MutableLiveData<Boolean>()

    /** Marks the category of the current search in the loaded filter data. */
    fun updateSelectedFilter() = selectCategoryFilter(searchInfoData, filterData?.itemCategoryFilter)

    /** The category chips (121) shown when the search started: they stay above its goods. */
    private var categoryRows: List<RecyclerItems<*>> = emptyList()

    /** A search result's rows: the category chips, the sort title (255), the goods (102). */
    fun buildSearchItems(vo: MoveSearchVO): List<RecyclerItems<*>> = categoryRows + RecyclerItems.create(255, null) +
        vo.sections.orEmpty().flatMap { section ->
            section.goods.map { RecyclerItems.create(102, it.copy(gaProductList = section.gAProductType)) }
        }

    /** The move repository the move screen hands the home loader (MoveHomeDataManager). */
    fun getRepository(): MoveDataSource = checkNotNull(MoveHomeDataManager.repository)

    /**
     * The page's search with searchInfoData (a category chip, the sort, the filters): its goods
     * replace the sections (InitDataLoader); the list starts over, as a first page does.
     */
    private fun search() {
        categoryRows = home.sectionItems.value.orEmpty().filter { it.itemViewType == 121 }
        home.sectionItemsMutable.value = emptyList()
        viewModelScope.launch(Dispatchers.IO) { InitDataLoader(this@MoveInnerWearViewModel, searchInfoData.searchKeyword, searchInfoData).run() }
    }

    fun dispatchAction(builder: () -> Action) {
        viewModelScope.launch { actionChannel.send(builder()) }
    }

    val sectionItems: LiveData<List<RecyclerItems<*>>> get() = home.sectionItems
    val lastPage: LiveData<Int> get() = home.lastPage
    val totalPageLiveData: LiveData<Int> get() = home.totalPageLiveData
    val loadingState: LiveData<MoveHomeViewModel.LoadState> get() = home.loadingState
    val hasNoMoreDataLiveData: LiveData<Boolean> get() = home.hasNoMoreDataLiveData
    val navigateUrl get() = home.navigateUrl
    val analyticsParams get() = home.analyticsParams
    val connectUrlLiveData get() = home.connectUrlLiveData
    val openUrlLiveData get() = home.openUrlLiveData
    val thresholdMutable: MutableStateFlow<Int> get() = home.visibleThresholdFlow

    fun takeLastChangedViewTypes(): List<Int> = home.takeLastChangedViewTypes()

    fun saveViewState(state: MoveRecyclerViewStateObject) = home.saveViewState(state)

    fun loadViewState(): MoveRecyclerViewStateObject? = home.loadViewState()

    fun reloadHomeData(onResult: (Boolean) -> Unit) = home.requestRefresh(onResult)

    /**
     * The list's next page: while a search result shows, that search's page (GoodsListUpdater appends its goods; the
     * list asks none past the search's last page), else the home's.
     */
    fun loadMorePage(page: Int) {
        if (!isCategoryMode) return home.fetchNextPage(page)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { getRepository().getMoveSearchResult(searchInfoData.deepCopy()!!.apply { pageNo = page }) }
                .onSuccess { GoodsListUpdater(this@MoveInnerWearViewModel, it, page).run() }
                .onFailure { logging.Logger.e(it, "Failed to load search page $page") }
        }
    }

    /**
     * Page 1 loads the first sections, or reloads them when isLoadingMore is set; later pages
     * append. A first load on a new page shows the list saved by [saveHomeData] when there is one.
     */
    fun loadHomeData(pageNo: Int = 1, isLoadingMore: Boolean = false) {
        val saved = savedHomeData
        when {
            pageNo > 1 -> home.fetchNextPage(pageNo)
            isLoadingMore -> home.reLoadItems()
            saved != null && home.sectionItems.value.isNullOrEmpty() -> {
                home.currentPageMutable.value = saved.totalPage
                home.lastPageMutable.value = saved.lastPage
                home.sectionItemsMutable.value = saved.items
            }
            else -> home.loadInitItems()
        }
    }

    /**
     * Keeps the list as last shown with its paging for the next inner-wear page of this process
     * (the fragment calls it when paused, off the main thread).
     */
    fun saveHomeData(items: List<RecyclerItems<*>>, totalPageData: Int, lastPage: Int) {
        savedHomeData = SavedHomeData(items.toList(), totalPageData, lastPage)
    }

    /** The move search sort choices (relevance, new, price up/down, sold, delivery, review), valued by sort code. */
    fun buildSortOptions(context: Context): List<MoveSortData> = listOf(
        R.string.move_search_sort_relevance,
        R.string.move_search_sort_new,
        R.string.move_search_sort_price_asc,
        R.string.move_search_sort_price_desc,
        R.string.move_search_sort_sold,
        R.string.move_search_sort_expected_delivery,
        R.string.move_search_sort_review
    ).mapIndexed { code, title ->
        MoveSortData(context.getString(title), code.toString(), code == searchInfoData.sort)
    }

    fun applyColumnSize(items: List<RecyclerItems<*>>, spanCount: Int) = home.changeColumnSize(items, spanCount)

    fun applySearchInfo(searchInfo: MoveSearchInfo) {
        searchInfoData = searchInfo
    }

    fun loadCategorySearch(category: String, searchInfo: MoveSearchInfo) {
        searchInfo.category = category
        applySearchInfo(searchInfo)
        requestSearch(false)
    }

    fun setSort(sortValue: Int, sortTitle: String) {
        updateSortOption(sortValue.toString())
        refreshFilters()
    }

    override fun requestSearch(isPageBtn: Boolean) {
        applyPendingSearch(isPageBtn, searchInfoData) { info ->
            searchInfoData = info
        }
        search()
    }

    override fun isFilterAvailable(): Boolean = filterItems.isNotEmpty()

    override fun onFilterSelected(filterId: String) {
        val filterData = MoveFilterOrderData().apply {
            searchListData = filterItems
            cateHeaderPos = categoryPosition
            brandHeaderPos = brandPosition
            defaultSearchYn = this@MoveInnerWearViewModel.defaultSearchYn
        }
        viewModelScope.launch { actionChannel.send(Action.OpenPopupFilter(filterId, filterData)) }
    }

    override fun refreshFilters() {
        filterActive = getTotalSelectCount() > 0
        requestSearch(false)
    }

    override fun onCategoryClicked(imageData: MoveFilterCategoryDataVO) {
        if (imageData.categoryCode.isNullOrEmpty()) {
            categorySelected = false
            if (categoryPosition in filterItems.indices) filterItems[categoryPosition].selectCnt = 0
        } else if (categoryPosition in filterItems.indices) {
            clickImageFilterItem(imageData)
        }
        filterActive = true
        categoryCodeMutable.value = imageData.categoryCode ?: ""
        viewModelScope.launch { actionChannel.send(Action.ScrollToCategory(true)) }
    }

    override fun clearSelections() {
        filterItems = filterItemsBackup.map { it.deepCopy() }.toMutableList()
        selectedCount = 0
        categorySelected = false
    }

    override fun updateSortOption(value: String) {
        sortKey = value
        value.toIntOrNull()?.let { searchInfoData.sort = it }
    }

    override fun updateFilterValue(value: String) {
        searchInfoData.coupon = value
    }

    /** The chosen sort's name: the sort title (MoveHomeTabHolder) shows it. */
    override fun getFilterTitle(): String = buildSortOptions(CommApplication.appContext).getOrNull(searchInfoData.sort)?.title.orEmpty()

    /** The sort title (MoveHomeTabHolder) opens the sort popup. */
    override fun showFilterHint(context: Context, isMobile: Boolean) = onFilterDataLoaded(context, isMobile)

    override fun onCleared() {
        actionChannel.close()
        super.onCleared()
    }

    override fun getLiveData(): MutableLiveData<Triple<Boolean, Int, Int>> = tabScrollLiveData

    override fun onFilterDataLoaded(context: Context, isOpen: Boolean) {
        viewModelScope.launch { actionChannel.send(Action.OpenSortFilter(searchInfoData.sort)) }
    }

    override fun searchWithFilter() = refreshFilters()

    override fun getDefaultViewType(): Int =
        if (AppPreferences.getInstance(CommApplication.appContext).getLorveTorViewType(true)) 21 else 20

    override fun isSellerShop(): Boolean = false

    override fun resetPage() {
        searchInfoData.pageNo = 1
        searchInfoData.lastSection = ""
    }

    /** 21 is the three-column grid, anything else two columns; the choice is saved and applied to the list. */
    override fun changeViewType(type: Int) {
        AppPreferences.getInstance(CommApplication.appContext).setLorveTorViewType(type == 21)
        viewModelScope.launch { actionChannel.send(Action.ChangeColumnSize(if (type == 21) 3 else 2)) }
    }

    override fun getTitle(): String = getFilterTitle()

    override fun updateFilterFreeShipping(value: String) {
        searchInfoData.freeShipping = value
    }

    override fun setTabScrollPosition(firstChildPosition: Int, offset: Int, isTab: Boolean) {
        tabScrollLiveData.value = Triple(isTab, firstChildPosition, offset)
    }

    /** This page has no keyword box and no keyword category source: onEnd always gets null. */
    override fun requestKeywordCategories(keyword: String, onEnd: (List<*>?) -> Unit) {
        onEnd(null)
    }

    override fun onKeywordSearch(keyword: String) {
        searchInfoData = MoveSearchInfo().apply { searchKeyword = keyword }
        requestSearch(false)
    }

    private class SavedHomeData(val items: List<RecyclerItems<*>>, val totalPage: Int, val lastPage: Int)

    private companion object {
        @Volatile
        var savedHomeData: SavedHomeData? = null
    }

    sealed class Action {
        data class ScrollToCategory(val shouldScroll: Boolean) : Action()
        data class ChangeColumnSize(val columnSize: Int) : Action()
        data class OpenPopupFilter(val filterId: String, val filterData: MoveFilterOrderData) : Action()
        data class OpenSortFilter(val sortSelectedPos: Int) : Action()
    }
}
