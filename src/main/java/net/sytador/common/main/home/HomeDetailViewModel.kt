/*
 * Loads and assembles the list shown on a home detail screen: a best-seller ranking with large,
 * medium and small category filters, a range selector and goods, or pages of spotlight brands.
 * Results arrive through RxJava chains or coroutines, are turned into RecyclerItems tagged with
 * integer view types, and are published through itemsLiveData; first-page requests replace the
 * list and later pages extend it. Category lists are mirrored into three StateFlows whose selected
 * and expanded flags change on clicks, while the current filter lives in searchConditionLiveData
 * and feeds later page requests. pageNo is shared by every page request and also sets goods
 * analytics positions, so each request writes it before results are built.
 */
package net.sytador.common.main.home

import analytics2.AnalyticsLogger
import android.app.Application
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.category.CategoryActionHandler
import app.beauty.BeautyBestSellerRequestParams as SearchCondition
import app.dialog.DialogPresenter
import goods.GoodsCommonRepository
import homedata.HomeRepository
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandItemVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import net.sytador.common.module.viewmodel.GoodsTooltipViewModel
import net.sytador.common.module.viewmodel.TooltipHost
import net.sytador.common.shopping.wish.presentation.base.BaseViewModel
import app.analytics2.MapFactory
import app.analytics2.AnalyticsParam
import app.media2.VideoPlayerController
import video.content.LoadingHolder
import video.content.MapStateStore
import video.content.ValueStore
import video.content.VideoMapManager

class HomeDetailViewModel(application: Application, private val repository: HomeRepository, private val goodsCommonRepository: GoodsCommonRepository, private val analyticsManager: AnalyticsLogger, private val savedStateHandle: SavedStateHandle) : BaseViewModel(), CategoryActionHandler, LoadingHolder, DialogPresenter, VideoMapManager, TooltipHost {
    /**
     * Assigned in the init block at the end of the class body, so it is set only once every
     * property initializer above has run.
     */
    private val application: Application

