/*
 * Holds the shared state for screens built from API-defined modules: it turns section data into
 * typed recycler items, keeps the three category levels in state flows, and applies category and
 * sort choices to the active request helper. A category click resets filters, marks the choice in
 * the level flows, and then either asks the listener to reload or pushes the values into the
 * helper, depending on the helper's runtime type. addApiItem leaves placeholder rows plus
 * ApiCallStack records for later fetches, while addSectionItems builds finished rows whose type
 * codes match getItemViewTypeCode. Tooltip, image-size and recommendation work is delegated to
 * helpers or run on viewModelScope, so it stops when the ViewModel is cleared.
 */
package net.sytador.common.searchresult

import analytics2.AnalyticsLogger as AnalyticsManager
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.NetworkCacheDao
import ui.category.CategoryActionHandler
import com.google.gson.Gson
import app.util3.ContextUtil
import goods.GoodsCommonRepository
import app.point.ImageSizeCache
import imagesize.ImageSizeProvider
import imagesize.loadImageSize
import app.keyword.KeywordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.LogPrinter
import app.mapper.ModuleMapper as ModuleDataMapper
import app.move.mapper.LorveTorMapper
import movesection.MoveSectionListener
import net.sytador.common.data.models.module.ApiData
import net.sytador.common.data.models.module.CategoryTreeListItem
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.data.models.module.BeautyPromotionData
import net.sytador.common.data.models.module.CouponZoneData
import net.sytador.common.data.models.module.MainBannerData
import net.sytador.common.data.models.module.QSpecialBannerData
import net.sytador.common.data.models.module.RecommendsData
import net.sytador.common.data.models.module.RenroBexAdItem
import net.sytador.common.data.models.module.ShortCutData
import net.sytador.common.move.data.models.MoveRecommendContentsDataResponse
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.data.remote.service.ApiService as NetworkService
import net.sytador.common.data.remote.service.SearchListService as SearchService
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.common.category.EmptyViewObject
import net.sytador.common.domain.models.module.ApiCallStack
import net.sytador.common.domain.models.module.ApiVO
import net.sytador.common.domain.models.module.BeautyPromotionListVO
import net.sytador.common.domain.models.module.CouponZoneListVO
import net.sytador.common.domain.models.module.MainBannerListVO
import net.sytador.common.domain.models.module.QSpecialBannerListVO
import net.sytador.common.domain.models.module.Qoo10OnlyVO
import net.sytador.common.domain.models.module.RecommendsListVO
import net.sytador.common.domain.models.module.ShortCutListVO
import net.sytador.common.module.api.ApiRequestHelper
import net.sytador.common.module.api.CategoryRequestHelper
import net.sytador.common.module.api.DealRequestHelper
import net.sytador.common.module.api.PromotionRequestHelper
import net.sytador.common.module.api.Qoo10OnlyRequestHelper
import net.sytador.common.module.api.RequestListener
import net.sytador.common.module.viewmodel.GoodsTooltipViewModel
import net.sytador.common.module.viewmodel.TooltipHost
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.qlibrary.contents.ContentsManager2
import input.executeBody
import app.goods.mapper.SectionGoodsItemMapper
import app.di.SchedulerHolder as SchedulerProvider
import section.SectionId
import app.util2.AccessLogger as AccessLogWriter
import app.util2.AppUtils
import java.util.Observable
import java.util.Observer

/**
 * Open so that screens can override hooks such as getItemHeight, getPromotionHeight,
 * hasLoadingData and onCategoryChanged, which return neutral values or do little here.
 * requestApiName is compared with fixed API names in onCategoryClick.
 */
