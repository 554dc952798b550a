/*
 * Runs a seller shop item list. Subclasses supply the filter and search requests, page counting,
 * result checks and row building, while this base class runs them on the IO dispatcher in
 * viewModelScope. Results are folded into one immutable State held in stateFlow, and one-off
 * ViewActions go through a channel that the screen collects as actionFlow. loadInitData starts the
 * first full load only while nothing is running and no rows exist. Later paging, sorting, category
 * and filter changes mutate the shared searchInfo and go through getSearchData, which reuses the
 * filter data already in State. The filter list, its backup and the category positions come from
 * the MoveSearchFilterViewModel base and are changed in place here.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import android.app.Application
import android.content.Context
import android.os.PersistableBundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import constants.FilterConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sellershop.MoveSellerShopViewModel2
import logging.Logger
import mvi.UiEffect
import mvi.UiState
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.domain.models.module.FilterToggleVO
import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData
import net.sytador.common.move.domain.models.filterpopup.MoveFilterSelectArrayData
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItem
import net.sytador.common.move.domain.models.srp.MoveSearchInfo
import net.sytador.common.shopping.move.sellershop.LiveDataHolder
import net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel
import app.move.api.MoveDataSource
import java.io.IOException

/**
 * T is whatever requestSearchData returns; this class only asks it for getLastPageNo, to keep
 * State.lastPage current.
 */