    override fun onCleared() {
        // Disposes every Rx subscription that the request methods attached with addTo, so a late
        // network result cannot write to itemsLiveData after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {}

    private var selectedCategory: CategoryViewObject? = null

    private var spotlightBrandItem: SpotlightBrandItemVO? = null

    private var beautyBestSeller: BeautyBestSellerVO? = null

    /**
     * Current page number, written by each page request before its results are built and read by
     * buildGoodsItemsFor to offset analytics positions.
     */
    private var pageNo: Int = 1

    private var totalPage: Int = 1

    /**
     * Backing list for the screen; page-one loads replace it, and later pages copy it, add to the
     * copy and set the copy, so a list already handed to observers is never mutated.
     */
    private val itemsLiveData: MutableLiveData<MutableList<RecyclerItems<*>>> = MutableLiveData()

    /**
     * Holds the active filter of large, medium and small codes plus range; updateSearchCondition
     * posts to it, and requestRankingPage and buildListAnalyticsName read it.
     */
    private val searchConditionLiveData: MutableLiveData<SearchCondition> by lazy { MutableLiveData<SearchCondition>() }

    private val searchConditionState: LiveData<SearchCondition> = searchConditionLiveData

    override val categoryLargeFlow: MutableStateFlow<CategoryListViewObject?> = MutableStateFlow(null)

    override val categoryMediumFlow: MutableStateFlow<CategoryListViewObject?> = MutableStateFlow(null)

    override val categorySmallFlow: MutableStateFlow<CategoryListViewObject?> = MutableStateFlow(null)

    override val pagingCache: ValueStore = MapStateStore()

    override val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val dialogLiveData: MutableLiveData<Pair<Boolean, Boolean>?> = MutableLiveData<Pair<Boolean, Boolean>?>(null)

    /**
     * LinkedHashMap keeps controllers in insertion order, and the map itself is handed out mutable
     * by getManagers.
     */
    private val videoManagers: MutableMap<String, VideoPlayerController> = LinkedHashMap()

    override fun getManagers(): MutableMap<String, VideoPlayerController> = videoManagers

    /**
     * Compose-observable map of list scroll states keyed by Int; it is cleared whenever the
     * ranking restarts from page one so stale scroll positions are not reused.
     */
    private val rankingStateMap: SnapshotStateMap<Int, LazyListState> = mutableStateMapOf<Int, LazyListState>()

    private val goodsDelegate = GoodsTooltipViewModel(viewModelScope, goodsCommonRepository)

    override fun getTooltipDelegate(): StateFlow<*> = goodsDelegate.getTooltipDelegate()

    /**
     * The saved-state path decides which ranking this screen shows; with no saved value it falls
     * back to the supplement path, which also makes rankingType the supplement one.
     */
    private val apiPath: String = savedStateHandle.get<String>("best_seller_api_path") ?: HomeDetailActivity.getSupplementPath()

    private val rankingType: String = if (apiPath == HomeDetailActivity.getSupplementPath())
        "GetDetailSupplementRanking"
    else
        "GetDetailBeautyRanking"

    fun requestInitialData() {
        // Only subscribes to the cached call; the result and any error are consumed without
        // changing this ViewModel's state.
        repository.getCachedApi(rankingType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
            .addTo(disposables)
    }

    fun getItemsLiveData(): LiveData<MutableList<RecyclerItems<*>>> = this.itemsLiveData

    /**
     * Rebuilds the whole list from beautyBestSeller in a fixed order: large (102), medium (103)
     * and small (104) category rows when present, the range row (105), then goods (106). When
     * beautyBestSeller is null nothing is emitted and the previous list stays.
     */
    private fun buildCategoryItems() {
        val list: MutableList<RecyclerItems<*>> = mutableListOf<RecyclerItems<*>>()
        val beautyBestSeller: BeautyBestSellerVO? = this.beautyBestSeller
        if (beautyBestSeller != null) {
            val largeCategory: CategoryListViewObject? = beautyBestSeller.largeCategory
            if (largeCategory != null) {
                // Each category emission runs in its own IO coroutine and is not awaited, so the
                // flows may update after itemsLiveData has already been set below.
                launchOnThread {
                    categoryLargeFlow.emit(largeCategory.copy())
                }

                list.add(
                    RecyclerItems.Companion.create(
                        102,
                        largeCategory
                    )
                )
            }

            val mediumCategory: CategoryListViewObject? = beautyBestSeller.mediumCategory
            if (mediumCategory != null) {
                launchOnThread {
                    categoryMediumFlow.emit(mediumCategory)
                }

                list.add(
                    RecyclerItems.Companion.create(
                        103,
                        mediumCategory
                    )
                )
            }

            val smallCategory: CategoryListViewObject? = beautyBestSeller.smallCategory
            if (smallCategory != null) {
                val value: CategoryListViewObject? = categorySmallFlow.value
                // When the incoming small list equals the current one, the copy keeps the
                // isExpanded flag read from the flow inside the coroutine, so a reload does not
                // collapse a list the user opened.
                if (value != null && value == smallCategory) {
                    launchOnThread {
                        categorySmallFlow.emit(
                            smallCategory.copy(
                                isExpanded = categorySmallFlow.value?.isExpanded == true
                            )
                        )
                    }
                } else {
                    launchOnThread {
                        categorySmallFlow.emit(smallCategory)
                    }
                }

                list.add(
                    RecyclerItems.Companion.create(
                        104,
                        smallCategory
                    )
                )
            } else {
                // No small categories in the result clears the small flow, so a stale small list
                // from an earlier filter is not shown.
                launchOnThread {
                    categorySmallFlow.emit(null)
                }
            }

            list.add(RecyclerItems.Companion.create(105, beautyBestSeller.range))
            val list2: List<SectionGoodsItemViewObject>? = beautyBestSeller.list
            // The range row is always added, but goods rows only when the list is non-empty.
            if (list2 != null && !list2.isEmpty()) {
                list.addAll(
                    buildGoodsItemsFor(
                        beautyBestSeller.list ?: emptyList(),
                        beautyBestSeller.analytics
                    )
                )
            }
            this.itemsLiveData.setValue(list)
        }
    }

    private fun buildGoodsItemsFor(
        items: List<SectionGoodsItemViewObject>,
        productList: String?
    ): MutableList<RecyclerItems<*>> {
        val list: MutableList<RecyclerItems<*>> = mutableListOf<RecyclerItems<*>>()
        // Position counts across pages at 25 per page: index 2 on page 3 gives 2 + (3 - 1) * 25 =
        // 52. The 25 is fixed here, independent of the pageSize actually requested.
        for ((index, item) in items.withIndex()) {
            list.add(
                RecyclerItems.Companion.create(
                    106, item, AnalyticsDTO(
                        productList, buildListAnalyticsName(productList),
                        index + (pageNo - 1) * 25
                    )
                )
            )
        }

        return list
    }

    private fun buildSpotlightItemsFrom(
        items: List<SpotlightBrandVO>
    ): MutableList<RecyclerItems<*>> {
        val list: MutableList<RecyclerItems<*>> = mutableListOf<RecyclerItems<*>>()
        for (item in items) {
            list.add(
                RecyclerItems.Companion.create(
                    101, item
                )
            )
        }

        return list
    }

    /**
     * Replaces the whole list with spotlight rows only; if the page has no items, itemsLiveData is
     * left unchanged.
     */
    private fun refreshSpotlightItems() {
        val list: MutableList<RecyclerItems<*>> = mutableListOf<RecyclerItems<*>>()
        val items: List<SpotlightBrandVO>? = this.spotlightBrandItem?.items
        if (items != null && !items.isEmpty()) {
            list.addAll(buildSpotlightItemsFrom(this.spotlightBrandItem?.items ?: emptyList()))
            this.itemsLiveData.setValue(list)
        }
    }

    private fun appendSpotlightItems(items: SpotlightBrandItemVO?) {
        // Copies the current list, or starts empty if none is set, and always sets the result even
        // when nothing was added.
        val mutableList: MutableList<RecyclerItems<*>> = this.itemsLiveData.getValue()?.toMutableList() ?: mutableListOf<RecyclerItems<*>>()

        val items2: List<SpotlightBrandVO>? = items?.items
        if (items2 != null && !items2.isEmpty()) {
            mutableList.addAll(buildSpotlightItemsFrom(items?.items ?: emptyList()))
        }
        this.itemsLiveData.setValue(mutableList)
    }

    private fun appendBeautyItems(beautyBestSeller: BeautyBestSellerVO?) {
        val mutableList: MutableList<RecyclerItems<*>> = this.itemsLiveData.getValue()?.toMutableList() ?: mutableListOf<RecyclerItems<*>>()

        val list3: List<SectionGoodsItemViewObject>? = beautyBestSeller?.list
        if (list3 != null && !list3.isEmpty()) {
            mutableList.addAll(
                buildGoodsItemsFor(
                    beautyBestSeller?.list ?: emptyList(),
                    beautyBestSeller?.analytics
                )
            )
        }
        this.itemsLiveData.setValue(mutableList)
    }

    override fun onCategoryClick(category: CategoryViewObject, analytics: AnalyticsDTO?) {
        // Choosing a larger depth clears the codes below it: "lc" resets medium and small to "",
        // "mc" resets small, "sc" changes only the small code. Any other depth changes no flow or
        // condition, but is still emitted and stored.
        when (category.categoryDepth) {
            "lc" -> {
                selectCategory(categoryLargeFlow, category.value)
                updateSearchCondition(
                    category.value,
                    "",
                    ""
                )
            }

            "mc" -> {
                selectCategory(categoryMediumFlow, category.value)
                updateSearchCondition(
                    gdmcCd = category.value,
                    gdscCd = ""
                )
            }

            "sc" -> {
                selectCategory(categorySmallFlow, category.value)
                updateSearchCondition(
                    gdscCd = category.value
                )
            }
        }
        viewModelScope.launch {
            // categoryDepthEvent has no replay or buffer. emit suspends until every current collector
            // takes the depth, and the depth is dropped when none are collecting.
            categoryDepthEvent.emit(category.categoryDepth)
        }

        this.selectedCategory = category
    }

    /**
     * Marks exactly the entries whose value equals the clicked value as selected and all others as
     * not selected. If the flow currently holds null it emits null again rather than building a
     * list.
     */
    private fun selectCategory(
        flow: MutableStateFlow<CategoryListViewObject?>,
        value: String
    ) {
        launchOnThread {
            val currentFlow: CategoryListViewObject? = flow.value
            var nextFlow: CategoryListViewObject? = null
            if (currentFlow != null) {
                // The list is read from flow.value again here, so it comes from the same moment as
                // currentFlow only if no other emission happened in between.
                val categories: List<CategoryViewObject> = flow.value?.categoryList?.map { category ->
                    category.copy(selected = category.value == value)
                } ?: emptyList()

                nextFlow = currentFlow.copy(categories)
            }
            flow.emit(nextFlow)
        }
    }

    override fun expandCategoryList(
        categoryList: MutableStateFlow<CategoryListViewObject?>,
        isExpanded: Boolean
    ) {
        launchOnThread {
            val listViewObject: CategoryListViewObject? = categoryList.value
            // A null list stays null; only the expanded flag of an existing list changes.
            categoryList.emit(listViewObject?.copy(isExpanded = isExpanded))
        }
    }

    private fun copyCategoryWithSearch(
        value: String,
        categories: List<CategoryViewObject>
    ): MutableList<CategoryViewObject> {
        // Selection is by exact code match: with value "" no entry is selected unless one has an
        // empty code.
        val arrayList: MutableList<CategoryViewObject> = mutableListOf<CategoryViewObject>()
        for (category in categories) {
            arrayList.add(category.copy(selected = value == category.value))
        }

        return arrayList
    }

    private fun List<RecyclerItems<*>>?.indexOfViewType(viewType: Int): Int {
        // A null receiver is treated as an empty list, giving -1.
        for ((index, item) in this?.withIndex() ?: emptyList()) {
            if (viewType == item.itemViewType) {
                return index
            }
        }

        return -1
    }

    private fun buildListAnalyticsName(productList: String?): String {
        // A missing or unrecognised range falls back to the realtime prefix; range "M" with
        // productList "beauty" gives "list_monthly_beauty", and a null productList yields the text
        // "null" in the name.
        return when (searchConditionState.value?.range) {
            "H" -> "list_realtime_" + productList
            "M" -> "list_monthly_" + productList
            "W" -> "list_weekly_" + productList
            else -> "list_realtime_" + productList
        }
    }

    /**
     * Appends a later spotlight page to the existing list; the first page goes through
     * requestBeautyPage, which replaces the list and records totalPage.
     */
    fun requestSpotlightPage(pageNo: Int, pageSize: Int = 5) {
        this.pageNo = pageNo
        repository.getSpotlightBrands(pageNo, pageSize, "S")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            // Retries I/O failures once per second, giving up after the third retry.
            .retryWhen { attempts ->
                Flowables.zip(
                    attempts.map { error -> if (error is IOException) error else throw error },
                    Flowable.interval(1, TimeUnit.SECONDS)
                ).map { (error, attempt) ->
                    if (attempt >= 3L) {
                        throw error
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(
                { items -> appendSpotlightItems(items) },
                { triggerExit() }
            )
            .addTo(disposables)
    }

    fun updateRange(range: String, position: Int) {
        val mutableList: MutableList<RecyclerItems<*>> = this.itemsLiveData.getValue()?.toMutableList() ?: mutableListOf<RecyclerItems<*>>()

        // Only the first range row is replaced; if the list has no range row, the list is
        // untouched but the search condition still takes the new range.
        val index = mutableList.indexOfViewType(105)
        if (index != -1) {
            val beautyBestSeller: BeautyBestSellerVO? = this.beautyBestSeller
            // With no beautyBestSeller loaded the range row is rebuilt with a null payload.
            mutableList[index] = RecyclerItems.Companion.create(
                105,
                if (beautyBestSeller != null) beautyBestSeller.range.copy(range) else null
            )
            this.itemsLiveData.setValue(mutableList)
        }
        updateSearchCondition(range = range)
    }

    override fun showGoodsTooltip(
        gdNo: String,
        rootView: View,
        targetBounds: Rect,
        hitSize: Float
    ) {
        goodsDelegate.showGoodsTooltip(gdNo, rootView, targetBounds, hitSize)
    }

    override fun showTooltipWithCallback(
        gdNo: String?,
        anchorView: View,
        hitSize: Float,
        onSelected: (Boolean) -> Unit
    ) {
        goodsDelegate.showTooltipWithCallback(gdNo, anchorView, hitSize, onSelected)
    }

    fun getRepository(): HomeRepository = repository

    fun getSearchConditionState(): LiveData<SearchCondition> = searchConditionState

    fun getRankingStateMap(): SnapshotStateMap<Int, LazyListState> = rankingStateMap

    fun getTotalPage(): Int = totalPage

    fun requestBeautyPage(pageNo: Int = 1, pageSize: Int = 5) {
        // Starting from a given page discards paging data and scroll states, so this call is meant
        // for a fresh load rather than for appending.
        pagingCache.clear()
        this.pageNo = pageNo
        rankingStateMap.clear()
        repository.getSpotlightBrands(pageNo, pageSize, "S")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoading() }
            // Retries I/O failures once per second, giving up after the third retry.
            .retryWhen { attempts ->
                Flowables.zip(
                    attempts.map { error -> if (error is IOException) error else throw error },
                    Flowable.interval(1, TimeUnit.SECONDS)
                ).map { (error, attempt) ->
                    if (attempt >= 3L) {
                        throw error
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(
                { items ->
                    setTotalPage(items.totalPage)
                    // spotlightBrandItem must be set before refreshSpotlightItems, which reads it
                    // to build the rows.
                    spotlightBrandItem = items
                    refreshSpotlightItems()
                },
                { triggerExit() }
            )
            .addTo(disposables)
    }

    fun isShowAnyDialog(): MutableLiveData<Pair<Boolean, Boolean>?> = dialogLiveData

    override fun showAnyDialog(
        show: Boolean,
        isCallApi: Boolean
    ) {
        // A post happens only when there is no state yet or the visibility flag changes; with
        // state (true, false), a call with show = true and isCallApi = true posts nothing, so the
        // isCallApi value of a repeated show is dropped.
        val dialogState = isShowAnyDialog().getValue()
        if (dialogState == null || show != dialogState.first) {
            // postValue delivers on the main thread later, so getValue above may not yet see a
            // value posted by an earlier call.
            isShowAnyDialog().postValue(
                Pair(
                    show,
                    isCallApi
                )
            )
        }
    }

    fun isRankingByDate(): Boolean = apiPath == HomeDetailActivity.getBeautyPath()

    fun requestBeautyRanking(
        gdlcCd: String = "",
        gdmcCd: String = "",
        gdscCd: String = "",
        range: String = "H",
        page: Int = 1,
        pageSize: Int = 25
    ) {
        // pageNo is written before the request so analytics positions in buildGoodsItemsFor use
        // the requested page.
        viewModelScope.launch {
            pageNo = page
            showLoading()
            // runCatching catches request failures so that hideLoading below runs on both success
            // and failure paths.
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.getBestSellers(
                        gdlcCd, gdmcCd, gdscCd, range,
                        page, pageSize,
                        rankingType,
                        true,
                        apiPath
                    )
                }
            }.onSuccess { result ->
                setTotalPage(result?.totalPage ?: 1)
                var bestSeller: BeautyBestSellerVO? = null
                if (result != null) {
                    // Each level's list is copied with its entries selected by the requested code;
                    // the medium copy also receives gdlcCd and the small copy gdmcCd as their
                    // second argument.
                    val largeCategory: CategoryListViewObject? = result.largeCategory?.copy(
                        copyCategoryWithSearch(gdlcCd, result.largeCategory?.categoryList ?: emptyList())
                    )
                    val mediumCategory: CategoryListViewObject? = result.mediumCategory?.copy(
                        copyCategoryWithSearch(gdmcCd, result.mediumCategory?.categoryList ?: emptyList()),
                        gdlcCd
                    )
                    val smallCategory: CategoryListViewObject? = result.smallCategory?.copy(
                        copyCategoryWithSearch(gdscCd, result.smallCategory?.categoryList ?: emptyList()),
                        gdmcCd
                    )
                    // The range object is copied with the requested range so the range row shows
                    // what was asked for, e.g. "W" for a weekly request.
                    bestSeller = result.copy(
                        largeCategory = largeCategory,
                        mediumCategory = mediumCategory,
                        smallCategory = smallCategory,
                        range = result.range.copy(range)
                    )
                }
                // A null result clears beautyBestSeller, and buildCategoryItems then leaves the
                // list unchanged while totalPage falls back to 1.
                beautyBestSeller = bestSeller
                buildCategoryItems()
            }.onFailure {
                triggerExit()
            }
            hideLoading()
        }
    }

    fun requestRankingPage(
        page: Int,
        pageSize: Int = 25
    ) {
        viewModelScope.launch {
            pageNo = page
            showLoading()
            runCatching {
                withContext(Dispatchers.IO) {
                    // Filter codes come from the latest delivered search condition, defaulting to
                    // empty codes and range "H", so a later page matches the filter the user set.
                    repository.getBestSellers(
                        searchConditionLiveData.value?.gdlcCd ?: "",
                        searchConditionLiveData.value?.gdmcCd ?: "",
                        searchConditionLiveData.value?.gdscCd ?: "",
                        searchConditionLiveData.value?.range ?: "H",
                        page, pageSize,
                        rankingType,
                        true,
                        apiPath
                    )
                }
            }.onSuccess { result ->
                appendBeautyItems(result)
            }.onFailure {
                triggerExit()
            }
            hideLoading()
        }
    }

    /**
     * Each default reads the last delivered condition, so callers pass only what changed, e.g.
     * updateSearchCondition(range = "M") keeps all three codes. A value posted but not yet
     * delivered is not seen by these defaults.
     */
    fun updateSearchCondition(
        gdlcCd: String = (searchConditionLiveData.value?.gdlcCd ?: ""),
        gdmcCd: String = (searchConditionLiveData.value?.gdmcCd ?: ""),
        gdscCd: String = (searchConditionLiveData.value?.gdscCd ?: ""),
        range: String = (searchConditionLiveData.value?.range ?: "H")
    ) {
        searchConditionLiveData.postValue(SearchCondition(gdlcCd, gdmcCd, gdscCd, range))
    }

    fun requestSpotlightTracking(
        info: SpotlightBrandCpmInfo?,
        gaProductList: String?
    ) {
        val sellCustNo: String? = info?.sellCustNo
        val spotLightBrandPromotionNo: String? = info?.spotLightBrandPromotionNo
        // Tracking is sent only when both the seller number and the promotion number are
        // non-empty; otherwise the call does nothing.
        if (sellCustNo != null && sellCustNo.length > 0 && spotLightBrandPromotionNo != null && spotLightBrandPromotionNo.length > 0) {
            viewModelScope.launch(Dispatchers.IO) {
                // The two spotlight identifiers go in this map, while the ArrayMap passed
                // alongside stays empty.
                val map = MapFactory.getInstance().createMap()
                map.put("ep_spotlight_brand_promotion_no", spotLightBrandPromotionNo)
                map.put("ep_enc_seller_custno", sellCustNo)
                val arrayMap: ArrayMap<String, String> = ArrayMap()
                analyticsManager.logNativeDetail(
                    application, "",
                    "spotlight_brand",
                    AnalyticsParam.fromRaw("spotlight_brand").toMap(),
                    arrayMap, map, false
                )
            }
        }
    }

    fun launchOnThread(onThread: suspend () -> Unit): Job {
        // The returned Job is not awaited by any caller shown, so work launched here runs
        // concurrently with the code after the call.
        return viewModelScope.launch(Dispatchers.IO) {
            onThread()
        }
    }

    /**
     * Default MutableSharedFlow has no replay and no buffer, so a collector that subscribes after
     * a click never receives that depth.
     */
    override val categoryDepthEvent: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * Updated from first-page results only; requestRankingPage does not change it.
     */
    fun setTotalPage(newValue: Int) {
        this.totalPage = newValue
    }

    fun getApplication(): Application = this.application

    init {
        this.application = application
    }

    /**
     * The beauty ranking starts again from its first page: the paging data and per-item ranking
     * state of the previous list are dropped, as requestBeautyPage does for the spotlight list.
     */
    fun resetBeautyPaging() {
        // Clears the same state requestBeautyPage clears, and sets pageNo back to 1 so the next
        // goods rows are numbered from position 0.
        pagingCache.clear()
        pageNo = 1
        rankingStateMap.clear()
    }
}
