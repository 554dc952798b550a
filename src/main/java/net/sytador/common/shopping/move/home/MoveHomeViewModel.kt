package net.sytador.common.shopping.move.home

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.move.mapper.HomeSectionMapper
import app.util3.DateUtil
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.data.models.MoveHomeContentsResponse
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

class MoveHomeViewModel : ViewModel() {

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
        LogUtil.e(TAG, "loadInitItems")
        // Three loads append to this list at once, and mergePagingItems appends and snapshots it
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
                mergePagingItems(newRecyclerItems, loadedPage, headerItems, bannerItems, loadedTotalSize)
            }
        }
        launchLoad(isRefresh = isRefresh) {
            loadCoupons { couponItems ->
                if (loadedPage < 2) {
                    loadedPage = 2
                }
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
                // If fetchHomeData throws, onSuccess is skipped, so this call neither merges items
                // nor reaches page 3.
                mergePagingItems(newRecyclerItems, loadedPage, emptyList(), sectionItems, loadedTotalSize)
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
                            DateUtil.isInDisplayPeriod(it.displayStartDt ?: "", it.displayEndDt ?: "")
                        })
                        // At least three banners must remain after the date filter. For example,
                        // five banners with two out of period leave three, and the item is added.
                        if ((section.moveSectionItems?.size ?: 0) > 2) {
                            contentsItems.add(RecyclerItems.create(100, HomeSectionMapper.toSectionViewObject(section)))
                        }
                    }
                    response.moveMainCoupon?.let { moveMainCoupon ->
                        HomeSectionMapper.toSectionViewObject(moveMainCoupon).takeIf {
                            // A coupon section with no coupons adds nothing.
                            it.couponList != null && !it.couponList?.allCoupons.isNullOrEmpty()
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

    private suspend fun fetchHomeData(page: Int): MoveHomeTotalViewObject? = moveHomeDataManagerInstance.getHomeData(page)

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
            newRecyclerItems.addAll(loadedItems)
            headerItems + newRecyclerItems
        }
        // The observer gets its own copy, so later appends do not change a list it already holds.
        actionLiveData.value = HomeAction.HomeActionAddItems(mergedItems.toMutableList())
        if (loadedPage >= 3) {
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
            pelraDorViewObject.itemList = updatedItems

            // It edits a copy, so originalItems is left unchanged.
            val updateInsertItems = originalItems.toMutableList().apply {
                pelraDorViewObject.itemList.updateInsertItems(sectionPosition, this, moveItemTitleId, pelraDorViewObject)
            }

            // With isNotify false, no DONE state is emitted for this update.
            postPagingItem(false) {
                actionLiveData.value = HomeAction.HomeActionUpdateShopSection(updateInsertItems, sectionPosition)
            }
        }

        launchLoad {
            // Exactly one item is flagged, or none when selectedIndex is outside the list.
            updateShopSectionEntry(items.mapIndexed { index, pelraDorData ->
                pelraDorData.copy(isLastItem = index == selectedIndex)
            })
        }
    }

    enum class LoadState {
        NONE,
        LOADING,
        DONE,
        REFRESH
    }
}