abstract class MoveSellerShopItemsCommonViewModel<T>(
    private val repository: MoveDataSource,
    private val application: Application
) : MoveSearchFilterViewModel(), MoveSellerShopViewModel2, LiveDataHolder {

    /**
     * createState runs on the first read of this lazy, which happens in the stateFlow initializer
     * below.
     */
    private val stateLazy = lazy { createState() }

    /**
     * Every reducer passed to setState starts from this value, and so do hasNextPage and the
     * filter reuse in getSearchData.
     */
    protected val currentState: State
        get() = stateFlow.value

    /**
     * An exception thrown here during a task is caught by the runCatching in launchTask or
     * fetchSearchData and logged, so the task ends without a state update and the loading
     * indicator is still reset.
     */
    @Throws(IOException::class)
    abstract suspend fun requestFilterData(
        info: MoveSearchInfo,
        sellCustNo: String,
        promotionNo: String?
    ): MoveFilterDataVO?

    @Throws(IOException::class)
    abstract suspend fun requestSearchData(
        info: MoveSearchInfo,
        sellCustNo: String
    ): T?

    abstract fun T.getLastPageNo(): Int?

    /** Search type the filter request sends for this tab. */
    abstract val searchType: String

    /**
     * The returned filter data is applied only when this returns true and that data is non-null,
     * so a false result keeps the previous filter list and toggle.
     */
    abstract fun checkSearchResult(
        isInit: Boolean,
        hasInitInfo: Boolean,
        searchData: T?,
        filterData: MoveFilterDataVO?
    ): Boolean

    /**
     * fetchSearchData calls this with only the search info, so implementations must build rows
     * when both the search data and the filter data are null.
     */
    abstract fun makeRecyclerItems(
        info: MoveSearchInfo,
        searchData: T? = null,
        searchFilterData: MoveFilterDataVO? = null,
        errorType: Int = defaultErrorType
    ): List<Any>

    /**
     * modified is set to the current time on most updates so that a new state never equals the old
     * one; MutableStateFlow drops equal values, and changeViewType relies on this to force a
     * redraw.
     */
    data class State(
        val modified: Long,
        val itemData: List<Any>? = null,
        val tabObject: TabMenuViewObject? = null,
        val lastPage: Int = 0,
        val currentPage: Int = 1,
        val changedViewType: List<Any> = listOf<Any>(),
        val filterData: MoveFilterDataVO? = null,
        val isErrorPage: Boolean = false
    ) : UiState

    /**
     * itemData starts null, which loadInitData reads as the first load not having happened yet.
     */
    protected fun createState(): State {
        return State(modified = 0)
    }

    val stateFlow = MutableStateFlow(stateLazy.value)

    /**
     * Effects the screen handles once each, as opposed to the State it redraws from.
     */
    sealed class ViewAction : UiEffect {
        data class OpenPopupFilter(val filterId: String, val filterData: MoveFilterOrderData) :
            ViewAction()

        data class ScrollToPosition(val viewType: Int) : ViewAction()
        data class OnLoading(val isLoading: Boolean) : ViewAction()
        data class OnRefresh(val isRefreshing: Boolean) : ViewAction()
        data class InitPage(val pageNum: Int) : ViewAction()
        data class OpenSortFilter(val sortSelectedPos: Int) : ViewAction()
    }

    /**
     * The builder runs at once on the calling thread, so values such as isRunning are captured at
     * call time. Only the send is moved to Main, which keeps callers on IO threads from waiting
     * for the collector.
     */
    private fun sendAction(builder: () -> ViewAction) {
        val viewAction = builder()
        viewModelScope.launch(Dispatchers.Main) {
            actionChannel.send(viewAction)
        }
    }

    /**
     * A rendezvous channel: each send waits for a receiver, and with receiveAsFlow each action
     * reaches only one collector.
     */
    val actionChannel: Channel<ViewAction> = Channel()
    val actionFlow: Flow<ViewAction> = actionChannel.receiveAsFlow()

    private var isRunning = false
    private var selectedSortPos = 0
    /**
     * searchWithPromotion turns this into promotionYn "Y" or "N"; applyFilterToggle resets it to
     * false whenever the toggle is set or removed.
     */
    var isMegaSelect = false

    var viewType = 0
    /**
     * Subclasses set this; it is the errorType that makeRecyclerItems and getSearchData use when
     * none is given.
     */
    protected var defaultErrorType = 0
    /**
     * isRunning is cleared before the action is built, so OnLoading here always carries false and
     * hides the indicator. OnRefresh(false) is sent in every case.
     */
    internal fun setLoading(isLoading: Boolean) {
        isRunning = false
        sendAction {
            ViewAction.OnRefresh(false)
        }
        if (isLoading) {
            sendAction {
                ViewAction.OnLoading(isRunning)
            }
        }
    }

    /**
     * This sends the current isRunning value, which this path does not change.
     */
    internal fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            sendAction {
                ViewAction.OnLoading(isRunning)
            }
        }
    }

    /**
     * A toggle counts only when both its text and its background colour are non-empty; it is then
     * stored and true is posted. Otherwise a stored toggle is dropped and false is posted. When no
     * toggle was stored before and none is valid now, nothing is posted and isMegaSelect is kept.
     * For example, a null old toggle and a valid new one post true and reset isMegaSelect.
     */
    private fun applyFilterToggle(searchFilterData: MoveFilterDataVO) {
        val filterToggle: FilterToggleVO? = searchFilterData.filterToggle
        var isToggleChanged = true
        if (filterToggle != null
            && !TextUtils.isEmpty(filterToggle.filterText)
            && !TextUtils.isEmpty(filterToggle.filterBackgroundColor)
        ) {
            this.filterToggle = filterToggle
            getMutableResultLiveData().postValue(true)
        } else {
            if (this.filterToggle != null) {
                getMutableResultLiveData().postValue(false)
            } else {
                isToggleChanged = false
            }
            this.filterToggle = null
        }
        if (isToggleChanged) {
            isMegaSelect = false
        }
    }

    /**
     * isRunning is set before launch, so checks right after this call already see it. A failure in
     * onTask is only logged; the Main block after it still runs, so the indicator is reset either
     * way. isScrollTop is passed on as the flag for setLoading or setRefreshing.
     */
    private fun launchTask(
        isProgressShow: Boolean = true, isScrollTop: Boolean = true,
        onTask: suspend () -> Unit
    ): Job {
        if (isProgressShow) isRunning = true
        return viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                onTask()
            }.onFailure { cause ->
                Logger.d(cause)
            }
            withContext(Dispatchers.Main) {
                if (isProgressShow) {
                    setLoading(isScrollTop)
                } else {
                    setRefreshing(isScrollTop)
                }
            }
        }
    }

    /**
     * Progress is shown only if nothing is running. Otherwise the task ends through setRefreshing,
     * which leaves isRunning as it was. Filter data is fetched only on the initial load, before
     * the search. In the state update, a null tab, page count or filter keeps the previous value.
     * For example, onKeywordSearch passes isInit false, so the old filterData stays.
     */
    private fun loadAllItemData(
        sellCustNo: String,
        promotionNo: String?,
        searchInfo: MoveSearchInfo,
        tabObject: TabMenuViewObject? = null,
        isInit: Boolean = false
    ) {
        launchTask(!isRunning) {
            val resultMoveFilterData: MoveFilterDataVO? =
                if (isInit) requestFilterData(searchInfo, sellCustNo, promotionNo) else null

            val searchData = requestSearchData(searchInfo, sellCustNo)

            val hasInitializeInfo = !TextUtils.isEmpty(searchInfo.category)
                    || !TextUtils.isEmpty(searchInfo.searchKeyword)
            if (checkSearchResult(
                    isInit,
                    hasInitializeInfo,
                    searchData,
                    resultMoveFilterData
                ) && resultMoveFilterData != null
            ) {
                applyFilterToggle(resultMoveFilterData)
                setFilterData(resultMoveFilterData)
            }

            val result = makeRecyclerItems(
                searchInfo,
                searchData,
                resultMoveFilterData
            )

            setState {
                it.copy(
                    modified = System.currentTimeMillis(),
                    itemData = result,
                    isErrorPage = takeErrorShown(),
                    tabObject = tabObject ?: it.tabObject,
                    lastPage = searchData?.getLastPageNo() ?: it.lastPage,
                    currentPage = searchInfo.pageNo,
                    filterData = resultMoveFilterData ?: it.filterData
                )
            }
        }
    }

    /**
     * This does nothing once rows exist or while a load is marked running, even with isRefresh
     * true. A missing tab gives an empty sellCustNo and promotion text.
     */
    fun loadInitData(
        tabObject: TabMenuViewObject?, params: PersistableBundle?,
        isRefresh: Boolean = false
    ) {
        val sellCustNo = tabObject?.sellCustNo ?: ""
        val promotionKeyword = tabObject?.promotionNo?.toString() ?: ""
        if (!isRunning && currentState.itemData == null) {
            //initialize searchInfo
            searchInfo = MoveSearchInfo()
            searchInfo.applyBundleParams(tabObject, params)
            sendAction {
                ViewAction.OnRefresh(isRefresh)
            }
            loadAllItemData(sellCustNo, promotionKeyword, searchInfo, tabObject, true)
        }
    }

    /**
     * True while pages after the current one remain to be loaded.
     */
    fun hasNextPage(): Boolean = currentState.currentPage < currentState.lastPage

    /**
     * The shared searchInfo's page is changed in place before the search. For example, with
     * currentPage 2 and lastPage 5, hasNextPage is true and requestPage(3) loads the next page.
     */
    fun requestPage(page: Int, errorType: Int = 256) {
        searchInfo.pageNo = page
        getSearchData(searchInfo, getSelectedBrandKeyword(), errorType)
    }

    /**
     * The Job is returned so that searchWithFilter can wait for it. The filter data is read from
     * State rather than fetched again. A null result keeps the old lastPage. onEnd runs on the IO
     * thread after the state is written, and is skipped if the request throws.
     */
    internal fun getSearchData(
        info: MoveSearchInfo,
        sellCustNo: String,
        errorType: Int = defaultErrorType,
        hasLoadingAnimation: Boolean = true,
        checkAttrFilter: Boolean = false,
        onEnd: ((T?) -> Unit)? = null
    ): Job {
        return launchTask(isScrollTop = hasLoadingAnimation) {
            if (checkAttrFilter) {
                getCategoryAttributes(info.category)
            }
            val searchData = requestSearchData(info, sellCustNo)
            val result = makeRecyclerItems(info, searchData, currentState.filterData, errorType)
            setState {
                it.copy(
                    modified = System.currentTimeMillis(),
                    itemData = result,
                    isErrorPage = takeErrorShown(),
                    lastPage = searchData?.getLastPageNo() ?: it.lastPage,
                    currentPage = info.pageNo
                )
            }
            onEnd?.invoke(searchData)
        }
    }

    /**
     * The empty string is used until a tab has been stored in State by the initial load.
     */
    private fun getSelectedBrandKeyword(): String {
        return currentState.tabObject?.sellCustNo ?: ""
    }

    /**
     * This gives null when there is no tab or promotion number, while loadInitData passes an empty
     * string in that case.
     */
    private fun getPromotionKeyword(): String? {
        return currentState.tabObject?.promotionNo?.toString()
    }


    /**
     * The current query. Many methods change its fields in place, and running tasks read the same
     * object from IO threads.
     */
    protected var searchInfo = MoveSearchInfo()

    /**
     * onRun learns whether the refresh will start; when a task is marked running, nothing else
     * happens.
     */
    fun refreshAllItems(isRefresh: Boolean, onRun: (Boolean) -> Unit) {
        val running = isRunning
        onRun(!running)
        if (running) return
        sendAction { ViewAction.OnLoading(isRefresh) }
        requestPage(1, defaultErrorType)
    }

    /**
     * context and isOpen are not used; the sort popup opens at the last position stored by
     * updateSelectedSort.
     */
    override fun onFilterDataLoaded(context: Context, isOpen: Boolean) {
        sendAction {
            ViewAction.OpenSortFilter(selectedSortPos)
        }
    }

    override fun onFilterCleared() {
        sendAction {
            ViewAction.OnLoading(false)
        }
    }

    /**
     * Both tasks set isRunning. The inner search's end clears it and sends OnLoading(false). The
     * outer one waits for the inner search, then clears it again and only sends OnRefresh(false),
     * because isScrollTop is false.
     */
    override fun searchWithFilter() {
        launchTask(isScrollTop = false) {
            joinAll(
                getSearchData(
                    searchInfo,
                    getSelectedBrandKeyword(),
                    257,
                    checkAttrFilter = true
                )
            )
            onFilterCleared()
        }
    }

    /**
     * promotionYn is set before onSearchInfo, so the callback can still override it before the
     * search reads searchInfo.
     */
    protected fun searchWithPromotion(onSearchInfo: () -> Unit) {
        if (isMegaSelect) {
            searchInfo.promotionYn = "Y"
        } else {
            searchInfo.promotionYn = "N"
        }
        onSearchInfo()
        getSearchData(searchInfo, getSelectedBrandKeyword())
    }

    /**
     * The triple holds a flag, a first visible position and an offset. Both writers use
     * LiveData.setValue, so they must be called on the main thread.
     */
    private val liveData = MutableLiveData<Triple<Boolean, Int, Int>>()
    override fun getLiveData(): MutableLiveData<Triple<Boolean, Int, Int>> {
        return liveData
    }

    /**
     * A null code becomes an empty category. With a code, the image filter item is clicked only
     * when categoryPosition is a valid index, and attributes are cleared when nothing is selected
     * in resultList. Without a code, the category selection and its three level positions are
     * reset. The search then rechecks the attribute filter for the new category.
     */
    override fun onCategoryClicked(imageData: MoveFilterCategoryDataVO) {
        searchInfo.category = imageData.categoryCode ?: ""
        if (!TextUtils.isEmpty(imageData.categoryCode)) {
            if (categoryPosition in filterItems.indices) clickImageFilterItem(imageData)
            if (resultList.isEmpty()) {
                searchInfo.attribute = emptyList()
            }
        } else {
            categorySelected = false
            cateLcPos = -1
            cateMcPos = -1
            cateScPos = -1
            filterItems.getOrNull(categoryPosition)?.selectCnt = 0
        }
        getSearchData(
            searchInfo,
            getSelectedBrandKeyword(),
            checkAttrFilter = true
        )
    }

    /**
     * Only filter data is requested here. Failures are caught by the inner runCatching, so onEnd
     * gets null on the IO thread. A null result with a stored toggle posts false but keeps the
     * stored toggle. Without onEnd, the rows are rebuilt from searchInfo alone, and modified is
     * left unchanged.
     */
    internal fun fetchSearchData(
        searchInfo: MoveSearchInfo, sellCustNo: String, promotionNo: String?,
        hasLoadingAnimation: Boolean,
        onEnd: ((MoveFilterDataVO?) -> Unit)?
    ): Job {
        return launchTask(isScrollTop = hasLoadingAnimation) {
            runCatching {
                requestFilterData(searchInfo, sellCustNo, promotionNo)
            }.onSuccess { result ->
                if (result != null) {
                    applyFilterToggle(result)
                    setFilterData(result)
                } else if (filterToggle != null) {
                    getMutableResultLiveData().postValue(false)
                }

                if (onEnd != null) {
                    onEnd(result)
                } else {
                    // Normal Item data refresh
                    val resultItems = makeRecyclerItems(searchInfo)
                    setState {
                        it.copy(itemData = resultItems)
                    }
                }
            }.onFailure {
                Logger.d(it)
                onEnd?.invoke(null)
            }
        }
    }


    /**
     * The saved preference may differ from this instance's value when another screen has changed
     * it; applying it writes the preference back and redraws.
     */
    fun onViewTypeChanged() {
        if (changedViewType != getDefaultViewType()) {
            changeViewType(getDefaultViewType())
        }
    }

    // view type code taken from the saved preference
    override fun getDefaultViewType(): Int {
        // changeViewType stores true only for type 21, so any type other than 20 or 21 reads back
        // as 20.
        return if (AppPreferences.getInstance(application).getLorveTorViewType(true)) {
            21
        } else
            20
    }

    /**
     * Shared by getTitle and getFilterTitle; updateSelectedSort sets it to the chosen sort's
     * title.
     */
    private var title = ""
    private var changedViewType = getDefaultViewType()

    open fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The whole object is replaced, so tasks already running keep the object they were given. The
     * category filter is selected from whatever filter data State holds, which may be null.
     */
    fun setSearchInfoData(searchInfo: MoveSearchInfo) {
        this.searchInfo = searchInfo
        selectCategoryFilter(searchInfo, currentState.filterData?.itemCategoryFilter)
    }

    /**
     * The reducer gets the current state, and its result replaces it; StateFlow emits only when
     * the result differs from the old value.
     */
    internal fun setState(reduce: (State) -> State) {
        stateFlow.value = reduce(currentState)
    }

    override fun isSellerShop(): Boolean {
        return true
    }

    /**
     * The action is built at once, so it always carries page 1.
     */
    override fun resetPage() {
        searchInfo.pageNo = 1
        searchInfo.lastSection = ""
        sendAction {
            ViewAction.InitPage(searchInfo.pageNo)
        }
    }

    /**
     * Only modified changes in State, which is enough to make it emit so collectors redraw with
     * the new type.
     */
    override fun changeViewType(type: Int) {
        AppPreferences.getInstance(application).setLorveTorViewType(type == 21)
        changedViewType = type
        setState {
            it.copy(modified = System.currentTimeMillis())
        }
    }

    override fun getTitle(): String {
        return title
    }

    override fun isFilterAvailable(): Boolean = filterItems.isNotEmpty()

    override fun onFilterSelected(filterId: String) {
        updateSortOption(filterId)
    }

    /**
     * For example, a total select count of 0 marks the filter inactive, but the search still runs.
     */
    override fun refreshFilters() {
        filterActive = getTotalSelectCount() > 0
        searchWithFilter()
    }

    override fun getFilterTitle(): String = title

    /** The list header's sort title (MoveHomeTabHolder) opens the sort popup. */
    override fun showFilterHint(context: Context, isMobile: Boolean) = onFilterDataLoaded(context, isMobile)

    /** The built list shows the error row of [errorType]; the next state marks the error page. */
    protected fun showError(errorType: Int) {
        // Only the flag is kept; the next state write in loadAllItemData or getSearchData reads
        // and clears it.
        errorShown = true
    }

    private var errorShown = false

    /**
     * The flag is returned and then cleared, so one showError marks exactly one following state as
     * the error page.
     */
    private fun takeErrorShown(): Boolean = errorShown.also { errorShown = false }


    /**
     * With no category code, the category filter item is removed from the working list only when
     * the backup has none; the backup itself is never changed here. With a code, the request uses
     * searchInfo's category and keyword, and the parameter only picks the branch.
     */
    internal suspend fun getCategoryAttributes(categoryCode: String?) {
        if (TextUtils.isEmpty(categoryCode)) {
            val deletedCategory = filterItemsBackup.any { i -> i.id == FilterConstants.CATEGORY_FILTER_ID }
            if (deletedCategory) return
            val pos = filterItems.indexOfFirst { i -> i.id == FilterConstants.CATEGORY_FILTER_ID }
            if (pos >= 0) filterItems.removeAt(pos)
        } else {
            runCatching {
                repository.getMoveFilterAttributes(searchInfo.category, searchInfo.searchKeyword)
            }.onSuccess { result ->
                val attrItems = result?.items
                if (result != null && attrItems != null && attrItems.isNotEmpty()) {
                    val defaultSearchYn = defaultSearchYn
                    // Earlier selections are marked again only where the item at the same
                    // attribute, tab and select positions still has the stored code. For example,
                    // a selection at (0, 1, 2) with code "A" is kept only if that item's value is
                    // still "A". Positions that no longer exist are skipped.
                    for (moveFilterSelectArrayData in resultList.filterIsInstance<MoveFilterSelectArrayData>()) {
                        val attrPos = moveFilterSelectArrayData.attrPos
                        val attrTabPos = moveFilterSelectArrayData.attrTabPos
                        val selectPos = moveFilterSelectArrayData.selectPos
                        val code = moveFilterSelectArrayData.code
                        attrItems.getOrNull(attrPos)?.attributes?.getOrNull(attrTabPos)
                            ?.items?.getOrNull(selectPos)?.apply {
                                if (value == code) isSelect = true
                            }
                    }

                    val items = MoveFilterCategoryVO(
                        id = result.id,
                        title = result.title,
                        defaultSearchYn = defaultSearchYn ?: "N",
                        items = attrItems
                    )

                    // An existing filter with the same id is updated in place; otherwise a new one
                    // goes just after the category filter.
                    val filterItem = filterItems.firstOrNull {
                        it.id == result.id
                    }

                    if (filterItem != null) {
                        filterItem.filterData.attributeDetail = items
                        filterItem.title = result.title
                        filterItem.id = result.id
                    } else {
                        // The insertion happens here, before the code below reads the filter
                        // list.
                        filterItems.add(categoryPosition + 1,
                            MoveFilterItem().apply {
                                filterData.attributeDetail = items
                                title = result.title
                                id = result.id
                                this.defaultSearchYn = defaultSearchYn
                            })
                    }
                    val selectCategoryFilter: MoveFilterCategoryVO? =
                        filterItems.getOrNull(categoryPosition)?.filterData?.category

                    var selectedSubCategoryVO: MoveFilterCategoryDataVO? =
                        null
                    // A position of -1 marks a level as unselected, and the attributes go to the
                    // deepest selected level. For example, large 2, medium 0 and small -1 give
                    // them to the medium category lc[2].subCategory[0].
                    if (cateLcPos != -1 && cateMcPos != -1 && cateScPos != -1) {
                        selectedSubCategoryVO =
                            selectCategoryFilter?.lc?.getOrNull(cateLcPos)?.subCategory?.getOrNull(
                                cateMcPos
                            )?.subCategory?.getOrNull(
                                cateScPos
                            )
                        selectedSubCategoryVO?.attributes = attrItems
                    } else if (cateLcPos != -1 && cateMcPos != -1) {
                        selectedSubCategoryVO =
                            selectCategoryFilter?.lc?.getOrNull(
                                cateLcPos)?.subCategory
                                ?.getOrNull(cateMcPos)
                        selectedSubCategoryVO?.attributes = attrItems
                    } else if (cateLcPos != -1) {
                        selectedSubCategoryVO = selectCategoryFilter?.lc?.getOrNull(
                            cateLcPos
                        )
                        selectedSubCategoryVO?.attributes = attrItems
                    }
                }
            }.onFailure {
                Logger.d(it)
            }
        }
    }

    override val searchInfoData: MoveSearchInfo
        get() = searchInfo

    /**
     * The pending info keeps the old keywordType. The working filter list is rebuilt as deep
     * copies of the backup, and the category and brand positions each drop by one on every call.
     * OnLoading(false) is sent at once only when the user did not pick the filter.
     */
    override fun requestSearch(isUserSelectFilter: Boolean) {
        applyPendingSearch(isUserSelectFilter, searchInfo) { info ->
            info.keywordType = searchInfo.keywordType
            searchInfo = info
            if (categorySelected) {
                currentState.filterData?.itemCategoryFilter?.items?.forEach {
                    it.isSelect = false
                }
                categorySelected = false
            }
            filterItems = ArrayList()
            val size = filterItemsBackup.size
            for (i in 0 until size) {
                filterItems.add(filterItemsBackup[i].deepCopy())
            }
            categoryPosition = categoryPosition - 1
            brandPosition = brandPosition - 1
            searchWithFilter()
            if (!isUserSelectFilter) {
                onFilterCleared()
            }
        }
    }

    /**
     * The sort position is kept so that the next sort popup opens on it; paging restarts at page
     * 1.
     */
    fun updateSelectedSort(
        selectPos: Int,
        selectTitle: String
    ) {
        this.selectedSortPos = selectPos
        searchInfo.apply {
            pageNo = 1
            lastSection = ""
            sort = selectPos
        }
        title = selectTitle

        getSearchData(searchInfo, getSelectedBrandKeyword())
    }

    /**
     * The popup gets the current filter list, both header positions and defaultSearchYn; the
     * loading indicator is hidden right after the action is queued.
     */
    override fun updateSortOption(filterId: String) {
        val filterOrderData = MoveFilterOrderData().apply {
            searchListData = filterItems
            cateHeaderPos = categoryPosition
            brandHeaderPos = brandPosition
            defaultSearchYn = this@MoveSellerShopItemsCommonViewModel.defaultSearchYn
        }

        sendAction {
            ViewAction.OpenPopupFilter(filterId, filterOrderData)
        }

        onFilterCleared()
    }

    /**
     * No search runs here; the value takes effect with the next search that reads searchInfo.
     */
    override fun updateFilterValue(value: String) {
        searchInfo.coupon = value
    }

    override fun updateFilterFreeShipping(value: String) {
        searchInfo.freeShipping = value
    }

    /**
     * categoryPosition and brandPosition are left as they are.
     */
    override fun clearSelections() {
        // The working filter list goes back to the backup taken in setFilterData.
        filterItems = filterItemsBackup.map { it.deepCopy() }.toMutableList()
        selectedCount = 0
        categorySelected = false
    }

    override fun setTabScrollPosition(
        firstChildPosition: Int,
        offset: Int,
        isTab: Boolean
    ) {
        getLiveData().value = Triple(isTab, firstChildPosition, offset)
    }

    /**
     * onEnd is launched in viewModelScope, whose default dispatcher is the main one, so it runs on
     * the main thread with the category list or with null on failure.
     */
    override fun requestKeywordCategories(keyword: String, onEnd: (List<*>?) -> Unit) {
        launchTask(isScrollTop = false) {
            runCatching {
                repository.getMoveCategoryList(keyword)
            }.onSuccess { data ->
                viewModelScope.launch {
                    onEnd(data)
                }
            }.onFailure {
                viewModelScope.launch {
                    onEnd(null)
                }
            }
        }
    }

    /**
     * A fresh query holds only the keyword, so sort, category, attributes and page go back to
     * their defaults. Filter data is not fetched again, so State keeps the old filters.
     */
    override fun onKeywordSearch(keyword: String) {
        searchInfo = MoveSearchInfo()
        searchInfo.searchKeyword = keyword
        loadAllItemData(getSelectedBrandKeyword(), getPromotionKeyword(), searchInfo)
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Keeps the list's first visible position and its offset in [getLiveData], so the list can be
     * scrolled back there when it is bound again; restored marks a position set by a restore.
     */
    fun saveScrollPosition(position: Int, offset: Int, restored: Boolean) {
        liveData.value = Triple(restored, position, offset)
    }
}