open class ModuleViewModelKt(
    private val application: Application,
    private val requestApiName: String,
    private val networkService: NetworkService,
    private val searchService: SearchService,
    private val analyticsManager: AnalyticsManager,
    private val gson: Gson,
    private val keywordRepository: KeywordRepository,
    private val schedulerProvider: SchedulerProvider,
    private val writeAccessLogger: AccessLogWriter,
    private val logPrinter: LogPrinter,
    private val contentsManager2: ContentsManager2,
    private val networkCacheDao: NetworkCacheDao,
    private val goodsCommonRepository: GoodsCommonRepository
) :
    ViewModel(),
    CategoryActionHandler,
    Observer,
    RequestListener,
    TooltipHost,
    ImageSizeProvider,
    MoveSectionListener {

    /**
     * Checked in applyCategorySelection: when it is null the promotion helper is updated directly;
     * when it is a ShoppingMainActivity the best-seller list is reloaded instead.
     */
    protected var activity: AppCompatActivity? = null
    /**
     * Its runtime type decides which branch applyCategorySelection and onCategoryClick take; a
     * null helper matches no branch.
     */
    protected var requestHelper: ApiRequestHelper? = null
    var listener: CategoryReloadListener? = null
    /**
     * While true, applyCategorySelection skips every helper branch and only clears
     * categoryChanging; updateApiCalled sets it.
     */
    protected var apiCalled = false
    /**
     * Cleared before a category is applied so that the category data can be loaded again.
     */
    protected var categoryLoaded = false
    var categoryCleared = false
    protected var selectedCategory: String? = null
    protected var selectedTitle: String? = null
        private set
    var sortValid = false
    /**
     * Set only when the helper is a CategoryRequestHelper; it is applied and cleared by the next
     * onSearchInfoChanged, after the reload.
     */
    private var categoryPending: CategoryViewObject? = null
    var brandBannerShown = false
        protected set
    protected var brandBannerAdded = false
    /**
     * Passed unchanged into the main banner, coupon zone and shortcut VOs built in
     * addSectionItems.
     */
    var lastSetTime = 0L
    var categoryChanging = false
        protected set

    val searchInfoField = ObservableField<SearchInfo>()
    val categoryText = ObservableField<String>()
    val categoryLiveData = MutableLiveData<String>()
    var filterList: List<FilterData> = ArrayList()
    val sortTypeField = ObservableInt()
    var searchInfo: SearchInfo? = SearchInfo()
    /**
     * Defaults to 1, so setFilterSelectionState resets the second filter group; an index past the
     * end leaves the sort at "0".
     */
    var selectedFilterIndex = 1

    /**
     * One flow per depth ("lc", "mc", "sc"); they are written from IO coroutines by
     * emitCategoryList, expandCategoryList and the category_tree branch, and read synchronously by
     * buildCategoryParams.
     */
    override val categoryLargeFlow = MutableStateFlow<CategoryListViewObject?>(null)
    override val categoryMediumFlow = MutableStateFlow<CategoryListViewObject?>(null)
    override val categorySmallFlow = MutableStateFlow<CategoryListViewObject?>(null)
    /**
     * Emits the depth string of each clicked category from onCategoryClick.
     */
    override val categoryDepthEvent = MutableSharedFlow<String>()
    var mute = true

    /**
     * Backs the ImageSizeProvider contract; insertion order is kept by LinkedHashMap.
     */
    override val sizes: MutableMap<String, Float> = LinkedHashMap()
    /**
     * Grows with each non-null addApiItem call; each record keeps the same index as its
     * placeholder row, so the two can be matched later.
     */
    protected val apiCallStacks: MutableList<ApiCallStack> = ArrayList()
    /**
     * Only addSectionMap and clearSectionMap write it, each through update, so observers of
     * promotionSectionMap get a fresh map every time.
     */
    private val sectionMapFlow =
        MutableStateFlow<Map<SectionId, BeautyPromotionListVO>>(emptyMap())
    val promotionSectionMap: StateFlow<Map<SectionId, BeautyPromotionListVO>> = sectionMapFlow

    /**
     * Built with viewModelScope, so its work ends with this ViewModel; the tooltip methods below
     * only forward to it.
     */
    private val goodsHelper = GoodsTooltipViewModel(viewModelScope, goodsCommonRepository)
    /**
     * Read once at construction and returned as-is by getTooltipDelegate.
     */
    private val popupState = goodsHelper.getTooltipDelegate()

    // Smallest multiple of size that is not below 2^30 - 1.
    private fun findMultipleOf(size: Int): Int {
        // Example: size 3 returns the start value at once because it is divisible by 3; size 2
        // returns one more, since the start is odd. The loop runs at most size - 1 times, and size
        // 0 would divide by zero.
        var value = 1073741823
        while (value % size != 0) {
            value++
        }
        return value
    }

    /**
     * Each branch updates the visible text, the LiveData (null posted as ""), and the four
     * category fields of searchInfo, then hands the values to its own helper; the promotion and
     * third branches also set sortValid. The first branch whose type matches wins.
     */
    private fun applyCategorySelection(
        value: String?,
        large: String?,
        middle: String?,
        small: String?
    ) {
        // The category codes are passed through unchanged here, whereas the third branch replaces
        // every null with "".
        if (!apiCalled && requestHelper is DealRequestHelper) {
            categoryText.set(value)
            categoryLiveData.postValue(value ?: "")
            searchInfo?.ctg = value
            searchInfo?.gdlcCode = large
            searchInfo?.gdmcCode = middle
            searchInfo?.gdscCode = small
            val helper = requestHelper as DealRequestHelper
            helper.changeCategoryValue(value, large, middle, small)
        } else if (!apiCalled && requestHelper is PromotionRequestHelper) {
            categoryCleared = true
            categoryText.set(value)
            categoryLiveData.postValue(value ?: "")
            sortValid = true
            searchInfo?.ctg = value
            searchInfo?.gdlcCode = large
            searchInfo?.gdmcCode = middle
            searchInfo?.gdscCode = small
            val activityRef = activity
            // With no activity the helper receives the values directly; with an activity of
            // another type nothing is reloaded, though the fields above are still updated.
            if (activityRef == null) {
                val helper = requestHelper
                if (helper is PromotionRequestHelper) {
                    helper.changeBestSellerCategoryValue(value ?: "", large, middle, small)
                }
            } else if (activityRef is ShoppingMainActivity) {
                activityRef.reloadBestSeller()
            }
        } else if (!apiCalled && requestHelper is Qoo10OnlyRequestHelper) {
            categoryText.set(value)
            categoryLiveData.postValue(value ?: "")
            sortValid = true
            searchInfo?.ctg = value
            searchInfo?.gdlcCode = large
            searchInfo?.gdmcCode = middle
            searchInfo?.gdscCode = small
            val helper = requestHelper
            if (helper is Qoo10OnlyRequestHelper) {
                helper.changeCategoryValue(
                    value ?: "", large ?: "", middle ?: "", small ?: ""
                )
            }
        }
        // Runs on every path, including when apiCalled is true or no helper type matches.
        categoryChanging = false
    }

    // Marks the entry whose value equals the given one as selected.
    private fun emitCategoryList(list: MutableStateFlow<CategoryListViewObject?>, value: String?) {
        // The copy is emitted on an IO coroutine, so readers of the flow may still see the old
        // selection right after this returns. A null flow value is emitted back as null, and every
        // entry whose value equals the argument is marked selected.
        launchInBackground {
            val updated = list.value?.let { current ->
                val mapped = (list.value?.categoryList ?: emptyList<CategoryViewObject>()).map {
                    it.copy(selected = it.value == value)
                }
                current.copy(categoryList = mapped)
            }
            list.emit(updated)
        }
    }

    // Resets the current filter to its first item and applies its sort type.
    private fun setFilterSelectionState() {
        // Stays "0" when filterList is empty, the index has no group, or the group has no items.
        var selectedValue = "0"
        if (filterList.isNotEmpty()) {
            val select = filterList.getOrNull(selectedFilterIndex)
            val items: List<FilterItemData>? = select?.items
            if (!items.isNullOrEmpty()) {
                // Mutates the shared FilterItemData objects in place, so any holder of filterList
                // sees the reset.
                items.forEachIndexed { index, item -> item.isSelect = index == 0 }
                val selectItem = items.firstOrNull()
                if (selectItem != null) {
                    filterList.getOrNull(selectedFilterIndex)?.title = selectItem.name ?: ""
                    selectedValue = selectItem.value ?: "0"
                }
            }
        }
        // searchInfo keeps the raw string while sortTypeField gets its number; a value like "3"
        // sets both to 3, and a non-numeric value puts 0 in sortTypeField.
        searchInfo?.setSortType(selectedValue)
        val numeric = selectedValue.toIntOrNull() ?: 0
        sortTypeField.set(numeric)
    }

    override fun openUrl(context: Context, url: String) {
        AppUtils.routeUrlSimple(context, url)
    }

    /**
     * Does nothing for a null receiver. Otherwise it adds a row with no payload and records the
     * mapped ApiVO in apiCallStacks under the same index, so the real content can be fetched and
     * placed later.
     */
    fun ApiData?.addApiItem(
        list: MutableList<RecyclerItems<*>>,
        itemType: String?,
        viewType: String?,
        itemViewType: String?,
        analyticsDTO: AnalyticsDTO?,
        index: Int,
        header: DecoData?,
        footer: DecoData?
    ) {
        if (this != null) {
            // A null or unknown itemType falls back to code 13 through getItemViewTypeCode.
            list.add(RecyclerItems.create(itemType.getItemViewTypeCode(), index, null as Any?, null))
            apiCallStacks.add(
                ApiCallStack(
                    ModuleDataMapper.toApiVO(this),
                    itemType ?: "",
                    viewType ?: "",
                    itemViewType ?: "",
                    analyticsDTO,
                    index,
                    header,
                    footer
                )
            )
        }
    }

    fun addSectionMap(sectionId: SectionId, vo: BeautyPromotionListVO) {
        // A second VO with the same SectionId replaces the first.
        sectionMapFlow.update { current -> current + (sectionId to vo) }
    }

    override fun openCategoryMove(context: Context) {
        AppUtils.routeUrlSimple(context, "qoo10://GetMoveSectionCategory?category=100000049&categoryParent=100000049&sort=5")
    }

    /**
     * These codes match the ones addSectionItems uses for the same types, so a placeholder and its
     * finished row share a view type; anything else maps to 13.
     */
    fun String?.getItemViewTypeCode(): Int = when (this) {
        "main_banner" -> 92
        "coupon_zone" -> 90
        "group_promotion" -> 88
        "single_promotion" -> 89
        "shortcut" -> 83
        "qoo10_only" -> 86
        "official_ranking" -> 85
        "personal_recommendation" -> 87
        "qspecial_banner" -> 91
        else -> 13
    }

    fun applyMediumCategory(value: String?, largeCategory: String?, mediumCategory: String?) {
        // Cleared before applying so the category can be loaded again; the small category is
        // passed as "".
        categoryLoaded = false
        applyCategorySelection(value, largeCategory, mediumCategory, "")
    }

    override fun showTooltipWithCallback(
        text: String?,
        anchorView: View,
        bottomMarginDp: Float,
        onDismiss: (Boolean) -> Unit
    ) {
        goodsHelper.showTooltipWithCallback(text, anchorView, bottomMarginDp, onDismiss)
    }

    open fun onCategoryChanged(category: CategoryViewObject) {
        selectedCategory = category.value
    }

    open fun onSearchInfoChanged(searchInfo: SearchInfo) {
        // Any category deferred by onCategoryClick is applied before searchInfo is swapped, so
        // onCategoryChanged runs once per pending click.
        categoryPending?.let {
            onCategoryChanged(it)
            categoryPending = null
        }
        this.searchInfo = searchInfo
        searchInfoField.set(searchInfo)
    }

    override fun onContentsImpression(
        contentId: String,
        contentTitle: String,
        goodsList: List<String?>,
        isGoodsShown: Boolean,
        contentScrollPosition: Int
    ) {}

    /**
     * Medium and small categories are passed as "", which clears them in searchInfo and in the
     * helper.
     */
    fun applyLargeCategory(value: String?, largeCategory: String) {
        applyCategorySelection(value, largeCategory, "", "")
    }

    fun clearSectionMap() {
        sectionMapFlow.update { emptyMap() }
    }

    open fun getItemHeight(items: List<*>): Float = 0f

    fun clickUrl(context: Context, url: String, isAnalytics: Boolean = false) {
        // The context is unwrapped with ContextUtil before routing, unlike openUrl, which passes
        // it directly.
        AppUtils.routeUrlSimple(ContextUtil.unwrap(context), url)
    }

    override fun onCategoryClick(category: CategoryViewObject, analytics: AnalyticsDTO?) {
        // Clicking the selected category while nothing is loading resets the helper's
        // previous-page value.
        if (selectedCategory == category.value && !hasLoadingData()) {
            requestHelper?.resetPrevPageValue()
        }
        mute = true
        (activity as? ModuleBaseActivity)?.onCategoryClicked()
        // Any request in flight is cancelled before the promotion fields and filters are reset, so
        // a stale response does not land after the new selection.
        requestHelper?.cancelRequest()
        searchInfo?.promotion_yn = ""
        searchInfo?.cpmNo = ""
        // Every category click returns the sort to the first item of the selected filter group.
        setFilterSelectionState()
        // A depth outside "lc", "mc" and "sc" marks nothing, but the depth event below is still
        // emitted.
        when (category.categoryDepth) {
            "lc" -> emitCategoryList(categoryLargeFlow, category.value)
            "mc" -> emitCategoryList(categoryMediumFlow, category.value)
            "sc" -> emitCategoryList(categorySmallFlow, category.value)
        }
        viewModelScope.launch { categoryDepthEvent.emit(category.categoryDepth) }
        // With a CategoryRequestHelper the click is stored and applied in onSearchInfoChanged
        // after the listener's reload; otherwise it is applied now.
        if (requestHelper is CategoryRequestHelper) {
            categoryPending = category
            listener?.requestCategoryReload()
        } else {
            if ("GetSectionBestSellerPage" == requestApiName || "GetPromotionHomeItems" == requestApiName) {
                categoryLoaded = false
            }
            // The value passed as the display text is the current LiveData value, not the clicked
            // category's title.
            val params = buildCategoryParams(category)
            val curCategory = categoryLiveData.value
            applyCategorySelection(curCategory ?: "", params.first, params.second, params.third)
        }
    }

    override fun expandCategoryList(categoryList: MutableStateFlow<CategoryListViewObject?>, isExpanded: Boolean) {
        launchInBackground {
            // A null list stays null; otherwise only the expanded flag changes.
            val updated = categoryList.value?.copy(isExpanded = isExpanded)
            categoryList.emit(updated)
        }
    }

    // Large, medium and small category values for a click on the given category.
    fun buildCategoryParams(category: CategoryViewObject?): Triple<String?, String?, String?> {
        // The first selected entry at each level is used, and "" stands in when a level is empty
        // or has no selection.
        val large = categoryLargeFlow.value?.categoryList?.firstOrNull { it.selected }?.value ?: ""
        val middle = categoryMediumFlow.value?.categoryList?.firstOrNull { it.selected }?.value ?: ""
        val small = categorySmallFlow.value?.categoryList?.firstOrNull { it.selected }?.value ?: ""
        // The clicked value comes from the category itself, because the flows are updated on a
        // background coroutine. Example: clicking "mc" value "200" while large "100" is selected
        // gives ("100", "200", ""); a click on "lc" clears both lower levels.
        return when (category?.categoryDepth) {
            "lc" -> Triple(category?.value, "", "")
            "mc" -> Triple(large, category?.value, "")
            "sc" -> Triple(large, middle, category?.value)
            else -> Triple(large, middle, small)
        }
    }

    override fun showGoodsTooltip(gdNo: String, rootView: View, targetBounds: Rect, hitSize: Float) {
        goodsHelper.showGoodsTooltip(gdNo, rootView, targetBounds, hitSize)
    }

    override fun openAppLink(context: Context) {
        AppUtils.routeUrlSimple(context, "qoo10://moveInnerWear")
    }

    override fun getTooltipDelegate(): StateFlow<*> = popupState

    open fun dismissGoodsPopup() {
        goodsHelper.dismiss()
    }

    open fun hasLoadingData(): Boolean = requestHelper?.hasLoadingData() ?: false

    open fun getPromotionHeight(isSmallType: Boolean, items: List<*>): Float = 0f

    override fun loadRecommendContents(contentId: String, gaProductType: String, onResult: (List<*>) -> Unit) {
        // The network call and mapping run on IO, and onResult is called on Main in both outcomes,
        // with an empty list on any failure.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val params: MutableMap<String, String> = LinkedHashMap()
                params["content_id"] = contentId
                @Suppress("UNCHECKED_CAST")
                val response = (networkService.getMoveInnerwearSectionRecommendContentsData(params) as retrofit2.Call<MoveRecommendContentsDataResponse>).executeBody()
                // A missing data or items field yields an empty list rather than a failure.
                response.data?.items?.let { with(LorveTorMapper) { it.toRankedGoodsList(gaProductType) } } ?: emptyList()
            }.onSuccess { list ->
                viewModelScope.launch(Dispatchers.Main) { onResult(list) }
            }.onFailure {
                viewModelScope.launch(Dispatchers.Main) { onResult(emptyList<Any>()) }
            }
        }
    }

    /**
     * The returned Job belongs to viewModelScope, so the work is cancelled when the ViewModel is
     * cleared.
     */
    fun launchInBackground(onThread: suspend () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            onThread()
        }

    fun addSectionItems(
        list: MutableList<RecyclerItems<*>>,
        items: List<*>?,
        itemType: String?,
        viewType: String?,
        itemViewType: String?,
        sectionAnalytics: AnalyticsDTO?,
        itemIndex: Int,
        header: DecoData?,
        footer: DecoData?,
        api: ApiVO?
    ) {
        // A null itemType, or a type with no branch below, adds no row; most branches also return
        // on null items.
        if (itemType == null) return
        when (itemType) {
            "main_banner" -> {
                val source = items ?: return
                if (source.isEmpty()) return
                val apiList = ModuleDataMapper.mapMainBanners(source.filterIsInstance<MainBannerData>())
                // An empty banner list adds nothing, so findMultipleOf never receives size 0.
                val multiple = findMultipleOf(source.size)
                list.add(
                    RecyclerItems.create(
                        92,
                        itemIndex,
                        MainBannerListVO(
                            apiList,
                            multiple,
                            lastSetTime,
                            null,
                            ModuleDataMapper.toDecoVO(header),
                            ModuleDataMapper.toDecoVO(footer)
                        ),
                        sectionAnalytics
                    )
                )
            }
            "single_promotion" -> {
                val source = items ?: return
                val promotion = ModuleDataMapper.mapBeautyPromotions(source.filterIsInstance<BeautyPromotionData>())
                val now = System.currentTimeMillis()
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                val vo = BeautyPromotionListVO(
                    viewType,
                    itemViewType,
                    promotion,
                    modified = now,
                    api = api,
                    header = panel,
                    footer = section
                )
                list.add(RecyclerItems.create(89, itemIndex, vo, sectionAnalytics))
            }
            "group_promotion" -> {
                val source = items ?: return
                val promotion = ModuleDataMapper.mapBeautyPromotions(source.filterIsInstance<BeautyPromotionData>())
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                // "big" is matched case-insensitively and decides the size type passed to
                // getPromotionHeight, which returns 0 here unless overridden.
                val isBig = viewType.equals("big", ignoreCase = true)
                val height = getPromotionHeight(isBig, promotion ?: emptyList<Any>())
                val vo = BeautyPromotionListVO(
                    viewType,
                    itemViewType,
                    promotion,
                    minHeight = height,
                    api = api,
                    header = panel,
                    footer = section
                )
                list.add(RecyclerItems.create(88, itemIndex, vo, sectionAnalytics))
                // Group promotions are also published in promotionSectionMap under code 88 and the
                // VO's slot number.
                addSectionMap(SectionId(88, vo.getSlotNo()), vo)
            }
            "beauty_brand" -> {
                val source = items ?: return
                // The second argument is true only when the list is empty or holds just one row
                // with code 13.
                val brand = ModuleDataMapper.toRenroBexAdBanner(
                    source.filterIsInstance<RenroBexAdItem>(),
                    list.isEmpty() || (list.size == 1 && list[0].itemViewType == 13),
                    requestHelper is CategoryRequestHelper,
                    null,
                    ModuleDataMapper.toDecoVO(header),
                    ModuleDataMapper.toDecoVO(footer)
                )
                // A video banner needs a non-empty video URL, otherwise the image URL is tried;
                // when neither applies, no row is added and both banner flags keep their values.
                if (brand != null) {
                    if (brand.banner.isVideo && !TextUtils.isEmpty(brand.banner.videoUrl)) {
                        list.add(RecyclerItems.create(77, brand, sectionAnalytics))
                        brandBannerShown = true
                        brandBannerAdded = true
                    } else if (!TextUtils.isEmpty(brand.banner.imageUrl)) {
                        list.add(RecyclerItems.create(78, brand, sectionAnalytics))
                        brandBannerShown = true
                        brandBannerAdded = true
                    }
                }
            }
            "category_tree" -> {
                // Only the "list" view type is handled. Only the first item is read; a null item
                // returns, and a non-null item of another type fails the cast.
                if ("list" != viewType) return
                val source = items ?: return
                val item = source.firstOrNull() as CategoryTreeListItem? ?: return
                var selectedCategoryItem: CategoryViewObject? = null

                // Returns the selected entry and remembers it unless it is the first group entry.
                fun findSelectedCategory(categoryList: CategoryListViewObject): CategoryViewObject? {
                    val selected = categoryList.categoryList.firstOrNull { it.selected }
                    // Example: if the large level's selection is a group, it is returned but not
                    // stored, so a later non-group selection from the medium level becomes the
                    // remembered item.
                    if (selectedCategoryItem == null && selected != null && selected.isGroup) {
                        return selected
                    }
                    if (selected != null && selected.value != selectedCategoryItem?.value) {
                        selectedCategoryItem = selected
                    }
                    return selected
                }

                // The level flows are filled on IO coroutines, while the rows are added to the
                // list right away.
                val largeList = with(ModuleDataMapper) { item.gdlcList.toCategoryList("lc") }
                var selectedValue: String
                // Each level's selected value is passed to the next level's mapping; a missing
                // large list passes "", and a missing medium list leaves the large value for the
                // small level.
                if (largeList != null) {
                    launchInBackground { categoryLargeFlow.emit(largeList) }
                    selectedValue = findSelectedCategory(largeList)?.value ?: ""
                    // The spacer row is added only for helpers other than CategoryRequestHelper,
                    // just before the large list.
                    if (requestHelper !is CategoryRequestHelper) {
                        list.add(RecyclerItems.create(79, EmptyViewObject(2131099691, 1.0f)))
                    }
                    list.add(RecyclerItems.create(80, largeList, sectionAnalytics))
                } else {
                    selectedValue = ""
                }
                val mediumList = with(ModuleDataMapper) { item.gdmcList.toCategoryList("mc", selectedValue) }
                if (mediumList != null) {
                    launchInBackground { categoryMediumFlow.emit(mediumList) }
                    selectedValue = findSelectedCategory(mediumList)?.value ?: ""
                    list.add(RecyclerItems.create(81, mediumList, sectionAnalytics))
                }
                val smallList = with(ModuleDataMapper) { item.gdscList.toCategoryList("sc", selectedValue) }
                if (smallList != null) {
                    findSelectedCategory(smallList)
                    val current = categorySmallFlow.value
                    // When the new small list equals the current one, the expanded flag in the
                    // flow at emit time is copied onto it, so a refresh does not collapse the
                    // list.
                    if (current != null && current == smallList) {
                        // Same list again: keep its expanded state.
                        launchInBackground {
                            categorySmallFlow.emit(
                                smallList.copy(isExpanded = categorySmallFlow.value?.isExpanded == true)
                            )
                        }
                    } else {
                        launchInBackground { categorySmallFlow.emit(smallList) }
                    }
                    list.add(RecyclerItems.create(82, smallList, sectionAnalytics))
                } else {
                    // With no small list the flow is cleared, so old small categories are not
                    // shown.
                    launchInBackground { categorySmallFlow.emit(null) }
                }
                // Ends as null when no level had a remembered selection.
                selectedTitle = selectedCategoryItem?.title
            }
            "qoo10_only" -> {
                val source = items ?: return
                // The row height comes from getItemHeight, which returns 0 here unless overridden.
                val qoo10Only = SectionGoodsItemMapper.mapObjectList(source)
                val now = System.currentTimeMillis()
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                val height = getItemHeight(qoo10Only ?: emptyList<Any>())
                val vo = Qoo10OnlyVO(qoo10Only, null, panel, section, now, height)
                list.add(RecyclerItems.create(86, itemIndex, vo, sectionAnalytics))
            }
            "coupon_zone" -> {
                val source = items ?: return
                // Example: 3 coupons give 1500, and an empty list gives 0.
                val preload = ((source.size * 1000) / 2).coerceAtLeast(0)
                val coupon = ModuleDataMapper.mapCouponZones(source.filterIsInstance<CouponZoneData>())
                // Only lists with more than one coupon are marked circular.
                val isCircular = source.size > 1
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                val vo = CouponZoneListVO(coupon, preload, isCircular, lastSetTime, null, panel, section)
                list.add(RecyclerItems.create(90, itemIndex, vo, sectionAnalytics))
            }
            "qspecial_banner" -> {
                val source = items ?: return
                val banner = ModuleDataMapper.mapQSpecialBanners(source.filterIsInstance<QSpecialBannerData>())
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                val vo = QSpecialBannerListVO(banner, null, panel, section)
                list.add(RecyclerItems.create(91, itemIndex, vo, sectionAnalytics))
            }
            "shortcut" -> {
                val source = items ?: return
                val shortcut = ModuleDataMapper.mapShortCuts(source.filterIsInstance<ShortCutData>())
                val panel = ModuleDataMapper.toDecoVO(header)
                val section = ModuleDataMapper.toDecoVO(footer)
                val vo = ShortCutListVO(shortcut, lastSetTime, null, panel, section)
                list.add(RecyclerItems.create(83, itemIndex, vo, sectionAnalytics))
            }
            "personal_recommendation" -> {
                val source = items ?: return
                // Built with 0 as the second argument and the current time as the timestamp, so
                // each call makes a new VO.
                val onlyFirst = ModuleDataMapper.mapRecommends(source.filterIsInstance<RecommendsData>())
                val vo = RecommendsListVO(
                    onlyFirst,
                    0,
                    System.currentTimeMillis(),
                    null,
                    ModuleDataMapper.toDecoVO(header),
                    ModuleDataMapper.toDecoVO(footer)
                )
                list.add(RecyclerItems.create(87, itemIndex, vo, sectionAnalytics))
            }
        }
    }

    // Caches the image size scaled to the screen width.
    fun cacheImageSize(imageUrl: String?) {
        // Null or empty URLs are skipped before any coroutine starts.
        if (!imageUrl.isNullOrEmpty()) {
            val app = application
            viewModelScope.launch(Dispatchers.IO) {
                loadImageSize(app, imageUrl) { info ->
                    val widthPixels = app.resources.displayMetrics.widthPixels
                    val width = info.originalSize.width
                    val height = info.originalSize.height
                    // A zero width is skipped, which prevents division by zero. Example: a 600x400
                    // image on a 1080-pixel-wide screen is stored as 1080x720.
                    if (width > 0) {
                        ImageSizeCache.putSizeInfo(
                            imageUrl,
                            info.copy(
                                dpSize = IntSize(
                                    widthPixels,
                                    (widthPixels * (height.toFloat() / width)).toInt()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns its argument so that callers can set the flag inside an expression.
     */
    fun updateApiCalled(value: Boolean): Boolean {
        apiCalled = value
        return value
    }

    /**
     * Section data pushed through RequestListener is ignored in this class.
     */
    override fun newData(data: SectionList.SectionData) {}

    /**
     * Observable notifications are received but not acted on here.
     */
    override fun update(o: Observable?, arg: Any?) {}
}

/**
 * [ModuleViewModelKt.clickUrl] with its defaults (no analytics), as the list holders call it.
 */
fun ModuleViewModelKt.clickUrlDefault(context: Context, url: String) {
    // Passing no third argument leaves isAnalytics at false.
    clickUrl(context, url)
}
