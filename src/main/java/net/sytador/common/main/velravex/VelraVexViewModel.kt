/*
 * Backs a module-based home screen built on SearchViewModel. It keeps the shared recyclerItems
 * list in step with several asynchronous network loads. Construction builds a coroutine scope and,
 * unless a config flag says to skip, runs refresh: it clears the API call stacks, loads the
 * ranking hub data, resets per-section scroll state and fetches the section list that places the
 * banners. The fetch helpers run on Dispatchers.IO and report through callbacks. The @Synchronized
 * update methods then rebuild recyclerItems and post a copy to itemsLiveData. Per-section
 * ScrollPosition flows are created lazily by loadItem and dropped on every refresh, and height
 * helpers estimate grid sizes from item flags.
 */
package net.sytador.common.main.velravex

import analytics2.AnalyticsLogger
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.adapter.ModuleItems
import app.cache.NetworkCacheDao
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.util2.AccessLogger
import app.util2.AppUtils
import app.util2.DispatcherProvider
import app.util2.OnceSupplier
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import goods.GoodsCommonRepository
import image.ImageComposeUtils
import app.keyword.KeywordRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.listutil.findFirstOfViewTypes
import app.listutil.filterByViewType as findItemsByViewType
import app.util3.LogPrinter
import app.mapper.ModuleMapper
import net.sytador.common.CommonConfig
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.data.models.module.Section
import net.sytador.common.data.models.module.RenroBexAdItem
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.module.ApiCallStack
import net.sytador.common.domain.models.module.ApiVO
import net.sytador.common.domain.models.module.RenroBexAdBannerVO
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.domain.models.module.BeautyPromotionVO
import net.sytador.common.domain.models.module.RecommendsListVO
import net.sytador.common.domain.models.module.ShortCutVO
import net.sytador.common.main.home.HomeCallback
import net.sytador.common.main.home.HomeItemCallback
import net.sytador.common.module.api.VelraVexRequestHelper
import net.sytador.common.module.api.CategoryRequestHelper
import net.sytador.common.module.api.QSpecialRequestHelper
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.qlibrary.contents.ContentsManager2
import app.auth.AuthUseCase as BeautyHubRepository
import app.di.SchedulerHolder as SchedulerProvider
import app.beauty.ScrollPosition
import section.SectionId

/**
 * Only apiName is supplied at creation time through Factory; every other constructor argument is
 * injected. The same values are forwarded unchanged to SearchViewModel.
 */
