package net.sytador.common.shopping.move.srp

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.move.adapter.MoveRecyclerAdapter.ADAPTER_ITEM_TYPE
import app.move.api.MoveDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.data.models.menu.MoveMenuCategoryList
import net.sytador.common.move.domain.models.menu.MoveMenuSubData
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.shopping.move.srp.model.MoveSearchNoItem
import javax.inject.Inject
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener

/**
 * Search result page (SRP) of the move shop: a keyword search with filters ("search" mode) or a
 * category listing paged by section ("category" mode). MoveModuleBaseActivity and
 * MoveSearchFragment share one instance (activity scope).
 */
@HiltViewModel
class MoveSearchViewModel @Inject constructor(
    private val repository: MoveDataSource,
    private val contentsManager2: ContentsManager2
) : MoveSearchFilterViewModel() {

    var context: Context? = null

    // Search parameters set by the fragment from its arguments
    var keyword: String = ""
    var relatedBgColor: String = ""
    var title: String = ""
    var searchMode: String = "search"
    var keywordType: String? = ""
    var sortType: String = ""
    var selectedCategory: String? = ""
    var largeCategoryCode: String? = ""
    var midCategoryCode: String? = ""
    var searchKeyword2: String = ""

    /** Position of the chosen sort option. */
    var filterIndex: Int = 0

    var currentSearchInfo: MoveSearchInfo = MoveSearchInfo()

    /** Section marker of the last category page, sent back to continue paging. */
    var lastSection: String = ""

    /** Set when a category choice changed the list; the fragment scrolls to the category row. */
    var isCategoryChanged: Boolean = false

    /** Index of largeCategoryCode in the large categories posted to categoryLiveData. */
    var largeCategoryIndex: Int = 0
        private set

    val keywordField = ObservableField<String>("")
    val searchVOField = ObservableField<MoveSearchVO>()

    private val searchResults = MutableLiveData<List<RecyclerItems<*>>>()
    val searchResultLiveData: LiveData<List<RecyclerItems<*>>> get() = searchResults

    private val lastPageData = MutableLiveData<Int>()
    val lastPage: LiveData<Int> get() = lastPageData

    private val initPageData = MutableLiveData<Int>()
    val initPage: LiveData<Int> get() = initPageData

    private val searchLoading = MutableLiveData<Boolean>()
    val searchLoadingLiveData: LiveData<Boolean> get() = searchLoading

    private val filterLoading = MutableLiveData<Boolean>()
    val filterLoadingLiveData: LiveData<Boolean> get() = filterLoading

    private val filterReady = MutableLiveData<Boolean>()
    val filterReadyLiveData: LiveData<Boolean> get() = filterReady

    /** Posted true when the result carries a promotion toggle, false when one goes away. */
    val filterToggleLiveData: LiveData<Boolean> get() = getResultLiveData()

    /** Horizontal scroll offset shared by the filter tab rows. */
    val pageLiveData = MutableLiveData<Int>()

    private val categories = MutableLiveData<MutableList<MoveMenuSubData>>()
    val categoryLiveData: LiveData<MutableList<MoveMenuSubData>> get() = categories

    /** Filter ids to open in the filter popup; each id goes to one collector. */
    private val filterChannel = Channel<String>(Channel.BUFFERED)
    val pagingFlow: Flow<String> = filterChannel.receiveAsFlow()

    private var searchableFlag = false
    private var searchResetFlag = false
    private var pagingEnabledFlag = true
    private var refreshRequiredFlag = false

    val isSearchable: Boolean get() = searchableFlag
    fun setSearchable(searchable: Boolean) {
        searchableFlag = searchable
    }

    val isSearchResetNeeded: Boolean get() = searchResetFlag
    fun setSearchResetNeeded(isNeeded: Boolean) {
        searchResetFlag = isNeeded
    }

    val isPagingEnabled: Boolean get() = pagingEnabledFlag
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabledFlag = enabled
    }

    val isRefreshRequired: Boolean get() = refreshRequiredFlag
    fun setRefreshRequired(required: Boolean) {
        refreshRequiredFlag = required
    }

    private var isLoading = false
    private var queryGeneration = 0
    private var loadSeq = 0

    /** Two goods per row (type 20) or three (type 21); switchViewType applies a change. */
    private var gridColumns = 2
    private var goodsViewType = ADAPTER_ITEM_TYPE.GOODS_HOLDER

    /** Mid categories of the chosen large category (the category row). */
    private var midCategories: List<MoveMenuSubData> = emptyList()

    private var items: MutableList<RecyclerItems<*>> = mutableListOf()

    /** The search filters' category chips (row 18) and brand chips (17), which lead the search's list. */
    private var chipRows: List<RecyclerItems<*>> = emptyList()

    override val searchInfoData: MoveSearchInfo
        get() = currentSearchInfo

    fun getSearchVO(): MoveSearchVO? = searchVOField.get()

    @JvmName("sortTypeValue")
    fun getSortType(): String = sortType

    override fun isFilterAvailable(): Boolean = searchMode == "search"

    override fun getFilterTitle(): String = title

    override fun showFilterHint(context: Context, isMobile: Boolean) {
        filterReady.value = filterItems.isNotEmpty()
    }

    /**
     * Starts a new search session: the keyword header shows the keyword; in search mode the
     * filter data for it is loaded (filterReadyLiveData tells the header when it is set), in
     * category mode the first page of the category.
     */
    fun startSearch(searchInfo: MoveSearchInfo) {
        currentSearchInfo = searchInfo
        keywordField.set(searchInfo.searchKeyword)
        if (!isFilterAvailable()) return loadSearchResults(searchInfo)
        chipRows = emptyList()
        viewModelScope.launch {
            val filterData = runCatching {
                withContext(Dispatchers.IO) { repository.getMoveFilterData(searchInfo, null, null) }
            }.onFailure { Logger.e(it, "Failed to load move search filters") }.getOrNull()
            if (filterData != null) {
                // A toggle with text and colour shows the promotion bar (true), one that went away hides it (false).
                val hadToggle = filterToggle != null
                filterToggle = filterData.filterToggle?.takeIf { !it.filterText.isNullOrEmpty() && !it.filterBackgroundColor.isNullOrEmpty() }
                if (filterToggle != null || hadToggle) getMutableResultLiveData().value = filterToggle != null
                setFilterData(filterData)
                chipRows = listOfNotNull(
                    filterData.itemCategoryFilter?.takeIf { !it.items.isNullOrEmpty() }?.let { RecyclerItems.create(ADAPTER_ITEM_TYPE.SEARCH_TEXT_HOLDER, it) },
                    filterData.itemBrandFilter?.takeIf { !it.items.isNullOrEmpty() }?.let { RecyclerItems.create(ADAPTER_ITEM_TYPE.BRAND_FILTER_HOLDER, it) })
                // The first page may have come first: the chips go above its goods.
                if (items.isNotEmpty()) {
                    items = (chipRows + items.filter { it.itemViewType != ADAPTER_ITEM_TYPE.SEARCH_TEXT_HOLDER && it.itemViewType != ADAPTER_ITEM_TYPE.BRAND_FILTER_HOLDER }).toMutableList()
                    searchResults.value = items.toList()
                }
                filterLoaded = true
                // New filters: the header's chips redraw once (MoveFilterAdapter clears the flag).
                refreshRequiredFlag = true
                filterReady.value = true
            } else {
                filterReady.value = false
            }
        }
    }

    /** Search mode: loads the result page named by searchInfo.pageNo. */
    fun requestSearch(searchInfo: MoveSearchInfo) {
        currentSearchInfo = searchInfo
        loadPage(searchInfo)
    }

    /** The "more" button of a home section: runs the search again once it was marked pending. */
    override fun requestSearch(isPageBtn: Boolean) {
        applyPendingSearch(isPageBtn, currentSearchInfo) { info ->
            currentSearchInfo = info
            loadPage(info)
        }
    }

    /** Category mode: loads the result page of searchInfo, continuing from its lastSection. */
    fun loadSearchResults(searchInfo: MoveSearchInfo) {
        currentSearchInfo = searchInfo
        loadPage(searchInfo)
    }

    /**
     * A page loads on the IO dispatcher; page 1 replaces the list (and resets the scroll
     * listener), later pages append to it. A failed page leaves the list as it was.
     */
    private fun loadPage(searchInfo: MoveSearchInfo) {
        isLoading = true
        searchLoading.value = true
        val firstPage = searchInfo.pageNo <= 1
        if (firstPage) queryGeneration++
        val generation = queryGeneration
        val seq = ++loadSeq
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { repository.getMoveSearchResult(searchInfo) }
            }.onFailure { Logger.e(it, "Failed to load move search results") }.getOrNull()
            if (result != null && generation == queryGeneration) {
                searchVOField.set(result)
                result.sections?.lastOrNull()?.type?.let { lastSection = it }
                lastPageData.value = result.totalPage
                if (firstPage) initPageData.value = 1
                items = buildItems(searchInfo, result, firstPage)
                searchResults.value = items.toList()
                if (searchResetFlag || filterActive) {
                    filterLoading.value = true
                }
            }
            if (seq == loadSeq) {
                isLoading = false
                searchLoading.value = false
            }
        }
    }

    private fun buildItems(info: MoveSearchInfo, vo: MoveSearchVO, firstPage: Boolean): MutableList<RecyclerItems<*>> {
        val list: MutableList<RecyclerItems<*>> = if (firstPage) mutableListOf() else items.toMutableList()
        // The search's filter tabs stand in the header (MoveSearchFilterView), its category and brand chips lead the list;
        // the category mode's mid categories lead its list.
        if (firstPage && isFilterAvailable()) list.addAll(chipRows)
        if (firstPage && !isFilterAvailable() && midCategories.isNotEmpty()) {
            list.add(RecyclerItems.create(ADAPTER_ITEM_TYPE.CATEGORY_HOLDER, midCategories))
        }
        var index = list.count { it.itemViewType == goodsViewType }
        vo.sections?.forEach { section ->
            section.goods.forEach { goods ->
                list.add(RecyclerItems.create(goodsViewType, index++, goods))
            }
        }
        if (firstPage && index == 0) {
            val noItem = MoveSearchNoItem().apply {
                keyword = info.searchKeyword
                totalCount = vo.totalCount.toString()
            }
            list.add(RecyclerItems.create(ADAPTER_ITEM_TYPE.NO_ITEM_HOLDER, noItem))
        }
        return list
    }

    /** Pull to refresh: tells the caller whether a reload starts (false while one is running). */
    fun toggleLoading(onRun: (Boolean) -> Unit) {
        if (isLoading) {
            onRun(false)
            return
        }
        onRun(true)
        currentSearchInfo.pageNo = 1
        currentSearchInfo.lastSection = ""
        loadPage(currentSearchInfo)
    }

    /** Called after a filter-driven load was shown: the one-shot flags go back to rest. */
    fun resetFlags() {
        searchResetFlag = false
        refreshRequiredFlag = false
        isCategoryChanged = false
    }

    /**
     * Applies the column count saved in the preferences; the goods rows are rebuilt only when it
     * changed.
     */
    fun switchViewType() {
        val columns = context?.let { net.sytador.common.shopping.move.common.SpanCountPreference.getSpanCount(it) } ?: gridColumns
        if (columns == gridColumns) return
        gridColumns = columns
        goodsViewType = if (columns >= 3) ADAPTER_ITEM_TYPE.GOODS_VERTICAL_HOLDER else ADAPTER_ITEM_TYPE.GOODS_HOLDER
        if (items.isEmpty()) return
        items = items.map {
            if (it.itemViewType == ADAPTER_ITEM_TYPE.GOODS_HOLDER || it.itemViewType == ADAPTER_ITEM_TYPE.GOODS_VERTICAL_HOLDER) {
                RecyclerItems.create(goodsViewType, it.itemIndex, it.item)
            } else it
        }.toMutableList()
        searchResults.value = items.toList()
    }

    /**
     * Category mode: the move categories come from the "MoveContentsCategory" contents file (as
     * the menu screen reads them); the large category matching largeCategoryCode is posted as
     * largeCategoryIndex (marked selected, the Menu popup's mark) and its mid categories fill the
     * category row.
     */
    fun loadMoveCategory() {
        runCatching {
            contentsManager2.getContents("MoveContentsCategory", "Contents.json", "D", MoveMenuCategoryList::class.java,
                object : OnContentsManagerListener {
                    override fun onContentsLoaded(loadedData: ContentsLoadData, data: Any?) {
                        val all = (data as? MoveMenuCategoryList)?.toList() ?: return
                        applyMoveCategories(all)
                    }
                }, false)
        }.onFailure { Logger.e(it, "Failed to load move categories") }
    }

    private fun applyMoveCategories(all: List<MoveMenuSubData>) {
        val large = all.filter { "L".equals(it.categoryType, ignoreCase = true) }.toMutableList()
        if (large.isEmpty()) return
        largeCategoryIndex = large.indexOfFirst { it.categoryCode == largeCategoryCode }.coerceAtLeast(0)
        val parent = large[largeCategoryIndex].categoryCode
        large.forEach { it.isSelect = it.categoryCode == parent }
        midCategories = all.filter {
            "M".equals(it.categoryType, ignoreCase = true) && it.parentCategoryCode == parent
        }.onEach { it.isSelect = it.categoryCode == midCategoryCode }
        categories.postValue(large)
    }

    /** Keyword search from a related keyword chip: the new info replaces the current one. */
    fun applySearchInfo(searchInfo: MoveSearchInfo) {
        clearFilterState()
        keyword = searchInfo.searchKeyword
        relatedBgColor = searchInfo.related_bg_color
        searchInfo.sort = filterIndex
        searchInfo.pageNo = 1
        currentSearchInfo = searchInfo
        requestSearch(searchInfo)
    }

    /** Marks the category entry of searchInfo as selected in the filter list. */
    fun applyCategoryFilter(searchInfo: MoveSearchInfo) {
        if (categoryPosition !in filterItems.indices) return
        categorySelected = searchInfo.category.isNotEmpty()
        filterItems[categoryPosition].selectCnt = if (categorySelected) 1 else 0
        isCategoryChanged = categorySelected
    }

    /** Brand entries named in searchInfo.brand are selected again after the filters reload. */
    fun restoreBrandSelection(searchInfo: MoveSearchInfo) {
        if (brandPosition !in filterItems.indices) return
        val brands = filterItems[brandPosition].filterData.brand?.items ?: return
        var count = 0
        brands.forEach {
            it.isSelect = searchInfo.brand.contains(it.code)
            if (it.isSelect) count++
        }
        filterItems[brandPosition].selectCnt = count
    }

    /** Brand chip in the list header: adds or removes the brand and searches from page 1. */
    fun onBrandFilterToggled(brand: MoveFilterBrandDataVO, selected: Boolean) {
        brand.isSelect = selected
        val code = brand.code ?: return
        val list = currentSearchInfo.brand.toMutableList()
        if (selected) {
            if (!list.contains(code)) list.add(code)
        } else {
            list.remove(code)
        }
        currentSearchInfo.brand = list
        if (brandPosition in filterItems.indices) filterItems[brandPosition].selectCnt = list.size
        restartSearch()
    }

    /**
     * True while the list may show the floating filter bar: in search mode always, in category
     * mode once the mid categories went back to "all".
     */
    fun resetMidCategories(): Boolean {
        if (isFilterAvailable()) return true
        return midCategoryCode.isNullOrEmpty()
    }

    /** Number of chosen mid categories (0 or 1): the category row scrolls to it when set. */
    fun getSelectedCount2(): Int = if (midCategoryCode.isNullOrEmpty()) 0 else 1

    /** Text menu: a mid category was chosen in category mode. */
    fun onMidCategoryClicked(item: MoveMenuSubData, position: Int) {
        midCategoryCode = item.categoryCode
        currentSearchInfo.category = item.categoryCode ?: ""
        isCategoryChanged = true
        restartSearch()
    }

    /** Image menu: a category was chosen; the list restarts from the category row. */
    fun onCategoryChanged(item: MoveMenuSubData, position: Int) {
        selectedCategory = item.categoryCode
        midCategoryCode = if ("all".equals(item.categoryType, ignoreCase = true)) "" else item.categoryCode
        currentSearchInfo.category = item.categoryCode ?: ""
        isCategoryChanged = true
        restartSearch()
    }

    private fun restartSearch() {
        currentSearchInfo.pageNo = 1
        currentSearchInfo.lastSection = ""
        if (isFilterAvailable()) requestSearch(currentSearchInfo) else loadSearchResults(currentSearchInfo)
    }

    override fun onFilterSelected(filterId: String) {
        viewModelScope.launch { filterChannel.send(filterId) }
    }

    override fun refreshFilters() {
        filterActive = getTotalSelectCount() > 0
        restartSearch()
    }

    override fun onCategoryClicked(imageData: MoveFilterCategoryDataVO) {
        currentSearchInfo.category = imageData.categoryCode ?: ""
        if (imageData.categoryCode.isNullOrEmpty()) {
            categorySelected = false
            if (categoryPosition in filterItems.indices) filterItems[categoryPosition].selectCnt = 0
        } else if (categoryPosition in filterItems.indices) {
            clickImageFilterItem(imageData)
        }
        isCategoryChanged = true
        filterActive = true
        restartSearch()
    }

    /** All filter choices go back to the state loaded with the filter data. */
    override fun clearSelections() {
        filterItems = filterItemsBackup.map { it.deepCopy() }.toMutableList()
        selectedCount = 0
        categorySelected = false
    }

    override fun updateSortOption(value: String) {
        sortKey = value
        value.toIntOrNull()?.let {
            filterIndex = it
            currentSearchInfo.sort = it
        }
    }

    override fun updateFilterValue(value: String) {
        currentSearchInfo.coupon = value
    }

    override fun onCleared() {
        filterChannel.close()
        super.onCleared()
    }
}
