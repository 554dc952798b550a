package net.sytador.common.shopping.move.home

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.move.mapper.HomeSectionMapper
import app.promotion2.SectionCallback
import app.event.NavigationDTO
import app.util2.EventHolder
import app.util2.AppUtils
import logging.Logger
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickVMEvent
import net.sytador.common.move.data.models.MoveHomeContentsResponse
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject
import net.sytador.common.move.domain.models.home.MoveInterestItemObject
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.move.domain.models.home.MoveInterestViewObject
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.home.model.MoveRecyclerViewStateObject
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

/** [innerWear]: the sections are the inner wear page's (MoveInnerWearViewModel's own home). */
class MoveHomeViewModel(private val innerWear: Boolean = false) : ViewModel(), SectionCallback {

    private val TAG = this::class.java.simpleName

    private val contentsManager = ContentsManager("move_main", this)

    private val disposables by lazy(::CompositeDisposable)

    private val actionLiveData = PublishData<HomeAction>()
    val commonLoadStateLiveData = PublishData<LoadState>()

    var totalSize = 0
        private set
    internal var loadState = LoadState.NONE

    fun getActionLiveData() = actionLiveData

    override fun onCleared() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        super.onCleared()
    }

    /**
     * Banner, coupon and section contents load in parallel; each stage raises the loaded page
     * so that a stage finishing late never lowers it.
     */
    fun loadInitItems(isRefresh: Boolean = false) {
        Logger.tag(TAG).e("loadInitItems")
        // Three loads add to these lists at once, and mergePagingItems appends and snapshots them
        // under the same lock, so each emitted list holds whole batches.
        val newRecyclerItems = Collections.synchronizedList(mutableListOf<RecyclerItems<*>>())
        val headerItems = mutableListOf<RecyclerItems<*>>()
        // Only ever raised, never lowered. DONE is set once any merge sees 3, which only the
        // section load sets.
        var loadedPage = 0
        var loadedTotalSize = 0

        launchLoad(isRefresh = isRefresh) {
            loadBanner { bannerItems ->
                if (loadedPage < 1) {
                    loadedPage = 1
                }
                synchronized(newRecyclerItems) { headerItems.addAll(0, bannerItems) }
                mergePagingItems(newRecyclerItems, loadedPage, headerItems, bannerItems, loadedTotalSize)
            }
        }
        launchLoad(isRefresh = isRefresh) {
            loadCoupons { couponItems ->
                if (loadedPage < 2) {
                    loadedPage = 2
                }
                synchronized(newRecyclerItems) { headerItems.addAll(couponItems) }
                mergePagingItems(newRecyclerItems, loadedPage, headerItems, couponItems, loadedTotalSize)
            }
        }
        launchLoad(isRefresh = isRefresh) {
            runCatching { fetchHomeData(1) }.onSuccess { homeTotal ->
                runCatching { homeTotal!!.totalSize }.onSuccess { loadedTotalSize = it }
                val sectionItems = createHomeItems(homeTotal)
                if (loadedPage < 3) {
                    loadedPage = 3
                }
                // If fetchHomeData throws, onSuccess is skipped, and onFailure below reaches page 3
                // with no sections.
                mergePagingItems(newRecyclerItems, loadedPage, headerItems, sectionItems, loadedTotalSize)
            }.onFailure {
                if (loadedPage < 3) {
                    loadedPage = 3
                }
                mergePagingItems(newRecyclerItems, loadedPage, headerItems, emptyList(), loadedTotalSize)
            }
        }
    }

    private suspend fun loadBanner(onLoaded: suspend (MutableList<RecyclerItems<*>>) -> Unit) {
        val loadCompleted = CompletableDeferred<Unit>()
        // The listener completes loadCompleted after onLoaded runs, so this load suspends until
        // its items are merged.
        contentsManager.getMoveHomeContentsData(createContentsListener(onLoaded, mutableListOf(), loadCompleted))
        loadCompleted.await()
    }

    private suspend fun loadCoupons(onLoaded: suspend (MutableList<RecyclerItems<*>>) -> Unit) {
        val loadCompleted = CompletableDeferred<Unit>()
        contentsManager.getMoveHomeCouponData(createContentsListener(onLoaded, mutableListOf(), loadCompleted))
        loadCompleted.await()
    }

    /**
     * Adds the main banner (only when more than two banners are in their display period) and the main coupon
     * (only when it has coupons) of loaded home contents, then hands the items on.
     */
    private fun createContentsListener(onLoaded: suspend (MutableList<RecyclerItems<*>>) -> Unit,
                                       contentsItems: MutableList<RecyclerItems<*>>,
                                       loadCompleted: CompletableDeferred<Unit>) = object : OnContentsManagerListener {
        override fun onContentsLoaded(loadedData: ContentsLoadData, contentsData: Any?) {
            // This launch lets the suspending onLoaded run from the non-suspending listener
            // callback.
            launchLoad(isRefresh = false) {
                val response = contentsData as? MoveHomeContentsResponse
                // With no usable response, onLoaded still gets the empty list and loadCompleted is
                // still completed, so the awaiting load never hangs.
                if (response != null && (response.moveMainBanner != null || response.moveMainCoupon != null)) {
                    response.moveMainBanner?.let { moveMainBanner ->
                        val section = moveMainBanner.copy(moveSectionItems = moveMainBanner.moveSectionItems?.filter {
                            AppUtils.isWithinPeriod(it.displayStartDt ?: "", it.displayEndDt ?: "", true)
                        })
                        // At least three banners must remain after the date filter. For example,
                        // five banners with two out of period leave three, and the item is added.
                        if ((section.moveSectionItems?.size ?: 0) > 2) {
                            contentsItems.add(RecyclerItems.create(100, HomeSectionMapper.toHomeSectionViewObject(section)))
                        }
                    }
                    response.moveMainCoupon?.let { moveMainCoupon ->
                        HomeSectionMapper.toHomeSectionViewObject(moveMainCoupon).takeIf {
                            // A coupon section with no coupons adds nothing.
                            it.couponList != null && !it.couponList?.getAllCoupons().isNullOrEmpty()
                        }?.let {
                            contentsItems.add(RecyclerItems.create(118, it))
                        }
                    }
                }
                onLoaded(contentsItems)
                loadCompleted.complete(Unit)
            }
        }
    }

    /**
     * 새로고침 요청시 상태값 변경
     */
    fun reLoadItems() {
        // A refresh is ignored while a load or refresh is already running.
        if (loadState == LoadState.LOADING || loadState == LoadState.REFRESH) {
            return
        }
        setLoadState(LoadState.REFRESH)
        loadInitItems(true)
    }

    internal suspend fun fetchHomeData(page: Int): MoveHomeTotalViewObject? = moveHomeDataManagerInstance.getHomeData(page, innerWear)

    fun createHomeItems(homeTotal: MoveHomeTotalViewObject?): List<RecyclerItems<*>> = homeTotal?.sectionItems.orEmpty()

    private fun mergePagingItems(newRecyclerItems: MutableList<RecyclerItems<*>>,
                                 loadedPage: Int,
                                 headerItems: List<RecyclerItems<*>>,
                                 loadedItems: List<RecyclerItems<*>>,
                                 loadedTotalSize: Int) {
        // This is the section total known at merge time. A banner or coupon merge that runs before
        // the section load writes 0.
        totalSize = loadedTotalSize
        val mergedItems = synchronized(newRecyclerItems) {
            if (!headerItems.containsAll(loadedItems)) newRecyclerItems.addAll(loadedItems)
            headerItems + newRecyclerItems
        }
        // The observer gets its own copy, so later appends do not change a list it already holds.
        actionLiveData.value = HomeAction.HomeActionAddItems(mergedItems.toMutableList())
        lastChangedViewTypes = loadedItems.map { it.itemViewType }.distinct()
        sectionItemsMutable.value = withPromotionPosition(mergedItems)
        if (loadedPage >= 3) {
            fetchErrorMutable.value = mergedItems.isEmpty()
            lastPageMutable.value = loadedTotalSize
            currentPageMutable.value = 1
            viewModelScope.launch {
                setLoadState(LoadState.DONE)
                finishRefresh()
            }
        }
    }

    private fun finishRefresh() {
        actionLiveData.value = HomeAction.HomeActionFinishRefresh()
    }

    /**
     * Update internal state
     */
    fun setLoadState(state: LoadState) {
        loadState = state
        // NONE is stored but never emitted to observers.
        if (state != LoadState.NONE) {
            commonLoadStateLiveData.call(state)
        }
    }

    private fun launchLoad(isShowLoading: Boolean = false, isRefresh: Boolean = false, block: suspend () -> Unit) {
        viewModelScope.launch {
            if (isShowLoading) {
                // Every call in this class leaves isShowLoading false, so no loading state is set
                // here.
                setLoadState(if (isRefresh) LoadState.REFRESH else LoadState.LOADING)
            }
            block()
        }
    }

    private fun postPagingItem(isNotify: Boolean, onLoaded: () -> Unit) {
        viewModelScope.launch {
            onLoaded()
            if (isNotify) {
                commonLoadStateLiveData.call(LoadState.DONE)
            }
        }
    }

    /**
     * Marks the shop item at the selected index and replaces the shop section with the marked items.
     */
    fun markLastShopItem(originalItems: List<Any>, sectionPosition: Int, moveItemTitleId: Int, pelraDorViewObject: PelraDorViewObject, items: List<PelraDorData>, selectedIndex: Int) {
        suspend fun updateShopSectionEntry(updatedItems: List<PelraDorData>) {
            // This mutates the caller's view object in place.
            pelraDorViewObject.shops = updatedItems

            // It edits a copy, so originalItems is left unchanged.
            val updateInsertItems = originalItems.toMutableList().apply {
                pelraDorViewObject.shops.updateInsertItems(sectionPosition, this, moveItemTitleId, pelraDorViewObject)
            }

            // With isNotify false, no DONE state is emitted for this update.
            postPagingItem(false) {
                actionLiveData.value = HomeAction.HomeActionUpdateShopSection(updateInsertItems, sectionPosition)
            }
        }

        launchLoad {
            // Exactly one item is flagged, or none when selectedIndex is outside the list.
            updateShopSectionEntry(items.mapIndexed { index, pelraDorData ->
                pelraDorData.copy(selected = index == selectedIndex)
            })
        }
    }

    /** The list the page shows; emitted on each merge and page load. */
    internal val sectionItemsMutable = MutableLiveData<List<RecyclerItems<*>>>()
    val sectionItems: LiveData<List<RecyclerItems<*>>> = sectionItemsMutable

    /** The section total of the last load, which bounds paging. */
    internal val lastPageMutable = MutableLiveData<Int>()
    val lastPage: LiveData<Int> = lastPageMutable

    /** The last section page loaded. */
    internal val currentPageMutable = MutableLiveData<Int>()
    val totalPageLiveData: LiveData<Int> = currentPageMutable

    /** True when a load failed with nothing on screen: the page shows its error view. */
    internal val fetchErrorMutable = MutableLiveData<Boolean>()
    val hasNoMoreDataLiveData: LiveData<Boolean> = fetchErrorMutable

    val loadingState: LiveData<LoadState> get() = commonLoadStateLiveData

    /** Link targets the section holders hand to the page. */
    val navigateUrl = MutableLiveData<String>()
    val analyticsParams = MutableLiveData<Map<String, String>>()
    val connectUrlLiveData = MutableLiveData<String>()
    val openUrlLiveData = MutableLiveData<EventHolder<NavigationDTO>>()

    /** Items left below the last visible one when the next page is requested. */
    val visibleThresholdFlow = MutableStateFlow(6)

    private var savedViewState: MoveRecyclerViewStateObject? = null
    private var lastChangedViewTypes: List<Int> = emptyList()

    /** View types changed by the last emission; handed out once. */
    fun takeLastChangedViewTypes(): List<Int> = lastChangedViewTypes.also { lastChangedViewTypes = emptyList() }

    fun saveViewState(state: MoveRecyclerViewStateObject) {
        savedViewState = state
    }

    fun loadViewState(): MoveRecyclerViewStateObject? = savedViewState

    /** Starts a refresh unless one is running; tells the caller whether it started. */
    fun requestRefresh(onResult: (Boolean) -> Unit) {
        val isRunning = loadState == LoadState.LOADING || loadState == LoadState.REFRESH
        if (!isRunning) {
            reLoadItems()
        }
        onResult(!isRunning)
    }

    /**
     * The span lookup reads the column preference at layout; this re-emits the shown items with
     * the goods (102) and column size (103) types marked changed so they are bound again.
     */
    fun changeColumnSize(items: List<Any?>, size: Int) {
        lastChangedViewTypes = listOf(102, 103)
        sectionItemsMutable.value = withPromotionPosition(items.filterIsInstance<RecyclerItems<*>>())
    }

    /** Loads one more section page after the last one loaded and appends its items. */
    fun fetchNextPage(page: Int) {
        if (loadState == LoadState.LOADING || loadState == LoadState.REFRESH) return
        if (page <= (currentPageMutable.value ?: 0)) return
        viewModelScope.launch {
            setLoadState(LoadState.LOADING)
            runCatching { fetchHomeData(page) }.onSuccess { homeTotal ->
                // An append: no changed types, so the list inserts the new rows after the shown ones.
                val pageItems = createHomeItems(homeTotal)
                sectionItemsMutable.value = withPromotionPosition(sectionItemsMutable.value.orEmpty() + pageItems)
                lastPageMutable.value = homeTotal?.totalSize ?: 0
                currentPageMutable.value = page
            }.onFailure {
                if (sectionItemsMutable.value.isNullOrEmpty()) {
                    fetchErrorMutable.value = true
                }
            }
            setLoadState(LoadState.DONE)
        }
    }

    enum class LoadState {
        NONE,
        LOADING,
        DONE,
        REFRESH
    }

    /**
     * Marks the shop at [index] as the selected one in the shop section and emits the list again,
     * so the shop row shows that shop's goods.
     */
    fun selectShopPosition(index: Int) {
        val items = sectionItemsMutable.value ?: return
        sectionItemsMutable.value = items.map { entry ->
            val section = entry.item as? PelraDorViewObject ?: return@map entry
            val shops = section.shops.mapIndexed { i, shop -> shop.copy(selected = i == index) }
            RecyclerItems.create(entry.itemViewType, entry.itemIndex, section.copy(shops = shops), entry.analytics)
        }
    }

    /**
     * A goods tap in a section (the main banner): the page opens the event's link (the goods'
     * own link when the event has none) with the event's analytics values as headers.
     */
    fun onItemClick(event: ClickVMEvent, item: LorveTorData, gaProductType: String, position: Int, pageName: String) {
        val url = event.urlOrKeyword?.takeIf { it.isNotEmpty() } ?: item.connectUrl
        openUrlLiveData.value = EventHolder(NavigationDTO(url = url, headerMap = event.gaParams))
    }

    /** A link tap in a holder (a category tile): the page opens the url with the given headers. */
    fun openUrl(url: String, headerMap: Map<String, String>?) {
        openUrlLiveData.value = EventHolder(NavigationDTO(url = url, headerMap = headerMap))
    }

    /** A section tile tap (the promotion row): its connect url opens; a section without one does nothing. */
    fun onSectionClick(section: MoveHomeSectionViewObject?) {
        section?.connectUrl?.takeIf { it.isNotEmpty() }?.let { openUrl(it, null) }
    }

    /**
     * Selects the best category [code] (its goods page [page]): the category row (113) marks that
     * category and the best goods pager (114) points at its page. With [postScroll] the pager is
     * bound again so it jumps to the page; without it (the pager itself was swiped) only the row
     * follows.
     */
    fun selectCategoryBestItemByCode(code: String, page: Int = 0, postScroll: Boolean = false) {
        val items = sectionItemsMutable.value ?: return
        // Set before the list is emitted: its observer takes the changed types at once.
        lastChangedViewTypes = if (postScroll) listOf(113, 114) else listOf(113)
        sectionItemsMutable.value = items.map { entry ->
            when (val section = entry.item) {
                is MoveHomeCategoryBestObject -> entry.withItem(section.copy(categoryList = section.categoryList.map {
                    it.copy(isSelected = it.gdmcCd == code)
                }))
                is MoveHomeCategoryBestItemObject -> {
                    val index = section.items.indexOfFirst { it.code == code && it.page == page }
                    if (index < 0) entry else entry.withItem(section.copy(selectedItemPosition = index))
                }
                else -> entry
            }
        }
    }

    /**
     * Selects the interest category [code] (its goods page [page]): the interest row (106) marks
     * it and the interest goods pager (116) points at its page. A tap in the row ([isClick]) binds
     * the pager again so it jumps; a swipe of the pager only moves the row.
     */
    fun selectInterestItemByCode(code: String, page: Int = 0, isClick: Boolean = false) {
        val items = sectionItemsMutable.value ?: return
        // Set before the list is emitted: its observer takes the changed types at once.
        lastChangedViewTypes = if (isClick) listOf(106, 116) else listOf(106)
        sectionItemsMutable.value = items.map { entry ->
            when (val section = entry.item) {
                is MoveInterestViewObject -> entry.withItem(section.copy(categoryList = section.categoryList.map {
                    it.copy(isSelected = it.gdNo == code)
                }))
                is MoveInterestItemObject -> {
                    val index = section.items.indexOfFirst { it.code == code && it.page == page }
                    if (index < 0) entry else entry.withItem(section.copy(selectedItemPosition = index))
                }
                else -> entry
            }
        }
    }

    private fun RecyclerItems<*>.withItem(item: Any): RecyclerItems<*> =
        RecyclerItems.create(itemViewType, itemIndex, item, analytics)

    /**
     * Puts the shop section, holding these shops, back at [sectionPosition] of [target] as a row of
     * view type [viewType].
     */
    private fun List<PelraDorData>.updateInsertItems(sectionPosition: Int, target: MutableList<Any>, viewType: Int, section: PelraDorViewObject) {
        if (sectionPosition in target.indices) {
            target[sectionPosition] = RecyclerItems.create(viewType, section.copy(shops = this))
        }
    }

    /** The promotion page the seller-promotion section (228) was left on. */
    private var promotionPosition = 0

    /**
     * The seller-promotion section reports its page here; the next emitted list carries it, so a
     * rebound section opens on the same page.
     */
    override fun onPromotionPositionChanged(position: Int) {
        promotionPosition = position
    }

    private fun withPromotionPosition(items: List<RecyclerItems<*>>): List<RecyclerItems<*>> = items.map { entry ->
        val section = entry.item as? MoveAldeVexSectionViewObject
        if (section == null || section.position == promotionPosition) entry
        else RecyclerItems.create(entry.itemViewType, entry.itemIndex, section.copy(position = promotionPosition), entry.analytics)
    }
}
