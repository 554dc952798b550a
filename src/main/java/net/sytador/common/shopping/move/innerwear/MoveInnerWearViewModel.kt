package net.sytador.common.shopping.move.innerwear

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.Closeable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel

/**
 * The inner-wear page: the home page's list, paging, refresh and saved view state (kept by a
 * [MoveHomeViewModel] it owns), under the search filter bar of [MoveSearchFilterViewModel].
 */
class MoveInnerWearViewModel : MoveSearchFilterViewModel() {

    private val home = MoveHomeViewModel()

    init {
        // The owned model is never cleared by a provider, so its loads stop with this one.
        addCloseable(Closeable { home.viewModelScope.cancel() })
    }

    override var searchInfoData: MoveSearchInfo = MoveSearchInfo()
        private set

    private val actionChannel = Channel<Action>(Channel.BUFFERED)
    val actionFlow: Flow<Action> = actionChannel.receiveAsFlow()

    private val categoryCodeMutable = MutableLiveData<String?>()
    val categoryCodeData: LiveData<String?> = categoryCodeMutable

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

    fun loadMorePage(page: Int) = home.fetchNextPage(page)

    /** Page 1 loads the first sections, or reloads them when isLoadingMore is set; later pages append. */
    fun loadHomeData(pageNo: Int = 1, isLoadingMore: Boolean = false) {
        when {
            pageNo > 1 -> home.fetchNextPage(pageNo)
            isLoadingMore -> home.reLoadItems()
            else -> home.loadInitItems()
        }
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
        loadHomeData(pageNo = 1, isLoadingMore = true)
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
        filterValue = value
    }

    override fun getFilterTitle(): String = searchInfoData.searchKeyword ?: ""

    override fun showFilterHint(context: Context, isMobile: Boolean) {
        getMutableResultLiveData().value = filterItems.isNotEmpty()
    }

    override fun onCleared() {
        actionChannel.close()
        super.onCleared()
    }

    sealed class Action {
        data class ScrollToCategory(val shouldScroll: Boolean) : Action()
        data class ChangeColumnSize(val columnSize: Int) : Action()
        data class OpenPopupFilter(val filterId: String, val filterData: MoveFilterOrderData) : Action()
        data class OpenSortFilter(val sortSelectedPos: Int) : Action()
    }
}
