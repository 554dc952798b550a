/*
 * Loads one product-list module from the repository and turns it into a flat list of RecyclerItems
 * for a RecyclerView. A LoadInitData event stores the page name and calls loadModule. loadModule
 * picks a repository call by page name, passes the result through buildRecyclerItems and
 * createRecyclerItems, and publishes it with setState. Each build keeps the response's api data,
 * so an Idle event can rebuild from it without fetching again. pageName, selectedSort and the
 * current state's slotNo are shared between calls, and refresh and changeSort reuse them. So
 * LoadInitData must run before either of these is useful.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.util2.DispatcherProvider
import mvi.UiEffect
import mvi.UiEvent
import util.loadSortedRecentGoods
import app.wish.data.WishRepository
import recent.RecentRepository
import app.mymaindomain.DataMapper
import kotlinx.coroutines.launch
import measure.GoodsHeightCalculator
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.weltenor.domain.models.APICallStackApiData
import net.sytador.common.weltenor.domain.models.WelteNorInterestDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorModuleViewObject
import net.sytador.common.weltenor.domain.models.WelteNorPromotionSortViewObject
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject
import net.sytador.common.viewmodels.BaseViewModel

class WelteNorModuleViewModel(
    private val goodsRepository: DataMapper,
    private val application: Application,
    private val wishRepository: WishRepository,
    private val recentRepository: RecentRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<WelteNorModuleViewModel.Event, WelteNorModuleViewModel.UiState, WelteNorModuleViewModel.SideEffect>(
    dispatcherProvider.ioDispatcher
) {
    ///////////////////////////////////////////////////////////////////////////////////
    // property
    ///////////////////////////////////////////////////////////////////////////////////
    private var apiCallStack: APICallStackApiData? = null
    /**
     * Set after every successful build to half the recycler list size; for example, a list of 10
     * entries gives 5.
     */
    var itemCount: Int = 0
        private set

    /**
     * Empty until the first LoadInitData. An empty or unknown name makes loadModule fall through
     * to the plain goods call, and createRecyclerItems then adds no header spacer.
     */
    private var pageName: String = ""

    /**
     * Written by changeSort and by createRecyclerItems when a returned sort entry matches the
     * requested value. Idle and refresh read it and fall back to "11" when it is unset.
     */
    val selectedSort: ObservableField<WelteNorSortViewObject> = ObservableField()
    ///////////////////////////////////////////////////////////////////////////////////
    // sealed class
    ///////////////////////////////////////////////////////////////////////////////////
    sealed class Event : UiEvent {
        object Idle : Event()
        // The default sortType "11" is the same fallback that Idle and refresh use.
        data class LoadInitData(
            val pageName: String,
            val slotNo: String? = null,
            val sortType: String = "11"
        ) : Event() // init data
    }
    /**
     * Every reduce sets modified to System.nanoTime(), so each new state differs from the last
     * even when the list and flags are unchanged.
     */
    data class UiState(
        val modified: Long,
        val isErrorPage: Boolean = false,
        val recyclerItems: List<RecyclerItems<*>> = listOf(),
        val slotNo: String = ""
    ) : mvi.UiState
    sealed class SideEffect : UiEffect {
        data class OnLoading(val isLoading: Boolean) : SideEffect()
        data class OnRefresh(val isRefreshing: Boolean) : SideEffect()
        data class OnChangeTitle(val title: String?) : SideEffect()
        object Empty : SideEffect()
    }
    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    override fun createInitialState(): UiState {
        return UiState(0L)
    }
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.Idle -> {
                // Idle does nothing when no api data has been stored yet. If the mapper returns
                // null, the !! throws inside runCatching, and with no onFailure handler the state
                // stays as it was.
                launchWithLoading(!isRunning)
                {
                    val data = apiCallStack
                    if(data != null) {
                        runCatching {
                            goodsRepository.toModuleViewObject(data)!!
                        }.onSuccess {
                            val sort = selectedSort.get()?.value ?: "11"
                            // initInfo is false and no page number is given, so the rebuild keeps
                            // the current list and appends to it instead of replacing it.
                            val recyclerItems = buildRecyclerItems(it, sort, false)
                            itemCount = recyclerItems.size / 2

                            setState { copy(
                                modified = System.nanoTime(),
                                isErrorPage = false,
                                recyclerItems = recyclerItems
                            ) }
                        }
                    }
                }
            }
            is Event.LoadInitData -> {
                // A missing slot becomes "", which matches the UiState default that refresh and
                // changeSort later read back.
                val slot = event.slotNo ?: ""
                pageName = event.pageName
                loadModule(slot, event.sortType, true, 1)
            }
        }
    }
    /**
     * The current state; before any reduce it is the initial one.
     */
    private val state: UiState
        get() = getState() ?: createInitialState()

    private fun setState(reduce: UiState.() -> UiState) {
        // When nothing has been stored yet, the reducer is applied to the initial state.
        reduceState { (this ?: createInitialState()).reduce() }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        sendEffect { SideEffect.OnLoading(isLoading) }
    }
    override fun onRefreshingChanged(isRefreshing: Boolean) {
        sendEffect { SideEffect.OnRefresh(false) }
    }

    companion object
    ///////////////////////////////////////////////////////////////////////////////////
    // Private function
    ///////////////////////////////////////////////////////////////////////////////////
    private fun loadModule(
        slotNumber: String,
        sort: String,
        initInfo: Boolean,
        pageNo: Int,
        onRun: () -> Unit = {}
    ) {
        // Success with data replaces or extends the list. A null result either sends Empty or
        // shows the error page, and any exception shows the error page. The slot number is written
        // to state in every branch.
        launchWithLoading(!isRunning) {
            runCatching {
                when (pageName) {
                    "weltenor_promotion" -> goodsRepository.loadGoodsModule(slotNumber, sort, initInfo, pageNo)
                    "weltenor_custombestseller" -> goodsRepository.loadCustomBestsellerModule(initInfo, pageNo)
                    "weltenor_interestitem" -> {
                        var recentModels: List<Map<String, String>> = listOf()
                        val isLogin = LoginPreferences.getInstance(application).isLoggedIn()
                        // Only logged-out users send their recent goods; logged-in users send an
                        // empty list.
                        if (!isLogin) {
                            // Each pair becomes a map with gdNo taken from the first value and
                            // gdType from the second.
                            recentModels = loadSortedRecentGoods(wishRepository, recentRepository).map { model ->
                                linkedMapOf<String, String>().apply {
                                    put("gdNo", model.first)
                                    put("gdType", model.second)
                                }
                            }
                        }
                        goodsRepository.loadInterestModule(initInfo, pageNo, recentGoods = recentModels)
                    }
                    else -> goodsRepository.loadGoodsModule(slotNumber, sort, initInfo, pageNo)
                }
            }.onSuccess { contentData ->
                if (contentData != null) {
                    val recyclerItems = buildRecyclerItems(contentData, sort, initInfo, pageNo)
                    itemCount = recyclerItems.size / 2

                    setState { copy(
                        modified = System.nanoTime(),
                        isErrorPage = false,
                        recyclerItems = recyclerItems,
                        slotNo = slotNumber
                    ) }
                } else {
                    // interest 페이지의 초기 로드 결과가 없을 경우 ERROR 가 아닌 EMPTY 처리를 한다
                    if (pageName == "weltenor_interestitem" && initInfo) {
                        sendEffect{ SideEffect.Empty }
                    } else {
                        // A null result on any other page, or on a later page of the interest
                        // list, clears the list and shows the error page.
                        setState { copy(
                            modified = System.nanoTime(),
                            isErrorPage = true,
                            recyclerItems = listOf(),
                            slotNo = slotNumber
                        ) }
                    }
                }
            }.onFailure {
                // Exceptions from the repository call or from building the list end here with the
                // same error state.
                setState { copy(
                    modified = System.nanoTime(),
                    isErrorPage = true,
                    recyclerItems = listOf(),
                    slotNo = slotNumber
                ) }
            }
            // Runs after the success or failure handling has finished inside the same launched
            // block, so callers such as changeSort see the updated state.
            onRun()
        }
    }
    /**
     * Entries are added in a fixed order: an optional spacer (view type 220, only when initInfo is
     * true and only for two page names), the banner, the sort row, the goods, and then the
     * interest blocks. Each goods item gets decorationIndex set to itemStartIndex plus its
     * position.
     */
    private fun createRecyclerItems(data: WelteNorModuleViewObject, sort: String, itemStartIndex: Int, initInfo: Boolean): MutableList<RecyclerItems<*>> {
        val recyclerItems: MutableList<RecyclerItems<*>> = mutableListOf()
        if (initInfo) {
            if (pageName == "weltenor_custombestseller")
                recyclerItems.add(RecyclerItems.create(220, 30f))
            else if( pageName == "weltenor_interestitem")
                recyclerItems.add(RecyclerItems.create(220, 16f))
        }

        // banner
        data.imageUrl.takeUnless { it.isNullOrEmpty() }?.let {
            recyclerItems.add(RecyclerItems.create(215, it))
        }
        // sort
        data.sort.takeUnless { it.isNullOrEmpty() }?.let {
            // The sort row holds totalCnt and the whole sort list. The selection changes only if
            // some entry's value equals the requested sort; otherwise the previous selection is
            // kept.
            recyclerItems.add(RecyclerItems.create(219, WelteNorPromotionSortViewObject(data.totalCnt, it)))

            // 현재 sort 선택 값 확인 후 선택 처리함
            data.sort.firstOrNull { it.value == sort }?.let { _sort ->
                selectedSort.set(_sort)
            }
        }
        // items
        data.items.forEachIndexed { index, goods ->
            recyclerItems.add(RecyclerItems.create(
                203,
                goods.copy(decorationIndex = itemStartIndex + index)))
        }
        // interest items
        data.interestItems.forEach { gdInterest ->
            val interestItems = gdInterest.items ?: listOf()
            // goods item height 계산
            val isRowType = true
            // Heights are always measured in row mode, and toInt truncates the result when it is
            // stored in recyclerViewHeight.
            val itemHeight = GoodsHeightCalculator.calculateHeight(application.applicationContext, interestItems, isRowType = isRowType)
            recyclerItems.add(RecyclerItems.create(
                223,
                gdInterest.copy(
                    recyclerViewHeight = itemHeight.toInt())))
        }
        return recyclerItems
    }
    private fun buildRecyclerItems(contentData: WelteNorModuleViewObject, sort: String, initInfo: Boolean, pageNo: Int? = null): MutableList<RecyclerItems<*>> {
        // 초기화 일 경우 이전 아이템을 날리고 새로 생성
        // 스크롤 데이터 일 경우 이전 아이템을 유지하고 추가 할 아이템만 생성 뒤에 추가
        val recyclerItems: MutableList<RecyclerItems<*>> = if(initInfo) mutableListOf() else state.recyclerItems.toMutableList()

        // Stored on every build, so a later Idle event replays the most recent response.
        apiCallStack = contentData.api
        if (initInfo) {
            // The title effect is sent only on full loads, so sort changes and Idle rebuilds leave
            // the title as it is.
            sendEffect { SideEffect.OnChangeTitle(contentData.title) }
        }

        // 1페이지는 기존 상품 아이템을 모두 삭제한다
        if (pageNo != null && pageNo == 1 ) {
            // Page 1 drops only goods entries (view type 203); other entries from a retained list
            // stay in place.
            recyclerItems.removeAll { it.itemViewType == 203 }
        }

        // 가장 마지막에 존재하는 item 에 decoration index 값을 얻어 새로 생성되는 오더링의 시작부분으로 사용한다
        val lastGoods = recyclerItems.findLast { (it.itemViewType == 203) }

        // The new goods continue numbering from the last goods entry left in the list. For
        // example, if that entry's decorationIndex is 19, the new goods start at 20; with no goods
        // left they start at 0.
        val recyclerItemsCount = (lastGoods?.item as? NewGoodsViewObject)?.decorationIndex?.plus(1) ?: 0
        recyclerItems.addAll(createRecyclerItems(contentData, sort, recyclerItemsCount, initInfo))


        // initInfo = true 인 조건은 전체 리프레쉬 상태를 의미한다
        if (pageNo != null && pageNo == 1 && initInfo && contentData.items.isEmpty() && contentData.interestItems.isEmpty()) {
            // The view type 17 entry is added only for a full page-1 load that returned neither
            // goods nor interest items.
            recyclerItems.add(RecyclerItems.create(17))
        }
        return recyclerItems
    }
    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    fun changeSort(type: WelteNorSortViewObject, callback: () -> Unit) {
        // The selection is set before the reload, so the sort row built from the response can
        // override it only with a matching entry. The reload asks for page 1 with initInfo false,
        // which keeps the current list apart from its goods.
        this.selectedSort.set(type)
        this.loadModule(state.slotNo, type.value, false, 1) {
            // The callback is launched in viewModelScope after loadModule has finished its state
            // update.
            viewModelScope.launch {
                callback()
            }
        }
    }

    fun refresh(isRefresh: Boolean = false, onRun: (isRunningBlock: Boolean) -> Unit = { _->}) {
        // isRunning is read once. onRun learns whether the refresh will go ahead, and when a load
        // is already running nothing else happens.
        val currentIsRunning = isRunning
        onRun(!currentIsRunning)
        if (!currentIsRunning) {
            sendEffect { SideEffect.OnRefresh(isRefresh) }

            // 선택된 sort 값이 없을 경우 기본 "11" 값을 사용한다
            val sort = selectedSort.get()?.value ?: "11"
            // Goes through the same event path as the first load, reusing the stored pageName and
            // slotNo with the current sort.
            emitEvent(Event.LoadInitData(pageName, state.slotNo, sort))
        }
    }
}