@HiltViewModel(assistedFactory = VelraVexViewModel.Factory::class)
class VelraVexViewModel @AssistedInject constructor(
    private val application: Application,
    @Assisted private val apiName: String,
    private val networkService: ApiService,
    private val searchService: SearchListService,
    private val analyticsManager: AnalyticsLogger,
    private val gson: Gson,
    private val keywordRepository: KeywordRepository,
    private val schedulerProvider: SchedulerProvider,
    private val writeAccessLogger: AccessLogger,
    private val logPrinter: LogPrinter,
    private val contentsManager2: ContentsManager2,
    private val repository: BeautyHubRepository,
    private val dispatcher: DispatcherProvider,
    private val networkCacheDao: NetworkCacheDao,
    private val goodsCommonRepository: GoodsCommonRepository
) : SearchViewModel(
    application,
    apiName,
    networkService,
    searchService,
    analyticsManager,
    gson,
    keywordRepository,
    schedulerProvider,
    writeAccessLogger,
    logPrinter,
    contentsManager2,
    networkCacheDao,
    goodsCommonRepository
), HomeCallback, HomeItemCallback {

    /**
     * Hilt uses this factory to build the view model with a caller-chosen apiName.
     */
    @AssistedFactory
    interface Factory {
        fun create(apiName: String): VelraVexViewModel
    }

    /**
     * Set by initScope in the init block before refresh runs, because refresh launches work on
     * launchScope; onCleared cancels this job.
     */
    private lateinit var viewModelJob: CompletableJob
    private lateinit var launchScope: CoroutineScope

    /**
     * With the default MutableSharedFlow settings there is no replay, so an emission made while
     * nothing is collecting is lost.
     */
    private val refreshFlow = MutableSharedFlow<Unit>()
    private val goodsFlow = MutableSharedFlow<List<ShortCutVO>>()

    private val _bestSellerLiveData = MutableLiveData<BeautyBestSellerVO?>()
    /**
     * Carries a list position to scroll to; loadBestSeller and scrollToPromotion post it with
     * LiveData.setValue, so they must be called on the main thread.
     */
    private val _scrollRequest = MutableLiveData<OnceSupplier<Int>>()
    val scrollRequests: LiveData<OnceSupplier<Int>> = _scrollRequest
    /**
     * URLs already handed to Glide's preload; refresh does not clear it, so each URL is preloaded
     * at most once per view model.
     */
    private val preloadedUrls = LinkedHashSet<String>()

    /**
     * Maps a section id to the tab or index chosen in it; scrollToPromotion adds entries and
     * resetSectionStates empties the map.
     */
    private val _sectionStatesFlow = MutableStateFlow<Map<String, Int>>(emptyMap())
    private val sectionStatesFlow: StateFlow<Map<String, Int>> = _sectionStatesFlow.asStateFlow()
    /**
     * One scroll-position flow per section id, created on demand by loadItem and cleared on
     * refresh.
     */
    private val sectionFlows = mutableMapOf<String, MutableStateFlow<ScrollPosition>>()

    init {
        initScope()

        // "Y"이면 생성 시 자동 새로고침을 하지 않음
        if (!"Y".equals(CommonConfig.getSkipRefreshFlag(), ignoreCase = true)) {
            refresh()
        }
    }

    /**
     * Declared after the init block, so it is initialised only after init has run; code reached
     * from init must not read it.
     */
    private val _scrollPosition = MutableStateFlow(ScrollPosition())

    fun getBestSellerLiveData(): LiveData<BeautyBestSellerVO?> {
        return _bestSellerLiveData
    }

    fun isVelraVexHome(): Boolean {
        return apiName == "GetVelraVexHome"
    }

    fun openUrl2(context: Context, url: String) {
        AppUtils.routeUrlSimple(context, url)
    }

    /**
     * Exposes the read-only view; scrollToPromotion is the only writer.
     */
    fun getSectionStatesFlow() = sectionStatesFlow

    /**
     * Returns the MutableSharedFlow itself, so holders can both collect and emit on it.
     */
    fun getRefreshFlow() = refreshFlow

    fun getGoodsFlow() = goodsFlow

    override fun getScrollState(): StateFlow<ScrollPosition> = _scrollPosition.asStateFlow()

    /**
     * Overwrites the single screen-wide position; per-section positions live in sectionFlows
     * instead.
     */
    override fun updateScrollState(index: Int, offset: Int, from: String) {
        _scrollPosition.value = ScrollPosition(index, offset, from)
    }

    override fun reportError(sectionId: SectionId, index: Int, offset: Int, from: String) {
        // An id whose flow has not yet been created through loadItem is ignored, not
        // stored.
        val flow = sectionFlows[sectionId.id] ?: return
        flow.value = ScrollPosition(index, offset, from)
    }

    /**
     * Keeps index and offset but replaces source with an empty string, so collectors see a changed
     * value for the same position.
     */
    override fun onItemRemoved(sectionId: SectionId) {
        val flow = sectionFlows[sectionId.id] ?: return
        flow.update { it.copy(source = "") }
    }

    /**
     * Repeated calls with the same id return views of one shared flow, so reportError and
     * onItemRemoved reach every caller of loadItem. After resetSectionStates a fresh flow with a
     * default ScrollPosition is made.
     */
    override fun loadItem(sectionId: SectionId): StateFlow<ScrollPosition> {
        val sectionFlowState = sectionId.id
        var flow = sectionFlows[sectionFlowState]
        if (flow == null) {
            flow = MutableStateFlow(ScrollPosition())
            sectionFlows[sectionFlowState] = flow
        }
        return flow.asStateFlow()
    }

    /**
     * Every element must be a SectionGoodsItemViewObject. Items are split into columns of three,
     * the tallest column wins with a floor of 342, and 10 is added. Example: four plain items give
     * 106+12+106+12+106 = 342 for the first column and 106 for the second, so the result is 352.
     */
    override fun getItemHeight(items: List<*>): Float {
        if (items.isEmpty()) return 0f
        val itemCount = 3

        var goodsHeight = 342f
        items.chunked(itemCount).forEach {
            goodsHeight = maxOf(goodsHeight, calculateGoodsGridHeight(it as List<SectionGoodsItemViewObject>))
        }
        return goodsHeight + 10
    }

    /**
     * Each item starts at 72 with affiliate info or 54 without. Add 22 for one garraVia entry or
     * 44 for more, and 20 for a super point, then raise the total to at least 106. Add 12 as a gap
     * unless the item equals the last one. Example: 72+44+20 = 136, then 148 with the gap.
     */
    private fun calculateGoodsGridHeight(goodsList: List<SectionGoodsItemViewObject>): Float {
        var contentHeight = 0f
        for (item in goodsList) {
            var baseHeight = if (!item.affiliatedInfo.isNullOrEmpty()) 72f else 54f
            if (!item.garraVia.isNullOrEmpty()) {
                baseHeight += if (item.garraVia?.size == 1) 22f else 44f
            }
            if (item.showSuperPoint) baseHeight += 20f
            var height = maxOf(106f, baseHeight)
            if (item != goodsList.lastOrNull()) height += 12f
            contentHeight += height
        }
        return contentHeight
    }

    /**
     * Every element must be a BeautyPromotionVO. The tallest goods column across all promotions
     * wins, with a floor of 216 for the small type or 342 otherwise, and 10 is added. Example:
     * three plain small products give 64+12+64+12+64 = 216, so the result is 226.
     */
    override fun getPromotionHeight(isSmallType: Boolean, items: List<*>): Float {
        if (items.isEmpty()) return 0f
        var dataHeight = if (isSmallType) 216f else 342f
        for (item in items as List<BeautyPromotionVO>) {
            dataHeight = maxOf(dataHeight, calculateGridHeight(isSmallType, item.goodsList ?: emptyList()))
        }
        return dataHeight + 10
    }

    /**
     * Small rows start at 46 with a floor of 64; large rows start at 74 with brand info or 52
     * without, with a floor of 106. garraVia and a point each add 22, and every row but the last
     * adds a 12 gap.
     */
    private fun calculateGridHeight(isSmallType: Boolean, productList: List<NewGoodsViewObject>): Float {
        var contentHeight = 0f
        if (isSmallType) {
            for (product in productList) {
                var baseHeight = 46f
                if (!product.garraVia.isNullOrEmpty()) baseHeight += 22f
                if (product.showPoint) baseHeight += 22f
                var height = maxOf(64f, baseHeight)
                if (product != productList.lastOrNull()) height += 12f
                contentHeight += height
            }
        } else {
            for (product in productList) {
                var baseHeight = if (product.brandInfo != null) 74f else 52f
                if (!product.garraVia.isNullOrEmpty()) baseHeight += 22f
                if (product.showPoint) baseHeight += 22f
                var height = maxOf(106f, baseHeight)
                if (product != productList.lastOrNull()) height += 12f
                contentHeight += height
            }
        }
        return contentHeight
    }

    override fun refresh() {
        // Cleared first so that reloadFromPosition and reloadOfficialRanking only see stacks
        // recorded after this refresh.
        this.apiCallStacks.clear()

        val api = requestHelper
        api?.refresh()

        // fetchBestSeller copies this timestamp into the result's modified field when its response
        // arrives.
        lastSetTime = System.currentTimeMillis()
        loadHubData()
        // Runs before loadSections so section flows and the section map start empty before the new
        // list arrives.
        resetSectionStates()
        loadSections()
    }

    private fun loadHubData() {
        // The supplement hub loads its own ranking and skips loadBeautySellerBrands().
        if (apiName == "GetSupplementHubHome") {
            // The cache clear is launched and not awaited, so it runs alongside the rest of
            // refresh.
            launchScope.launch(Dispatchers.IO) {
                repository.clearCachedRanking("GetModuleSupplementRanking")
            }
        } else {
            loadBeautySellerBrands()
            launchScope.launch(Dispatchers.IO) {
                repository.clearCachedRanking("GetModuleBeautyRanking")
            }
        }
    }

    fun loadSections() {
        // The callback runs on an IO thread. insertBannerItems runs even for a null result, which
        // removes the existing banner rows and inserts none; newData only runs when data arrived.
        // The success flag is ignored because fetchSectionList always passes true.
        fetchSectionList { success, result ->
            insertBannerItems(result)
            if (result != null) {
                newData(result)
            }
        }
    }

    private fun resetSectionStates() {
        _sectionStatesFlow.value = emptyMap()
        // Flows handed out earlier are dropped here, so later updates for a section only reach
        // observers that call loadItem again.
        sectionFlows.clear()
        clearSectionMap()
    }

    fun loadBestSeller(gdlcCd: String, gdmcCd: String) {
        lastSetTime = System.currentTimeMillis()

        // When the response arrives, the first row of view type 85 is replaced with the new data.
        // A null result removes that row.
        fetchBestSeller(gdlcCd, gdmcCd) { success, result ->
            updateBestSellerItem(result, 85, null, null)
        }

        // An empty medium code triggers a scroll to the first type-85 row, or to position 0 if
        // none exists. The scroll is requested right away, before the fetch finishes.
        if (gdmcCd.isEmpty()) {
            val item = recyclerItems.findFirstOfViewTypes(intArrayOf(85))
            val index = item?.index ?: 0
            val scrollRequest = OnceSupplier(index)
            _scrollRequest.value = scrollRequest
        }
    }

    /**
     * Only categories whose value equals code are marked selected; all others are cleared.
     * Example: code "B" over A, B, C marks only B.
     */
    private fun markCategorySelection(code: String, categories: List<CategoryViewObject>): List<CategoryViewObject> {
        return categories.map { it.copy(selected = code == it.value) }
    }

    /**
     * Works on a copy and writes it back, so the list changes in one step while other synchronized
     * updates wait. With itemIndex, every row sharing that itemIndex is removed before the new row
     * is inserted at the found position. Without it, only the found row is replaced. If no row of
     * viewType exists, the list is reposted unchanged.
     */
    @Synchronized
    private fun updateBestSellerItem(data: BeautyBestSellerVO?, viewType: Int, itemIndex: Int?, analyticsDTO: AnalyticsDTO?) {
        var mappingItems = recyclerItems.toMutableList()
        val findItem = mappingItems.findFirstOfViewTypes(intArrayOf(viewType))

        if (findItem != null && findItem.index != -1) {
            val items = arrayListOf<RecyclerItems<*>>()

            data?.let {
                val items2 = RecyclerItems.create(viewType, it, analyticsDTO ?: findItem.value.analytics)
                items.add(items2)
            }
            if (items.isNotEmpty()) {
                if (itemIndex != null) {
                    mappingItems.removeIf { it.itemIndex == itemIndex }
                    mappingItems.addAll(findItem.index, items)
                }
                else {
                    mappingItems.removeAt(findItem.index)
                    mappingItems.addAll(findItem.index, items)
                }
            }
            else {
                if (itemIndex != null) {
                    mappingItems.removeIf { it.itemIndex == itemIndex }
                }
                else {
                    mappingItems.removeAt(findItem.index)
                }
            }
        }

        recyclerItems.clear()
        recyclerItems.addAll(mappingItems)
        itemsLiveData.postValue(
            ModuleItems(
                recyclerItems.toList(),
                System.currentTimeMillis()
            )
        )

    }

    /**
     * Collects badge images to cache at fixed sizes, runs on viewModelScope with Dispatchers.IO,
     * and returns early on a null result or null list.
     */
    private fun updateBestSellerSection(bestSeller: BeautyBestSellerVO?) {
        if (bestSeller == null) return
        val list = bestSeller.list ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val urls = mutableListOf<String>()

            // pointInfoViewObject의 pointImageUrl 추가
            list.forEach { item ->
                item.pointInfoViewObject?.pointImageUrl?.takeIf { it.isNotEmpty() }?.let {
                    urls.add(it)
                }
            }
            val distinctPointUrls = urls.distinct()
            val pointImageMap = distinctPointUrls.associateWith { 12f }

            // guaranteeImage 중복 제거
            val guaranteeImageList = mutableListOf<String>()
            list.forEach { item ->
                listOfNotNull(
                    item.guaranteeImageUrl.takeIf { it.isNotEmpty() },
                    item.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }
                ).forEach {
                    guaranteeImageList.add(it)
                }
            }
            val guaranteeImageUrls = guaranteeImageList.distinct()
            val guaranteeImageMap = guaranteeImageUrls.associateWith { 16f }

            // If a URL appears in both maps, the guarantee size of 16 overrides the point size of
            // 12, because the right-hand map wins in plus.
            val imageMaps = (pointImageMap + guaranteeImageMap).toMap()
            imageMaps.forEach { (key, value) ->
                ImageComposeUtils.cacheImage(application, key, value)
            }
        }
    }

    /**
     * The set check makes each URL load through Glide at most once.
     */
    private fun preloadImage(context: Context, url: String) {
        if (preloadedUrls.contains(url)) return
        preloadedUrls.add(url)

        Glide.with(context)
            .load(url)
            .preload()
    }

    /**
     * If ModuleMapper gives no request for the api, nothing is fetched and the callback gets true
     * with a null section. Only a thrown exception reports false. The callback runs on an IO
     * thread.
     */
    private fun requestStack(apiCallStack: ApiCallStack, onResponse: (Boolean, Section?) -> Unit) {
        launchScope.launch(Dispatchers.IO) {
            runCatching {
                ModuleMapper.toApiData(apiCallStack.api)?.let { repository.fetchModuleData(it) }
            }.onSuccess {
                onResponse(true, it?.d)
            }.onFailure {
                onResponse(false, null)
            }
        }
    }

    /**
     * Both outcomes report true, so callers can only tell a failure by the null data.
     */
    private fun fetchSectionList(onResponse: (Boolean, SectionList.SectionData?) -> Unit) {
        launchScope.launch(Dispatchers.IO) {
            runCatching {
                repository.loadCategories()
            }.onSuccess {
                onResponse(true, it?.d)
            }.onFailure {
                onResponse(true, null)
            }
        }
    }

    /**
     * Requests the first 15 ranks with type "H" and no brand. The endpoint is the supplement path
     * for the supplement hub and the beauty path otherwise. On success, images are preloaded,
     * badge images are cached, the LiveData is posted and only then is the callback run. A failure
     * calls back with null, which makes updateBestSellerItem drop the row.
     */
    private fun fetchBestSeller(lcCode: String, mcCode: String, onResponse: (Boolean, BeautyBestSellerVO?) -> Unit) {
        val gdLcCode = lcCode
        val gdMcCode = mcCode
        val brandCode = ""
        val iType = "H"
        val startRank = 1
        val displayCount = 15
        var apiApiName = "bestseller/beauty/home"

        if (apiName == "GetSupplementHubHome"){
            apiApiName = "bestseller/supplement/home"
        }
        launchScope.launch(Dispatchers.IO) {

            runCatching {
                repository.fetchBestSellerRanking(
                    gdLcCode,
                    gdMcCode,
                    brandCode,
                    iType,
                    startRank,
                    displayCount,
                    apiApiName
                )
            }.onSuccess {
                // Returns a copy in which only the categories matching the requested codes are
                // selected. lastSetTime is read when the response arrives, so a later
                // loadBestSeller call can already have moved it.
                val mappingData = it?.let {
                    val mappingLargeCategory = it.largeCategory?.run {
                        copy(
                            categoryList = markCategorySelection(gdLcCode, categoryList ?: emptyList())
                        )
                    }
                    val mappingMediumCategory = it.mediumCategory?.run {
                        copy(
                            categoryList = markCategorySelection(gdMcCode, categoryList ?: emptyList())
                        )
                    }

                    it.copy(
                        largeCategory = mappingLargeCategory,
                        mediumCategory = mappingMediumCategory,
                        modified = lastSetTime,
                    )
                }
                mappingData?.list?.let {
                    it.distinctBy { item -> item.imageUrl }.forEach { item ->
                        item.imageUrl?.let { u -> preloadImage(application, u) }
                    }
                }

                // 베스트셀러 이미지
                updateBestSellerSection(mappingData)
                _bestSellerLiveData.postValue(mappingData)
                onResponse(true, mappingData)

            }.onFailure {
                onResponse(true, null)
            }
        }
    }

    /**
     * Replaces all video (77) and image (78) banner rows with banners built from the new section
     * list. Sections are matched to the old banner positions in order, and the method holds the
     * same lock as the other list updates.
     */
    @Synchronized
    private fun insertBannerItems(data: SectionList.SectionData?) {
        // 기존 배너 Section 구역 삭제 시작
        // 1) 비디오,이미지 배너 Index 검색
        val videoIndexes = recyclerItems.findItemsByViewType(77)

        val imageIndexes = recyclerItems.findItemsByViewType(78)

        // 2) 각각 합치기
        val mergedItems = buildList {
            addAll(videoIndexes)
            addAll(imageIndexes)
        }

        // 3) 중복 제거 후 내림차순 정렬 (뒤에서부터 삭제)
        val uniqueValues = mergedItems.map { it.index }.distinct().sortedDescending()

        // 4) 삽입 위치는 오름차순 정렬
        val uniqueInsertIndexList = uniqueValues.sorted().toMutableList()

        // 5) 삽입위치가 없을경우 대비
        if (uniqueInsertIndexList.size < 2){
            // With fewer than two slots, one more is appended: the position just above the first
            // type-91 row, or the end of the list. Example: with no old banners and no type-91 row
            // in a list of 10, the only slot is 10.
            val itemIndex = recyclerItems.findFirstOfViewTypes(intArrayOf(91))?.index
            if (itemIndex == null){
                uniqueInsertIndexList.add(recyclerItems.size)
            }
            else {
                uniqueInsertIndexList.add(itemIndex-1)
            }
        }

        // 6) 기존 배너 Section 구역 삭제
        uniqueValues.forEach {
            // Removing from the highest position first keeps the lower positions valid.
            val index = it
            recyclerItems.removeAt(index)
        }
        // 기존 배너 Section 구역 삭제 끝

        // 새로운 데이터 삽입
        (data?.section?.withIndex() ?: emptyList()).forEach { (index, item) ->
            val insertIndex = uniqueInsertIndexList.getOrNull(index) ?: return@forEach
            val section = item.getItemsByType()?.filterIsInstance<RenroBexAdItem>()

            // The second flag is true when the list is empty, or holds one row of view type 13.
            val mapperServiceObject: RenroBexAdBannerVO? = ModuleMapper.toRenroBexAdBanner(
                section, recyclerItems.isEmpty() || recyclerItems.size == 1 && recyclerItems[0]?.itemViewType == 13, requestHelper is CategoryRequestHelper, null, ModuleMapper.toDecoVO(item.header), ModuleMapper.toDecoVO(item.footer))

            val analyticsDto = AnalyticsDTO("beauty_hub", item.analytics)

            // Video wins when it is flagged and has a URL; otherwise an image URL gives an image
            // row. With neither, the section adds no row and its slot stays empty.
            mapperServiceObject?.let { ad ->
                when {
                    // 비디오 배너 일때
                    ad.banner?.isVideo == true && !TextUtils.isEmpty(ad.banner?.videoUrl) -> {
                        recyclerItems.add(insertIndex, RecyclerItems.create(77, ad, analyticsDto))
                    }

                    // 이미지 배너 일때
                    !TextUtils.isEmpty(ad.banner?.imageUrl) -> {
                        recyclerItems.add(insertIndex, RecyclerItems.create(78, ad, analyticsDto))
                    }
                }
            }
        }

        itemsLiveData.postValue(
            ModuleItems(
                recyclerItems.toList(),
                System.currentTimeMillis()
            )
        )
    }

    /**
     * Finds the row of this item type whose value carries the given itemIndex, then removes every
     * row with that itemIndex. Rebuilt rows go in at the found position, or nothing replaces them
     * when the build is empty or data is null. If no row matches, the list is reposted unchanged.
     */
    @Synchronized
    private fun updateSectionItems(data: Section?, itemType: String, viewType: String, itemViewType: String, analyticsDTO: AnalyticsDTO?, itemIndex: Int, header: DecoData?, footer: DecoData?, api: ApiVO?) {
        val mappingData = recyclerItems.toMutableList()
        val viewTypeIndex = itemType.getItemViewTypeCode()

        val findViewType = mappingData.findItemsByViewType(viewTypeIndex)?.firstOrNull { it.value.itemIndex == itemIndex }
        if (findViewType != null) {
            val items = data?.let { buildSectionItems(it, itemType, viewType, itemViewType, analyticsDTO, findViewType.index, header, footer, api) }
            if (items?.isNotEmpty() == true) {
                mappingData.removeIf { it.itemIndex == itemIndex }
                mappingData.addAll(findViewType.index, items)
            }
            else {
                mappingData.removeIf { it.itemIndex == itemIndex }
            }
        }

        recyclerItems.clear()
        recyclerItems.addAll(mappingData)
        itemsLiveData.postValue(
            ModuleItems(
                recyclerItems.toList(),
                System.currentTimeMillis()
            )
        )
    }

    /**
     * addSectionItems fills the list in place, and the list is returned as built.
     */
    private fun buildSectionItems(data: Section, itemType: String, viewType: String, itemViewType: String, analyticsDTO: AnalyticsDTO?, itemIndex: Int, header: DecoData?, footer: DecoData?, api: ApiVO?): List<RecyclerItems<*>> {
        val items = arrayListOf<RecyclerItems<*>>()
        addSectionItems(items, data.getItemsByType()?.toMutableList(), itemType, viewType, itemViewType, analyticsDTO, itemIndex, header, footer, api)
        return items
    }

    /**
     * Records the selection for this section, replacing any earlier one, then scrolls to the first
     * promotion list row with the same slot number. The scroll is requested only when such a row
     * exists and shouldScrollToTop is true.
     */
    fun scrollToPromotion(
        sectionId: SectionId,
        selectedIndex: Int,
        shouldScrollToTop: Boolean
    ) {
        _sectionStatesFlow.update { currentMap ->
            currentMap + (sectionId.id to selectedIndex)
        }

        val index = recyclerItems.indexOfFirst {
            it.item is BeautyPromotionListVO &&
                    (it.item as BeautyPromotionListVO).getSlotNo() == sectionId.slotNo
        }

        if (index != -1 && shouldScrollToTop) {
            val scrollRequest = OnceSupplier(index)
            _scrollRequest.value = scrollRequest
        }
    }

    /**
     * Acts only when bindingAdapterPosition is the position of a type-87 row. That row is replaced
     * by a copy with the new selectedPosition, or removed if its item is not a RecommendsListVO.
     * The list is posted in every case.
     */
    fun updateRecommendSelection(bindingAdapterPosition: Int, gdNo: String, selectedIndex: Int) {
        val indexes = recyclerItems.findItemsByViewType(87)
        indexes?.find { it.index == bindingAdapterPosition }?.let {
            val items = arrayListOf<RecyclerItems<*>>()
            val data = recyclerItems.getOrNull(it.index)?.item as? RecommendsListVO

            data?.let { recommend ->
                items.add(RecyclerItems.create(87, recommend.copy(selectedPosition = selectedIndex), it.value.analytics))
            }

            if (items.isNotEmpty()) {
                recyclerItems.removeAt(it.index)
                recyclerItems.addAll(it.index, items)
            } else {
                recyclerItems.removeAt(it.index)
            }
        }
        itemsLiveData.postValue(
            ModuleItems(
                recyclerItems.toList(),
                System.currentTimeMillis()
            )
        )
    }

    /**
     * Positions past the end are clamped to the last row, and a negative position or empty list
     * does nothing. The call stacks up to the last one whose itemIndex is not above the row's
     * itemIndex are removed and re-requested. Example: stacks at 0, 4 and 9 with a row at 6
     * reissue 0 and 4 and keep 9.
     */
    fun reloadFromPosition(position: Int) {
        val pos = if (position > recyclerItems.lastIndex) {
            recyclerItems.lastIndex
        } else {
            position
        }
        val item = recyclerItems.getOrNull(pos)
        item?.let { currentItem ->
            val index = currentItem.itemIndex

            // 해당 위치 이전에 호출된 마지막 API 스택 검색
            val lastIndexedValue = this.apiCallStacks.withIndex()
                .lastOrNull { index >= it.value.itemIndex }

            lastIndexedValue?.let { lastIndexed ->
                val offset = lastIndexed.index
                val allStacks = this.apiCallStacks.take(offset + 1)
                val apiCallStacks = this.apiCallStacks
                apiCallStacks.removeAll(allStacks.toSet())

                for (callStack in allStacks) {
                    if (callStack.itemType == "official_ranking"){
                        fetchBestSeller("", "") { success, result ->
                            updateBestSellerItem(result, callStack.itemType.getItemViewTypeCode(), callStack.itemIndex, callStack.analyticsDTO)
                        }
                    }
                    else {
                        requestStack(callStack) { success, result ->
                            val viewType = if (!result?.viewType.isNullOrEmpty()) result?.viewType!! else callStack.viewType
                            val itemViewType = if (!result?.itemViewType.isNullOrEmpty()) result?.itemViewType!! else callStack.itemViewType
                            updateSectionItems(result, callStack.itemType, viewType, itemViewType, callStack.analyticsDTO, callStack.itemIndex, callStack.header, callStack.footer, callStack.api)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks stacks the same way as reloadFromPosition, without clamping the position. All selected
     * stacks leave apiCallStacks, but only official_ranking stacks are fetched again.
     */
    fun reloadOfficialRanking(position: Int) {
        val item = recyclerItems.getOrNull(position)
        item?.let { currentItem ->
            val index = currentItem.itemIndex

            val lastIndexedValue = this.apiCallStacks.withIndex()
                .lastOrNull { index >= it.value.itemIndex }

            lastIndexedValue?.let { lastIndexed ->
                val offset = lastIndexed.index
                val allStacks = this.apiCallStacks.take(offset + 1)
                val apiCallStacks = this.apiCallStacks
                apiCallStacks.removeAll(allStacks.toSet())

                for (callStack in allStacks) {
                    if (callStack.itemType == "official_ranking"){
                        fetchBestSeller("", "") { success, result ->
                            updateBestSellerItem(result, callStack.itemType.getItemViewTypeCode(), callStack.itemIndex, callStack.analyticsDTO)
                        }
                    }
                }
            }
        }
    }

    override fun initRequestHelper(
        application: Application,
        apiName: String,
        writeAccessLogger: AccessLogger,
        networkService: ApiService?,
        searchService: SearchListService?,
        logPrinter: LogPrinter?) {
        // The Q special banner page gets its own helper, and every other apiName gets
        // VelraVexRequestHelper with this view model as callback.
        if (apiName == "GetVelraVexQSpecialBannerPage") {
            requestHelper = QSpecialRequestHelper(application, apiName, writeAccessLogger, networkService)
        } else {
            requestHelper = VelraVexRequestHelper(application, apiName, writeAccessLogger, networkService, this)
        }
    }

    fun attachContext(context: Context) {
        this.context = context
    }

    /**
     * emit suspends, so it is launched on launchScope. Collectors that subscribe later do not
     * receive it.
     */
    fun notifyRefresh() {
        launchScope.launch {
            refreshFlow.emit(Unit)
        }
    }

    private fun initScope() {
        // With a SupervisorJob, one failed child coroutine does not cancel the others. The scope
        // defaults to the main dispatcher, and most loads switch to Dispatchers.IO.
        viewModelJob = SupervisorJob()
        launchScope = CoroutineScope(dispatcher.mainDispatcher + viewModelJob)
    }

    override fun onCleared() {
        // Stops pending work on launchScope; viewModelScope is cancelled separately by the
        // framework.
        viewModelJob.cancel()
        super.onCleared()
    }

    fun emitGoods(list: List<ShortCutVO>) {
        // Same delivery rules as notifyRefresh: only active collectors of goodsFlow get the list.
        launchScope.launch {
            goodsFlow.emit(list)
        }
    }
}
