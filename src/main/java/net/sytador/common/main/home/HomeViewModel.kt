/*
 * Builds the home screen's recycler item list from many separately loaded sections and publishes
 * it through LiveData, along with request states, errors and side values. Each section is fetched
 * by its own Rx chain, coroutine or contents-manager listener and stored in a private field.
 * buildHomeItems then rebuilds the whole list from all of those fields in a fixed order. A shared
 * set of request tags blocks duplicate concurrent requests and keeps the loading item visible, and
 * several failure handlers start the next request in a chain. Future time-sale data waits in
 * pending fields until an apply method swaps it in, and category start and end times are replayed
 * later on a main-looper Handler.
 */
package net.sytador.common.main.home

import analytics2.AnalyticsLogger
import app.analytics2.MapFactory
import app.analytics2.AnalyticsKeys
import app.analytics2.AnalyticsParam
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beauty.BeautyBestSellerRequestParams
import app.beauty.ScrollPosition
import com.google.gson.Gson
import goods.GoodsCommonRepository
import app.util3.ConfigUtils
import app.util3.DateUtil
import homedata.HomeRepository
import app.point.SizeStore
import imagecache.preloadImage
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listutil.findLastOfViewType
import logging.Logger as Log2
import app.home.mapping.HomeViewMapper
import measure.GoodsHeightCalculator
import net.sytador.common.AppInitializer
import net.sytador.common.data.models.home.MainIntegration
import net.sytador.common.data.models.home.NewMainCategory
import net.sytador.common.data.models.jsonentity.BannerDataItem
import net.sytador.common.data.models.jsonentity.BannerDataList
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.common.PointInfoType
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.home.CategoryEvent
import net.sytador.common.domain.models.home.EventType
import net.sytador.common.domain.models.home.HomeAdditionDataVO
import net.sytador.common.domain.models.home.HomeGroupAndDailyDealDataVO
import net.sytador.common.domain.models.home.HomeOneDayDataVO
import net.sytador.common.domain.models.home.HomeSpecialDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleAndBestSellerDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleDataVO
import net.sytador.common.domain.models.home.HomeTitleType
import net.sytador.common.domain.models.home.HomeTitleVO
import net.sytador.common.domain.models.home.HotPopularKeywordVO
import net.sytador.common.domain.models.home.MainCategoryVO
import net.sytador.common.domain.models.home.MainLineBannerViewObject
import net.sytador.common.domain.models.home.MoveHomeBannerListVO
import net.sytador.common.domain.models.home.PromotionVO
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandListVO
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.domain.models.interest.InterestArrayItemViewObject
import net.sytador.common.jsonentity.ContentsLanguage
import net.sytador.common.module.viewmodel.GoodsTooltipViewModel
import net.sytador.common.module.viewmodel.TooltipHost
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.ContentsManagerConfiguration
import app.di.SchedulerHolder as SchedulerProvider
import spotlight.SpotlightUrls
import net.sytador.common.data.preference.AppPreferences
import app.util2.DispatcherProvider
import app.util2.AppUtils as DisplayUtils
import net.sytador.common.utils.OneTimeViewState as Event
import util.HomeLoadTimer
import app.util2.PointInfoFormatter
import video.content.VideoMapManager
import app.media2.VideoPlayerController
import video.content.LoadingHolder

/**
 * Implements the video, tooltip and size-store interfaces by handing out or forwarding to its own
 * fields: videoPlayers, goodsDetailHelper and sharedParams. The application argument is copied
 * into a nullable field, and onCleared sets that field to null.
 */
class HomeViewModel(
    application: Application,
    private val gson: Gson,
    private val schedulerProvider: SchedulerProvider,
    private val contentsManager: ContentsManager2,
    private val repository: HomeRepository,
    private val goodsCommonRepository: GoodsCommonRepository,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcher: DispatcherProvider
) : ViewModel(), VideoMapManager, HomeCallback, TooltipHost, SizeStore {

    /**
     * Created lazily on the main looper by setCategories and used only to post category event
     * runnables; onCleared removes everything still queued on it.
     */
    private var mainHandler: Handler? = null
    /**
     * Holds the runnable most recently posted by scheduleCategoryEvents, so setCategories can
     * cancel it before it replaces the event list.
     */
    private var pendingCategoryRunnable: Runnable? = null

    /**
     * One state per section request, moving from NOT_CALLED to CALLED and then to SUCCESS or FAIL.
     * buildHomeItems reads the beauty and special states, so resetApiStates must assign all of
     * these lateinit fields before the first build, or the read throws.
     */
    private lateinit var beautyBestSellerApiState: ApiState
    private lateinit var homeDataApiState: ApiState
    private lateinit var mainItemApiState: ApiState
    private lateinit var additionApiState: ApiState
    private lateinit var timeSaleApiState: ApiState
    private lateinit var timeSaleFashionApiState: ApiState
    private lateinit var groupAndDailyDealApiState: ApiState
    private lateinit var oneDayChanceApiState: ApiState
    private lateinit var specialApiState: ApiState
    private lateinit var spotlightApiState: ApiState
    private lateinit var moveHomeBannerState: ApiState

    private var selectedPosition = 0

    private var bannerDataList: BannerDataList? = null
    private var timeSaleAndBestSeller: HomeTimeSaleAndBestSellerDataVO? = null
    private var groupAndDailyDeal: HomeGroupAndDailyDealDataVO? = null
    private var mainIntegration: MainIntegration? = null
    private var interestArrayItem: InterestArrayItemViewObject? = null
    private var additionData: HomeAdditionDataVO? = null
    /**
     * Set by refresh. When true, the next successful main-item response posts true to
     * homeLiveData, and the flag is then cleared.
     */
    private var pendingMainItemRefresh = false

    private var beautyHotTrendList: List<SectionGoodsItemViewObject>? = null
    private var oneDayData: HomeOneDayDataVO? = null
    private var specialData: HomeSpecialDataVO? = null
    private var timeSaleFashionData: TimeSaleFashionDataVO? = null
    private var beautyBestSeller: BeautyBestSellerVO? = null
    /**
     * Future responses wait in these fields until an apply method copies them into the displayed
     * field; the hasPending flags below tell callers that something is waiting.
     */
    private var pendingTimeSaleAndBestSeller: HomeTimeSaleAndBestSellerDataVO? = null
    private var pendingTimeSale: HomeTimeSaleDataVO? = null
    private var pendingTimeSaleFashion: TimeSaleFashionDataVO? = null
    private var hasPendingTimeSale = false
    private var hasPendingTimeSaleFashion = false
    private var hasBannerData = false
    /**
     * Only the success path of requestTimeSaleData sets this, for future and current results
     * alike, and nothing in this class sets it back to false.
     */
    private var mainItemsLoaded = false
    private var hasPromotion = false
    private var hasSecondPromotion = false

    private var spotlightBrandList: SpotlightBrandListVO? = null
    private var promotion: PromotionVO? = null
    private var secondPromotion: PromotionVO? = null

    private var moveHomeBannerList: MoveHomeBannerListVO? = null
    private var displayCurrentPage = false

    private val homeLiveData = MutableLiveData<Boolean>()

    // first = last loaded page, second = total page, third = last loaded position
    private var pagingState: Triple<Int, Int, Int> = Triple(0, -1, -1)
    /**
     * Holds the names of requests that are currently subscribed. Each request adds its tag when it
     * is subscribed and removes it in doFinally, so a present tag makes a repeated call return
     * early, and a non-empty set keeps the loading item in the list.
     */
    private val runningRequestTags = HashSet<String>()
    private val defaultCode = "0"
    /**
     * Both stay -1 until requestFutureHomeData or requestFutureTimeSaleFashion stores the zone it
     * was called with. getTimeSaleTimeZone returns futureTimeZone, and getTimeSaleFashionTimeZone
     * returns timeZone.
     */
    private var futureTimeZone = -1
    private var timeZone = -1
    private val beautyBestSellerLiveData = MutableLiveData<BeautyBestSellerVO?>()
    private val timeSaleFinishLiveData = MutableLiveData<String>()
    private val timeSaleFashionLiveData = MutableLiveData<TimeSaleFashionDataVO?>()
    private val errorLiveData = MutableLiveData<ErrorType>()
    /**
     * Holds the last beauty best-seller parameters. requestBeautyBestSeller posts to it and reads
     * it back for its defaults, and getBeautyBestSellerParams hands out the read-only view.
     */
    private val searchParamsHolder by lazy { MutableLiveData<BeautyBestSellerRequestParams>() }
    private val searchParamsLiveData: LiveData<BeautyBestSellerRequestParams> = searchParamsHolder
    private val mainItemsLiveData = MutableLiveData<List<RecyclerItems<*>>>()
    private val categoryHolder by lazy { MutableLiveData<List<MainCategoryVO>>() }
    private val categoryLive: LiveData<List<MainCategoryVO>> = categoryHolder
    /**
     * Holds future category start and end events, kept sorted by time and then type;
     * scheduleCategoryEvents posts the head batch and dispatchCategoryEvents removes it.
     */
    private val categoryEvents = ArrayList<CategoryEvent>()
    /**
     * Exposed as sizes for SizeStore; this class never writes entries itself.
     */
    private var sharedParams: MutableMap<String, Float> = LinkedHashMap()
    private val scrollEventLiveData = MutableLiveData<Event<Int>>()
    private val scrollEvent: LiveData<Event<Int>> = scrollEventLiveData
    private val primaryStore: LoadingHolder = HomeLoadingHolder()
    private val secondaryStore: LoadingHolder = HomeLoadingHolder()
    private val videoPlayers = LinkedHashMap<String, VideoPlayerController>()
    /**
     * The tooltip state lives in this helper, which runs on viewModelScope; the tooltip overrides
     * below only forward to it.
     */
    private val goodsDetailHelper = GoodsTooltipViewModel(viewModelScope, goodsCommonRepository)
    override fun getTooltipDelegate(): StateFlow<*> = goodsDetailHelper.getTooltipDelegate()
    private var application: Application? = application
    private val disposables = CompositeDisposable()
    /**
     * Time-sale and fashion requests go into their own containers, so clearTimeSaleRequests and
     * clearFashionRequests can drop them without touching the requests held in disposables.
     */
    private val timeSaleRequests = CompositeDisposable()
    private val fashionRequests = CompositeDisposable()
    private var lastUpdateTime = 0L

    init {
        // resetApiStates runs first because the lateinit states must hold a value before any build
        // or getter reads them. Loading starts only after every field holds its initial value.
        resetApiStates()
        resetState()
        lastUpdateTime = System.currentTimeMillis()
        loadBanners()
        loadMainIntegration()
        // Only tablets post beauty best-seller parameters at start; refresh repeats the same
        // check.
        if (ConfigUtils.isTablet(application)) {
            requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type)
        }
    }

    /**
     * This property is declared after the init block, so it is initialized after init runs and
     * must not be used from init.
     */
    private val scrollPositionFlow = MutableStateFlow(ScrollPosition())

    /**
     * Adds or removes the single view-type 99 item in a copy of the current list. The item goes
     * just before the view-type 16 item when that item exists, and is appended otherwise. Removal
     * waits until isLoading is false, so while several requests run the item stays until the last
     * one finishes. setValue is used, so this must run on the main thread.
     */
    private fun toggleLoadingItem(show: Boolean) {
        val list = mainItemsLiveData.value?.toMutableList() ?: ArrayList()
        val loadingIndex = indexOfViewType(list, 99)
        val footerIndex = indexOfViewType(list, 16)
        if (show && loadingIndex == -1) {
            if (footerIndex != -1) {
                list.add(footerIndex, RecyclerItems.create(99))
            } else {
                list.add(RecyclerItems.create(99))
            }
            mainItemsLiveData.value = list
        } else if (!show && loadingIndex != -1 && !isLoading()) {
            list.removeAt(loadingIndex)
            mainItemsLiveData.value = list
        }
    }

    /**
     * Replaces all scheduled category events. It clears the old list and cancels the pending
     * runnable, then rebuilds the events and schedules them if any future event remains. A null
     * list leaves the current schedule untouched.
     */
    fun setCategories(main: List<NewMainCategory>?) {
        if (main != null) {
            categoryEvents.clear()
            pendingCategoryRunnable?.let { mainHandler?.removeCallbacks(it) }
            pendingCategoryRunnable = null
            categoryEvents.addAll(buildCategoryEvents(main))
            if (categoryEvents.isNotEmpty()) {
                if (mainHandler == null) {
                    mainHandler = Handler(Looper.getMainLooper())
                }
                scheduleCategoryEvents()
            }
        }
    }

    /**
     * Swaps in the whole pending time-sale and best-seller object and rebuilds, then clears the
     * pending flag and value.
     */
    private fun applyPendingTimeSaleAndBestSeller() {
        timeSaleAndBestSeller = pendingTimeSaleAndBestSeller
        buildHomeItems()
        hasPendingTimeSale = false
        pendingTimeSaleAndBestSeller = null
    }

    /**
     * Scans linearly and returns the first index whose item has the given view type, or -1 when
     * the list is null or nothing matches.
     */
    private fun indexOfViewType(list: List<RecyclerItems<*>>?, viewType: Int): Int {
        for ((index, item) in list?.withIndex() ?: emptyList()) {
            if (viewType == item.itemViewType) {
                return index
            }
        }
        return -1
    }

    // Smallest page from the middle of Int range that starts on the first brand
    private fun initialBrandPage(brandList: List<*>?): Int {
        // For four brands, 1073741823 % 4 is 3, so the loop stops one step later at 1073741824;
        // for three brands the start value already divides evenly and is returned unchanged.
        var page = 1073741823
        while (page % (brandList?.size ?: 0) != 0) {
            page++
        }
        return page
    }

    /**
     * Fetches the time sale for the given date and zone. A future result is parked in
     * pendingTimeSale and flagged. A current result replaces only the time-sale list and its
     * finish time, and keeps the best sellers. A failure posts TIME_SALE and starts no further
     * request.
     */
    private fun requestTimeSaleData(queryDate: String, timeZone: Int, isFuture: Boolean) {
        if (runningRequestTags.contains("callTimeSaleData")) return
        timeSaleApiState = ApiState.CALLED
        timeSaleRequests.add(
            repository.getTimeSale(queryDate, timeZone.toString())
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("callTimeSaleData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("callTimeSaleData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    timeSaleApiState = ApiState.SUCCESS
                    mainItemsLoaded = true
                    if (isFuture) {
                        setPendingTimeSale(result)
                        setTimeSalePending(true)
                    } else {
                        // When timeSaleAndBestSeller is still null, the safe call leaves it null,
                        // so this result is not stored anywhere.
                        timeSaleAndBestSeller = timeSaleAndBestSeller?.copy(
                            result.timeSaleData,
                            result.timeSaleFinishTime,
                            timeSaleAndBestSeller?.bestSeller
                        )
                        buildHomeItems()
                    }
                }, { throwable ->
                    timeSaleApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.TIME_SALE)
                    Log2.tag("callTimeSaleData").error(throwable.toString())
                })
        )
    }

    /**
     * Seeds bannerDataList with one default BannerDataItem, so the banner section already has an
     * entry before the banner contents arrive.
     */
    private fun setDefaultBanner() {
        val list = ArrayList<BannerDataItem>()
        list.add(BannerDataItem())
        val banners = BannerDataList()
        banners.addAll(list)
        bannerDataList = banners
    }

    /**
     * Starts the home load timer, then asks the contents manager on the IO dispatcher for the main
     * integration contents, with a listener bound to this ViewModel. runCatching covers only the
     * getContents call itself. An exception from that call marks the spotlight state FAIL, posts
     * DEFAULT and posts real-time beauty best-seller parameters with empty codes.
     */
    private fun loadMainIntegration() {
        HomeLoadTimer.start()
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                spotlightApiState = ApiState.CALLED
                contentsManager.getContents(
                    "MainIntegrationContents7",
                    "Contents.json,Contents_SportLightBrand.json",
                    "D",
                    MainIntegration::class.java,
                    MainIntegrationListener(this@HomeViewModel),
                    false
                )
            }.onFailure { throwable ->
                errorLiveData.postValue(ErrorType.DEFAULT)
                Log2.tag("MainIntegrationContents7")
                    .error("Contents.json,Contents_SportLightBrand.json: $throwable")
                spotlightApiState = ApiState.FAIL
                requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type)
            }
        }
    }

    /**
     * Rebuilds the full list from the stored fields. The order is banner, line banner, categories,
     * both promotions, spotlight, beauty ranking, interests, move banner, time sale, best sellers,
     * the addition sections, fashion time sale, daily deals, group buys, one-day chance, specials
     * and keywords. A section is added only when its data is present and non-empty. The result
     * replaces mainItemsLiveData through setValue, so this must run on the main thread.
     */
    fun buildHomeItems() {
        val currentItems = mainItemsLiveData.value?.toMutableList() ?: ArrayList()

        val items = ArrayList<RecyclerItems<*>>()
        val bannerList = bannerDataList
        if (bannerList != null && bannerList.isNotEmpty()) {
            items.add(
                RecyclerItems.create(
                    1, bannerDataList,
                    AnalyticsDTO(null, "app_home_mainbanner", null, null)
                )
            )
        }
        // Read by isBannerShown. It is true even when the only banner is the default one seeded by
        // setDefaultBanner.
        hasBannerData = !bannerDataList.isNullOrEmpty()

        var categories: MutableList<MainCategoryVO> = ArrayList()
        var timeSales: List<SectionGoodsItemViewObject>? = null
        var bestSellers: List<SectionGoodsItemViewObject>? = null
        val timeSalesData = timeSaleAndBestSeller
        if (timeSalesData != null) {
            bestSellers = timeSalesData.bestSeller
            timeSales = timeSalesData.timeSaleData
            // This is also a setValue call, which is one more reason buildHomeItems must stay on
            // the main thread.
            timeSaleFinishLiveData.value = timeSaleAndBestSeller?.timeSaleFinishTime ?: ""
        }

        val dailyDealGroup = groupAndDailyDeal
        val groupBuys: List<SectionGoodsItemViewObject>? = dailyDealGroup?.groupBuy
        val dailyDeals: List<SectionGoodsItemViewObject>? = dailyDealGroup?.dailyDeal

        val oneDayGoods = oneDayData?.oneDayChance
        val qSpecialItems = specialData?.qSpecialData

        var mainLineBannerVo: MainLineBannerViewObject? = null
        var keywordVo: HotPopularKeywordVO? = null
        val homeIntegration = mainIntegration
        if (homeIntegration != null) {
            val lineBanner = homeIntegration.mainLineBanner
            if (lineBanner != null) {
                mainLineBannerVo = with(HomeViewMapper) { lineBanner.toMainLineBannerViewObject() }
            }
            categories.clear()
            val mainCategories = mainIntegration?.newMainCategories
            if (mainCategories != null) {
                categories.addAll(HomeViewMapper.mapMainCategories(mainCategories))
            }

            val context: Context? = application
            val moreLabel = context?.getString(2131887032) ?: ""
            // The !! throws when the stored shortcut URL is null, so that preference must be set
            // whenever main integration data is present.
            val moreHref = AppPreferences.getInstance(application).shortcutMoreUrl!!
            val moreItem = MainCategoryVO(
                redirectUrl = moreHref,
                groupName = moreLabel,
                isMoreMenu = true
            )
            // The extra entry with isMoreMenu set is appended only when at least one mapped
            // category exists.
            if (categories.isNotEmpty()) {
                categories.add(moreItem)
            }

            // Uses one column on tablets and two on phones, and gives each category the tallest
            // label height of its column slot. For example, on a phone, indexes 0, 2 and 4 take
            // rowHeights[0], and indexes 1 and 3 take rowHeights[1].
            val columns = if (ConfigUtils.isTablet(application)) 1 else 2
            val rowHeights = computeCategoryHeights(categories, columns)
            categories = categories.mapIndexed { index, vo ->
                vo.copy(textMaxHeight = rowHeights[index % columns])
            }.toMutableList()

            keywordVo = mainIntegration?.let { with(HomeViewMapper) { it.toHotPopularKeywordVO() } }
        }

        if (mainLineBannerVo != null && !mainLineBannerVo.bannerTitle.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    2, mainLineBannerVo,
                    AnalyticsDTO(null, "app_home_linebanner", null, null)
                )
            )
        }

        if (categories.isNotEmpty()) {
            items.add(
                RecyclerItems.create(
                    3, categories,
                    AnalyticsDTO(null, "app_home_category_shortcut", null, null)
                )
            )
        }
        // Each promotion needs both its flag and its value. A flag set without a value, or a value
        // without its flag, adds nothing.
        if (hasPromotion) {
            promotion?.let { promo ->
                items.add(
                    RecyclerItems.create(
                        21, promo,
                        AnalyticsDTO(null, "app_home_promotion_banner", null, null)
                    )
                )
            }
        }
        if (hasSecondPromotion) {
            secondPromotion?.let { highlightPromo ->
                items.add(
                    RecyclerItems.create(
                        25, highlightPromo,
                        AnalyticsDTO(null, "app_home_promotion_banner", null, null)
                    )
                )
            }
        }
        spotlightBrandList?.let { spotlight ->
            items.add(
                RecyclerItems.create(
                    28, spotlight,
                    AnalyticsDTO(null, "app_home_spotlight_brand", null, null)
                )
            )
        }
        if (!beautyBestSeller?.list.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    29, beautyBestSeller,
                    AnalyticsDTO(null, "app_home_beauty_ranking", null, null)
                )
            )
        }
        if (!interestArrayItem?.interestArrayItem.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    18, interestArrayItem,
                    AnalyticsDTO(null, "app_home_yourinterests", null, null)
                )
            )
        }
        // On phones the move banner is added only after the beauty ranking request has succeeded
        // or failed; on tablets it is added as soon as it exists.
        if (moveHomeBannerList != null) {
            if (ConfigUtils.isTablet(application) ||
                beautyBestSellerApiState == ApiState.SUCCESS ||
                beautyBestSellerApiState == ApiState.FAIL
            ) {
                items.add(
                    RecyclerItems.create(
                        24, moveHomeBannerList,
                        AnalyticsDTO(null, "app_home_move", null, null)
                    )
                )
            }
        }

        if (!timeSales.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    5, timeSales,
                    AnalyticsDTO(null, "app_home_timesale", null, null)
                )
            )
        }
        // Each best seller's point info is recast as MainDeal. PointInfoFormatter then recomputes
        // its text, icon flags and visibility before the goods copy is stored. Goods without point
        // info keep a null value.
        if (!bestSellers.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    8,
                    bestSellers.map { goods ->
                        val optimizedPointInfo = goods.pointInfoViewObject
                            ?.copy(pointType = PointInfoType.MainDeal)
                            ?.let {
                                val textPoint = PointInfoFormatter.getPointText(it)
                                val iconFlags = PointInfoFormatter.getVisibilityFlags(it)
                                // The pair is (default icon, dynamic icon).
                                val iconDefault = iconFlags.first
                                val iconDynamic = iconFlags.second
                                it.copy(
                                    totalPoint = textPoint,
                                    isVisible = PointInfoFormatter.shouldShow(it, textPoint, iconDefault, iconDynamic),
                                    iconDefaultIsVisible = iconDefault,
                                    iconDynamicIsVisible = iconDynamic
                                )
                            }
                        goods.copy(pointInfoViewObject = optimizedPointInfo)
                    },
                    AnalyticsDTO(null, "app_home_bestseller", null, null)
                )
            )
        }

        // The hot-trend list is also kept in beautyHotTrendList as a mutable copy of the same
        // items.
        if (!additionData?.beautyHotTrendItems.isNullOrEmpty()) {
            val hotTrendItems = additionData?.beautyHotTrendItems?.toMutableList()
            beautyHotTrendList = hotTrendItems
            items.add(
                RecyclerItems.create(
                    19, hotTrendItems,
                    AnalyticsDTO(null, "app_home_cosme", null, null)
                )
            )
        }
        if (!additionData?.velraVexHomeSection?.items.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    30, additionData?.velraVexHomeSection,
                    AnalyticsDTO(null, "app_home_cosme", null, null)
                )
            )
        }
        if (!additionData?.fashionNowTrendItems.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    22, additionData?.fashionNowTrendItems,
                    AnalyticsDTO(null, "app_home_fashion", null, null)
                )
            )
        }
        if (!timeSaleFashionData?.timeSale.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    27, timeSaleFashionData,
                    AnalyticsDTO(null, "app_home_fashion_timesale", null, null)
                )
            )
        }
        if (!additionData?.welteNorItems?.items.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    26, additionData?.welteNorItems,
                    AnalyticsDTO(null, "app_home_weltenor", null, null)
                )
            )
        }
        if (!dailyDeals.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    6, dailyDeals,
                    AnalyticsDTO(null, "app_home_dailydeal", null, null)
                )
            )
        }
        if (!groupBuys.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    7, groupBuys,
                    AnalyticsDTO(null, "app_home_groupbuy", null, null)
                )
            )
        }
        // For example, with three goods the list gets a view-type 14 title, then types 11 and 11
        // for indexes 0 and 1, then type 23 for the last index 2. On phones only, a view-type 15
        // item carrying the more link follows.
        if (!oneDayGoods.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    14,
                    HomeTitleVO(
                        2131886967,
                        HomeTitleType.ExtraTight,
                        "home_main_oneDayChance_more",
                        "shopapp://GetOneDayChanceMobileAPI"
                    ),
                    AnalyticsDTO(null, "app_home_chancedeal", null, null)
                )
            )
            for (index in 0 until oneDayGoods.size) {
                if (index != oneDayGoods.size - 1) {
                    items.add(
                        RecyclerItems.create(
                            11, index, oneDayGoods[index],
                            AnalyticsDTO(null, "app_home_chancedeal", null, null)
                        )
                    )
                } else {
                    items.add(
                        RecyclerItems.create(
                            23, index, oneDayGoods[index],
                            AnalyticsDTO(null, "app_home_chancedeal", null, null)
                        )
                    )
                }
            }
            if (!ConfigUtils.isTablet(application)) {
                items.add(
                    RecyclerItems.create(
                        15, "shopapp://GetOneDayChanceMobileAPI",
                        AnalyticsDTO(null, "app_home_chancedeal", null, null)
                    )
                )
            }
        }

        // The special goods are shuffled again on every rebuild, while their positions always run
        // from 0 to the count minus one.
        if (!qSpecialItems.isNullOrEmpty()) {
            items.add(
                RecyclerItems.create(
                    14,
                    HomeTitleVO(
                        2131887145,
                        HomeTitleType.Tight,
                        "home_main_qSpecial_more",
                        AppPreferences.getInstance(application).qspecialUrl
                    ),
                    AnalyticsDTO(null, "app_home_qspecial", null, null)
                )
            )
            val itemSize = qSpecialItems.size
            // For example, five items on a tablet get positions 0 to 4 in shuffled order, then a
            // null padding item at position 5, then a view-type 20 item. On a phone the padding is
            // skipped and a view-type 15 item carrying the special URL follows.
            val indexes = Array(itemSize) { it }
            // asList() is backed by the array, so the shuffle reorders the indexes
            Collections.shuffle(indexes.asList())
            var position = 0
            for (i in 0 until qSpecialItems.size) {
                items.add(
                    RecyclerItems.create(
                        12, position, qSpecialItems[indexes[i]],
                        AnalyticsDTO(null, "app_home_qspecial", null, null)
                    )
                )
                position++
            }
            if (ConfigUtils.isTablet(application)) {
                // pad odd counts so the two-column grid stays even
                if (qSpecialItems.size % 2 != 0) {
                    items.add(
                        RecyclerItems.create(
                            12, position, null,
                            AnalyticsDTO(null, "app_home_qspecial", null, null)
                        )
                    )
                }
                items.add(
                    RecyclerItems.create(
                        20, null,
                        AnalyticsDTO(null, "app_home_qspecial", null, null)
                    )
                )
            } else {
                items.add(
                    RecyclerItems.create(
                        15, AppPreferences.getInstance(application).qspecialUrl,
                        AnalyticsDTO(null, "app_home_qspecial", null, null)
                    )
                )
            }
        }
        // Keywords are added only once the special request has succeeded or failed. That is why
        // requestSpecialData also rebuilds on failure.
        if (keywordVo != null &&
            (specialApiState == ApiState.SUCCESS || specialApiState == ApiState.FAIL)
        ) {
            items.add(
                RecyclerItems.create(
                    13, keywordVo,
                    AnalyticsDTO(null, "app_home_keyword", null, null)
                )
            )
        }
        // The view-type 16 item closes every non-empty list, and toggleLoadingItem inserts its
        // item just before it.
        if (items.isNotEmpty()) {
            items.add(RecyclerItems.create(16))
        }
        mainItemsLiveData.value = items
    }

    /**
     * Measures each non-empty category name with a StaticLayout 68dp wide, using 11dp centered
     * text with at most two lines and an end ellipsis. It keeps the tallest height per column.
     * Without an application every column gets 30. runCatching swallows any exception, which
     * leaves columns not yet measured at 0.
     */
    private fun computeCategoryHeights(categories: List<MainCategoryVO>, columns: Int): IntArray {
        val rowHeights = IntArray(columns)
        runCatching {
            val app = application
            if (app == null) {
                for (i in 0 until columns) {
                    rowHeights[i] = 30
                }
                // Because runCatching is inline, this return leaves computeCategoryHeights itself,
                // not just the lambda.
                return rowHeights
            }
            val textPaint = TextPaint()
            textPaint.textSize = DisplayUtils.dpToPx(app, 11f).toFloat()
            textPaint.isAntiAlias = true
            val textWidth = DisplayUtils.dpToPx(app, 68f)

            categories.forEachIndexed { index, category ->
                val name = category.groupName
                if (name.isNotEmpty()) {
                    val layout = StaticLayout.Builder.obtain(name, 0, name.length, textPaint, textWidth)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setMaxLines(2)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .build()
                    val calculatedHeight = layout.height
                    val column = index % columns
                    if (calculatedHeight > rowHeights[column]) {
                        rowHeights[column] = calculatedHeight
                    }
                }
            }
        }
        return rowHeights
    }

    /**
     * Copies each category and sets selected only where its value equals selectedKey; for example,
     * key "B" over values A, B and C marks only the second entry.
     */
    private fun mapBannerCategories(
        selectedKey: String,
        categories: List<CategoryViewObject>
    ): List<CategoryViewObject> {
        val mapped = ArrayList<CategoryViewObject>()
        for (item in categories) {
            mapped.add(item.copy(selected = selectedKey == item.value))
        }
        return mapped
    }

    /**
     * Collects distinct non-empty point image URLs at size 12, and guarantee image URLs, both
     * light and dark, at size 16. Each URL is preloaded once. When a URL is in both groups, the
     * right-hand map of the plus wins, so it is preloaded at 16. Returns early when there is no
     * application, no VO or no list.
     */
    suspend fun preloadPointImages(beautyBestSellerVO: BeautyBestSellerVO?) {
        val app = application ?: return
        if (beautyBestSellerVO == null) return
        val goodsList = beautyBestSellerVO.list ?: return

        val pointImages = goodsList
            .mapNotNull { goods ->
                goods.pointInfoViewObject?.pointImageUrl?.takeIf { it.isNotEmpty() }
            }
            .distinct()
            .associateWith { 12f }
        val guaranteeImages = goodsList
            .flatMap { goods ->
                listOfNotNull(
                    goods.guaranteeImageUrl.takeIf { it.isNotEmpty() },
                    goods.guaranteeImageUrlDark.takeIf { it.isNotEmpty() }
                )
            }
            .distinct()
            .associateWith { 16f }

        for ((url, size) in (pointImages + guaranteeImages).toMap()) {
            preloadImage(app, url, size)
        }
    }

    /**
     * Builds an analytics map from the page, area and label keys and skips each argument that is
     * null or empty, so the result can be empty.
     */
    fun buildEventParams(eventPage: String?, eventArea: String?, eventLabel: String?): Map<String, String> {
        val params: MutableMap<String, String> = ArrayMap()
        if (!eventPage.isNullOrEmpty()) {
            params[AnalyticsKeys.eventPageKey()] = eventPage
        }
        if (!eventArea.isNullOrEmpty()) {
            params[AnalyticsKeys.eventAreaKey()] = eventArea
        }
        if (!eventLabel.isNullOrEmpty()) {
            params[AnalyticsKeys.eventLabelKey()] = eventLabel
        }
        return params
    }

    /**
     * Subscribes to the cached ranking call and ignores both the result and any error; refresh
     * runs it before reloading the other sections.
     */
    private fun clearBeautyRankingCache() {
        disposables.add(
            repository.getCachedApi("GetHomeBeautyRanking")
                .subscribeOn(schedulerProvider.getIo())
                .observeOn(schedulerProvider.getMain())
                .subscribe({ }, { })
        )
    }

    /**
     * Creates a START event for each category with a live image and a future start time, and an
     * END event for each category with a future end time; past times are dropped. Sorting by time
     * and then type puts simultaneous events of the same type next to each other, which
     * scheduleCategoryEvents relies on to form batches.
     */
    private fun buildCategoryEvents(categories: List<NewMainCategory>): List<CategoryEvent> {
        val events = ArrayList<CategoryEvent>()
        for (category in categories) {
            if (!category.liveImgUrl.isNullOrEmpty() && !category.liveStartDt.isNullOrEmpty()) {
                val startTime = DateUtil.parseMillisOrNow("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", category.liveStartDt)
                if (startTime > System.currentTimeMillis()) {
                    events.add(
                        CategoryEvent(with(HomeViewMapper) { category.toMainCategoryVO() }, startTime, EventType.START)
                    )
                }
            }
            if (!category.liveEndDt.isNullOrEmpty()) {
                val endTime = DateUtil.parseMillisOrNow("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", category.liveEndDt)
                if (endTime > System.currentTimeMillis()) {
                    events.add(
                        CategoryEvent(with(HomeViewMapper) { category.toMainCategoryVO() }, endTime, EventType.END)
                    )
                }
            }
        }
        return events.sortedWith(compareBy<CategoryEvent>({ it.time }, { it.type }))
    }

    fun isBannerShown(): Boolean = hasBannerData

    /**
     * Loads group-buy and daily-deal data. A failure posts GROUP_AND_DAILY_DEAL and starts the
     * first one-day chance page with position 0.
     */
    fun requestGroupAndDailyDealData() {
        if (runningRequestTags.contains("requestGroupAndDailyDealData")) return
        groupAndDailyDealApiState = ApiState.CALLED
        disposables.add(
            repository.getGroupAndDailyDeals()
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestGroupAndDailyDealData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestGroupAndDailyDealData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    groupAndDailyDealApiState = ApiState.SUCCESS
                    groupAndDailyDeal = result
                    buildHomeItems()
                }, { throwable ->
                    groupAndDailyDealApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.GROUP_AND_DAILY_DEAL)
                    requestOneDayChanceData(0)
                    Log2.tag("requestGroupAndDailyDealData").error(throwable.toString())
                })
        )
    }

    fun getBeautyBestSellerData(): LiveData<BeautyBestSellerVO?> = beautyBestSellerLiveData

    fun getBeautyBestSellerApiState(): ApiState = beautyBestSellerApiState

    /**
     * Copies the pending time-sale list and finish time into the current object and keeps its best
     * sellers. Nothing changes when no current object exists. If nothing is pending, both
     * time-sale fields become null.
     */
    fun applyPendingTimeSale() {
        timeSaleAndBestSeller = timeSaleAndBestSeller?.let {
            it.copy(pendingTimeSale?.timeSaleData, pendingTimeSale?.timeSaleFinishTime, it.bestSeller)
        }
        buildHomeItems()
        hasPendingTimeSale = false
        pendingTimeSale = null
    }

    fun getDefaultCode(): String = defaultCode

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Publishes the parked fashion data both to the field and to timeSaleFashionLiveData before
     * rebuilding, then clears the pending flag and value.
     */
    fun applyPendingTimeSaleFashion() {
        timeSaleFashionData = pendingTimeSaleFashion
        timeSaleFashionLiveData.value = timeSaleFashionData
        buildHomeItems()
        hasPendingTimeSaleFashion = false
        pendingTimeSaleFashion = null
    }

    override fun getManagers(): MutableMap<String, VideoPlayerController> = videoPlayers

    fun getTimeSaleFinishTime(): LiveData<String> = timeSaleFinishLiveData

    /**
     * With isRefreshDate true and parked future data, applies that data instead of fetching.
     * Otherwise fetches today's time sale and best sellers for the current time-of-day bucket. The
     * pending check comes before the tag guard, so applying works even while a request runs. A
     * failure posts MAIN_ITEM and starts requestAdditionData.
     */
    fun requestMainItemDataList(isRefreshDate: Boolean) {
        if (hasPendingTimeSale && pendingTimeSaleAndBestSeller != null && isRefreshDate) {
            applyPendingTimeSaleAndBestSeller()
            return
        }
        if (runningRequestTags.contains("requestMainItemDataList")) return
        mainItemApiState = ApiState.CALLED
        disposables.add(
            repository.getTimeSaleAndBestSeller(DateUtil.formatDateWithDayOffset(0), DateUtil.getTimeOfDayBucket().toString())
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestMainItemDataList")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestMainItemDataList")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    mainItemApiState = ApiState.SUCCESS
                    timeSaleAndBestSeller = result
                    buildHomeItems()
                    if (pendingMainItemRefresh) {
                        homeLiveData.postValue(true)
                    }
                    pendingMainItemRefresh = false
                }, { throwable ->
                    mainItemApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.MAIN_ITEM)
                    requestAdditionData()
                    Log2.tag("requestMainItemDataList").error(throwable.toString())
                })
        )
    }

    /**
     * Parses the configured baseline as a double and truncates it, so "59.9" gives 59; zero,
     * negative, unparseable or failing reads give null.
     */
    fun getScrollFpsBaseline(): Long? {
        var baseline: Long? = null
        runCatching {
            val value = AppInitializer.resourceInfo.homeScrollFpsBaseline.toDoubleOrNull()
            if (value != null && value > 0) {
                baseline = value.toLong()
            }
        }
        return baseline
    }

    fun getGroupAndDailyDealApiState(): ApiState = groupAndDailyDealApiState

    fun getMainItems(): LiveData<List<RecyclerItems<*>>> = mainItemsLiveData

    /**
     * Loads the next one-day chance page when canRequestOneDayChance allows it. Pages after the
     * first are merged into the existing data through sumOneDayChance. A failure posts DEFAULT and
     * starts requestSpecialData.
     */
    fun requestOneDayChanceData(lastPosition: Int) {
        if (!canRequestOneDayChance(lastPosition)) return
        if (runningRequestTags.contains("requestOneDayChanceData")) return
        val currentPage = pagingState.first
        val nextPage = currentPage + 1
        oneDayChanceApiState = ApiState.CALLED
        disposables.add(
            repository.getOneDays(nextPage)
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestOneDayChanceData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestOneDayChanceData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    oneDayChanceApiState = ApiState.SUCCESS
                    val existing = oneDayData
                    // The new state is the requested page, the total from the response, and
                    // lastPosition plus the items received. For example, from (0, -1, -1), a call
                    // with lastPosition 0 loads page 1, and a reply with total 3 and 10 items
                    // stores (1, 3, 10).
                    pagingState = Triple(
                        nextPage,
                        result.totalPage,
                        lastPosition + (result.oneDayChance?.size ?: 0)
                    )
                    var payload: HomeOneDayDataVO? = result
                    if (currentPage > 0 && existing != null) {
                        payload = result.oneDayChance?.let { existing.sumOneDayChance(it) }
                    }
                    oneDayData = payload
                    buildHomeItems()
                }, { throwable ->
                    oneDayChanceApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.DEFAULT)
                    requestSpecialData()
                    Log2.tag("requestOneDayChanceData").error(throwable.toString())
                })
        )
    }

    fun getTimeSaleFashionTimeZone(): Int = timeZone

    fun getMainItemApiState(): ApiState = mainItemApiState

    fun getSecondaryStore(): LoadingHolder = secondaryStore

    fun getMoveHomeBannerState(): ApiState = moveHomeBannerState

    override fun getScrollState(): StateFlow<ScrollPosition> = scrollPositionFlow.asStateFlow()

    fun getOneDayChanceApiState(): ApiState = oneDayChanceApiState

    /**
     * Loads the special section. The rebuild runs on failure too, because the keyword section
     * waits for this state to leave CALLED.
     */
    fun requestSpecialData() {
        if (runningRequestTags.contains("requestSpecialData")) return
        specialApiState = ApiState.CALLED
        disposables.add(
            repository.getSpecials()
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestSpecialData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestSpecialData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    specialApiState = ApiState.SUCCESS
                    specialData = result
                    buildHomeItems()
                }, { throwable ->
                    specialApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.DEFAULT)
                    Log2.tag("requestSpecialData").error(throwable.toString())
                    buildHomeItems()
                })
        )
    }

    fun getCategoryUpdates(): LiveData<List<MainCategoryVO>> = categoryLive

    fun getRepository(): HomeRepository = repository

    fun getBeautyBestSellerParams(): LiveData<BeautyBestSellerRequestParams> = searchParamsLiveData

    fun getLastUpdateTime(): Long = lastUpdateTime

    override fun updateScrollState(index: Int, offset: Int, from: String) {
        scrollPositionFlow.value = ScrollPosition(index, offset, from)
    }

    fun getScrollEvent(): LiveData<Event<Int>> = scrollEvent

    override fun showTooltipWithCallback(
        gdNo: String?,
        anchorView: View,
        hitSize: Float,
        onSelected: (Boolean) -> Unit
    ) {
        goodsDetailHelper.showTooltipWithCallback(gdNo, anchorView, hitSize, onSelected)
    }

    fun getSpecialApiState(): ApiState = specialApiState

    fun getPrimaryStore(): LoadingHolder = primaryStore

    fun getTimeSaleFashionData(): LiveData<TimeSaleFashionDataVO?> = timeSaleFashionLiveData

    fun getTimeSaleFashionApiState(): ApiState = timeSaleFashionApiState

    fun getTimeSaleTimeZone(): Int = futureTimeZone

    /**
     * Fetches fashion time-sale data the same way requestTimeSaleData fetches the time sale.
     * Future results are parked and flagged. Current results set both the field and
     * timeSaleFashionLiveData before the rebuild. A failure posts TIME_SALE_FASHION.
     */
    fun requestTimeSaleFashionData(queryDate: String, timeZone: Int, isFuture: Boolean) {
        if (runningRequestTags.contains("requestTimeSaleFashionData")) return
        timeSaleFashionApiState = ApiState.CALLED
        fashionRequests.add(
            repository.getTimeSaleFashion(queryDate, timeZone.toString())
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestTimeSaleFashionData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestTimeSaleFashionData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    timeSaleFashionApiState = ApiState.SUCCESS
                    if (isFuture) {
                        setPendingTimeSaleFashion(result)
                        setTimeSaleFashionPending(true)
                    } else {
                        timeSaleFashionData = result
                        timeSaleFashionLiveData.value = result
                        buildHomeItems()
                    }
                }, { throwable ->
                    timeSaleFashionApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.TIME_SALE_FASHION)
                    Log2.tag("requestTimeSaleFashionData").error(throwable.toString())
                })
        )
    }

    /**
     * The configured value is in seconds and is truncated before scaling, so "2.5" gives 2000;
     * zero, negative or unparseable values give null.
     */
    fun getSectionAnalyticsDelay(): Long? {
        var delay: Long? = null
        runCatching {
            val value = AppInitializer.resourceInfo.homeSectionAnalyticsDelay.toDoubleOrNull()
            if (value != null && value > 0) {
                delay = value.toLong() * 1000
            }
        }
        return delay
    }

    override val sizes: MutableMap<String, Float>
        get() = sharedParams

    /**
     * Allows a request only when pLastPost has reached the position stored after the last page,
     * and either no page has loaded or pages remain. Continuing from (1, 3, 10), 5 is refused and
     * 12 is allowed. At (3, 3, 30), every call is refused.
     */
    fun canRequestOneDayChance(pLastPost: Int): Boolean {
        val currentPage = pagingState.first
        val totalPage = pagingState.second
        return pLastPost >= pagingState.third && (currentPage == 0 || currentPage < totalPage)
    }

    /**
     * Besides resetting all states, this also empties the paging caches of both loading holders.
     */
    fun resetApiStates() {
        val state = ApiState.NOT_CALLED
        beautyBestSellerApiState = state
        homeDataApiState = state
        mainItemApiState = state
        additionApiState = state
        timeSaleApiState = state
        timeSaleFashionApiState = state
        groupAndDailyDealApiState = state
        oneDayChanceApiState = state
        specialApiState = state
        spotlightApiState = state
        moveHomeBannerState = state
        primaryStore.pagingCache.clear()
        secondaryStore.pagingCache.clear()
    }

    /**
     * Nulls the section data fields. The pending values, promotions, spotlight list and move
     * banner list are not touched here.
     */
    fun resetState() {
        bannerDataList = null
        timeSaleAndBestSeller = null
        groupAndDailyDeal = null
        mainIntegration = null
        interestArrayItem = null
        additionData = null
        beautyHotTrendList = null
        oneDayData = null
        specialData = null
        timeSaleFashionData = null
        beautyBestSeller = null
        dismiss()
        clear()
    }

    fun dismiss() {
        goodsDetailHelper.dismiss()
    }

    /**
     * Reads the ranking section's index from the current list, then emits it as a one-time scroll
     * event; the index is -1 when no ranking section is shown. Passing "" clears the medium code,
     * while the sub code and range keep their previous values through the defaults.
     */
    fun onBeautyLargeCategorySelected(gdlcCd: String, selectedIndex: Int) {
        val list = mainItemsLiveData.value?.toMutableList() ?: ArrayList()
        val rankingIndex = indexOfViewType(list, 29)
        requestBeautyBestSeller(gdlcCd, "")
        scrollEventLiveData.value = Event(rankingIndex)
    }

    fun getErrorType(): LiveData<ErrorType> = errorLiveData

    /**
     * Keeps the previous large code, sub code and range, and changes only the medium code.
     */
    fun onBeautyMediumCategorySelected(gdmcCd: String, selectedIndex: Int) {
        requestBeautyBestSeller(gdmcCd = gdmcCd)
    }

    fun isTimeSalePending(): Boolean = hasPendingTimeSale

    override fun showGoodsTooltip(gdNo: String, rootView: View, targetBounds: Rect, hitSize: Float) {
        goodsDetailHelper.showGoodsTooltip(gdNo, rootView, targetBounds, hitSize)
    }

    /**
     * A non-zero zone fetches only the future time sale. Zone 0 fetches the full time sale and
     * best sellers for queryDate into pendingTimeSaleAndBestSeller. This path changes no API state
     * and does not show the loading item.
     */
    fun requestFutureHomeData(queryDate: String, timeZone: Int) {
        futureTimeZone = timeZone
        if (timeZone != 0) {
            requestTimeSaleData(queryDate, timeZone, true)
            return
        }
        if (runningRequestTags.contains("callFutureHomeData")) return
        disposables.add(
            repository.getTimeSaleAndBestSeller(queryDate, timeZone.toString())
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe { runningRequestTags.add("callFutureHomeData") }
                .observeOn(schedulerProvider.getMain())
                .doFinally { runningRequestTags.remove("callFutureHomeData") }
                .subscribe({ result ->
                    setPendingTimeSaleAndBestSeller(result)
                    setTimeSalePending(true)
                }, { throwable ->
                    errorLiveData.postValue(ErrorType.DEFAULT)
                    Log2.tag("callFutureHomeData").error(throwable.toString())
                })
        )
    }

    fun isTimeSaleFashionPending(): Boolean = hasPendingTimeSaleFashion

    /**
     * Requires both the seller number and the promotion number to be non-empty. The exposure is
     * logged on IO, and the impression URL is then sent from a new viewModelScope coroutine, which
     * defaults to the main dispatcher.
     */
    fun trackSpotlightBrandExposure(info: SpotlightBrandCpmInfo?, gaProductList: String?) {
        if (info != null && !info.sellCustNo.isNullOrEmpty() && !info.spotLightBrandPromotionNo.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                trackSpotlightBrand(info, gaProductList, true)
                val impressionUrl = SpotlightUrls.impressionUrl(info)
                viewModelScope.launch { SpotlightUrls.send(impressionUrl) }
            }
        }
    }

    /**
     * Counts any running tagged request, including the beauty ranking coroutine and the future
     * home request.
     */
    fun isLoading(): Boolean = runningRequestTags.size > 0

    fun trackSpotlightBrandClick(info: SpotlightBrandCpmInfo?, gaProductList: String?) {
        if (info != null && !info.sellCustNo.isNullOrEmpty() && !info.spotLightBrandPromotionNo.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                trackSpotlightBrand(info, gaProductList, false)
            }
        }
    }

    /**
     * Seeds the default banner when none is stored, then requests the banner contents on the
     * caller's thread. The listener receives an empty list to fill, this ViewModel, the stored
     * language and the site code. An exception from the call posts DEFAULT.
     */
    fun loadBanners() {
        // The banner contents use the default contents gender, as the other contents requests do.
        val contentsCode = ContentsManagerConfiguration.CONTNETS_GENDER_DEFALT
        val userLanguage = AppPreferences.getInstance(application).languageType
        val siteLangCode = AppInitializer.resourceInfo.siteLangCode
        if (bannerDataList == null) {
            setDefaultBanner()
        }
        try {
            val banners = ArrayList<BannerDataItem>()
            contentsManager.getContents(
                "ContentsBanner3",
                "ContentsMainBanner.json",
                contentsCode,
                ContentsLanguage::class.java,
                BannerContentsListener(banners, this, userLanguage, siteLangCode),
                false
            )
        } catch (e: Exception) {
            errorLiveData.postValue(ErrorType.DEFAULT)
            Log2.tag("ContentsBanner3").error(e.toString())
        }
    }

    /**
     * The label uses whole seconds by integer division, so 65400 ms becomes "65sec".
     */
    fun trackHomeDuration(area: String, duration: Long) {
        val params: MutableMap<String, String> = ArrayMap()
        params[AnalyticsKeys.eventPageKey()] = "home_duration"
        params[AnalyticsKeys.eventAreaKey()] = area
        params[AnalyticsKeys.eventLabelKey()] = "${duration / 1000}sec"
        analyticsManager.sendGaEvent(params, "home")
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setDisplayCurrentPage(displayCurrentPage: Boolean) {
        this.displayCurrentPage = displayCurrentPage
    }

    /**
     * The zone is stored even when the request is skipped because future fashion data is already
     * parked.
     */
    fun requestFutureTimeSaleFashion(queryDate: String, timeZone: Int) {
        this.timeZone = timeZone
        if (!hasPendingTimeSaleFashion) {
            requestTimeSaleFashionData(queryDate, timeZone, true)
        }
    }

    /**
     * Loads the move banner contents on IO. On failure it switches to Main before calling
     * requestMainItemDataList, because that request's loading toggle writes LiveData with
     * setValue.
     */
    fun loadMoveHomeBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                moveHomeBannerState = ApiState.CALLED
                contentsManager.getContents(
                    "MainIntegrationContents7",
                    "Contents_Move.json",
                    "D",
                    MainIntegration::class.java,
                    ContentsLoadListener(this@HomeViewModel),
                    false
                )
            }.onFailure { throwable ->
                errorLiveData.postValue(ErrorType.DEFAULT)
                Log2.tag("MainIntegrationContents7").error(throwable.toString())
                moveHomeBannerState = ApiState.FAIL
                withContext(Dispatchers.Main) {
                    requestMainItemDataList(false)
                }
            }
        }
    }

    fun setTimeSalePending(pending: Boolean) {
        hasPendingTimeSale = pending
    }

    /**
     * Cancels queued category runnables and drops the application reference, so the methods that
     * read application take their null branches. It then disposes all three request containers.
     */
    override fun onCleared() {
        clearAll()
        mainHandler?.removeCallbacksAndMessages(null)
        pendingCategoryRunnable = null
        categoryEvents.clear()
        application = null
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        timeSaleRequests.dispose()
        fashionRequests.dispose()
        super.onCleared()
    }

    /**
     * Requests today's time sale for the current bucket, not a future one.
     */
    fun requestTimeSaleData() {
        requestTimeSaleData(DateUtil.formatDateWithDayOffset(0), DateUtil.getTimeOfDayBucket(), false)
    }

    fun setPendingTimeSaleAndBestSeller(data: HomeTimeSaleAndBestSellerDataVO?) {
        pendingTimeSaleAndBestSeller = data
    }

    fun requestTimeSaleFashionData() {
        requestTimeSaleFashionData(DateUtil.formatDateWithDayOffset(0), DateUtil.getTimeOfDayBucket(), false)
    }

    fun setPendingTimeSale(data: HomeTimeSaleDataVO?) {
        pendingTimeSale = data
    }

    fun setPendingTimeSaleFashion(data: TimeSaleFashionDataVO?) {
        pendingTimeSaleFashion = data
    }

    /**
     * Rewrites only the spotlight item and sets selectedPage to initialPage plus selectedIndex;
     * for example, 1073741824 plus 2 gives 1073741826. The copy is also stored in
     * spotlightBrandList, so later rebuilds keep the selection.
     */
    fun onSpotlightBrandPageSelected(selectedIndex: Int) {
        val list = mainItemsLiveData.value?.toMutableList() ?: ArrayList()
        val index = indexOfViewType(list, 28)
        if (index != -1) {
            val current = list[index].item as? SpotlightBrandListVO
            val initialPage = current?.initialPage ?: 0
            val updated = current?.copy(
                selectedPosition = selectedIndex,
                selectedPage = initialPage + selectedIndex
            )
            spotlightBrandList = updated
            list[index] = RecyclerItems.create(
                28, updated,
                AnalyticsDTO(null, "app_home_spotlight_brand", null, null)
            )
            mainItemsLiveData.value = list
        }
    }

    /**
     * Records whether main-item arrival should be reported, then reloads the integration contents
     * and banners and, on tablets, the beauty parameters. It also resets one-day paging, so the
     * next request loads page 1. API states are left as they are.
     */
    fun refresh(isRefreshDate: Boolean) {
        pendingMainItemRefresh = isRefreshDate
        clearBeautyRankingCache()
        loadMainIntegration()
        loadBanners()
        if (ConfigUtils.isTablet(application)) {
            requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type)
        }
        pagingState = Triple(0, -1, -1)
    }

    fun setTimeSaleFashionPending(pending: Boolean) {
        hasPendingTimeSaleFashion = pending
    }

    /**
     * Returns false when the device model equals any entry of the "||"-separated list, ignoring
     * case. Kotlin's split treats the string delimiter literally. A failing read leaves the result
     * true.
     */
    fun isSectionAnalyticsDelayEnabled(): Boolean {
        var excluded = false
        runCatching {
            val excludedDevices = AppInitializer.resourceInfo.homeSectionAnalyticsDelayExceptionDevice
            excluded = excludedDevices.split("||").any { it.equals(Build.MODEL, ignoreCase = true) }
        }
        return !excluded
    }

    /**
     * Stores the new interests. If a view-type 18 section exists and is not yet scrolled past,
     * meaning the last visible position is at or before its index, the section is patched in place
     * and removed when empty. Otherwise the whole list is rebuilt. Without a LinearLayoutManager
     * the last visible position is -1, so the section is patched.
     */
    fun updateInterestArray(
        interestArrayItemViewObject: InterestArrayItemViewObject,
        layoutManager: RecyclerView.LayoutManager?
    ) {
        interestArrayItem = interestArrayItemViewObject
        if (!mainItemsLiveData.value.isNullOrEmpty()) {
            val mutableList = mainItemsLiveData.value?.toMutableList()
            var found = mutableList?.findLastOfViewType(18)
            val add: Boolean
            if (found == null) {
                found = mutableList?.findLastOfViewType(18)
                add = true
            } else {
                add = false
            }
            if (found != null) {
                val lastVisibleItem =
                    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
                val index = found.index
                // only patch in place while the section is not yet scrolled past
                if (lastVisibleItem <= index) {
                    val analyticsDTO = AnalyticsDTO(null, "app_home_yourinterests", null, null)
                    if (interestArrayItemViewObject.interestArrayItem.isEmpty()) {
                        mutableList?.removeAt(index)
                    } else if (add) {
                        mutableList?.add(index, RecyclerItems.create(18, interestArrayItem, analyticsDTO))
                    } else {
                        mutableList?.set(index, RecyclerItems.create(18, interestArrayItem, analyticsDTO))
                    }
                    mainItemsLiveData.value = mutableList?.toList()
                    return
                }
            }
        }
        buildHomeItems()
    }

    /**
     * Loads the addition sections. A failure posts ADDITION and starts both the fashion time-sale
     * request and the group and daily-deal request.
     */
    fun requestAdditionData() {
        if (runningRequestTags.contains("requestAdditionData")) return
        additionApiState = ApiState.CALLED
        disposables.add(
            repository.getAdditions()
                .subscribeOn(schedulerProvider.getIo())
                .doOnSubscribe {
                    runningRequestTags.add("requestAdditionData")
                    toggleLoadingItem(true)
                }
                .observeOn(schedulerProvider.getMain())
                .doFinally {
                    runningRequestTags.remove("requestAdditionData")
                    toggleLoadingItem(false)
                }
                .subscribe({ result ->
                    additionApiState = ApiState.SUCCESS
                    val welteNorItems = result.welteNorItems
                    // The welteNor goods height is measured once here. It falls back to 100 when no
                    // context is left.
                    val welteNorWithHeight = if (welteNorItems != null) {
                        val height = application?.applicationContext?.let { context ->
                            GoodsHeightCalculator.calculateHeight(
                                context,
                                result.welteNorItems?.items ?: emptyList(),
                                100f,
                                true,
                                false
                            )
                        } ?: 100f
                        // The measured height is stored as minHeight on a copy, and the response
                        // is copied again with that copy before it is kept.
                        welteNorItems.copy(minHeight = height)
                    } else {
                        null
                    }
                    additionData = result.copy(welteNorItems = welteNorWithHeight)
                    buildHomeItems()
                }, { throwable ->
                    additionApiState = ApiState.FAIL
                    errorLiveData.postValue(ErrorType.ADDITION)
                    requestTimeSaleFashionData()
                    requestGroupAndDailyDealData()
                    Log2.tag("requestAdditionData").error(throwable.toString())
                })
        )
    }

    /**
     * Resets only the state; pagingState keeps its values.
     */
    fun resetOneDayChanceState() {
        oneDayChanceApiState = ApiState.NOT_CALLED
    }

    /**
     * Only posts parameters and performs no request itself. Each default comes from the last
     * delivered parameters, and the range defaults to "H" when none exist. Because postValue
     * delivers later, a second call made right after the first reads the older values.
     */
    fun requestBeautyBestSeller(
        gdlcCd: String = searchParamsHolder.value?.gdlcCd ?: "",
        gdmcCd: String = searchParamsHolder.value?.gdmcCd ?: "",
        gdscCd: String = searchParamsHolder.value?.gdscCd ?: "",
        range: String = searchParamsHolder.value?.range ?: "H"
    ) {
        searchParamsHolder.postValue(BeautyBestSellerRequestParams(gdlcCd, gdmcCd, gdscCd, range))
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    fun getAdditionApiState(): ApiState = additionApiState

    /**
     * Sets only the field; neither the LiveData nor the list is updated.
     */
    fun setTimeSaleFashionData(data: TimeSaleFashionDataVO?) {
        timeSaleFashionData = data
    }

    fun getAnalyticsManager(): AnalyticsLogger = analyticsManager

    /**
     * Runs on viewModelScope and fetches on IO. On success it marks the selected large and medium
     * categories and stamps modified, then preloads images on IO before setting SUCCESS,
     * publishing and rebuilding. A null result is stored as null but still counts as SUCCESS. The
     * tag and the loading item are cleared after either outcome.
     */
    fun loadBeautyBestSeller(gdlcCd: String, gdmcCd: String) {
        if (runningRequestTags.contains("requestBeautyBestSeller")) return
        viewModelScope.launch {
            beautyBestSellerApiState = ApiState.CALLED
            runningRequestTags.add("requestBeautyBestSeller")
            toggleLoadingItem(true)
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    FetchBeautyRankingCoroutine(this@HomeViewModel, gdlcCd, gdmcCd)()
                }
            }
            result.onSuccess { vo: BeautyBestSellerVO? ->
                beautyBestSeller = vo?.copy(
                    largeCategory = vo.largeCategory?.copy(
                        categoryList = mapBannerCategories(
                            gdlcCd,
                            vo.largeCategory?.categoryList ?: emptyList()
                        )
                    ),
                    mediumCategory = vo.mediumCategory?.copy(
                        categoryList = mapBannerCategories(
                            gdmcCd,
                            vo.mediumCategory?.categoryList ?: emptyList()
                        )
                    ),
                    modified = System.currentTimeMillis()
                )
                withContext(Dispatchers.IO) {
                    preloadPointImages(beautyBestSeller)
                }
                beautyBestSellerApiState = ApiState.SUCCESS
                beautyBestSellerLiveData.value = beautyBestSeller
                buildHomeItems()
            }
            result.exceptionOrNull()?.let { throwable ->
                errorLiveData.postValue(ErrorType.BEAUTY_BEST_SELLER)
                Log2.tag("requestBeautyBestSeller").error(throwable.toString())
                beautyBestSellerApiState = ApiState.FAIL
                // Only a failed default ranking, with both codes empty, starts the move banner,
                // and only if that banner was never requested.
                if (gdlcCd.isEmpty() && gdmcCd.isEmpty()) {
                    if (moveHomeBannerState == ApiState.NOT_CALLED) {
                        loadMoveHomeBanner()
                    }
                }
            }
            runningRequestTags.remove("requestBeautyBestSeller")
            toggleLoadingItem(false)
        }
    }

    fun markTimeSaleFashionSuccess() {
        timeSaleFashionApiState = ApiState.SUCCESS
    }

    /**
     * Takes the leading events that share the first event's time and type as one batch and posts
     * one runnable for it. The delay comes from DateUtil.elapsedMillis, and a delay that is not
     * positive becomes 100 ms. For example, A START at t1, B START at t1 and A END at t2 give
     * batch [A, B] and then [A]. An empty list removes every queued message.
     */
    private fun scheduleCategoryEvents() {
        if (categoryEvents.isEmpty()) {
            mainHandler?.removeCallbacksAndMessages(null)
            return
        }
        val first = categoryEvents.firstOrNull() ?: return
        val nextBatch = ArrayList<CategoryEvent>()
        for (item in categoryEvents) {
            if (item.time != first.time || item.type != first.type) {
                break
            }
            nextBatch.add(item)
        }
        val delayMs = DateUtil.elapsedMillis(first.time, System.currentTimeMillis())
        val runnable = Runnable { dispatchCategoryEvents(first, nextBatch) }
        pendingCategoryRunnable = runnable
        if (delayMs > 0L) {
            mainHandler?.postDelayed(runnable, delayMs)
        } else {
            mainHandler?.postDelayed(runnable, 100L)
        }
    }

    /**
     * Posts the batch's categories to categoryHolder for both event types, removes as many events
     * from the head as the batch holds, then schedules the next batch.
     */
    private fun dispatchCategoryEvents(event: CategoryEvent, eventList: List<CategoryEvent>) {
        when (event.type) {
            EventType.START,
            EventType.END -> {
                categoryHolder.postValue(eventList.map { it.category })
            }

            else -> {}
        }
        for (i in eventList.indices) {
            categoryEvents.removeFirst()
        }
        scheduleCategoryEvents()
    }

    /**
     * Builds the promotion and seller parameters, using "" for null values; the expose flag passed
     * to logNativeDetail separates exposure from click.
     */
    private fun trackSpotlightBrand(info: SpotlightBrandCpmInfo, gaProductList: String?, expose: Boolean) {
        val params = MapFactory.getInstance().createMap()
        params["ep_spotlight_brand_promotion_no"] = info.spotLightBrandPromotionNo ?: ""
        params["ep_enc_seller_custno"] = info.sellCustNo ?: ""
        val extraParams = ArrayMap<String, String>()
        analyticsManager.logNativeDetail(
            application,
            "",
            "home",
            AnalyticsParam.fromRaw("home").toMap(),
            extraParams,
            params,
            expose
        )
    }

    fun setSpotlightApiState(state: ApiState) {
        spotlightApiState = state
    }

    /**
     * None of the setters below rebuilds the list; their values appear on the next buildHomeItems
     * call.
     */
    fun setMainIntegration(integration: MainIntegration?) {
        mainIntegration = integration
    }

    fun readMainIntegration(): MainIntegration? = mainIntegration

    fun setHasPromotion(hasPromotion: Boolean) {
        this.hasPromotion = hasPromotion
    }

    fun setPromotion(promotion: PromotionVO?) {
        this.promotion = promotion
    }

    fun setHasSecondPromotion(hasSecondPromotion: Boolean) {
        this.hasSecondPromotion = hasSecondPromotion
    }

    fun setSecondPromotion(promotion: PromotionVO?) {
        secondPromotion = promotion
    }

    fun setSpotlightBrandList(list: SpotlightBrandListVO?) {
        spotlightBrandList = list
    }

    fun readSpotlightBrandList(): SpotlightBrandListVO? = spotlightBrandList

    /**
     * Start page of the endless spotlight pager: the smallest multiple of the brand count from
     * 2^30 - 1 up, so the first page shows the first brand. An empty list throws from the modulo.
     */
    fun readMultipleOfSize(list: List<*>): Int {
        var value = 1073741823
        while (value % list.size != 0) {
            value++
        }
        return value
    }

    fun setMoveHomeBannerState(state: ApiState) {
        moveHomeBannerState = state
    }

    fun setMoveHomeBannerList(list: MoveHomeBannerListVO?) {
        moveHomeBannerList = list
    }

    fun setBannerDataList(list: BannerDataList?) {
        bannerDataList = list
    }

    fun readGson(): Gson = gson

    fun readBeautyBestSeller(): BeautyBestSellerVO? = beautyBestSeller

    /** True once a time-sale response has filled the main items. */
    fun isHomeLoaded(): Boolean = mainItemsLoaded

    /** Posts true when main items arrive after a refresh that asked for them. */
    fun loadResult(): LiveData<Boolean> = homeLiveData

    /**
     * Drops the time-sale requests still running; their doFinally clears the request tag and
     * the loading item.
     */
    fun clearTimeSaleRequests() {
        // clear disposes the running requests but leaves the container usable for new ones, unlike
        // dispose in onCleared.
        timeSaleRequests.clear()
    }

    /**
     * Drops running fashion requests the same way; their doFinally also clears the tag and the
     * loading item.
     */
    fun clearFashionRequests() {
        fashionRequests.clear()
    }

    /**
     * buildHomeItems treats SUCCESS and FAIL alike as finished when it decides whether to add the
     * keyword and move banner sections.
     */
    enum class ApiState {

        /** 요청 전의 초기 상태 */
        NOT_CALLED,

        /** 요청 중 상태*/
        CALLED,

        /** 응답 성공. */
        SUCCESS,

        /** 응답 실패. */
        FAIL
    }

    /**
     * Posted through errorLiveData. MAIN_ITEM, ADDITION, TIME_SALE, TIME_SALE_FASHION,
     * GROUP_AND_DAILY_DEAL and BEAUTY_BEST_SELLER each come from their matching request, and
     * DEFAULT covers contents loads, one-day chance, specials and future home data.
     */
    enum class ErrorType {
        DEFAULT,
        MAIN_ITEM,
        ADDITION,
        TIME_SALE,
        TIME_SALE_FASHION,
        GROUP_AND_DAILY_DEAL,
        BEAUTY_BEST_SELLER
    }
}
