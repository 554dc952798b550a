/*
 * Builds and maintains a sectioned product list screen. It picks an ApiRequestHelper for apiName
 * and registers itself as the Observer of that helper, the filter helper and any side helpers.
 * Each page of sections they deliver through update is turned by buildRecyclerItems into numbered
 * RecyclerItems rows in the observable items list. appendSectionItems, or the ApiResult branch of
 * update, adds those rows and publishes a snapshot ModuleItems through itemsLiveData. Page one
 * clears the list. Later pages first strip the type-15 and type-16 rows and the last row, and an
 * odd trailing goods item is carried to the next page through pendingGoodsItem. Promotion pages
 * wait for the today's mega contents, requested in the constructor, through pendingCallback. Click
 * handlers send analytics before posting navigation events through clickEventData or
 * eventLiveData.
 */
package net.sytador.common.module.viewmodel;

import app.holder.SectionViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.di.SchedulerHolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.NetworkCacheDao;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Queue;
import java.util.stream.IntStream;

import app.util2.AccessLogger;
import app.util2.AppUtils;
import app.util2.ConfigManager;
import app.util2.EventHolder;
import app.util2.OnceSupplier;
import app.util2.WebUtilsKt;

import kotlin.Pair;
import kotlin.collections.IndexedValue;

import app.event.NavigationDTOWithAnim;

import analytics2.AnalyticsLogger;

import app.analytics2.AnalyticsKeys;
import app.analytics2.AnalyticsParam;
import app.analytics2.MapFactory;
import app.analytics2.ProductAnalyticsParams;
import app.analytics2.SearchEvent;

import app.binding.adapter.Analytics;
import app.binding.adapter.ModuleItems;
import app.binding.adapter.ModuleViewState;

import app.goods.mapper.NewGoodsMapper;
import app.goods.mapper.SectionGoodsCouponMapper;
import app.goods.mapper.SectionGoodsItemMapper;

import app.home.mapping.HomeViewMapper;

import app.keyword.KeywordDTO;
import app.keyword.KeywordRepository;

import app.listutil.RecyclerItemListKt;

import app.mapper.ModuleMapper;

import move.coupon.CouponDataMapper;

import app.move.mapper.HomeSectionMapper;


import app.section.sizing.SectionItemSizer;

import app.util3.ConfigUtils;
import app.util3.DateUtil;
import app.util3.LogPrinter;

import constants.FilterConstants;

import input.JsonUtils;

import measure.GoodsHeightCalculator;

import goods.GoodsCommonRepository;

import logging.Logger;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.data.models.NetworkCacheEntity;
import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.data.models.goods.SectionGoodsItem;
import net.sytador.common.data.models.home.TimeSaleFashionDataResponse;
import net.sytador.common.data.models.module.ApiData;
import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.RenroBexAdItem;
import net.sytador.common.data.models.module.RenroBexCPMInfo;
import net.sytador.common.data.models.module.BeautySectionReviewRecommendGoods;
import net.sytador.common.data.models.module.BeautyTimeSale;
import net.sytador.common.data.models.module.BestBrandItem;
import net.sytador.common.data.models.module.BestPrdItem;
import net.sytador.common.data.models.module.BestReviewItem;
import net.sytador.common.data.models.module.BestReviewSubItem;
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel;
import net.sytador.common.data.models.module.CatalogItem;
import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.data.models.module.FilterData;
import net.sytador.common.data.models.module.KeywordBestItem;
import net.sytador.common.data.models.module.MoveSectionList;
import net.sytador.common.data.models.module.ReviewGoodsItem;
import net.sytador.common.data.models.module.Section;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.data.models.promotion.HomePromotionContentsResponse;
import net.sytador.common.data.models.promotion.PromotionContentsResponse;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.MoveCouponData;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.domain.models.beauty.ReviewCategoryItem;
import net.sytador.common.domain.models.common.category.EmptyViewObject;
import net.sytador.common.domain.models.goods.CatalogViewObject;
import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO;
import net.sytador.common.domain.models.module.RenroBexCPMInfoVO;
import net.sytador.common.domain.models.module.BeautySellerListVO;
import net.sytador.common.domain.models.module.BeautySellerTitleVO;
import net.sytador.common.domain.models.module.BeautySellerVO;
import net.sytador.common.domain.models.module.PromotionCouponViewObject;
import net.sytador.common.jsonentity.ContentsLanguage;
import net.sytador.common.jsonentity.PromotionTodaysMegaItem;
import net.sytador.common.main.beauty.model.ReviewCategory;
import net.sytador.common.main.beauty.model.ReviewCategoryGoodsResponse;
import net.sytador.common.main.beauty.model.ReviewCategoryHeader;
import net.sytador.common.main.beauty.model.ReviewGoods;
import net.sytador.common.main.beauty.vo.ReviewCategoryGoodsList;
import net.sytador.common.main.beauty.vo.ReviewCategoryGoodsVO;
import net.sytador.common.main.beauty.vo.ReviewCategoryVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.menu.data.CategoryData;
import net.sytador.common.module.api.ApiRequestHelper;
import net.sytador.common.module.api.BeautyBestRequestHelper;
import net.sytador.common.module.api.BeautyRequestHelper;
import net.sytador.common.module.api.CategoryRequestHelper;
import net.sytador.common.module.api.DealRequestHelper;
import net.sytador.common.module.api.FilterRequestHelper;
import net.sytador.common.module.api.FutureDealRequestHelper;
import net.sytador.common.module.api.LowestRequestHelper;
import net.sytador.common.module.api.MoveSearchRequestHelper;
import net.sytador.common.module.api.PromotionRequestHelper;
import net.sytador.common.module.api.QSpecialRequestHelper;
import net.sytador.common.module.api.Qoo10OnlyRequestHelper;
import net.sytador.common.module.api.SearchRequestCache;
import net.sytador.common.module.api.SearchRequestHelper;
import net.sytador.common.module.data.BeautyData;
import net.sytador.common.module.data.BestSellerCategories;
import net.sytador.common.module.data.CatalogArrayItem;
import net.sytador.common.module.data.FashionBrandCategoryItem;
import net.sytador.common.module.data.FashionBrandCategoryList;
import net.sytador.common.module.data.LorveTorArrayItem;
import net.sytador.common.move.data.models.MoveHomeDataSection;
import net.sytador.common.move.data.models.MoveRecommendContentsResponse;
import net.sytador.common.move.domain.models.home.MoveContentsViewObject;
import net.sytador.common.newweb.CommWebManager;
import net.sytador.common.weltenor.domain.models.WelteNorGridItemViewObject;
import net.sytador.common.searchresult.CategoryViewModel;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.ModuleViewModelKt;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.OnContentsManagerListener;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Methods such as getRequestHelper, getSearchInfo, getApiCalled, updateApiCalled, addSectionItems
 * and addApiItem are called here but declared in ModuleViewModelKt. Helper results reach this
 * class through update, which this class overrides.
 */
public class ModuleViewModel extends ModuleViewModelKt {

    public SearchResultListener searchResultListener;
    /**
     * Created lazily in getAnalyticsLiveData. update posts analytics names only when it is
     * non-null, so nothing is published until a caller has asked for the LiveData.
     */
    private MutableLiveData analyticsLiveData;
    /**
     * Holds the items of the last "current_categories_name" section, the same list given to its
     * type-20 row.
     */
    public List currentCategories;
    /**
     * Raw today's coupons JSON from the contents load. When it is non-null and couponVO holds
     * coupons, applyPromotionBanners writes the coupon list into the "coupon" section before rows
     * are built.
     */
    private com.google.gson.JsonElement couponsJson;
    /**
     * Coupon view object mapped from the same contents. buildRecyclerItems fills it with the
     * section's coupons for the type-72 row, and applyCouponMove disables it when a matching
     * coupon is used.
     */
    private PromotionCouponViewObject couponVO;
    /**
     * Raw today's main banners JSON. applyPromotionBanners parses it and replaces the items of the
     * "banner" section with its banners.
     */
    private com.google.gson.JsonElement bannersJson;
    /**
     * Created only in the default branch of initRequestHelper, next to a DealRequestHelper.
     * changeFutureDeal casts it to FutureDealRequestHelper.
     */
    public ApiRequestHelper futureDealHelper;
    protected BeautyBestRequestHelper beautyBestHelper;
    protected MoveSearchRequestHelper moveSearchHelper;
    /**
     * At most ten keywords from the contents load. A null or empty list means the no-result rows
     * get no keyword row (type 18).
     */
    public List recommendKeywords;
    /**
     * Last ApiResult page. changeViewType rebuilds from the helper's page-one data when this is
     * set, and falls back to changeListView otherwise.
     */
    private ApiResult apiResult;
    /**
     * Last SectionData page received in update. appendSectionItems reads its sections, so update
     * must store it before appending.
     */
    public SectionList.SectionData sectionData;

    /**
     * Despite its name, it holds the goods row view type (6, 8, 11 or 12). It is loaded from
     * preferences under apiName, and -1 means no type is stored yet. While set, it overrides the
     * view type sent by the section in buildRecyclerItems.
     */
    private ObservableInt sortType = new ObservableInt();
    protected ObservableInt viewType = new ObservableInt();
    private ObservableField keywordField = new ObservableField<>();
    private ObservableField shippingTypeField = new ObservableField<>();
    private ObservableField typeField = new ObservableField<>();
    private ObservableField extraField = new ObservableField<>();
    protected ObservableField titleField = new ObservableField<>();
    /**
     * Starts as ModuleItems.EMPTY, so appendSectionItems can read the previous timestamp on page
     * two and later without a null value.
     */
    protected MutableLiveData itemsLiveData = new MutableLiveData<>(ModuleItems.EMPTY);
    /**
     * The rows the screen shows. Each method that changes it then posts a new ModuleItems holding
     * a copy of it through itemsLiveData.
     */
    protected ObservableArrayList items = new ObservableArrayList<>();
    private ObservableBoolean loadingField = new ObservableBoolean();
    private ObservableField infoField = new ObservableField<>();
    protected ObservableField categoryField = new ObservableField<>();
    protected ObservableField submenuField = new ObservableField<>();
    /**
     * Posts a "ranking_category" item list whenever its size differs from the one stored in
     * rankingCategories.
     */
    private MutableLiveData rankingLiveData = new MutableLiveData<>();
    private MutableLiveData stateLiveData = new MutableLiveData<>(ModuleViewState.DEFAULT);
    /**
     * Carries a URL or keyword for the screen to open. clearClickEvent resets it so a stored value
     * is not delivered again to a new observer.
     */
    private MutableLiveData clickEventData = new MutableLiveData<>();
    /**
     * Carries EventHolder-wrapped navigation events that also hold the clicked views for the
     * transition.
     */
    private MutableLiveData eventLiveData = new MutableLiveData<>();
    /**
     * Receives the result of updateApiCalled(false) after each handled response.
     * getSectionLiveData seeds it with getApiCalled() if it is still empty.
     */
    protected MutableLiveData sectionLiveData = new MutableLiveData<>();
    protected MutableLiveData beautyDataLiveData = new MutableLiveData<>();
    /**
     * Position of the row the screen should treat as the ranking title after a sort change. The
     * value is posted in the goods list branch of buildRecyclerItems.
     */
    private MutableLiveData rankingTitleLiveData = new MutableLiveData<>();
    protected MutableLiveData bannerLiveData = new MutableLiveData<>();
    private MutableLiveData loadingStatusLiveData = new MutableLiveData<>();
    protected MutableLiveData moveListLiveData = new MutableLiveData<>();
    protected final MutableLiveData categoryTitleLiveData = new MutableLiveData<>();
    /**
     * Gets a fresh Object each time changeSearchType switches the category for a deal, promotion
     * or only-page helper.
     */
    private final MutableLiveData reloadSignal = new MutableLiveData<>();
    private final MutableLiveData reviewItemsLiveData = new MutableLiveData<>();
    private final MutableLiveData reviewGoodsLiveData = new MutableLiveData<>();
    /**
     * Receives the first goodsNoLimit goods numbers of a goods list on the time sale, best seller,
     * group buy and daily deal pages.
     */
    private MutableLiveData sortLiveData = new MutableLiveData<>();
    /**
     * Carries a Pair of adapter position and the next fashion brand page item, built in
     * loadNextFashionBrand.
     */
    private final MutableLiveData requestLiveData = new MutableLiveData<>();
    /**
     * Posts TRUE after an ApiResult page only when getLoadingLiveData was called first, which sets
     * awaitingLoad.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData reviewCategoryLiveData = new MutableLiveData<>();

    /**
     * Returned by getHasFilter. changeSearchType sets it to true when a deal, promotion or
     * only-page category is chosen.
     */
    private Boolean initialized = Boolean.FALSE;
    private MutableLiveData filterLiveData = new MutableLiveData<>();
    private MutableLiveData loadingSignal = new MutableLiveData<>();
    protected BeautyData beautyData = new BeautyData();
    private boolean sortChanged = false;
    public boolean sortRequested = false;
    public String analyticsName = "";
    /**
     * FIFO queue of (category position, category value) pairs, one per review goods request.
     * update polls one pair per response, so responses are matched in request order.
     */
    private final Queue pendingReviewPairs = new LinkedList<>();
    /**
     * Page numbers of paged review requests, queued alongside pendingReviewPairs and polled only
     * for responses handled under the paged marker.
     */
    private final Queue pendingReviewPages = new LinkedList<>();
    /**
     * Set by requestReviewRecommend to a marker value and by requestReviewGoods to 0. update reads
     * it to decide whether a response is a further page (addReviewGoods) or a first page
     * (putItem).
     */
    private int reviewRequestId = 0;
    private final int reviewPageRequest = 317;
    /**
     * Cache of review goods keyed by a row position and a category value, with a page number per
     * entry. buildRecyclerItems clears it and refills it while building rows.
     */
    private final ReviewCategoryGoodsList reviewCategoryGoods = new ReviewCategoryGoodsList();
    /**
     * Fashion brand pages filled from a paged "brand_category" section. The type-59 row shows page
     * 1 of them, and loadNextFashionBrand builds later pages.
     */
    private final FashionBrandCategoryList fashionBrandCategories = new FashionBrandCategoryList();
    /**
     * Any entry here stops the no-result rows from taking the plain empty view and selects the
     * filter empty row (type 19) instead.
     */
    public List selectedFilters = new ArrayList<>();
    /**
     * Large category models of a "large_category" section outside the time sale page.
     * appendSubCategories clears and refills it on every call.
     */
    private final BestSellerCategories bestSellerCategories = new BestSellerCategories();
    /**
     * The same for the time sale page, whose category row uses type 66 instead of 60.
     */
    private final BestSellerCategories timeSaleBestSellerCategories = new BestSellerCategories();
    /**
     * Move items from the last MoveSectionList, also posted through moveListLiveData.
     */
    private List moveItems = new ArrayList<>();
    public boolean moveItemsLoaded = false;
    public boolean awaitingLoad = false;
    public boolean refreshAll = false;
    public boolean futureDealChanged = false;
    public boolean rankingChanged = false;
    public boolean brandChanged = false;
    public boolean shippingChanged = false;
    public boolean categoryChanged = false;
    public boolean refreshRequested = false;
    public boolean hasRelated = false;
    /** Related keywords of the last info section; empty when it had none. */
    public List<String> relationKeywords = new ArrayList<>();
    public boolean priceChanged = false;
    public Context context = null;
    private View clickedView = null;
    private String clickedImageUrl = "";
    private View stickerView = null;
    private boolean clickedAdult = false;
    /**
     * Only when this is 0 does page one ask isSectionEmpty about the first goods or weltenor
     * section. resetFilterIndex restores 0.
     */
    protected int filterIndex = 0;
    public boolean dateLoading = false;
    private MutableLiveData timeSaleLiveData = new MutableLiveData<>();
    public boolean timeSaleDateLoading = false;
    public TimeSaleFashionDataVO pendingTimeSale = null;
    private boolean timeSaleDateChanged = false;
    private float scrollOffset = 0.0F;
    /**
     * Time sale data set through setTimeSaleVo. The next "timesale" section consumes it once for
     * its type-67 row and then clears it.
     */
    private TimeSaleFashionDataVO timeSaleVo = null;
    public boolean refreshCalled = false;
    public boolean officialShopLoaded = false;
    /**
     * A "move_item" section resets this to 1 and moveTotalPage to the section's total page count.
     */
    public int moveCurrentPage = 1;
    public int moveTotalPage = 0;
    /**
     * First argument of every beautyBestHelper.changeValue call here. Only changeRankingState
     * replaces it.
     */
    public String apiKey = "2";
    private String displayType = "H";
    public String prdValue = null;
    public String rankingValue = null;
    public boolean moreLoading = false;
    public boolean lowestChanged = false;
    public boolean promotionChanged = false;
    private String timeSaleFrom = "2020-08-14T01:00:00.0000000Z";
    private String timeSaleTo = "2020-08-14T15:00:00.0000000Z";
    private String timeSaleUntil = "2020-08-15T01:00:00.0000000Z";
    private int timeSaleTabIndex = 0;
    /**
     * Set to the page in changeFutureDeal and to the timezone in changeTimeSaleDate. One field
     * serves both.
     */
    public int timeSaleDateIndex = -1;
    public Observable timeSaleObservable = null;
    public Object timeSaleArg = null;
    /**
     * While futureDealChanged is set and refreshRequested is not, update parks the next
     * FutureDealRequestHelper result here and in futureDealArg instead of showing it.
     * changeFutureDeal clears both so the next result is held again.
     */
    public Observable futureDealObservable = null;
    public Object futureDealArg = null;
    public Observable brandObservable = null;
    public Object brandArg = null;
    public Observable priceObservable = null;
    public Object priceArg = null;
    public Observable rankingObservable = null;
    public Object rankingArg = null;
    public Observable keywordObservable = null;
    public Object keywordArg = null;
    /**
     * lastCategoryKey and lastSubKey are reset to empty whenever changeSearchType switches the
     * lowest price category.
     */
    private String lastCategoryKey = "";
    private String lastSubKey = "";
    /**
     * Reset to false at the start of each buildRecyclerItems call. Several header, category and
     * empty-view branches add or skip rows depending on it.
     */
    private boolean sectionSpacing = false;
    /**
     * Running number given to goods rows. It is -1 before the first goods row of a list and grows
     * across pages. addEmptySpacer uses it as the goods count minus one.
     */
    protected int sortPosition = 0;
    /**
     * Analytics name of the last goods list section. A section with another name restarts the
     * numbering and inserts a separating row.
     */
    private String lastAnalytics = "";
    private boolean filterEnabled = true;
    public List rankingCategories = new ArrayList<>();
    /**
     * Goods numbers of the goods list section being built. The list is replaced per section and
     * also stored in sectionGoodsNos under apiName once it reaches goodsNoLimit.
     */
    public ArrayList goodsNos = new ArrayList<>();
    /**
     * Reset at the start of every build, so each build posts at most one goods number list through
     * sortLiveData.
     */
    private boolean goodsNosSent = false;
    /**
     * How many leading goods of a section are collected into goodsNos, and the size at which the
     * list is posted.
     */
    private int goodsNoLimit = 3;
    public HashMap sectionGoodsNos = new HashMap<>();
    public AnalyticsDTO lastDto = null;
    // Odd last goods item of a page, carried over so two-column rows stay even
    private SectionGoodsItem pendingGoodsItem = null;
    // Defers appending promotion sections until today's mega contents are loaded
    private Runnable pendingCallback = null;
    /**
     * True while the today's mega contents request is pending. update runs pendingCallback itself
     * only when this is false, and otherwise leaves it to the contents listener.
     */
    private boolean promotionLoading = false;
    /**
     * When set, a search whose promotion flag is on still counts as having no filter in the
     * no-result decision. Page one and searchWithInfo reset it to false.
     */
    private boolean adultFilter = false;
    private Application application2;
    public String apiName;
    protected AnalyticsLogger analyticsHelper;
    private com.google.gson.Gson gson2;
    private KeywordRepository keywordRepository;
    private AppPreferences appPreferences;
    public SchedulerHolder schedulers;
    /**
     * Loads the recommend keyword and today's mega contents through listener callbacks.
     */
    private final ContentsManager2 contentsManager3;
    /**
     * Holds every Rx subscription of this model. loadBeautySellerItems and loadMoveRecommend call
     * clear(), which disposes every subscription added so far, and onCleared disposes the
     * container.
     */
    public CompositeDisposable disposables;
    public ApiService sectionService;
    public SearchListService moveService;
    public NetworkCacheDao networkCache;
    public LogPrinter logger;
    /**
     * Search request cache in FILTER_COUNT mode for apiName. clearFilterCache empties it on
     * refresh.
     */
    private SearchRequestCache searchRequestCache;
    protected FilterRequestHelper filterRequestHelper;
    /**
     * Estimated row count: the existing rows plus half the new rows plus 10, or plus 2 for
     * QSpecialRequestHelper. It is -1 until the first page is built.
     */
    protected int itemCount;
    /**
     * Set back to true after every non-empty build and by reloadWithMore. loadMoreIfNeeded asks
     * for a page only while it is true.
     */
    private boolean canLoadMore;

    public ModuleViewModel(Application application, String apiName, ApiService sectionService,
                           SearchListService moveService, AnalyticsLogger analyticsHelper,
                           com.google.gson.Gson gson2, KeywordRepository keywordRepository,
                           SchedulerHolder schedulers, AccessLogger logger, LogPrinter logPrinter,
                           ContentsManager2 contentsManager3, NetworkCacheDao networkCache,
                           GoodsCommonRepository goodsCommonRepository) {
        // The superclass gets every dependency. The fields below keep their own references to
        // those this class uses.
        super(application, apiName, sectionService, moveService, analyticsHelper, gson2, keywordRepository, schedulers,
                logger, logPrinter, contentsManager3, networkCache, goodsCommonRepository);
        this.application2 = application;
        this.apiName = apiName;
        this.analyticsHelper = analyticsHelper;
        this.gson2 = gson2;
        this.keywordRepository = keywordRepository;
        this.appPreferences = AppPreferences.getInstance(application);
        this.schedulers = schedulers;
        this.contentsManager3 = contentsManager3;
        this.disposables = new CompositeDisposable();
        this.sectionService = sectionService;
        this.moveService = moveService;
        this.networkCache = networkCache;
        this.logger = logPrinter;
        // The third argument is passed as true, as the cache's constructor asks for.
        searchRequestCache = new SearchRequestCache<>(SearchRequestCache.MODE.FILTER_COUNT, apiName, true);

        // Must run before loadTodaysMegaPromotion below, which only starts the contents load when
        // the chosen helper is a PromotionRequestHelper.
        initRequestHelper(application, apiName, logger, sectionService, moveService, logPrinter);
        // Registers this model so the helper's results arrive in update.
        getRequestHelper().addObserver(this);

        // The filter helper reports to the same update method. Its FilterData results only refresh
        // sectionLiveData.
        filterRequestHelper = new FilterRequestHelper(application, apiName, sectionService, logPrinter);
        filterRequestHelper.addObserver(this);

        loadingField.set(false);
        // Restores the goods row type saved under apiName by changeViewType or changeListView. -1
        // means none is saved.
        sortType.set(AppPreferences.getInstance(application).getIntValue(apiName, -1));
        itemCount = -1;
        getSortTypeField().set(0);
        viewType.set(1);
        canLoadMore = true;
        getCategoryText().set("0");

        // Both contents loads report through listeners. recommendKeywords and the promotion fields
        // stay unset until those listeners run.
        loadRecommendKeywords();
        loadTodaysMegaPromotion();

        // postValue delivers FALSE on the main thread later, so observers first see the initial
        // loading state after construction.
        loadingStatusLiveData.postValue(Boolean.FALSE);
    }

    /**
     * Type 67 is the row buildRecyclerItems adds for a "timesale" section.
     */
    private boolean isTimeSaleItemToRemove(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 67;
    }

    /**
     * Replaces or extends the stored fashion brand pages with the given list, as
     * FashionBrandCategoryList does it.
     */
    private void putFashionBrands(List fashionBrandsList) {
        fashionBrandCategories.putFashionBrandsFromList(fashionBrandsList);
    }

    /**
     * Fetches the today's mega contents for promotion pages. Every listener and error path clears
     * promotionLoading and then runs any pendingCallback, so a deferred page build is not left
     * waiting.
     */
    private void loadTodaysMegaPromotion() {
        try {
            if (getRequestHelper() instanceof PromotionRequestHelper) {
                // Set before the request, so a page arriving in update before the contents keeps
                // its build in pendingCallback.
                promotionLoading = true;
                contentsManager3.getContents("ContentsTodaysMega", "Contents.json", "D", HomePromotionContentsResponse.class,
                        new OnContentsManagerListener() {
                    @Override
                    public void onContentsLoaded(ContentsLoadData contentsLoadData, Object o) {
                        HomePromotionContentsResponse response = (HomePromotionContentsResponse) o;
                        // An empty result still releases the waiting build, which then runs
                        // without promotion banners or coupons.
                        if (response == null) {
                            promotionLoading = false;
                            runPendingCallback();
                            return;
                        }
                        if (response.getTodaysCoupons() != null) {
                            couponsJson = response.getTodaysCoupons();
                            // The coupon JSON is parsed as PromotionContentsResponse and mapped
                            // once here. Later builds reuse couponVO and change it in place.
                            couponVO = ModuleMapper.INSTANCE.toPromotionCouponViewObject(gson2
                                    .fromJson(response.getTodaysCoupons(), PromotionContentsResponse.class));
                        }
                        if (response.getTodaysMainBanners() != null) {
                            bannersJson = response.getTodaysMainBanners();
                        }
                        // The fields above are set before the callback runs, because
                        // refreshSectionsThenAppend reads them through applyPromotionBanners.
                        promotionLoading = false;
                        runPendingCallback();
                    }
                }, false);
            }
        } catch (Exception e) {
            // A failed request must also release the waiting build.
            promotionLoading = false;
            runPendingCallback();
            Logger.error(e);
        }
    }

    /**
     * Fetches the localized recommended search keywords and keeps at most the first ten in
     * recommendKeywords.
     */
    private void loadRecommendKeywords() {
        try {
            contentsManager3.getContents("ContentsRecommandSearchKeywordInfo2", "Contents.json", "D", ContentsLanguage.class,
                    new OnContentsManagerListener() {
                @Override
                public void onContentsLoaded(ContentsLoadData contentsLoadData, Object o) {
                    ContentsLanguage language = (ContentsLanguage) o;
                    ArrayList keywords;
                    if (language != null) {
                        // The contents element is picked by the app's language type and the site
                        // language code, then parsed by Gson as a list of strings.
                        String languageType = AppPreferences.getInstance(application2).getLanguageType();
                        String siteLangCode = AppInitializer.resourceInfo.getSiteLangCode();
                        Type type = new TypeToken<ArrayList<String>>() {}.getType();
                        keywords = (ArrayList) gson2.fromJson(language.getContentsElement(languageType, siteLangCode), type);
                        if (keywords != null && keywords.size() > 0) {
                            // For example, 14 keywords become the first 10, and 7 stay as they
                            // are. An empty list is kept as it is.
                            keywords = firstTenItems(keywords);
                        }
                    } else {
                        // No contents leaves recommendKeywords null, so no keyword row is added
                        // under an empty result.
                        keywords = null;
                    }
                    recommendKeywords = keywords;
                }
            }, false);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends a GA event whose category is "app_srp" and whose action and label are the given
     * values, under the current screen category.
     */
    private void logAppEvent(String action, String label) {
        Map eventParams = new ArrayMap<>();
        AnalyticsKeys keys = AnalyticsKeys.INSTANCE;
        eventParams.put(keys.getCategory(), "app_srp");
        eventParams.put(keys.getAction(), action);
        eventParams.put(keys.getLabel(), label);
        analyticsHelper.sendGaEvent(eventParams, analyticsHelper.getScreenCategory());
    }

    /**
     * Builds the rows for one page of sections in order, and returns an empty list when sections
     * is null or empty. Headers, empty footers and several resets happen only on page one. When
     * hasMorePage is set, a load-more row (type 15) is added. overflowGoodsItem is the odd goods
     * item held back from the previous page and is placed first in the goods list. The method also
     * sets the shared fields sortPosition, lastAnalytics, pendingGoodsItem, goodsNos, hasRelated,
     * infoField and canLoadMore.
     */
    private List buildRecyclerItems(boolean hasMorePage, boolean needToAddFilterIfEmptyData, List sections,
            String pageAnalytics, int currentPageNumber, SectionGoodsItem overflowGoodsItem) {
        List recyclerItems = new ArrayList<>();
        sectionSpacing = false;
        if (sections != null && sections.size() != 0) {
            // On tablets the leading type-13 row is added only while the list is still empty, so
            // it appears once at the top. Phones get one at the start of every page.
            if (ConfigUtils.isTablet(application2.getApplicationContext())) {
                if (items.size() < 1) {
                    recyclerItems.add(RecyclerItems.create(13));
                }
            } else {
                recyclerItems.add(RecyclerItems.create(13));
            }
            goodsNosSent = false;
            ReviewCategoryGoodsList reviewGoodsList = reviewCategoryGoods;
            // Review cache keys set later in this method are row positions within the rows built
            // now, so the old entries are dropped first.
            if (reviewGoodsList != null && reviewGoodsList.size() > 0) {
                clearReviewCategories();
            }
            if (currentPageNumber == 1) {
                setAdultFilter(false);
            }
            // hasContent chooses between the no-result rows and the normal ending after the loop.
            // Later sections can overwrite it; for example, an "info" section resets it from its
            // count.
            boolean hasContent = false;
            boolean sectionChecked = false;
            AnalyticsDTO dto = null;
            // These pair up across sections. A "title3" header stores currentCategoryHeader, a
            // later "review_category" section builds currentCategory from it, and a later
            // "review_goods" section emits rows only if currentCategory exists.
            ReviewCategory currentCategory = null;
            ReviewCategoryHeader currentCategoryHeader = null;
            for (Section section : (List<Section>) sections) {
                if (section == null) {
                    continue;
                }
                dto = new AnalyticsDTO(pageAnalytics, section.getAnalytics());
                // Same as dto plus the "power" tag. It is used only for goods whose power rankup
                // flag is "Y".
                AnalyticsDTO powerDto = new AnalyticsDTO(pageAnalytics, section.getAnalytics(), null,
                        Collections.singletonList("power"));
                String itemType = section.getItemType();
                String subItemType = section.getSubItemType();
                String viewType = section.getViewType();
                String itemViewType = section.getItemViewType();
                List sectionItems = section.getItemsByType();
                ApiData api = section.getApi();
                int totalPage = section.getTotalPage();
                DecoData header = section.getHeader();
                DecoData footer = section.getFooter();
                // Headers produce rows only on page one, so pages appended later never repeat a
                // section title.
                if (header != null && currentPageNumber == 1) {
                    if ("title".equals(header.getType())) {
                        if (sectionSpacing && "bestseller".equalsIgnoreCase(section.getAnalytics())) {
                            recyclerItems.add(RecyclerItems.create(13, header.getValue()));
                        }
                        // The beauty group page shows brand and ranking category titles as type
                        // 32, weltenor titles use type 70, and beauty seller titles are mapped to
                        // type 74. "timesale" and "recommend_contents" sections get no title row
                        // here, and every other section gets type 2.
                        if ("GetSectionBeautyGroup2".equals(apiName)
                                && ("brand".equals(itemType) || "ranking_goods_category".equals(itemType))) {
                            recyclerItems.add(RecyclerItems.create(32, header, dto));
                        } else if ("weltenor".equals(itemType)) {
                            recyclerItems.add(RecyclerItems.create(70, header, dto));
                        } else if (!"timesale".equals(itemType) && !"recommend_contents".equals(itemType)) {
                            if ("beauty_seller".equals(itemType)) {
                                recyclerItems.add(RecyclerItems.create(74, ModuleMapper.INSTANCE.toBeautySellerTitle(header), dto));
                            } else {
                                recyclerItems.add(RecyclerItems.create(2, header, dto));
                            }
                        }
                    } else if ("title2".equals(header.getType())) {
                        if (!"timesale".equals(itemType) && !"recommend_contents".equals(itemType)) {
                            recyclerItems.add(RecyclerItems.create(32, header, dto));
                        }
                    } else if ("title3".equals(header.getType())) {
                        // A "title3" header adds no row. It only stores the header for the review
                        // category that follows.
                        currentCategoryHeader = ReviewCategoryHeader.Companion.of(header.getSubTitle(), "", header.getValue(),
                                header.getMessage());
                    } else if ("title4".equals(header.getType())) {
                        // View types other than "more", "paging" and "" add no row for a "title4"
                        // header.
                        if ("more".equals(viewType)) {
                            recyclerItems.add(RecyclerItems.create(62, header, dto));
                        } else if ("paging".equals(viewType)) {
                            recyclerItems.add(RecyclerItems.create(63, header, dto));
                        } else if ("".equals(viewType)) {
                            recyclerItems.add(RecyclerItems.create(68, header, dto));
                        }
                    } else if (!"title5".equals(header.getType())) {
                        if (!"timesale".equals(header.getType())) {
                            if (!"beauty_brand".equals(itemType) && (!"innerwear".equals(header.getType())
                                    || !"recommend_contents".equals(itemType))
                                    && (getActivity() != null || !sectionSpacing || !"info".equals(itemType))) {
                                recyclerItems.add(RecyclerItems.create(13, header.getValue()));
                            }
                        } else if ("goods".equals(itemType) && "page_scroll".equals(viewType)
                                && "timesale".equals(itemViewType)) {
                            // When the beauty time sale item is already loaded only row 28 is
                            // needed; otherwise rows 28, 29 and 30 are all added.
                            if (beautyData.getTimeSaleItem() != null) {
                                recyclerItems.add(RecyclerItems.create(28, null));
                            } else {
                                recyclerItems.add(RecyclerItems.create(28, null));
                                recyclerItems.add(RecyclerItems.create(29, null));
                                recyclerItems.add(RecyclerItems.create(30, null));
                            }
                            hasContent = true;
                        }
                    } else {
                        // A "title5" header adds no row but counts the page as having content.
                        hasContent = true;
                    }
                }
                int size;
                if (sectionItems != null) {
                    size = sectionItems.size();
                } else {
                    size = 0;
                }
                // Checked at most once per build, on page one with filterIndex 0, for the first
                // goods or weltenor section that has items. The base isSectionEmpty returns true,
                // so that first section sets sectionChecked.
                if (currentPageNumber == 1 && filterIndex == 0 && size > 0 && !sectionChecked
                        && ("goods".equals(itemType) || "weltenor".equals(itemType))) {
                    sectionChecked = isSectionEmpty(sectionItems);
                }
                // Sections without items are still built when they are "timesale" or
                // "recommend_contents", because their rows are placeholders filled in later by
                // applyTimeSaleData and applyMoveContents.
                if (sectionItems != null && size != 0 || "timesale".equals(itemType)
                        || "recommend_contents".equals(itemType)) {
                    if ("current_categories_name".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(20, sectionItems, dto));
                        currentCategories = sectionItems;
                    } else if ("category".equals(itemType)) {
                        // A "scroll" category section becomes one scrolling row, type 31 for text
                        // or type 0 otherwise, followed by a type-24 line row only while
                        // sectionSpacing is set.
                        if ("scroll".equals(viewType)) {
                            if ("text".equals(itemViewType)) {
                                recyclerItems.add(RecyclerItems.create(31, sectionItems, dto));
                            } else {
                                recyclerItems.add(RecyclerItems.create(0, sectionItems, dto));
                            }
                            if (sectionSpacing) {
                                recyclerItems.add(RecyclerItems.create(24, "line"));
                            }
                        } else if ("list".equals(viewType)) {
                            // A grid category list is one row, type 56 on the woman fashion group
                            // page and type 47 elsewhere.
                            if ("grid".equals(itemViewType)) {
                                if (apiName.equals("GetSectionWomanFashionGroup")) {
                                    recyclerItems.add(RecyclerItems.create(56, sectionItems, dto));
                                } else {
                                    recyclerItems.add(RecyclerItems.create(47, sectionItems, dto));
                                }
                            } else {
                                // Other category lists get one type-1 row per item. An odd count
                                // adds a type-7 filler; for example, 5 items give five rows and
                                // one filler, filling three rows of two.
                                for (int i = 0; i < size; i++) {
                                    recyclerItems.add(RecyclerItems.create(1, i, sectionItems.get(i), dto));
                                }
                                if (size % 2 == 1) {
                                    recyclerItems.add(RecyclerItems.create(7));
                                }
                            }
                        } else if (!"list_scroll".equals(viewType) && "filter".equals(viewType)) {
                            ArrayList categoryList = new ArrayList<>();
                            for (SectionItem sectionItem : (List<SectionItem>) sectionItems) {
                                categoryList.add(CategoryData.Companion.newData(sectionItem));
                            }
                            recyclerItems.add(RecyclerItems.create(61, categoryList, dto));
                        }
                    } else if ("timesale_end_time".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(14, sectionItems));
                    } else if ("banner".equals(itemType)) {
                        // A "scroll" banner with two or more items becomes one carousel row (type
                        // 4). A single scroll banner falls through to the per-item branch below,
                        // as does any other view type except "dot_scroll".
                        if ("scroll".equals(viewType) && size > 1) {
                            recyclerItems.add(RecyclerItems.create(4, sectionItems, dto));
                            setHasBanner(true);
                        } else if ("dot_scroll".equals(viewType)) {
                            recyclerItems.add(RecyclerItems.create(48, sectionItems, dto));
                        } else {
                            for (int i = 0; i < size; i++) {
                                // Each banner with a non-empty image URL has its image size cached
                                // and gets its own type-3 row. Banners with an empty URL are
                                // skipped.
                                if (!"".equals(((SectionItem) sectionItems.get(i)).getImageUrl())) {
                                    cacheImageSize(((SectionItem) sectionItems.get(i)).getImageUrl());
                                    recyclerItems.add(RecyclerItems.create(3, i, sectionItems.get(i), dto));
                                    setHasBanner(true);
                                }
                            }
                        }
                    } else if ("info".equals(itemType)) {
                        // Only the first item is read, and its result count alone sets hasContent.
                        // An info section with count 0 after goods sections therefore turns the
                        // page into a no-result page.
                        hasContent = ((SectionInfoItem) sectionItems.get(0)).getCount() > 0;
                        infoField.set((SectionInfoItem) sectionItems.get(0));
                        recyclerItems.add(RecyclerItems.create(5, sectionItems, dto));
                        // relationKeywords is replaced with a new empty list when there are none,
                        // never left null. hasRelated later controls the related-keyword spacer.
                        if (((SectionInfoItem) sectionItems.get(0)).getRelated() != null
                                && ((SectionInfoItem) sectionItems.get(0)).getRelated().size() > 0) {
                            hasRelated = true;
                            relationKeywords = ((SectionInfoItem) sectionItems.get(0)).getRelated();
                        } else {
                            hasRelated = false;
                            relationKeywords = new ArrayList<>();
                        }
                    } else if ("coupon".equals(itemType)) {
                        // The coupon row appears only on promotion pages, only when the contents
                        // supplied couponVO and the section has coupons. couponVO itself receives
                        // the filter type and the list.
                        List couponList = CouponDataMapper.INSTANCE.toCouponDataList(new ArrayList<>(sectionItems));
                        if (!couponList.isEmpty() && couponVO != null && getRequestHelper() instanceof PromotionRequestHelper) {
                            couponVO.setPromotionType(((PromotionRequestHelper) getRequestHelper()).getDefaultFilterType());
                            couponVO.setCouponList(couponList);
                            recyclerItems.add(RecyclerItems.create(72, couponVO, dto));
                        }
                    } else if ("pick_goods".equals(itemType)) {
                        // The picked goods become one rolling banner row whose height comes from
                        // SectionItemSizer.maxItemHeight, given 200 dp scaled for this device.
                        PromotionTodaysMegaItem todayMega = new PromotionTodaysMegaItem();
                        ArrayList pickGoods = new ArrayList<>(sectionItems);
                        List rollingBannerItems = SectionGoodsItemMapper.INSTANCE.mapObjectList(pickGoods);
                        todayMega.setPromotionRollingBannerItems(rollingBannerItems);
                        todayMega.setPromotionBannerHeight(SectionItemSizer.INSTANCE.maxItemHeight(application2,
                                rollingBannerItems, AppUtils.scaleDp(application2, 200.0F)));
                        recyclerItems.add(RecyclerItems.create(73, todayMega, dto));
                    } else if ("goods".equals(itemType) && "list".equals(viewType)) {
                        // Page one restarts the goods numbering at -1 and takes this section's
                        // analytics as the current goods list.
                        if (currentPageNumber == 1) {
                            lastAnalytics = section.getAnalytics();
                            sortPosition = -1;
                        }
                        // A goods list with another analytics name, such as a second list on the
                        // same page, restarts the numbering and is preceded by a type-13 row built
                        // with "3".
                        if (!section.getAnalytics().equalsIgnoreCase(lastAnalytics)) {
                            sortPosition = -1;
                            lastAnalytics = section.getAnalytics();
                            recyclerItems.add(RecyclerItems.create(13, "3"));
                        }
                        // After a sort change, the first goods list without a header, or any goods
                        // list on the group buy or beauty group page, posts the ranking title
                        // position and clears both flags, so it is posted once. For example, with
                        // no rows yet and recyclerItems holding a top row and a header row, it
                        // posts 2 − 1 = 1.
                        if ((isListResetPending() || sortChanged) && (header == null || "GetSectionPageGroupBuy".equals(apiName)
                                || "GetSectionBeautyGroup2".equals(apiName))) {
                            if ("GetSectionPageDailyDeal".equals(apiName)) {
                                rankingTitleLiveData.postValue(findFirstTypeFive(recyclerItems));
                            } else {
                                rankingTitleLiveData.postValue(items.size() + recyclerItems.size() - (header != null ? 1 : 0));
                            }
                            setListResetPending(false);
                            sortChanged = false;
                        }
                        int goodsViewType;
                        // The section's itemViewType picks the default goods row type. Unknown or
                        // empty values fall back to 8.
                        if (!TextUtils.isEmpty(itemViewType)) {
                            switch (itemViewType) {
                                case "card":
                                    goodsViewType = 11;
                                    break;
                                case "grid":
                                    goodsViewType = 6;
                                    break;
                                case "compact_list":
                                    goodsViewType = 12;
                                    break;
                                case "list":
                                default:
                                    goodsViewType = 8;
                                    break;
                            }
                        } else {
                            goodsViewType = 8;
                        }
                        // Outside group searches and compact lists, a stored sortType replaces the
                        // section's type. When none is stored, the first section stores its own,
                        // but the beauty group page never stores one. For example, with sortType
                        // -1 and "grid", goodsViewType becomes 6 and sortType becomes 6, so later
                        // sections and pages also use grid until changeViewType switches it.
                        if (goodsViewType != 12 && (getSearchInfo() == null
                                || !"GROUP".equalsIgnoreCase(getSearchInfo().getFilterType()))) {
                            if ("GetSectionBeautyGroup2".equalsIgnoreCase(apiName)) {
                                if (sortType.get() != -1) {
                                    goodsViewType = sortType.get();
                                }
                            } else if (sortType.get() != -1) {
                                goodsViewType = sortType.get();
                            } else {
                                sortType.set(goodsViewType);
                            }
                        } else if ("goods".equalsIgnoreCase(lastAnalytics)) {
                            if (sortType.get() != -1) {
                                goodsViewType = sortType.get();
                            } else {
                                sortType.set(goodsViewType);
                            }
                        }
                        // A compact list gets a spacer row of height 20 before its first goods,
                        // since sortPosition is still 0 or less there.
                        if (goodsViewType == 12 && sortPosition <= 0) {
                            recyclerItems.add(RecyclerItems.create(79, new EmptyViewObject(null, 20.0F, 0.0F)));
                        }
                        goodsNos = new ArrayList<>();
                        // powerList is true when both this section and the current goods list are
                        // named "goods". Such lists, like those whose subItemType is "goods", may
                        // hold back their last item.
                        boolean powerList = "goods".equalsIgnoreCase(dto.getAnalytics()) && "goods".equalsIgnoreCase(lastAnalytics);
                        // The item held back from the previous page comes first and gets the next
                        // number after the previous page's last goods. The carried field is then
                        // cleared.
                        if (overflowGoodsItem != null) {
                            SectionGoodsItemViewObject viewObject = SectionGoodsCouponMapper.INSTANCE.toViewObject(overflowGoodsItem);
                            sortPosition++;
                            recyclerItems.add(RecyclerItems.create(goodsViewType, sortPosition, viewObject, dto));
                            pendingGoodsItem = null;
                        }
                        boolean isTablet = ConfigUtils.isTablet(application2);
                        for (int i = 0; i < size; i++) {
                            // On phones, when more pages exist and the goods count including the
                            // carried item is odd, the last goods item is kept in pendingGoodsItem
                            // instead of shown. For example, 1 carried and 20 new items make 21,
                            // so the 20th waits and 20 rows are shown, keeping two-column rows
                            // full.
                            if (!isTablet && ((powerList || "goods".equalsIgnoreCase(subItemType)) && hasMorePage)
                                    && ((size + (overflowGoodsItem != null ? 1 : 0)) % 2 == 1
                                    && (i == size - 1 && sectionItems.get(i) instanceof SectionGoodsItem))) {
                                pendingGoodsItem = (SectionGoodsItem) sectionItems.get(i);
                            } else {
                                // Page one numbers goods by their index in the section. Later
                                // pages continue from the previous number.
                                if (currentPageNumber == 1) {
                                    sortPosition = i;
                                } else {
                                    sortPosition++;
                                }
                                // On these four pages the first three goods numbers are collected
                                // and posted once per build. The cast expects goods items there.
                                if (("GetSectionPageTimeSale".equals(apiName) || "GetSectionBestSellerPage".equals(apiName)
                                        || "GetSectionPageGroupBuy".equals(apiName) || "GetSectionPageDailyDeal".equals(apiName))
                                        && i < goodsNoLimit) {
                                    goodsNos.add(((SectionGoodsItem) sectionItems.get(i)).getGdNo());
                                    if (goodsNos.size() == goodsNoLimit && !goodsNosSent) {
                                        sectionGoodsNos.put(apiName, goodsNos);
                                        sortLiveData.postValue(goodsNos);
                                        goodsNosSent = true;
                                    }
                                }
                                Object goodsItem = sectionItems.get(i);
                                if (sectionItems.get(i) instanceof SectionGoodsItem) {
                                    goodsItem = SectionGoodsCouponMapper.INSTANCE.toViewObject((SectionGoodsItem) goodsItem);
                                }
                                // Goods flagged for power rankup in a "goods" list use powerDto.
                                // All other goods use the section's dto.
                                if ("goods".equalsIgnoreCase(dto.getAnalytics()) && "goods".equalsIgnoreCase(lastAnalytics)
                                        && sectionItems.get(i) instanceof SectionGoodsItem
                                        && "Y".equals(((SectionGoodsItem) sectionItems.get(i)).getPowerRankup())) {
                                    recyclerItems.add(RecyclerItems.create(goodsViewType, sortPosition, goodsItem, powerDto));
                                } else {
                                    recyclerItems.add(RecyclerItems.create(goodsViewType, sortPosition, goodsItem, dto));
                                }
                            }
                        }
                        // A phone grid with an odd item count gets a type-7 filler cell. The count
                        // does not include the carried or held-back item.
                        if (!isTablet && goodsViewType == 6 && size % 2 == 1) {
                            recyclerItems.add(RecyclerItems.create(7));
                        }
                        lastDto = dto;
                        hasContent = true;
                    } else if ("goods".equals(itemType) && "scroll".equals(viewType)) {
                        recyclerItems.add(RecyclerItems.create(10, SectionGoodsCouponMapper.INSTANCE.toViewObjectsFromAny(sectionItems), dto));
                        hasContent = true;
                    } else if ("goods".equals(itemType) && "4grids".equals(viewType)) {
                        // A "4grids" goods section becomes one row, type 53 for "title" or type 55
                        // for "price". Any other itemViewType adds no row but still marks content.
                        List goodsObjects = SectionGoodsCouponMapper.INSTANCE.toViewObjectsFromAny(sectionItems);
                        if ("title".equals(itemViewType)) {
                            recyclerItems.add(RecyclerItems.create(53, goodsObjects, dto));
                        } else if ("price".equals(itemViewType)) {
                            recyclerItems.add(RecyclerItems.create(55, goodsObjects, dto));
                        }
                        hasContent = true;
                    } else if ("shop".equals(itemType) && "4grids".equals(viewType)) {
                        recyclerItems.add(RecyclerItems.create(54, sectionItems, dto));
                    } else if ("brand".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(33, ModuleMapper.INSTANCE.asRenroBexItems(sectionItems)));
                    } else if ("brand_category".equals(itemType)) {
                        if ("paging".equals(viewType)) {
                            // Paged brand categories are stored first, and only page 1 of them is
                            // shown, as a type-59 row that also carries the total page count.
                            putFashionBrands(sectionItems);
                            if (fashionBrandCategories.size() > 0) {
                                recyclerItems.add(RecyclerItems.create(59, new FashionBrandCategoryItem(1,
                                        fashionBrandCategories.size(), fashionBrandCategories.get(1))));
                            }
                        } else {
                            recyclerItems.add(RecyclerItems.create(49, sectionItems));
                        }
                    } else if ("ranking_goods_category".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(37, "prd", dto));
                        recyclerItems.add(RecyclerItems.create(38, sectionItems));
                    } else if ("ranking_category".equals(itemType)) {
                        List categories = rankingCategories;
                        // rankingLiveData is posted only when the number of categories differs
                        // from the stored list, so a repeated page with the same count does not
                        // post again.
                        if (categories != null && categories.size() != sectionItems.size()) {
                            rankingCategories = sectionItems;
                            rankingLiveData.postValue(sectionItems);
                        }
                        recyclerItems.add(RecyclerItems.create(50, sectionItems));
                        recyclerItems.add(RecyclerItems.create(51, sectionItems));
                    } else if ("ranking_goods".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(39, SectionGoodsCouponMapper.INSTANCE.toViewObjectsFromAny(sectionItems)));
                        recyclerItems.add(RecyclerItems.create(46, sectionItems));
                        hasContent = true;
                    } else if ("ranking_keyword".equals(itemType)) {
                        ((KeywordBestItem) sectionItems.get(0)).setSelect(true);
                        recyclerItems.add(RecyclerItems.create(40, sectionItems));
                        recyclerItems.add(RecyclerItems.create(46, sectionItems));
                    } else if ("ranking_review".equals(itemType)) {
                        recyclerItems.add(RecyclerItems.create(43, sectionItems));
                        recyclerItems.add(RecyclerItems.create(46, sectionItems));
                    } else if ("review_category".equals(itemType)) {
                        // Only ReviewCategoryItem entries are kept. Null and other types are
                        // dropped.
                        List<ReviewCategoryItem> currentCategoryList = new ArrayList<>();
                        for (int i = 0; i < sectionItems.size(); i++) {
                            if (sectionItems.get(i) != null && sectionItems.get(i) instanceof ReviewCategoryItem) {
                                currentCategoryList.add((ReviewCategoryItem) sectionItems.get(i));
                            }
                        }
                        if (currentCategoryHeader != null) {
                            currentCategory = new ReviewCategory("", itemViewType == null ? "" : itemViewType,
                                    dto.getAnalytics(), currentCategoryHeader, currentCategoryList);
                        }
                    } else if ("review_goods".equals(itemType)) {
                        // Only the first review goods item is read. Without a preceding
                        // "review_category" built from a "title3" header, no review rows are
                        // added.
                        if (sectionItems.size() > 0 && sectionItems.get(0) instanceof ReviewGoodsItem) {
                            ReviewGoodsItem reviewGoodsItem = (ReviewGoodsItem) sectionItems.get(0);
                            ReviewGoods reviewGoods = ReviewGoods.Companion.newReviewGoods(reviewGoodsItem.getTotalCount(),
                                    reviewGoodsItem.getMessage(), reviewGoodsItem.getMessageSub(), reviewGoodsItem.getGoods(),
                                    reviewGoodsItem.getReview());
                            if (currentCategory != null) {
                                currentCategory.setId(reviewGoods.getGoods().getId());
                                recyclerItems.add(RecyclerItems.create(57, currentCategory, dto));
                                // The category VO points at the type-57 row just added, and the
                                // goods are cached under the index of the type-58 row added next
                                // and the value of the first category item.
                                ReviewCategoryVO currentCategoryVO = new ReviewCategoryVO(currentCategory
                                        .getItems().get(0).getValue(), recyclerItems.size() - 1,
                                        currentCategory.getReviewCategoryHeader().getKeyword(), 0);
                                recyclerItems.add(RecyclerItems.create(58, reviewGoods, dto));
                                reviewCategoryGoods.putItem(recyclerItems.size() - 1, currentCategoryVO.getCategoryValue(), reviewGoods);
                            }
                        }
                    } else if ("large_category".equals(itemType)) {
                        // The time sale page keeps its own category list and row type, so the two
                        // pages never share selection state.
                        if ("GetSectionPageTimeSale".equals(apiName)) {
                            appendSubCategories(sectionItems, timeSaleBestSellerCategories, subItemType, 66, recyclerItems, dto);
                        } else {
                            appendSubCategories(sectionItems, bestSellerCategories, subItemType, 60, recyclerItems, dto);
                        }
                    } else if ("move_item".equals(itemType)) {
                        // The move list is reset to page 1 of totalPage whenever this section is
                        // built.
                        moveItemsLoaded = true;
                        moveTotalPage = totalPage;
                        moveCurrentPage = 1;
                        List moveArrayItems = new ArrayList<>();
                        LorveTorArrayItem lorveTorArrayItem = new LorveTorArrayItem();
                        List<LorveTorItem> moveArrayItem = new ArrayList<>();
                        // More than six items are paired two per group; otherwise each item is its
                        // own group, and an odd leftover forms a last group. For example, 7 items
                        // give groups (0,1), (2,3), (4,5) and (6), while 5 items give five single
                        // groups.
                        for (int i = 0; i < sectionItems.size(); i++) {
                            if (sectionItems.size() > 6) {
                                if (i % 2 == 0) {
                                    moveArrayItem.add((LorveTorItem) sectionItems.get(i));
                                } else {
                                    moveArrayItem.add((LorveTorItem) sectionItems.get(i));
                                    lorveTorArrayItem.setMoveArrayItem(moveArrayItem);
                                    moveArrayItems.add(lorveTorArrayItem);
                                    lorveTorArrayItem = new LorveTorArrayItem();
                                    moveArrayItem = new ArrayList<>();
                                }
                            } else {
                                moveArrayItem.add((LorveTorItem) sectionItems.get(i));
                                lorveTorArrayItem.setMoveArrayItem(moveArrayItem);
                                moveArrayItems.add(lorveTorArrayItem);
                                lorveTorArrayItem = new LorveTorArrayItem();
                                moveArrayItem = new ArrayList<>();
                            }
                        }
                        if (moveArrayItem.size() > 0) {
                            lorveTorArrayItem.setMoveArrayItem(moveArrayItem);
                            moveArrayItems.add(lorveTorArrayItem);
                        }
                        recyclerItems.add(RecyclerItems.create(65, moveArrayItems, dto));
                    } else if ("catalog".equals(itemType)) {
                        List catalogArrayItems = new ArrayList<>();
                        CatalogArrayItem catalogArrayItem = new CatalogArrayItem();
                        List<CatalogItem> catalogItems = new ArrayList<>();
                        for (int i = 0; i < sectionItems.size(); i++) {
                            ((CatalogItem) sectionItems.get(i)).setCatalogPosition(i);
                            if (sectionItems.size() > 5 && !ConfigUtils.isTablet(context)) {
                                if (i % 2 == 0) {
                                    catalogItems.add((CatalogItem) sectionItems.get(i));
                                } else {
                                    catalogItems.add((CatalogItem) sectionItems.get(i));
                                    catalogArrayItem.setCatalogArrayItem(catalogItems);
                                    catalogArrayItems.add(catalogArrayItem);
                                    catalogArrayItem = new CatalogArrayItem();
                                    catalogItems = new ArrayList<>();
                                }
                            } else {
                                catalogItems.add((CatalogItem) sectionItems.get(i));
                                catalogArrayItem.setCatalogArrayItem(catalogItems);
                                catalogArrayItems.add(catalogArrayItem);
                                catalogArrayItem = new CatalogArrayItem();
                                catalogItems = new ArrayList<>();
                            }
                        }
                        if (catalogItems.size() > 0) {
                            catalogArrayItem.setCatalogArrayItem(catalogItems);
                            catalogArrayItems.add(catalogArrayItem);
                        }
                        recyclerItems.add(RecyclerItems.create(69, catalogArrayItems, dto));
                    } else if ("weltenor".equals(itemType)) {
                        // WelteNor shows at most 30 items.
                        if (sectionItems.size() > 30) {
                            sectionItems = sectionItems.subList(0, 30);
                        }
                        int columnCount;
                        // Two columns are used only on phones with more than six items. One column
                        // gives each item the larger of the two measured heights.
                        if (sectionItems.size() > 6 && !ConfigUtils.isTablet(context)) {
                            columnCount = 2;
                        } else {
                            columnCount = 1;
                        }
                        boolean isGrid = columnCount != 1;
                        List weltenorItems = NewGoodsMapper.INSTANCE.toViewObjects(sectionItems, section.getAnalytics(), 0);
                        if (weltenorItems != null) {
                            Pair heightPair = GoodsHeightCalculator.INSTANCE.measurePair(context, weltenorItems, false);
                            if (!isGrid) {
                                int max = Math.max(((Integer) heightPair.getFirst()).intValue(),
                                        ((Integer) heightPair.getSecond()).intValue());
                                heightPair = new Pair<>(max, max);
                            }
                            // The items are split into rows of columnCount for the single type-71
                            // row. The mapper returning null adds no row.
                            List rows = RecyclerItemListKt.groupChunksFiltered(weltenorItems, columnCount, null);
                            recyclerItems.add(RecyclerItems.create(71, new WelteNorGridItemViewObject(rows,
                                    ((Integer) heightPair.getFirst()).intValue(),
                                    ((Integer) heightPair.getSecond()).intValue(), isGrid), dto));
                        }
                    } else if ("timesale".equals(itemType)) {
                        // Stored data fills the time sale row once. Without it, an empty type-67
                        // placeholder is added, and applyTimeSaleData later fills it or removes
                        // it.
                        TimeSaleFashionDataVO vo = timeSaleVo;
                        if (vo == null) {
                            recyclerItems.add(RecyclerItems.create(67));
                        } else {
                            recyclerItems.add(RecyclerItems.create(67, vo));
                            timeSaleVo = null;
                        }
                    } else if ("beauty_seller".equals(itemType)) {
                        // The seller list starts at page 0. setSearchInfoCallback later replaces
                        // it with the last page number.
                        recyclerItems.add(RecyclerItems.create(75,
                                new BeautySellerListVO(ModuleMapper.INSTANCE.mapBeautySellers(sectionItems), 0), dto));
                    } else if ("officialshop".equals(itemType)) {
                        officialShopLoaded = true;
                        recyclerItems.add(RecyclerItems.create(76, SectionGoodsCouponMapper.INSTANCE.toViewObjects(sectionItems), dto));
                    } else if ("recommend_contents".equals(itemType)) {
                        // An empty type-119 placeholder. applyMoveContents fills it with move
                        // contents or removes it.
                        recyclerItems.add(RecyclerItems.create(119, null, dto));
                    } else {
                        // Item types not handled above are left to addSectionItems. Only
                        // "qspecial_banner" counts as content among them.
                        addSectionItems(recyclerItems, sectionItems, itemType, viewType, itemViewType, dto, 0, header,
                                footer, null);
                        if (itemType.equals("qspecial_banner")) {
                            hasContent = true;
                        }
                    }
                } else if (!recyclerItems.isEmpty()) {
                    // A section without items asks addApiItem for its rows at the end of the list,
                    // but only when rows were already built for this page.
                    addApiItem(api, recyclerItems, itemType, viewType, itemViewType, dto, recyclerItems.size(), header, footer);
                }
                // An empty-type footer adds a type-13 row with its value on page one, except on
                // the group buy list while the helper's current value is "0".
                if (footer != null && "empty".equals(footer.getType()) && currentPageNumber == 1
                        && (!"GroupBuy_list".equalsIgnoreCase(pageAnalytics)
                        || !"0".equals(getRequestHelper().getCurrentValue()))) {
                    recyclerItems.add(RecyclerItems.create(13, footer.getValue()));
                }
            }
            // On the search page with related keywords, a spacer of height 48 goes just before the
            // first row of type 77 or 78. Without such a row nothing is inserted.
            if (needsBottomSpace() && hasRelated) {
                IndexedValue related = RecyclerItemListKt.findFirstOfViewTypes(recyclerItems, new int[]{77, 78});
                if (related != null && related.getIndex() >= 0) {
                    recyclerItems.add(related.getIndex(), RecyclerItems.create(79, new EmptyViewObject(null, 48.0F, 0.0F)));
                }
            }
            if (hasMorePage) {
                // The load-more row carries a resource id as its item.
                recyclerItems.add(RecyclerItems.create(15, 0, Integer.valueOf(2131886750), dto));
            }
            if (!hasContent) {
                // With search info and filters enabled, no filter in use means no popup filters,
                // no sub keyword, no weltenor or guarantee value, no selected filters, and a
                // promotion flag that is off unless adultFilter is set.
                if (getSearchInfo() != null && filterEnabled) {
                    if (getSearchInfo().getFilterPopupYn().size() <= 0 && "".equals(getSearchInfo().getSearch_subKeyword())
                            && "".equals(getSearchInfo().getWeltenor_yn()) && "".equals(getSearchInfo().getGuarantee())
                            && (adultFilter || !AppUtils.isYes(getSearchInfo().getPromotion_yn())) && selectedFilters.size() <= 0) {
                        // The last row built so far is replaced: the load-more row when
                        // hasMorePage is set, otherwise the last section row. The search model
                        // shows type 21 and other models type 17.
                        recyclerItems.remove(recyclerItems.size() - 1);
                        if (this instanceof SearchViewModel) {
                            recyclerItems.add(RecyclerItems.create(21));
                            getSearchInfo().setFilterState(21);
                        } else {
                            recyclerItems.add(RecyclerItems.create(17));
                        }
                    } else {
                        // With a filter in use, the filter empty row (type 19) is appended and
                        // nothing is removed.
                        recyclerItems.add(RecyclerItems.create(19));
                        getSearchInfo().setFilterState(19);
                    }
                    List keywords = recommendKeywords;
                    if (keywords != null && keywords.size() > 0) {
                        // The keyword row (type 18) appears only when recommended keywords were
                        // loaded. The search page also adds a spacer of height 180 below it.
                        recyclerItems.add(RecyclerItems.create(18));
                        if (needsBottomSpace()) {
                            recyclerItems.add(RecyclerItems.create(79, new EmptyViewObject(null, 180.0F, 0.0F)));
                        }
                    }
                } else {
                    // Without search info or with filters disabled, the last row is replaced by
                    // the plain empty row (type 17).
                    recyclerItems.remove(recyclerItems.size() - 1);
                    recyclerItems.add(RecyclerItems.create(17));
                }
            } else {
                if (getSearchInfo() != null && !"GetSectionBeautyGroup2".equals(apiName)) {
                    getSearchInfo().setFilterState(6);
                }
                // The search page with fewer than three results gets a spacer of height 180.
                // Otherwise only the last page gets a spacer sized to fill the screen.
                if (needsBottomSpace() && infoField.get() != null && ((SectionInfoItem) infoField.get()).getCount() < 3) {
                    recyclerItems.add(RecyclerItems.create(79, new EmptyViewObject(null, 180.0F, 0.0F)));
                } else if (!hasMorePage) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        // Without a host activity the application's current activity is used,
                        // which expects the application to be a CommApplication.
                        activity = ((CommApplication) application2).getCurrentActivity();
                    }
                    // The search page gets the screen-filling spacer whenever an activity is
                    // attached, and other pages only when isEmptyWithAnyType accepts the rows.
                    if ("GetSectionSearchPage".equals(apiName) && getActivity() != null || isEmptyWithAnyType(recyclerItems)) {
                        addEmptySpacer(recyclerItems, activity);
                    }
                }
            }
            canLoadMore = true;
            // This closing type-13 row is the last row that update removes before appending the
            // next page.
            recyclerItems.add(RecyclerItems.create(13));
        }
        return recyclerItems;
    }

    /**
     * Groups a large category's sub categories into rows of six, padding the last row with empty
     * models, and stores the rows on the same model it returns. For example, 8 sub categories give
     * one row of 6 and one row of 2 real and 4 empty models. A category without sub categories is
     * returned unchanged.
     */
    private BestSellerLargeMediumCategoryModel splitSubCategories(BestSellerLargeMediumCategoryModel category) {
        if (category.getSubMediumCategoryModels().isEmpty()) {
            return category;
        }
        List subMedium = new ArrayList<>();
        List tempSubMedium = new ArrayList<>();
        for (int i = 0; i < category.getSubMediumCategoryModels().size(); i++) {
            BestSellerLargeMediumCategoryModel subMediumItem = category
                    .getSubMediumCategoryModels().get(i);
            // Rows of six sub categories
            if (i > 0 && i % 6 == 0) {
                subMedium.add(new ArrayList(tempSubMedium));
                tempSubMedium.clear();
            }
            tempSubMedium.add(subMediumItem);
        }
        if (!tempSubMedium.isEmpty()) {
            while (tempSubMedium.size() < 6) {
                tempSubMedium.add(new BestSellerLargeMediumCategoryModel());
            }
            subMedium.add(new ArrayList(tempSubMedium));
        }
        category.setSubCategoryItems(subMedium);
        return category;
    }

    private void appendSectionItems(boolean hasMorePage, boolean needToAddFilterIfEmptyData, int currentPageNumber) {
        // Rows are built from the stored sectionData and analyticsName, and the odd item held back
        // from the previous page is placed first.
        List recyclerItems = buildRecyclerItems(hasMorePage, needToAddFilterIfEmptyData, sectionData.getSection(),
                analyticsName, currentPageNumber, pendingGoodsItem);
        // For example, 20 existing rows and 40 new ones give 20 + 20 + 10 = 50, or 42 on the
        // QSpecial page.
        itemCount = items.size() + recyclerItems.size() / 2 + 10;
        if (getRequestHelper() instanceof QSpecialRequestHelper) {
            itemCount = items.size() + recyclerItems.size() / 2 + 2;
        }
        items.addAll(recyclerItems);
        // Page one takes a new timestamp. Later pages keep the timestamp of the current
        // ModuleItems, which the initial EMPTY value makes available.
        long timeStamp = currentPageNumber == 1 ? System.currentTimeMillis()
                : ((ModuleItems) itemsLiveData.getValue()).getCurrentTimeStamp();
        itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), timeStamp));
        sectionLiveData.postValue(updateApiCalled(false));
    }

    /**
     * Replaces the items JSON of the first section whose itemType equals type. When no section
     * matches, nothing changes.
     */
    private void setSectionItems(String type, com.google.gson.JsonElement json) {
        sectionData.getSection().stream().filter(section -> isMatchingBrand(type, section)).findFirst()
                .ifPresent(section -> applyItems(json, section));
    }

    /**
     * Saves the keyword to history, then logs a "search_action" event labelled gaLabel, or
     * gaLabel_index when index is not -1; for example "srp" and 2 give "srp_2". Without a label
     * nothing is logged.
     */
    private void saveKeyword(String keyword, String gaLabel, int index) {
        saveKeywordAlt(keyword);
        if (!TextUtils.isEmpty(gaLabel)) {
            String label = gaLabel + (index == -1 ? "" : "_" + index);
            analyticsHelper.logCustomEvent(application2, "search_action", label);
        }
    }

    private static boolean isBannerItem(RecyclerItems item) {
        return item.getItemViewType() == 3;
    }

    private static boolean isTypeEleven(RecyclerItems item) {
        return item.getItemViewType() == 11;
    }

    /**
     * Clears the filter helper's cache and the search request cache, so a refreshed page requests
     * filter data again.
     */
    private void clearFilterCache() {
        filterRequestHelper.clearCache();
        SearchRequestCache cache = searchRequestCache;
        if (cache != null) {
            cache.clear(null);
        }
    }

    private static boolean isBannerItemAlt(RecyclerItems item) {
        return item.getItemViewType() == 3;
    }

    private static boolean isInfoBar(RecyclerItems item) {
        return item.getItemViewType() == 5;
    }

    /**
     * Builds the click event for a review goods row. The position is stored as the GA action, and
     * logReviewClick parses it back into the goods position.
     */
    private ClickVMEvent createRenroBexEvent(int reviewPosition, ReviewGoods reviewGoods) {
        Map gaParams = new HashMap<>();
        AnalyticsKeys keys = AnalyticsKeys.INSTANCE;
        gaParams.put(keys.getCategory(), "app_beauty_brand");
        gaParams.put(keys.getAction(), String.valueOf(reviewPosition));
        return new ClickVMEvent(reviewGoods.getGoods().getConnectUrl(), "home_action", "beauty_brand" + reviewPosition,
                "home", gaParams);
    }

    private boolean isBeautySellerTitle(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 74;
    }

    private boolean isBeautySellerList(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 75;
    }

    /**
     * Saves the keyword DTO through the keyword repository. saveSearchKeyword calls it once per
     * DTO it receives.
     */
    private io.reactivex.CompletableSource saveNetworkCache(KeywordDTO keywordDTO) {
        return keywordRepository.saveKeyword(keywordDTO);
    }

    private static void doNothing() {}

    private static boolean isProductItem(RecyclerItems item) {
        return item.getItemViewType() == 0;
    }

    private static boolean isRenroBexSection(Section section) {
        return "beauty_brand".equals(section.getItemType());
    }

    /**
     * Finds the first "beauty_brand" section, logs its CPM info, stores the CPM number in search
     * info and emits the info as JSON for newData. Without such a section the number becomes "-1"
     * and "" is emitted. A failure while reading it also emits "".
     */
    private void loadCpmBanner2(SectionList.SectionData data, SingleEmitter emitter) {
        if (data.getSection() == null) {
            return;
        }
        Section section = data.getSection().stream().filter(s -> isRenroBexSection(s)).findFirst().orElse(null);
        String cpmJson;
        if (section != null) {
            try {
                List sectionItems = section.getItemsByType();
                // When the data has no sections, the section's list is empty or it has no CPM
                // info, the method returns without emitting, so the Single in newData emits
                // nothing and no campaign history is saved.
                if (sectionItems != null && sectionItems.isEmpty()) {
                    return;
                }
                RenroBexCPMInfo cpmInfo = ((RenroBexAdItem) sectionItems.get(0)).getCpmInfo();
                if (cpmInfo == null) {
                    return;
                }
                sendCpmLog(cpmInfo, data.getAnalytics(), true);
                getSearchInfo().setCpmNo(cpmInfo.getCpmNo());
                cpmJson = JsonUtils.toJson(cpmInfo);
            } catch (Exception e) {
                Logger.error(e);
                cpmJson = "";
            }
        } else {
            getSearchInfo().setCpmNo("-1");
            cpmJson = "";
        }
        emitter.onSuccess(cpmJson);
    }

    /**
     * Rebuilds the given category list from a "sub_category" section. It marks the large category
     * matching the search info as selected, splits each one's sub categories into rows of six, and
     * adds one row of the given type. Other subItemTypes only clear the list and add no row.
     */
    private void appendSubCategories(List categories, BestSellerCategories bestSellerCategories, String subItemType,
            Integer type, List recyclerItems, AnalyticsDTO dto) {
        bestSellerCategories.clear();
        if ("sub_category".equals(subItemType) && !categories.isEmpty()) {
            for (Object subItem : categories) {
                if (subItem instanceof BestSellerLargeMediumCategoryModel) {
                    BestSellerLargeMediumCategoryModel model = (BestSellerLargeMediumCategoryModel) subItem;
                    model.setSelected(isSelectedCategory(model));
                    bestSellerCategories.add(model);
                }
            }
            BestSellerCategories splitCategories = new BestSellerCategories();
            for (BestSellerLargeMediumCategoryModel model : bestSellerCategories.toList()) {
                splitCategories.add(splitSubCategories(model));
            }
            recyclerItems.add(RecyclerItems.create(type.intValue(), splitCategories.toList(), dto));
        }
    }

    private static void logError(Throwable throwable) {
        Logger.error(throwable);
    }

    /**
     * Writes the loaded promotion banners and coupons into their sections before rows are built
     * from them. The coupon list is written only when couponVO holds coupons.
     */
    private void applyPromotionBanners() {
        com.google.gson.JsonElement banners = bannersJson;
        if (banners != null) {
            PromotionContentsResponse response = gson2.fromJson(banners, PromotionContentsResponse.class);
            setSectionItems("banner", gson2.toJsonTree(response.getBanners()));
        }
        if (couponsJson != null) {
            PromotionCouponViewObject coupon = couponVO;
            if (coupon != null && !coupon.getCouponList().isEmpty()) {
                setSectionItems("coupon", gson2.toJsonTree(couponVO.getCouponList()));
            }
        }
    }

    /**
     * Logs the cache key parameters, then parses cached JSON into section data with a fresh Gson.
     */
    private SectionList.SectionData parseBeautySellerData(Map params, String json) {
        logger.print("GetBeautySellerBrandItems", "mapiCallValue", params.toString(), FilterConstants.API_CALL);
        return (SectionList.SectionData) new com.google.gson.Gson().fromJson(json,
                new TypeToken<SectionList.SectionData>() {}.getType());
    }

    /**
     * Stores the network response under the API name and the params string, then emits the same
     * data, so the next loadBeautySellerItems with equal params reads the cache.
     */
    private SingleSource fetchBeautySellerBrands(Map params, SectionList response) {
        SectionList.SectionData result = response.getD();
        return networkCache.insert(new NetworkCacheEntity("GetBeautySellerBrandItems", params.toString(),
                new com.google.gson.Gson().toJson(result))).andThen(Single.just(result));
    }

    /**
     * Any error from the cache lookup or its parsing falls back to the network request.
     */
    private SingleSource fallbackBeautySeller(Map params, Throwable throwable) {
        return sectionService.getBeautySellerBrandItems(params)
                .flatMap(response -> fetchBeautySellerBrands(params, (SectionList) response));
    }

    private void applySectionData(SectionList.SectionData data) {
        updateOfficialShop(data);
    }

    /**
     * Returns a new list with at most the first ten entries of the input.
     */
    private ArrayList firstTenItems(ArrayList list) {
        ArrayList firstItems = new ArrayList<>();
        if (list.size() >= 10) {
            firstItems.addAll(list.subList(0, 10));
        } else {
            firstItems.addAll(list);
        }
        return firstItems;
    }

    private void applyMoveRecommend(MoveRecommendContentsResponse response) {
        applyMoveContents(response.getData());
    }

    private static void logErrorSafe(Throwable throwable) {
        Logger.error(throwable);
    }

    /**
     * pending true keeps the data in pendingTimeSale until applyPendingTimeSale runs. Otherwise it
     * is applied at once.
     */
    private void onTimeSaleLoaded(boolean pending, TimeSaleFashionDataResponse response) {
        TimeSaleFashionDataVO vo = HomeViewMapper.INSTANCE.toTimeSaleFashionDataVO(response.getData());
        if (pending) {
            pendingTimeSale = vo;
        } else {
            applyTimeSaleData(vo);
        }
    }

    /**
     * Returns the index just after the first info row, or 0 when there is none; for example, types
     * [13, 5, 8] give 2.
     */
    private int findFirstTypeFive(List recyclerItems) {
        for (int i = 0; i < recyclerItems.size(); i++) {
            if (((RecyclerItems) recyclerItems.get(i)).getItemViewType() == 5) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Sends the CPM log for a view object by mapping it back to RenroBexCPMInfo, then completes.
     */
    private void loadCpmBanner(RenroBexCPMInfoVO cpmInfoVO, String pageName, io.reactivex.CompletableEmitter emitter) {
        sendCpmLog(ModuleMapper.INSTANCE.toRenroBexCPMInfo(cpmInfoVO), pageName, false);
        emitter.onComplete();
    }

    /**
     * Requests a further page of review goods when no call is in flight and the helper is a
     * BeautyRequestHelper. The marker value tells update to treat the response as a paged one. The
     * pair and page are queued in the same order as the requests.
     */
    private void requestReviewRecommend(int category, String value, String apiKey, int pageNumber) {
        if (getRequestHelper() != null && !getApiCalled() && getRequestHelper() instanceof BeautyRequestHelper) {
            try {
                reviewRequestId = 317;
                pendingReviewPairs.offer(new Pair<>(category, value));
                pendingReviewPages.offer(pageNumber);
                ((BeautyRequestHelper) getRequestHelper()).requestReviewRecommendGoods(apiKey, value, pageNumber);
            } catch (Exception e) {}
        }
    }

    private static void onCpmLogComplete() {}

    /**
     * Requests the first page of review goods; reviewRequestId 0 makes update store it with
     * putItem and post it to reviewItemsLiveData. The page argument passed to the helper is -1.
     */
    private void requestReviewGoods(int category, String apiKey, String value) {
        if (getRequestHelper() != null && !getApiCalled() && getRequestHelper() instanceof BeautyRequestHelper) {
            try {
                reviewRequestId = 0;
                pendingReviewPairs.offer(new Pair<>(category, value));
                ((BeautyRequestHelper) getRequestHelper()).requestReviewRecommendGoods(apiKey, value, -1);
            } catch (Exception e) {}
        }
    }

    /**
     * Promotion banners and coupons are written into the sections before the rows are built, so
     * the rows show them.
     */
    private void refreshSectionsThenAppend(boolean hasMorePage, boolean needToAddFilterIfEmptyData, int currentPageNumber) {
        applyPromotionBanners();
        appendSectionItems(hasMorePage, needToAddFilterIfEmptyData, currentPageNumber);
    }

    /**
     * Loads the time sale fashion data on the IO scheduler and handles it on the main scheduler.
     */
    private void loadTimeSaleFashion(Map params, boolean pending) {
        disposables.add(moveService.getTimesaleFashion(params).subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainScheduler())
                .subscribe(response -> onTimeSaleLoaded(pending, (TimeSaleFashionDataResponse) response),
                error -> Logger.error((Throwable) error)));
    }

    private boolean isOfficialShopItem(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 76;
    }

    /**
     * Runs after each navigation event is posted, so a later event does not reuse the views of an
     * earlier click.
     */
    private void clearClickedView() {
        clickedImageUrl = null;
        clickedView = null;
        stickerView = null;
        clickedAdult = false;
    }

    private boolean isMoveContentsItem(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 119;
    }

    /**
     * Dropped on refresh of a promotion page, before the contents are loaded again.
     */
    private void clearPromotionContents() {
        couponsJson = null;
        bannersJson = null;
        couponVO = null;
    }

    /**
     * Saves the keyword only when keyword history saving is on, which is the default.
     */
    private void saveKeywordAlt(String keyword) {
        if (appPreferences.getBooleanPref("keywordHistorySave", true)) {
            saveSearchKeyword(keyword);
        }
    }

    private boolean isContentsItem(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 119;
    }

    /**
     * Runs the deferred build and then clears it, so a later contents result cannot build the same
     * page twice.
     */
    private void runPendingCallback() {
        Runnable callback = pendingCallback;
        if (callback != null) {
            callback.run();
            pendingCallback = null;
        }
    }

    private boolean isContentsItemAlt(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 119;
    }

    /**
     * Logs the CPM campaign number, type, keyword and seller number as extra parameters of a
     * native detail event for pageName.
     */
    private void sendCpmLog(RenroBexCPMInfo cpmInfo, String pageName, boolean simpleMessage) {
        Map cpmMap = MapFactory.getInstance().createMap();
        cpmMap.put("ep_cpm_campaign_no", "" + cpmInfo.getCpmNo());
        cpmMap.put("ep_cpm_type", cpmInfo.getCpmType());
        cpmMap.put("ep_cpm_keyword", cpmInfo.getCpmValue());
        cpmMap.put("ep_enc_seller_custno", cpmInfo.getSellCustNo());
        ArrayMap extraParamMap = new ArrayMap<>();
        analyticsHelper.logNativeDetail(context, "", pageName, AnalyticsParam.fromRaw(pageName).toMap(), extraParamMap, cpmMap,
                simpleMessage);
    }

    /**
     * Used by setSectionItems to find the section by its item type.
     */
    private static boolean isMatchingBrand(String type, Section section) {
        return section.getItemType().equals(type);
    }

    private static void applyItems(com.google.gson.JsonElement json, Section section) {
        section.setItems(json);
    }

    private boolean isTimeSaleItem(int position) {
        return ((RecyclerItems) items.get(position)).getItemViewType() == 67;
    }

    /**
     * Sets the current page of one cached category value. Category positions without a cache entry
     * are ignored.
     */
    private void setReviewPageNumber(int category, String value, int pageNumber) {
        Map<String, ReviewCategoryGoodsVO> categoryMap = reviewCategoryGoods.get(category);
        if (categoryMap != null) {
            categoryMap.get(value).setPageNumber(pageNumber);
        }
    }

    /**
     * Reads all stored keywords, lets the repository's transformer merge in the new one, and saves
     * each resulting DTO. Success does nothing, and errors are only logged.
     */
    public void saveSearchKeyword(String keyword) {
        subscribeRequest(keywordRepository.getAllKeywords().compose(keywordRepository.applyKeywordSave(keyword))
                .flatMapCompletable(keywordDTO -> saveNetworkCache(keywordDTO)), () -> doNothing(),
                error -> Logger.error((Throwable) error));
    }

    public MutableLiveData<ModuleItems> getItemsLiveData() {
        return itemsLiveData;
    }

    /**
     * Moves one cached review category to its next page. A cached page is posted at once.
     * Otherwise, while a call is in flight, the page number is put back and nothing is requested.
     * Otherwise the page is requested; for example, current page 1 becomes 2, and with no cache
     * for page 2, page 2 is requested.
     */
    public void loadMoreReviewGoods(int category, String value, String apiKey) {
        Map<String, ReviewCategoryGoodsVO> categoryMap = reviewCategoryGoods.get(category);
        if (categoryMap != null) {
            ReviewCategoryGoodsVO currentData = categoryMap.get(value);
            if (currentData != null) {
                int previousPageNumber = currentData.getCurrentPageNumber();
                currentData.addPageNumber();
                int currentPageNumber = currentData.getCurrentPageNumber();
                ReviewGoods reviewGoods = reviewCategoryGoods.getReviewGoods(category, value, currentPageNumber);
                if (reviewGoods == null) {
                    if (getApiCalled()) {
                        currentData.setPageNumber(previousPageNumber);
                        return;
                    }
                    requestReviewRecommend(category, value, apiKey, currentPageNumber);
                } else {
                    reviewItemsLiveData.postValue(new ReviewCategoryGoodsResponse(category, value, reviewGoods));
                }
            }
        }
    }

    public void setDefaultFilterType(String filterType) {
        if (getRequestHelper() instanceof PromotionRequestHelper) {
            ((PromotionRequestHelper) getRequestHelper()).setDefaultFilterType(filterType);
        }
    }

    /**
     * Appends a spacer so a short last page still fills the screen. It estimates the content
     * height in pixels from the last row type, asks AppUtils.getAvailableHeight for the remaining
     * height, converts that to dp and adds the spacer only when it is positive. The list passed in
     * is changed and returned, and on any exception it is returned without a spacer.
     */
    public List addEmptySpacer(List recyclerItems, Activity activity) {
        try {
            int listSize = recyclerItems.size();
            int lastViewType = ((RecyclerItems) recyclerItems.get(listSize - 1)).getItemViewType();
            boolean isTablet = ConfigUtils.isTablet(activity);
            int spacerHeight;
            if (lastViewType != 6 && lastViewType != 7) {
                if (lastViewType == 8) {
                    // A list row (type 8) counts one dimension-resource height per goods,
                    // sortPosition + 1 of them, less one banner height when a banner row exists.
                    spacerHeight = activity.getResources().getDimensionPixelOffset(2131165450) * (sortPosition + 1);
                    if (recyclerItems.stream().anyMatch(item -> isBannerItem((RecyclerItems) item))) {
                        spacerHeight -= activity.getResources().getDimensionPixelOffset(2131165741);
                    }
                } else if (lastViewType == 11) {
                    // Card rows (type 11) are counted. On tablets they sit two per row, so (count
                    // + 1) / 2 rows; for example, 5 cards give 3 rows.
                    int cardCount = Math.toIntExact(recyclerItems.stream().filter(item -> isTypeEleven((RecyclerItems) item)).count());
                    if (isTablet) {
                        cardCount++;
                        cardCount /= 2;
                    }
                    // Each card row is 0.573 of the column width, with the column being half the
                    // screen on tablets. Banner and info row heights are then subtracted.
                    int cardsHeight = (int) (WebUtilsKt.getScreenWidth(activity) / (isTablet ? 2 : 1) * 0.573) * cardCount;
                    if (recyclerItems.stream().anyMatch(item -> isBannerItemAlt((RecyclerItems) item))) {
                        cardsHeight -= activity.getResources().getDimensionPixelOffset(2131165741);
                    }
                    int adjustedHeight = recyclerItems.stream().anyMatch(item -> isInfoBar((RecyclerItems) item))
                            ? cardsHeight - activity.getResources().getDimensionPixelOffset(2131165837) : cardsHeight;
                    spacerHeight = activity.getResources().getDimensionPixelOffset(2131165458) + adjustedHeight;
                } else {
                    spacerHeight = 0;
                }
            } else {
                // Grid rows (types 6 and 7) are half the screen width tall, with at least one row.
                // For example, on a phone with sortPosition 4, there are (4 + 1) / 2 = 2 rows, so
                // the height is one screen width.
                spacerHeight = WebUtilsKt.getScreenWidth(activity) / 2 * Math.max(1, (sortPosition + 1) / (isTablet ? 4 : 2));
            }
            float density = activity.getResources().getDisplayMetrics().density;
            float usableDp = AppUtils.getAvailableHeight(activity, spacerHeight) / density;
            if (usableDp > 0.0F) {
                recyclerItems.add(RecyclerItems.create(79, new EmptyViewObject(null, usableDp, 0.0F)));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return recyclerItems;
    }

    public MutableLiveData getReviewGoodsLiveData() {
        return reviewGoodsLiveData;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public int getTimeSaleTabIndex() {
        return timeSaleTabIndex;
    }

    /**
     * Marks the change so update holds back the next future deal result, and stores the page in
     * timeSaleDateIndex. futureDealHelper is only created for the default deal helper, which this
     * cast expects.
     */
    public void changeFutureDeal(String glbCompNo, int page) {
        futureDealChanged = true;
        futureDealObservable = null;
        futureDealArg = null;
        timeSaleDateIndex = page;
        ((FutureDealRequestHelper) futureDealHelper).changeValue("0", glbCompNo, page);
    }

    public ObservableField getTitleField() {
        return titleField;
    }

    public void setAdultFilter(boolean adultFilter) {
        this.adultFilter = adultFilter;
    }

    /**
     * The result is kept in pendingTimeSale rather than shown, until applyPendingTimeSale runs.
     * timeSaleDateIndex receives the timezone value.
     */
    public void changeTimeSaleDate(String queryDate, int timezone) {
        timeSaleDateChanged = true;
        timeSaleDateLoading = true;
        Map params = new ArrayMap<>();
        params.put("queryDate", queryDate);
        params.put("timezone", Integer.toString(timezone));
        timeSaleDateIndex = timezone;
        loadTimeSaleFashion(params, true);
    }

    public MutableLiveData getRankingLiveData() {
        return rankingLiveData;
    }

    /**
     * Shows page 1 of a review category from the cache when present, resetting its page number to
     * 1. Otherwise it requests it.
     */
    public void loadReviewGoods(int category, String apiKey, String value) {
        ReviewGoods reviewGoods = reviewCategoryGoods.getReviewGoods(category, value, 1);
        if (reviewGoods != null) {
            setReviewPageNumber(category, value, 1);
            reviewItemsLiveData.postValue(new ReviewCategoryGoodsResponse(category, value, reviewGoods));
        } else {
            requestReviewGoods(category, apiKey, value);
        }
    }

    public void postLoadingState(Boolean isLoading) {
        loadingStatusLiveData.postValue(isLoading);
    }

    /**
     * Loads today's time sale for the current time bucket and applies it as soon as it arrives.
     */
    public void reloadTimeSale() {
        timeSaleDateChanged = false;
        dateLoading = true;
        Map params = new ArrayMap<>();
        params.put("queryDate", DateUtil.formatDateWithDayOffset(0));
        params.put("timezone", String.valueOf(DateUtil.getTimeOfDayBucket()));
        loadTimeSaleFashion(params, false);
    }

    public ObservableArrayList getItemList() {
        return items;
    }

    public void postLoading(boolean isLoading) {
        filterLiveData.postValue(isLoading);
    }

    /**
     * Requests the brand ranking for the given brand code, with "2" as the second value.
     */
    public void changeBrand(String code) {
        beautyBestHelper.changeValue(apiKey, "2", code, "brand");
    }

    public int getItemCount() {
        return itemCount;
    }

    public void logEvent(Context context, String eventName, String label) {
        analyticsHelper.logCustomEvent(context, eventName, label);
    }

    public void setTimeSaleVo(TimeSaleFashionDataVO timeSaleVo) {
        this.timeSaleVo = timeSaleVo;
    }

    public void handleNothing(String value1, String value2, String value3) {}

    public MutableLiveData getReviewItemsLiveData() {
        return reviewItemsLiveData;
    }

    public void logEventWithClick(Context context, String eventName, String label, ClickVMEvent event) {
        analyticsHelper.logCustomEvent(context, eventName, label);
    }

    /**
     * Opens the URL with the current screen category and product list name attached.
     */
    public void openUrl(Context context, String url) {
        Map params = new ArrayMap<>();
        params.put("PageScreenView", analyticsHelper.getScreenCategory());
        params.put("ProductList", analyticsHelper.getItemListName());
        AppUtils.routeUrlWithExtras(context, url, params);
    }

    /**
     * Switches goods rows between grid (6) and list (8), saves the choice under apiName and
     * rebuilds the whole list from the helper's page-one data. The current type passed in is the
     * one being left, so 6 stores 8 and 8 stores 6, while other types are saved unchanged.
     */
    public void changeViewType(int currentType) {
        setListResetPending(false);
        if (apiResult != null) {
            if (currentType == 6) {
                sortType.set(8);
            } else if (currentType == 8) {
                sortType.set(6);
            }
            AppPreferences.getInstance(application2).putIntPref(apiName, sortType.get());
            // Read before resetPageNumber, because it depends on the current page number.
            boolean needToAddFilterIfEmptyData = getRequestHelper().getCurrentPageNumber() == 1
                    && getRequestHelper() instanceof CategoryRequestHelper;
            getRequestHelper().resetPageNumber();
            items.clear();
            if (getRequestHelper().getPageOneData() != null) {
                items.addAll(buildRecyclerItems(getRequestHelper().hasMorePage(), needToAddFilterIfEmptyData,
                        getRequestHelper().getPageOneData().getSectionList(),
                        getRequestHelper().getPageOneData().getAnalytics(), getRequestHelper().getCurrentPageNumber(), null));
                // The estimate here counts only half the rows plus 10, unlike the append path.
                itemCount = items.size() / 2 + 10;
            }
            if (!TextUtils.isEmpty(analyticsName)) {
                // The label names the new layout: leaving type 8 logs "_grid", anything else
                // "_list".
                String infoViewType = currentType == 8 ? "_grid" : "_list";
                analyticsHelper.logCustomEvent(application2, "list_action", analyticsName + "_info_type" + infoViewType);
            }
            itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
        } else if (sectionData != null) {
            changeListView(currentType);
        }
    }

    public ObservableInt getViewTypeField() {
        return viewType;
    }

    public void logClickWithParams(Context context, ClickVMEvent event) {
        analyticsHelper.logCustomEvent(context, event.getEventName(), event.getValue());
        Map<String, String> gaParams = event.getGaParams();
        if (gaParams != null) {
            analyticsHelper.sendGaEvent(gaParams, event.getTitle());
        }
    }

    /**
     * Runs the Completable on the IO scheduler and its callbacks on the main scheduler, and keeps
     * the subscription in disposables.
     */
    protected void subscribeRequest(io.reactivex.Completable completable, io.reactivex.functions.Action onComplete, io.reactivex.functions.Consumer onError) {
        disposables.add(completable.subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainScheduler()).subscribe(onComplete, onError));
    }

    /**
     * Same switch as changeViewType for SectionData pages. It rebuilds from the helper's page
     * data, or from the beauty helper's beautyResult when there is none. The analytics event is
     * logged even when no section data is loaded.
     */
    public void changeListView(int currentType) {
        setListResetPending(false);
        if (sectionData != null) {
            if (currentType == 6) {
                sortType.set(8);
            } else if (currentType == 8) {
                sortType.set(6);
            }
            AppPreferences.getInstance(application2).putIntPref(apiName, sortType.get());
            boolean needToAddFilterIfEmptyData;
            if (getRequestHelper().getCurrentPageNumber() == 1
                    && (getRequestHelper() instanceof CategoryRequestHelper || getRequestHelper() instanceof SearchRequestHelper)) {
                needToAddFilterIfEmptyData = true;
            } else {
                needToAddFilterIfEmptyData = false;
            }
            getRequestHelper().resetPageNumber();
            items.clear();
            if (getRequestHelper().getPageData() != null) {
                items.addAll(buildRecyclerItems(getRequestHelper().hasMorePage(), needToAddFilterIfEmptyData,
                        getRequestHelper().getPageData().getSection(), getRequestHelper().getPageData().getAnalytics(),
                        getRequestHelper().getCurrentPageNumber(), null));
                itemCount = items.size() / 2 + 10;
            } else if (getRequestHelper() instanceof BeautyRequestHelper) {
                items.addAll(buildRecyclerItems(getRequestHelper().hasMorePage(), needToAddFilterIfEmptyData,
                        ((BeautyRequestHelper) getRequestHelper()).beautyResult.getSection(),
                        ((BeautyRequestHelper) getRequestHelper()).beautyResult.getAnalytics(),
                        getRequestHelper().getCurrentPageNumber(), null));
                itemCount = items.size() / 2 + 10;
            }
            itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
        }
        if (!TextUtils.isEmpty(analyticsName)) {
            String infoViewType = currentType == 8 ? "_grid" : "_list";
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsName + "_info_type" + infoViewType);
        }
    }

    public ObservableField getSubmenuField() {
        return submenuField;
    }

    public void openLinkWithLog(Context context, ClickVMEvent event, String urlOrKeyword) {
        AppUtils.routeUrlSimple(context, urlOrKeyword);
        Map<String, String> gaParams = event.getGaParams();
        if (gaParams != null) {
            analyticsHelper.sendGaEvent(gaParams, event.getTitle());
        }
    }

    /**
     * Replaces the first official shop row (type 76) with the goods of each non-empty
     * "officialshop" section. When no such row exists, the list is left as it is.
     */
    public void updateOfficialShop(SectionList.SectionData data) {
        loadingField.set(false);
        if (data.getSection() != null && !data.getSection().isEmpty()) {
            for (Section section : data.getSection()) {
                AnalyticsDTO dto = new AnalyticsDTO(data.getAnalytics(), section.getAnalytics());
                String itemType = section.getItemType();
                List sectionItems = section.getItemsByType();
                if ("officialshop".equals(itemType) && sectionItems != null && !sectionItems.isEmpty()) {
                    int position = IntStream.range(0, items.size()).filter(i -> isOfficialShopItem(i)).findFirst().orElse(-1);
                    if (position != -1) {
                        items.set(position, RecyclerItems.create(76, SectionGoodsCouponMapper.INSTANCE.toViewObjectsFromAny(sectionItems), dto));
                        itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
                    }
                }
            }
        }
    }

    public void changeSortByPrd(String value, String prdValue) {
        this.prdValue = prdValue;
        beautyBestHelper.changeValue(apiKey, value, prdValue, "prd");
    }

    public MutableLiveData getTimeSaleLiveData() {
        return timeSaleLiveData;
    }

    /**
     * On promotion pages, finds the first row holding the coupon view object and the coupon whose
     * eid, gEid and seller id match the given data. When one matches, couponVO is disabled and the
     * row is rebuilt from it.
     */
    public void applyCouponMove(MoveCouponData data) {
        if (getRequestHelper() instanceof PromotionRequestHelper) {
            int couponsPos = -1;
            for (int i = 0; i < items.size(); i++) {
                if (((RecyclerItems) items.get(i)).getItem() instanceof PromotionCouponViewObject) {
                    couponsPos = i;
                    break;
                }
            }
            if (couponsPos != -1) {
                List<MoveCouponData> coupons = ((PromotionCouponViewObject) ((RecyclerItems) items.get(couponsPos)).getItem())
                        .getCouponList();
                int clickedPos = -1;
                for (int j = 0; j < coupons.size(); j++) {
                    MoveCouponData target = coupons.get(j);
                    if (target.getEid() == data.getEid() && target.getGEid() == data.getGEid()
                            && target.getSellerId() == data.getSellerId()) {
                        clickedPos = j;
                        break;
                    }
                }
                if (clickedPos != -1) {
                    couponVO.setEnabled(false);
                    couponVO.setCouponList(coupons);
                    items.set(couponsPos, RecyclerItems.create(72, couponVO));
                    itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
                }
            }
        }
    }

    public void changePriceRanking(String code) {
        beautyBestHelper.changeValue(apiKey, prdValue, code, "priceRanking");
        priceChanged = true;
    }

    public LiveData<ArrayList> getSortLiveData() {
        return sortLiveData;
    }

    /**
     * Applies the held time sale result and ends the date loading state. A null held value goes
     * down the removal path of applyTimeSaleData.
     */
    public void applyPendingTimeSale() {
        applyTimeSaleData(pendingTimeSale);
        timeSaleDateLoading = false;
        pendingTimeSale = null;
    }

    public void changeRankingPrice(String prdValue, String value) {
        this.prdValue = prdValue;
        beautyBestHelper.changeValue(apiKey, prdValue, value, "priceRanking");
    }

    /**
     * Asks the section view holder at that position to show its sort popup. When the row is not
     * bound, nothing happens.
     */
    public void refreshViewHolder(RecyclerView recyclerView, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (sectionViewHolder != null) {
            sectionViewHolder.showSortPopup();
        }
    }

    /**
     * Posts the group page URL with the group title, when set, and the category name appended as
     * encoded query values. For example, "p?x=1" with title "Sale" and category "Bags" gives
     * "p?x=1&group_nm=Sale&gdlc_nm=Bags". URLs containing the category code checked below are
     * turned into adult URLs for users whose last login was not flagged adult.
     */
    public void openGroupLink(String pageUrl, String categoryName, String analyticsPage) {
        if (!TextUtils.isEmpty(pageUrl)) {
            String connectUrl = pageUrl
                    + (!TextUtils.isEmpty((CharSequence) titleField.get()) ? "&group_nm=" + Uri.encode((String) titleField.get()) : "")
                    + "&gdlc_nm=" + Uri.encode(categoryName);
            if (connectUrl.contains("120000008")) {
                boolean isLoggedIn = LoginPreferences.getInstance(application2).isLoggedIn();
                if (!"Y".equals(LoginPreferences.getInstance(application2).getLastLoginAdultFlag())) {
                    connectUrl = ConfigManager.getInstance().toAdultUrl(isLoggedIn, connectUrl);
                }
            }
            clickEventData.postValue(connectUrl);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage);
        }
    }

    /**
     * Fills the first move contents placeholder (type 119) and keeps its analytics. Empty or
     * missing contents remove the placeholder instead.
     */
    public void applyMoveContents(MoveHomeDataSection section) {
        loadingField.set(false);
        if (section != null && section.getContentsList() != null && !section.getContentsList().isEmpty()) {
            MoveContentsViewObject contents = HomeSectionMapper.INSTANCE.toContentsViewObject(section);
            int position = IntStream.range(0, items.size()).filter(i -> isMoveContentsItem(i)).findFirst().orElse(-1);
            if (position != -1) {
                AnalyticsDTO analytics = ((RecyclerItems) items.get(position)).getAnalytics();
                items.set(position, RecyclerItems.create(119, contents, analytics));
                itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
            }
        } else {
            int position = IntStream.range(0, items.size()).filter(i -> isContentsItem(i)).findFirst().orElse(-1);
            if (position != -1) {
                items.remove(position);
                itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
            }
        }
    }

    public void changeRanking() {
        beautyBestHelper.changeValue(apiKey, prdValue, rankingValue, "ranking");
    }

    public boolean hasMoreItems() {
        return getRequestHelper() != null && getRequestHelper().hasMorePage();
    }

    /**
     * Logs a product click, using the filter-aware call with the search parameters as JSON on the
     * search page. It then records the clicked views for the transition and posts the navigation
     * event with the position as ga_idx. Any exception is logged and ends the handling.
     */
    public void onProductClick(SectionGoodsItemViewObject goodsItem, int position, View tooltipAnchor, String analyticsPage,
            String url) {
        try {
            if (!TextUtils.isEmpty(analyticsPage) && !TextUtils.isEmpty(goodsItem.getGdNo())) {
                if (apiName.equalsIgnoreCase("GetSectionSearchPage")) {
                    String searchObject = WebUtilsKt.buildSearchParams(getSearchInfo(), gson2);
                    analyticsHelper.logProductClickWithFilter("abc", url, AnalyticsParam.fromName(analyticsPage).toMap(),
                            ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                            MapFactory.getInstance().createMap(), searchObject);
                } else {
                    analyticsHelper.sendProductClick("abc", url, AnalyticsParam.fromName(analyticsPage).toMap(),
                            ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                            MapFactory.getInstance().createMap());
                }
            }
            setCurrentView(tooltipAnchor, goodsItem.getImageUrl(), null, goodsItem.isAdult(),
                    !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
            ArrayMap pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getPageName());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(goodsItem.getConnectUrl(), url, pathMap);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void changeRankingKeyword(String value) {
        beautyBestHelper.changeValue(apiKey, prdValue, value, "ranking");
    }

    /**
     * Returns true only when at least one row has type 0 and the last row is a goods row of type
     * 6, 7, 8 or 11. It returns false for null or empty lists.
     */
    public boolean isEmptyWithAnyType(List recyclerItems) {
        boolean result = false;
        if (recyclerItems != null && !recyclerItems.isEmpty()) {
            if (!recyclerItems.stream().anyMatch(item -> isProductItem((RecyclerItems) item))) {
                return false;
            }
            int lastViewType = ((RecyclerItems) recyclerItems.get(recyclerItems.size() - 1)).getItemViewType();
            if (lastViewType == 6 || lastViewType == 7 || lastViewType == 8 || lastViewType == 11) {
                result = true;
            }
        }
        return result;
    }

    public void handleLinkClick(String url, int position, String label, String eventName) {
        try {
            postClickWithLog(url, eventName, label);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Stores the new api key and values before the request, so later ranking calls reuse them.
     */
    public void changeRankingState(String apiKey, String prdValue, String rankingValue) {
        this.prdValue = prdValue;
        this.apiKey = apiKey;
        this.rankingValue = rankingValue;
        beautyBestHelper.changeValue(apiKey, prdValue, rankingValue, "ranking");
    }

    public void resetFilterIndex() {
        filterIndex = 0;
    }

    /**
     * With isFull, three app events are sent: the catalog number, its position and the current
     * keyword. Every click then posts a navigation event. Null catalogs or empty catalog numbers
     * do nothing.
     */
    public void logCatalogClick(CatalogViewObject catalogViewObject, String pageName, boolean isFull) {
        if (catalogViewObject != null && !TextUtils.isEmpty(catalogViewObject.getCatalogueNo())) {
            try {
                analyticsHelper.setPageName(pageName);
                if (isFull) {
                    logAppEvent("catalog", catalogViewObject.getCatalogueNo());
                    logAppEvent("catalog_exposure", catalogViewObject.getCatalogPosition());
                    logAppEvent("catalog_search_keyword", getKeyword());
                }
                ArrayMap pathMap = new ArrayMap<>();
                pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
                pathMap.put("Priority", analyticsHelper.getProductPriority());
                pathMap.put("ProductList", analyticsHelper.getItemListName());
                postClickEventLog(catalogViewObject.getConnectUrl(), "home_action", pathMap);
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
    }

    /**
     * Fills the first time sale row (type 67) with the data and keeps its analytics. Missing or
     * empty data removes that row instead.
     */
    public void applyTimeSaleData(TimeSaleFashionDataVO vo) {
        loadingField.set(false);
        if (vo != null && vo.getTimeSale() != null && !vo.getTimeSale().isEmpty()) {
            int position = IntStream.range(0, items.size()).filter(i -> isTimeSaleItem(i)).findFirst().orElse(-1);
            if (position != -1) {
                AnalyticsDTO analytics = ((RecyclerItems) items.get(position)).getAnalytics();
                items.set(position, RecyclerItems.create(67, vo, analytics));
                itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
                timeSaleLiveData.setValue(vo);
            }
        } else {
            int position = IntStream.range(0, items.size()).filter(i -> isTimeSaleItemToRemove(i)).findFirst().orElse(-1);
            if (position != -1) {
                items.remove(position);
                itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
            }
        }
    }

    /**
     * Stores the display type and requests the review ranking sorted by value.
     */
    public void changeReviewSort(String value, int displayType) {
        viewType.set(displayType);
        beautyBestHelper.changeSort(apiKey, value, "", "review", displayType);
    }

    public void refreshSearch2() {
        setHasBanner(false);
    }

    /**
     * When a helper exists, it resets the adult filter, saves the keyword, stores the keyword and
     * sort, and only then asks the helper to load the new search, so the fields are set before the
     * result arrives.
     */
    public void searchWithInfo(SearchInfo searchInfo, String keyword, String analyticsPage, Map searchParamMap,
            String screenName) {
        setListResetPending(false);
        if (getRequestHelper() != null) {
            setAdultFilter(false);
            saveKeyword(keyword, analyticsPage, -1);
            categoryField.set(Boolean.FALSE);
            keywordField.set(keyword);
            getSortTypeField().set(0);
            getRequestHelper().changeKeyword(searchInfo);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage + "_relatedKeyword");
        }
        if (searchParamMap != null) {
            analyticsHelper.sendGaEvent(searchParamMap, screenName);
        }
    }

    /**
     * Only the search page lays its related-keyword and filter bars over the list, so only its
     * rows get the spacers that keep the last rows clear of them.
     */
    protected boolean needsBottomSpace() {
        return "GetSectionSearchPage".equals(apiName);
    }

    /**
     * setValue must run on the main thread, as LiveData requires.
     */
    public void clearRankingTitle() {
        rankingTitleLiveData.setValue(null);
    }

    /**
     * Lets loadMoreIfNeeded request the next page again even after canLoadMore was cleared.
     */
    public void reloadWithMore() {
        canLoadMore = true;
        loadMoreIfNeeded(true);
    }

    public void searchDefault(SearchInfo searchInfo, String keyword, String analyticsPage, SearchEvent searchEvent,
            int position) {
        refreshSearch2();
        searchWithInfo(searchInfo, keyword, analyticsPage, searchEvent == null ? null : searchEvent.buildIndexedParams(position),
                "search_default");
    }

    /**
     * The base answer is true. Subclasses can override it to inspect the first goods section of
     * page one.
     */
    protected boolean isSectionEmpty(List sectionItems) {
        return true;
    }

    public void logNewGoodsClick(NewGoodsViewObject goodsItem, int position, View tooltipAnchor, String analyticsPage,
            String url) {
        if (goodsItem != null && !TextUtils.isEmpty(goodsItem.getGdNo()) && !TextUtils.isEmpty(analyticsPage)) {
            try {
                analyticsHelper.sendProductClick("abc", url, AnalyticsParam.fromName(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromNewGoods(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
                setCurrentView(tooltipAnchor, goodsItem.getImageUrl(), null, goodsItem.isAdult(),
                        !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
                ArrayMap pathMap = new ArrayMap<>();
                pathMap.put("PageScreenView", analyticsHelper.getPageName());
                pathMap.put("Priority", analyticsHelper.getProductPriority());
                pathMap.put("ProductList", analyticsHelper.getItemListName());
                postClickEventLog(goodsItem.getConnectUrl(), url, pathMap);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public void changeShippingType(String code, String analyticsPage) {
        setListResetPending(false);
        if (getRequestHelper() != null) {
            shippingTypeField.set(code);
            getRequestHelper().changeShippingType(code);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage + "_freeShipping");
        }
    }

    /**
     * On first access the shared beautyData is posted. postValue delivers it later on the main
     * thread, so the returned LiveData may not hold it yet.
     */
    public LiveData getBeautyDataLiveData() {
        if (beautyDataLiveData.getValue() == null) {
            beautyDataLiveData.postValue(beautyData);
        }
        return beautyDataLiveData;
    }

    public void logGoodsClick(SectionGoodsItemViewObject goodsItem, int position, View tooltipAnchor, String analyticsPage,
            String url) {
        if (goodsItem != null && !TextUtils.isEmpty(goodsItem.getGdNo()) && !TextUtils.isEmpty(analyticsPage)) {
            try {
                analyticsHelper.sendProductClick("abc", url, AnalyticsParam.fromName(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
                setCurrentView(tooltipAnchor, goodsItem.getImageUrl(), null, goodsItem.isAdult(),
                        !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
                ArrayMap pathMap = new ArrayMap<>();
                pathMap.put("PageScreenView", analyticsHelper.getPageName());
                pathMap.put("Priority", analyticsHelper.getProductPriority());
                pathMap.put("ProductList", analyticsHelper.getItemListName());
                postClickEventLog(goodsItem.getConnectUrl(), url, pathMap);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Marks the list for reset only when the code differs from the current sort. The request is
     * sent only when no call is in flight, and the analytics event with the code is logged either
     * way.
     */
    public void changeSort(int code, String analyticsPage) {
        setListResetPending(getSortTypeField().get() != code);
        if (getRequestHelper() != null && isListResetPending() && !getApiCalled()) {
            sortChanged = true;
            sortRequested = true;
            getSortTypeField().set(code);
            getRequestHelper().changeSortType(code);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage + "_info_sort_" + code);
        }
    }

    /**
     * Without a large category code in the search info, only the model whose value is "" counts as
     * selected. Otherwise the model equal to the code is selected and its sub categories are
     * marked through isSelectedMedium.
     */
    public boolean isSelectedCategory(BestSellerLargeMediumCategoryModel item) {
        if (TextUtils.isEmpty(getSearchInfo().getGdlcCode())) {
            if (item.getValue().equals("")) {
                return true;
            }
            return false;
        }
        if (item.getValue().equals(getSearchInfo().getGdlcCode()) && !item.getSubMediumCategoryModels().isEmpty()) {
            for (BestSellerLargeMediumCategoryModel subMedium : item.getSubMediumCategoryModels()) {
                subMedium.setSelected(isSelectedMedium(subMedium));
            }
        }
        return item.getValue().equals(getSearchInfo().getGdlcCode());
    }

    public void logEventClick(ClickVMEvent clickVMEvent, SectionGoodsItemViewObject goodsItem, String analyticsPage,
            int position, View ratingBar, String url) {
        try {
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(goodsItem.getGdNo())) {
                analyticsHelper.sendProductClick("abc", url, AnalyticsParam.fromName(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            setCurrentView(ratingBar, goodsItem.getImageUrl(), null, goodsItem.isAdult(),
                    !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
            ArrayMap pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getPageName());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(goodsItem.getConnectUrl(), url, pathMap);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void changeTimeSale(String value) {
        beautyBestHelper.changeValue(apiKey, value, "", "timesale");
    }

    /**
     * Same rule for medium categories: an empty search code selects the "" entry, and otherwise
     * the entry equal to the code.
     */
    public boolean isSelectedMedium(BestSellerLargeMediumCategoryModel item) {
        if (TextUtils.isEmpty(getSearchInfo().getGdmcCode())) {
            if (item.getValue().equals("")) {
                return true;
            }
            return false;
        }
        return item.getValue().equals(getSearchInfo().getGdmcCode());
    }

    /**
     * The GA params and their action entry are required, and the action is parsed as the goods
     * position. A missing value or a non-number skips the rest and is logged as a warning. A
     * product click is sent only for the "newarrival" page.
     */
    public void logGaClick(ClickVMEvent clickVMEvent, SectionGoodsItemViewObject goodsItem, String analyticsPage,
            boolean sendGaParams, View ratingBar, View tooltipAnchor) {
        try {
            Map<String, String> gaParams = clickVMEvent.getGaParams();
            if (gaParams != null && sendGaParams) {
                analyticsHelper.sendGaEvent(gaParams, clickVMEvent.getTitle());
            }
            Objects.requireNonNull(gaParams);
            String index = (String) ((Map) gaParams).get(AnalyticsKeys.INSTANCE.getAction());
            Objects.requireNonNull(index);
            int position = Integer.parseInt(index);
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(clickVMEvent.getValue())
                    && "newarrival".equalsIgnoreCase(analyticsPage)) {
                analyticsHelper.sendProductClick("abc", analyticsName, AnalyticsParam.fromRaw(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(clickVMEvent.getUrlOrKeyword(), clickVMEvent.getEventName(), pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    public void changeSearchType(String code, String analyticsPage) {
        setListResetPending(false);
        // Each helper kind switches category its own way, and all of them are skipped while a call
        // is in flight. The analytics event below is logged regardless.
        if (!getApiCalled() && getRequestHelper() instanceof DealRequestHelper) {
            reloadSignal.postValue(new Object());
            getCategoryText().set(code);
            getCategoryLiveData().postValue(code);
            if (getSearchInfo() == null) {
                setSearchInfo(new SearchInfo());
            }
            getSearchInfo().setCtg(code);
            getSearchInfo().setGdlcCode("");
            setInitialized(true);
            ((DealRequestHelper) getRequestHelper()).changeValue(code);
        } else if (!getApiCalled() && getRequestHelper() instanceof LowestRequestHelper) {
            // Picking the current lowest price category does nothing, not even the analytics
            // event.
            if (getSearchInfo() != null && code.equals(getSearchInfo().getCtg())) {
                return;
            }
            boolean noActivity = getActivity() == null;
            // With a host activity, progress is shown and the activity reloads. Without one, the
            // helper reloads directly from the updated search info.
            if (!noActivity) {
                ((ModuleBaseActivity) getActivity()).showProgress();
            }
            getRequestHelper().cancelRequest();
            setCategoryChanging(true);
            lowestChanged = true;
            getCategoryText().set(code);
            getCategoryLiveData().postValue(code);
            getSearchInfo().setCtg(code);
            getSearchInfo().setPromotion_yn("");
            if (getFilterViewModel() != null) {
                getFilterViewModel().setSearchInfo(getSearchInfo());
            }
            if (noActivity) {
                ((LowestRequestHelper) getRequestHelper()).changeSearchInfo(getSearchInfo());
            } else {
                ((ModuleBaseActivity) getActivity()).reloadLowestPrice();
            }
            lastCategoryKey = "";
            lastSubKey = "";
        } else if (!getApiCalled() && getRequestHelper() instanceof PromotionRequestHelper) {
            promotionChanged = true;
            setCategoryChanging(true);
            reloadSignal.postValue(new Object());
            getCategoryText().set(code);
            getCategoryLiveData().postValue(code);
            getSearchInfo().setCtg(code);
            setInitialized(true);
            if (getFilterViewModel() != null) {
                getFilterViewModel().setSearchInfo(getSearchInfo());
            }
            // Without a host activity the helper reloads directly. Otherwise the host is cast to
            // ShoppingMainActivity and reloads the promotion.
            if (getActivity() == null) {
                ((PromotionRequestHelper) getRequestHelper()).changeValue(code);
            } else {
                ((ShoppingMainActivity) getActivity()).reloadPromotion();
            }
        } else if (!getApiCalled() && getRequestHelper() instanceof Qoo10OnlyRequestHelper) {
            reloadSignal.postValue(new Object());
            getCategoryText().set(code);
            getCategoryLiveData().postValue(code);
            if (getSearchInfo() == null) {
                setSearchInfo(new SearchInfo());
            }
            getSearchInfo().setCtg(code);
            getSearchInfo().setGdlcCode("");
            setInitialized(true);
            ((Qoo10OnlyRequestHelper) getRequestHelper()).changeValue(code);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage);
        }
    }

    /** The host's activity-scoped filter popup model (it keeps the search info); null without a host. */
    private FilterPopupViewModel getFilterViewModel() {
        return getActivity() == null ? null : new ViewModelProvider(getActivity()).get(FilterPopupViewModel.class);
    }

    /**
     * Seeds the LiveData with the current apiCalled state on first access. postValue delivers it
     * later.
     */
    public LiveData<Boolean> getSectionLiveData() {
        if (sectionLiveData.getValue() == null) {
            sectionLiveData.postValue(getApiCalled());
        }
        return sectionLiveData;
    }

    /**
     * Posts the URL even when it is empty. The event is logged only when both the name and the
     * label are set.
     */
    public void postClickWithLog(String url, String eventName, String label) {
        clickEventData.postValue(url);
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(label)) {
            analyticsHelper.logCustomEvent(application2, eventName, label);
        }
    }

    /**
     * Rewrites the beauty seller title (type 74) and list (type 75) rows. The title gets the
     * seller's brand name and description when the seller has a non-zero brand number, and blanks
     * otherwise. The list gets the last page number. Nothing changes unless both rows exist, and
     * the list is posted only when both items were present.
     */
    public void setSearchInfoCallback(BeautySellerVO sellerVO, int lastPageNumber) {
        int titlePos = IntStream.range(0, items.size()).filter(i -> isBeautySellerTitle(i)).findFirst().orElse(-1);
        int listPos = IntStream.range(0, items.size()).filter(i -> isBeautySellerList(i)).findFirst().orElse(-1);
        if (titlePos != -1 && listPos != -1) {
            try {
                BeautySellerTitleVO titleVO = (BeautySellerTitleVO) ((RecyclerItems) items.get(titlePos)).getItem();
                if (titleVO != null) {
                    String brandName = sellerVO != null && sellerVO.getBrandNo() != 0 ? sellerVO.getBrandName() : "";
                    String brandDescription = sellerVO != null && sellerVO.getBrandNo() != 0 ? sellerVO.getBrandDescription() : "";
                    BeautySellerTitleVO newTitleVO = titleVO.copy(titleVO.getType(), titleVO.getValue(), titleVO.getSubTitle(),
                            titleVO.getConnectUrl(), titleVO.getMessage(), brandName, brandDescription);
                    AnalyticsDTO analytics = ((RecyclerItems) items.get(titlePos)).getAnalytics();
                    items.set(titlePos, RecyclerItems.create(74, newTitleVO, analytics));
                }
                BeautySellerListVO listVO = (BeautySellerListVO) ((RecyclerItems) items.get(listPos)).getItem();
                if (listVO != null) {
                    BeautySellerListVO newListVO = listVO.copy(listVO.getSellerList(), lastPageNumber);
                    AnalyticsDTO analytics = ((RecyclerItems) items.get(listPos)).getAnalytics();
                    items.set(listPos, RecyclerItems.create(75, newListVO, analytics));
                }
                if (titleVO != null && listVO != null) {
                    itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
                }
            } catch (Exception e) {}
        }
    }

    /**
     * The navigation event carries the views recorded by the last setCurrentView or
     * setGoodsTransitionViews call, and they are cleared once it is posted. An empty URL posts
     * nothing, but the event name is still logged.
     */
    public void postClickEventLog(String url, String eventName, Map pathMap) {
        if (!TextUtils.isEmpty(url)) {
            eventLiveData.postValue(new EventHolder(new NavigationDTOWithAnim(null, url, false, pathMap, clickedView,
                    clickedImageUrl, stickerView, clickedAdult, -1)));
            clearClickedView();
        }
        if (!TextUtils.isEmpty(eventName)) {
            analyticsHelper.logCustomEvent(application2, "list_action", eventName);
        }
    }

    public void clearClickEvent() {
        clickEventData.setValue(null);
    }

    /**
     * Same flow as logCatalogClick for a catalog item, and it also sends the position as ga_idx.
     */
    public void logCatalogItem(CatalogItem catalogItem, String eventName, boolean isFull, int position) {
        try {
            if (isFull) {
                logAppEvent("catalog", catalogItem.getCatalogueNo());
                logAppEvent("catalog_exposure", catalogItem.getCatalogPosition());
                logAppEvent("catalog_search_keyword", getKeyword());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(catalogItem.getConnectUrl(), "home_action", pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Rebuilds the first move contents row with the new catalog list, activation flag and index,
     * keeping its title, contents and analytics. When there is no row, or the row holds no
     * contents, nothing happens.
     */
    public void updateMoveContents(String state, String placeholder, List catalogList, boolean activate, int index) {
        int position = IntStream.range(0, items.size()).filter(i -> isContentsItemAlt(i)).findFirst().orElse(-1);
        if (position == -1) {
            return;
        }
        try {
            MoveContentsViewObject contents = (MoveContentsViewObject) ((RecyclerItems) items.get(position)).getItem();
            if (contents == null) {
                return;
            }
            AnalyticsDTO analytics = ((RecyclerItems) items.get(position)).getAnalytics();
            MoveContentsViewObject updated = contents.copy(contents.getTitle(), contents.getContents(), catalogList,
                    contents.getGaProductList(), activate, index);
            items.set(position, RecyclerItems.create(119, updated, analytics));
            itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), System.currentTimeMillis()));
        } catch (Exception e) {}
    }

    /**
     * Search result and default pages log under "search_default" with the keyword, and other pages
     * log under their own page name. CPS goods get exactly one "cps_" prefix; for example, "goods"
     * and "cps_goods" both become "cps_goods". The dto is changed in place.
     */
    public void logProductAnalytics(SectionGoodsItemViewObject goodsItem, AnalyticsDTO dto) {
        String keyword = getKeyword();
        boolean isSearchResultOrDefault;
        if (dto.getPageName() != null && (dto.getPageName().toLowerCase().equals("search_result")
                || dto.getPageName().toLowerCase().equals("search_default"))) {
            isSearchResultOrDefault = true;
        } else {
            isSearchResultOrDefault = false;
        }
        if ("Y".equalsIgnoreCase(goodsItem.getCpsYn())) {
            dto.setAnalytics("cps_" + dto.getAnalytics().replace("cps_", ""));
        }
        if (isSearchResultOrDefault) {
            analyticsHelper.sendProductClick("abc", "search_default", AnalyticsParam.fromDto(dto).toMap(),
                    ProductAnalyticsParams.fromSectionGoodsViewObjectWithAnalytics(goodsItem, keyword, dto).toPayload(),
                    MapFactory.getInstance().createMap());
        } else {
            analyticsHelper.sendProductClick("abc", dto.getPageName(), AnalyticsParam.fromDto(dto).toMap(),
                    ProductAnalyticsParams.fromSectionGoodsViewObjectWithAnalytics(goodsItem, null, dto).toPayload(),
                    MapFactory.getInstance().createMap());
        }
        Map pathMap = new ArrayMap<>();
        if (isSearchResultOrDefault) {
            pathMap.put("PageScreenView", "search_default");
            pathMap.put("SearchKeyword", keyword);
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
        } else {
            pathMap.put("PageScreenView", dto.getPageName());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
        }
        postClickEventLog(goodsItem.getConnectUrl(), dto.combinePageAnalyticsIndex(), pathMap);
    }

    public void clearReviewCategories() {
        reviewCategoryGoods.clear();
    }

    /**
     * Posts the event's URL or keyword. On the search page, brand and shop banner URLs get a GA
     * action and label: the brand number parameter, or the last path segment of a shop URL. Top
     * banners send their GA params, and any other event with a value is logged as a list action.
     */
    public void handleClickEvent(ClickVMEvent clickVMEvent) {
        if (!TextUtils.isEmpty(clickVMEvent.getUrlOrKeyword())) {
            clickEventData.postValue(clickVMEvent.getUrlOrKeyword());
        }
        if (!TextUtils.isEmpty(clickVMEvent.getValue())) {
            if ("GetSectionSearchPage".equalsIgnoreCase(apiName)) {
                String url = clickVMEvent.getUrlOrKeyword();
                Map<String, String> gaParams = clickVMEvent.getGaParams();
                AnalyticsKeys keys = AnalyticsKeys.INSTANCE;
                gaParams.put(keys.getCategory(), "app_srp");
                if (url.contains("market.example/Mobile/Search/Brand.aspx")) {
                    UriHelper uriHelper = new UriHelper(url);
                    clickVMEvent.getGaParams().put(keys.getAction(), "banner_brand");
                    clickVMEvent.getGaParams().put(keys.getLabel(), uriHelper.getParamterValue("brandno", ""));
                    logClickWithParams(application2, clickVMEvent);
                } else if (url.contains(".mall.example/shop/")) {
                    clickVMEvent.getGaParams().put(keys.getAction(), "banner_shop");
                    String[] splitResults = url.split("/");
                    clickVMEvent.getGaParams().put(keys.getLabel(), splitResults[splitResults.length - 1]);
                    logClickWithParams(application2, clickVMEvent);
                }
            } else if ("top_banner".equalsIgnoreCase(clickVMEvent.getEventName())) {
                logClickWithParams(application2, clickVMEvent);
            } else {
                analyticsHelper.logCustomEvent(application2, "list_action", clickVMEvent.getValue());
            }
        }
    }

    /**
     * Same position parsing as logGaClick, but a product click is sent for any event with a name
     * and a value, under analyticsName.
     */
    public void logSectionGoodsClick(ClickVMEvent clickVMEvent, SectionGoodsItemViewObject goodsItem, String analyticsPage,
            boolean sendGaParams) {
        try {
            Map<String, String> gaParams = clickVMEvent.getGaParams();
            if (gaParams != null && sendGaParams) {
                analyticsHelper.sendGaEvent(gaParams, clickVMEvent.getTitle());
            }
            Objects.requireNonNull(gaParams);
            String index = (String) ((Map) gaParams).get(AnalyticsKeys.INSTANCE.getAction());
            Objects.requireNonNull(index);
            int position = Integer.parseInt(index);
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(clickVMEvent.getValue())) {
                analyticsHelper.sendProductClick("abc", analyticsName, AnalyticsParam.fromRaw(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(clickVMEvent.getUrlOrKeyword(), clickVMEvent.getEventName(), pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Chooses the helper by apiName. GetVelraVexHome sets none here. Unlisted names get
     * DealRequestHelper plus an observed FutureDealRequestHelper.
     */
    protected void initRequestHelper(Application application, String apiName, AccessLogger logger, ApiService sectionService,
            SearchListService moveService, LogPrinter logPrinter) {
        // The search page also gets a MoveSearchRequestHelper that reports to update.
        if ("GetSectionSearchPage".equals(apiName)) {
            setRequestHelper(new SearchRequestHelper(application, apiName, logger, sectionService, analyticsHelper, logPrinter, this));
            moveSearchHelper = new MoveSearchRequestHelper(application, apiName, logger, sectionService, analyticsHelper);
            moveSearchHelper.addObserver(this);
        } else if ("GetSectionBeautyGroup2".equals(apiName) || "GetSectionWomanFashionGroup".equals(apiName)) {
            // Both beauty pages also get a BeautyBestRequestHelper for rankings. The changeBrand
            // and changeRanking methods use it, and it reports to update.
            setRequestHelper(new BeautyRequestHelper(application, apiName, sectionService, moveService, disposables));
            beautyBestHelper = new BeautyBestRequestHelper(application, apiName, sectionService, moveService, disposables);
            beautyBestHelper.addObserver(this);
        } else if ("GetSectionLowestPriceByElasticSearch".equals(apiName)) {
            setRequestHelper(new LowestRequestHelper(application, apiName, logger, sectionService));
        } else if ("GetPromotionHomeItems".equals(apiName)) {
            setRequestHelper(new PromotionRequestHelper(application, apiName, logger, moveService, logPrinter));
        } else if (!"GetVelraVexHome".equals(apiName)) {
            if ("GetQoo10OnlyPage".equals(apiName)) {
                setRequestHelper(new Qoo10OnlyRequestHelper(application, apiName, logger, sectionService));
            } else if ("GetVelraVexQSpecialBannerPage".equals(apiName)) {
                setRequestHelper(new QSpecialRequestHelper(application, apiName, logger, sectionService));
            } else {
                setRequestHelper(new DealRequestHelper(application, apiName, sectionService, moveService, disposables));
                futureDealHelper = new FutureDealRequestHelper(application, apiName, sectionService, moveService, disposables);
                futureDealHelper.addObserver(this);
            }
        }
    }

    /**
     * Same flow as logSectionGoodsClick, but the product data comes from the review's goods.
     */
    public void logReviewClick(ClickVMEvent clickVMEvent, ReviewGoods reviewGoods, String analyticsPage, boolean sendGaParams) {
        try {
            Map<String, String> gaParams = clickVMEvent.getGaParams();
            if (gaParams != null && sendGaParams) {
                analyticsHelper.sendGaEvent(gaParams, clickVMEvent.getTitle());
            }
            Objects.requireNonNull(gaParams);
            String index = (String) ((Map) gaParams).get(AnalyticsKeys.INSTANCE.getAction());
            Objects.requireNonNull(index);
            int position = Integer.parseInt(index);
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(clickVMEvent.getValue())) {
                analyticsHelper.sendProductClick("abc", analyticsName, AnalyticsParam.fromRaw(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromGoods(reviewGoods.getGoods(), position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(clickVMEvent.getUrlOrKeyword(), clickVMEvent.getEventName(), pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Deletes the cached beauty seller results, so the next loadBeautySellerItems goes to the
     * network. refresh calls it.
     */
    protected void loadBeautySellerBrands() {
        disposables.add(networkCache.deleteByApi("GetBeautySellerBrandItems").subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler()).subscribe());
    }

    /**
     * The clicked views are recorded before the try block, so they are kept even when the position
     * cannot be parsed. A non-null context is also set as the tracker context before the product
     * click is sent.
     */
    public void logLorveTorClick(Context context, ClickVMEvent clickVMEvent, LorveTorItem moveItem, String analyticsPage,
            boolean sendGaParams, View ratingBar, View tooltipAnchor) {
        setCurrentView(ratingBar, moveItem.getImageUrl(), tooltipAnchor, moveItem.isAdult(),
                !TextUtils.isEmpty(moveItem.getPrStickerImgLink()));
        try {
            Map<String, String> gaParams = clickVMEvent.getGaParams();
            if (gaParams != null && sendGaParams) {
                analyticsHelper.sendGaEvent(gaParams, clickVMEvent.getTitle());
            }
            Objects.requireNonNull(gaParams);
            String index = (String) ((Map) gaParams).get(AnalyticsKeys.INSTANCE.getAction());
            Objects.requireNonNull(index);
            int position = Integer.parseInt(index);
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(clickVMEvent.getValue())) {
                if (context != null) {
                    analyticsHelper.setTrackerContext(context);
                }
                analyticsHelper.sendProductClick("abc", analyticsName, AnalyticsParam.fromRaw(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromLorveTorItem(moveItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(clickVMEvent.getUrlOrKeyword(), clickVMEvent.getEventName(), pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Joins the keyword and sub keyword with a space; for example, "bag" and "red" give "bag red".
     * When one is empty only the other is returned, and when both are empty or there is no search
     * info the result is null.
     */
    protected String getKeyword() {
        if (getSearchInfo() == null) {
            return null;
        }
        String keyword = getSearchInfo().getKeyword();
        boolean keywordEmpty = TextUtils.isEmpty(keyword);
        String subKeyword = getSearchInfo().getSearch_subKeyword();
        boolean subKeywordEmpty = TextUtils.isEmpty(subKeyword);
        if (keywordEmpty && subKeywordEmpty) {
            return null;
        }
        if (keywordEmpty) {
            return subKeyword;
        }
        if (subKeywordEmpty) {
            return keyword;
        }
        return keyword + " " + subKeyword;
    }

    /**
     * Records the clicked views, then logs a search product click. Search result and default pages
     * use the filter-aware call with the search parameters and the keyword. Both branches send the
     * dto's index as ga_idx.
     */
    public void logSearchProductClick(SectionGoodsItemViewObject goodsItem, AnalyticsDTO dto, View ratingBar,
            View tooltipAnchor) {
        setCurrentView(ratingBar, goodsItem.getImageUrl(), tooltipAnchor, goodsItem.isAdult(),
                !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
        String keyword = getKeyword();
        boolean isSearchResultOrDefault = true;
        if (dto.getPageName() == null || !dto.getPageName().toLowerCase().equals("search_result")
                && !dto.getPageName().toLowerCase().equals("search_default")) {
            isSearchResultOrDefault = false;
        }
        if ("Y".equalsIgnoreCase(goodsItem.getCpsYn())) {
            dto.setAnalytics("cps_" + dto.getAnalytics().replace("cps_", ""));
        }
        if (isSearchResultOrDefault) {
            String searchObject = WebUtilsKt.buildSearchParams(getSearchInfo(), gson2);
            analyticsHelper.logProductClickWithFilter("abc", "search_default", AnalyticsParam.fromDto(dto).toMap(),
                    ProductAnalyticsParams.fromSectionGoodsViewObjectWithAnalytics(goodsItem, keyword, dto).toPayload(),
                    MapFactory.getInstance().createMap(), searchObject);
        } else {
            analyticsHelper.sendProductClick("abc", dto.getPageName(), AnalyticsParam.fromDto(dto).toMap(),
                    ProductAnalyticsParams.fromSectionGoodsViewObjectWithAnalytics(goodsItem, null, dto).toPayload(),
                    MapFactory.getInstance().createMap());
        }
        Map pathMap = new ArrayMap<>();
        if (isSearchResultOrDefault) {
            pathMap.put("PageScreenView", "search_default");
            pathMap.put("SearchKeyword", keyword);
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", dto.getIndex().toString());
        } else {
            pathMap.put("PageScreenView", dto.getPageName());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", dto.getIndex().toString());
        }
        postClickEventLog(goodsItem.getConnectUrl(), dto.combinePageAnalyticsIndex(), pathMap);
    }

    /**
     * The first call creates the LiveData. From then on update posts analytics names into it.
     */
    public LiveData<String> getAnalyticsLiveData() {
        if (analyticsLiveData == null) {
            analyticsLiveData = new MutableLiveData<>();
        }
        return analyticsLiveData;
    }

    public void logProductClickEvent(ClickVMEvent clickVMEvent, SectionGoodsItemViewObject goodsItem, String analyticsPage,
            boolean sendGaParams, View ratingBar, View tooltipAnchor) {
        try {
            Map<String, String> gaParams = clickVMEvent.getGaParams();
            if (gaParams != null && sendGaParams) {
                analyticsHelper.sendGaEvent(gaParams, clickVMEvent.getTitle());
            }
            Objects.requireNonNull(gaParams);
            String index = (String) ((Map) gaParams).get(AnalyticsKeys.INSTANCE.getAction());
            Objects.requireNonNull(index);
            int position = Integer.parseInt(index);
            setCurrentView(ratingBar, goodsItem.getImageUrl(), tooltipAnchor, goodsItem.isAdult(),
                    !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
            if (!TextUtils.isEmpty(clickVMEvent.getEventName()) && !TextUtils.isEmpty(clickVMEvent.getValue())) {
                analyticsHelper.sendProductClick("abc", analyticsName, AnalyticsParam.fromRaw(analyticsPage).toMap(),
                        ProductAnalyticsParams.fromSectionGoodsViewObject(goodsItem, position, null, analyticsPage).toPayload(),
                        MapFactory.getInstance().createMap());
            }
            Map pathMap = new ArrayMap<>();
            pathMap.put("PageScreenView", analyticsHelper.getScreenCategory());
            pathMap.put("Priority", analyticsHelper.getProductPriority());
            pathMap.put("ProductList", analyticsHelper.getItemListName());
            pathMap.put("ga_idx", Integer.toString(position));
            postClickEventLog(clickVMEvent.getUrlOrKeyword(), clickVMEvent.getEventName(), pathMap);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    public LiveData<String> getBannerLiveData() {
        return bannerLiveData;
    }

    public LiveData<Boolean> getFilterLiveData() {
        return filterLiveData;
    }

    public LiveData<String> getClickEventData() {
        return clickEventData;
    }

    public ObservableBoolean loadingField() {
        return loadingField;
    }

    public LiveData getCategoryTitleLiveData() {
        return categoryTitleLiveData;
    }

    public MutableLiveData getReloadSignal() {
        return reloadSignal;
    }

    /**
     * Removes only the first row of that type. It does not post itemsLiveData; callers post the
     * list after further changes.
     */
    protected void removeItemOfType(int itemType) {
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            if (itemType == ((RecyclerItems) items.get(i)).getItemViewType()) {
                items.remove(i);
                break;
            }
        }
    }

    public MutableLiveData getEventLiveData() {
        return eventLiveData;
    }

    /**
     * Requests one page of beauty seller brand items for the current search filters. The whole
     * params map, as a string, is the cache key, so any filter change misses the cache. Note that
     * disposables.clear() first disposes every running subscription of this model.
     */
    public void loadBeautySellerItems(int page) {
        disposables.clear();
        Map params = new ArrayMap<>();
        Map value = new ArrayMap<>();
        value.put("shipping_from", getSearchInfo().getShippignFromArr());
        value.put("search_subKeyword", getSearchInfo().getSearch_subKeyword());
        value.put("search_keyword", getSearchInfo().getKeyword());
        value.put("review_score", getSearchInfo().getReviewScore());
        value.put("promotion_yn", getSearchInfo().getPromotion_yn());
        value.put("official_shop", getSearchInfo().getOfficialShop());
        value.put("min_price", getSearchInfo().getMinPrice());
        value.put("max_price", getSearchInfo().getMaxPrice());
        value.put("free_shipping", getSearchInfo().getShippingType());
        value.put("category", getSearchInfo().getCategoryCodeStr());
        value.put("brand", getSearchInfo().getBrandNoArr());
        value.put("filter_type", getSearchInfo().getFilterType());
        value.put("coupon_label", getSearchInfo().getCoupon_label());
        value.put("beauty_seller_brand", page);
        params.put("value", value);
        params.put("sort", getSearchInfo().getModuleSortType());
        // Cached result first, network request on failure
        disposables.add(networkCache.getResult("GetBeautySellerBrandItems", params.toString()).subscribeOn(schedulers.getIoScheduler())
                .map(json -> parseBeautySellerData(params, json))
                .onErrorResumeNext(error -> fallbackBeautySeller(params, error)).observeOn(schedulers.getMainScheduler())
                .subscribe(data -> applySectionData((SectionList.SectionData) data),
                error -> logError((Throwable) error)));
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * An empty category value falls back to the first value stored for that position. The click is
     * logged only for goods cached on the current page of that category.
     */
    public void logReviewGoods(int categoryPosition, String categoryValue, String analyticsPage, int reviewPosition) {
        Map<String, ReviewCategoryGoodsVO> categoryMap = reviewCategoryGoods.get(categoryPosition);
        if (categoryMap != null) {
            if (categoryValue.isEmpty()) {
                categoryValue = reviewCategoryGoods.getCategoryValueByFirstIndex(categoryPosition);
            }
            if (categoryValue != null && !categoryValue.isEmpty()) {
                ReviewCategoryGoodsVO currentData = categoryMap.get(categoryValue);
                if (currentData != null) {
                    ReviewGoods reviewGoods = currentData.getGoods(currentData.getCurrentPageNumber());
                    if (reviewGoods != null) {
                        logReviewClick(createRenroBexEvent(reviewPosition, reviewGoods), reviewGoods, analyticsPage, false);
                    }
                }
            }
        }
    }

    public MutableLiveData getReviewCategoryLiveData() {
        return reviewCategoryLiveData;
    }

    /**
     * Posts the cached goods for the page together with the review position. An empty category
     * value falls back to the first value stored at that index, or "" when there is none.
     */
    public void postReviewGoods(int categoryIndex, String categoryValue, int pageNumber, int reviewPosition) {
        if (categoryValue.isEmpty()) {
            categoryValue = reviewCategoryGoods.getCategoryValueByFirstIndex(categoryIndex);
            if (categoryValue == null) {
                categoryValue = "";
            }
        }
        reviewCategoryLiveData.setValue(new OnceSupplier(new Pair<>(reviewPosition,
                reviewCategoryGoods.getReviewGoods(categoryIndex, categoryValue, pageNumber))));
    }

    /**
     * The first call after a sort change is consumed and only clears the reset flag. A call with
     * isLoading false clears moreLoading. A page is requested only when loading is asked for, more
     * loading is allowed, no call is in flight and none is already running. The next-page branch
     * of update clears moreLoading again.
     */
    public void loadMoreIfNeeded(boolean isLoading) {
        if (isListResetPending()) {
            setListResetPending(false);
            return;
        }
        if (!isLoading) {
            moreLoading = false;
        }
        if (isLoading && canLoadMore && !getApiCalled() && getRequestHelper() != null && !moreLoading) {
            if (getRequestHelper().requestMoreData()) {
                moreLoading = true;
            } else {
                moreLoading = false;
            }
        }
    }

    /**
     * After the superclass handles the data, the CPM lookup runs on the IO scheduler and the
     * emitted JSON is saved as campaign view history on the main scheduler.
     */
    @Override
    public void newData(SectionList.SectionData data) {
        super.newData(data);
        Single cpmSingle = Single.create(emitter -> loadCpmBanner2(data, emitter));
        disposables.add(cpmSingle.subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainScheduler())
                .subscribe(result -> CommWebManager.saveCampaignViewHistory2((String) result),
                error -> Logger.error((Throwable) error)));
    }

    public MutableLiveData getRequestLiveData() {
        return requestLiveData;
    }

    /**
     * Marks the contents as requested and loads the move recommend contents into the type-119
     * placeholder. clear() first disposes every other running subscription.
     */
    public void loadMoveRecommend() {
        setContentsRequested(true);
        disposables.clear();
        disposables.add(sectionService.getMoveInnerwearSectionRecommendContents().subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainScheduler())
                .subscribe(response -> applyMoveRecommend((MoveRecommendContentsResponse) response),
                error -> logErrorSafe((Throwable) error)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling and unregistering before disposing stops the helper from calling update on a
        // cleared model.
        if (getRequestHelper() != null) {
            getRequestHelper().cancelRequest();
            getRequestHelper().deleteObservers();
        }
        try {
            disposables.dispose();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onClick(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            clickEventData.postValue(pageUrl);
        }
    }

    /**
     * Like onClick, and also logs the page as a list action.
     */
    public void onClickWithLogInfo(String pageUrl, String analyticsPage) {
        if (!TextUtils.isEmpty(pageUrl)) {
            clickEventData.postValue(pageUrl);
        }
        if (!TextUtils.isEmpty(analyticsPage)) {
            analyticsHelper.logCustomEvent(application2, "list_action", analyticsPage);
        }
    }

    public SearchRequestCache getSearchRequestCache() {
        return searchRequestCache;
    }

    /**
     * Posts the next fashion brand page with the adapter position of its row. When no further page
     * exists, nothing is posted.
     */
    public void loadNextFashionBrand(int adapterPosition, int nextPageNumber) {
        FashionBrandCategoryItem fashionBrandItem = fashionBrandCategories.makeNextFashionBrandCategoryItem(nextPageNumber);
        if (fashionBrandItem != null) {
            Pair pair = new Pair<>(adapterPosition, fashionBrandItem);
            requestLiveData.postValue(pair);
        }
    }

    public LiveData<Integer> getRankingTitleLiveData() {
        return rankingTitleLiveData;
    }

    public void refresh() {
        setListResetPending(false);
        refreshCalled = true;
        // Stored call stacks are cleared first so a reload cannot replay calls of the old list.
        getApiCallStacks().clear();
        // Reloads only when no call is in flight and the helper has no load running. Beauty pages
        // just refresh their helper. Others also reload promotion contents, clear filter caches
        // and beauty seller cache, and set refreshRequested so a held future deal result is not
        // parked.
        if (getRequestHelper() != null && !getApiCalled() && !getRequestHelper().hasLoadingData()) {
            if (getRequestHelper() instanceof BeautyRequestHelper) {
                getRequestHelper().refresh();
                dateLoading = false;
            } else {
                if (getRequestHelper() instanceof PromotionRequestHelper) {
                    clearPromotionContents();
                    loadTodaysMegaPromotion();
                }
                getRequestHelper().refresh();
                clearFilterCache();
                loadBeautySellerBrands();
                refreshRequested = true;
            }
            setLastSetTime(System.currentTimeMillis());
        }
        // Cleared on every refresh, whether or not a reload started.
        setContentsRequested(false);
    }

    /**
     * Calling this getter arms awaitingLoad, so the next ApiResult page posts TRUE once.
     */
    public MutableLiveData<Boolean> getLoadingLiveData() {
        awaitingLoad = true;
        return loadingLiveData;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    /**
     * Handles every result from the observed helpers. Section and ApiResult pages rebuild or
     * extend the list. Beauty ranking data goes to beautyDataLiveData, review goods to their
     * LiveData, move lists to moveListLiveData, and errors set the loading flag.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        boolean hasMorePage;
        int currentPageNumber;
        // Only request helpers supply paging. Other sources are treated as page 0 without more
        // pages.
        if (observable instanceof ApiRequestHelper) {
            ApiRequestHelper helper = (ApiRequestHelper) observable;
            currentPageNumber = helper.getCurrentPageNumber();
            hasMorePage = helper.hasMorePage();
        } else {
            hasMorePage = false;
            currentPageNumber = 0;
        }
        boolean needToAddFilterIfEmptyData;
        // Computed for page one of category and search helpers. buildRecyclerItems receives it
        // with the page.
        if (currentPageNumber == 1
                && (observable instanceof CategoryRequestHelper || observable instanceof SearchRequestHelper)) {
            needToAddFilterIfEmptyData = true;
        } else {
            needToAddFilterIfEmptyData = false;
        }
        if (data instanceof SectionList.SectionData) {
            loadingField.set(false);
            sectionData = (SectionList.SectionData) data;
            // Page one resets the title, submenu, rows, analytics and carried goods item. Later
            // pages strip the trailing rows before appending.
            if (currentPageNumber == 1) {
                String title = sectionData.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleField.set(title);
                    if (!(this instanceof CategoryViewModel)) {
                        // The category view model does not post the title through
                        // categoryTitleLiveData.
                        categoryTitleLiveData.postValue(title);
                    }
                }
                List<SubMenu> submenu = sectionData.getSubmenu();
                if (submenu != null && submenu.size() > 0) {
                    submenuField.set(submenu);
                } else {
                    submenuField.set(null);
                }
                items.clear();
                if (analyticsLiveData != null) {
                    boolean firstLoading = TextUtils.isEmpty(analyticsName);
                    analyticsName = sectionData.getAnalytics();
                    if (getRequestHelper() instanceof CategoryRequestHelper) {
                        // Category pages post the analytics name only on the first load or after a
                        // sort request. Other pages post it on every page one.
                        if (firstLoading || sortRequested) {
                            analyticsLiveData.postValue(analyticsName);
                        }
                    } else {
                        analyticsLiveData.postValue(analyticsName);
                    }
                }
                bannerLiveData.postValue(Integer.toString(sectionData.getPv_number()));
                stateLiveData.postValue(new ModuleViewState(new Analytics(analyticsName, 1)));
                pendingGoodsItem = null;
                // Promotion pages defer their build until the today's mega contents are in,
                // capturing this page's paging values in the callback.
                if (getRequestHelper() instanceof PromotionRequestHelper) {
                    boolean finalHasMorePage = hasMorePage;
                    boolean finalNeedToAddFilter = needToAddFilterIfEmptyData;
                    int finalCurrentPageNumber = currentPageNumber;
                    pendingCallback = () -> refreshSectionsThenAppend(finalHasMorePage, finalNeedToAddFilter,
                            finalCurrentPageNumber);
                }
            } else {
                // Removes the load-more rows, then the last row, which is the closing type-13 row
                // of the previous build.
                removeItemOfType(15);
                removeItemOfType(16);
                ObservableArrayList list = items;
                list.remove(list.size() - 1);
                moreLoading = false;
            }
            // Without a deferred build the rows are appended now. With one, it runs now if the
            // contents are already in, and otherwise the contents listener runs it.
            if (pendingCallback == null) {
                appendSectionItems(hasMorePage, needToAddFilterIfEmptyData, currentPageNumber);
            } else if (!promotionLoading) {
                runPendingCallback();
            }
        } else if (data instanceof ApiResult) {
            // Holds back a future deal result until the date change is applied
            if (observable instanceof FutureDealRequestHelper && futureDealChanged && futureDealObservable == null
                    && futureDealArg == null && !refreshRequested) {
                futureDealObservable = observable;
                futureDealArg = data;
            } else {
                // The ApiResult path builds rows directly rather than through appendSectionItems,
                // and takes its timestamp from the result.
                loadingField.set(false);
                apiResult = (ApiResult) data;
                if (currentPageNumber == 1) {
                    String title = apiResult.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        titleField.set(title);
                    }
                    items.clear();
                    if (analyticsLiveData != null) {
                        analyticsName = apiResult.getAnalytics();
                        analyticsLiveData.postValue(analyticsName);
                    }
                    bannerLiveData.postValue(apiResult.getPvNumber());
                    pendingGoodsItem = null;
                } else {
                    removeItemOfType(15);
                    removeItemOfType(16);
                    ObservableArrayList list = items;
                    list.remove(list.size() - 1);
                    moreLoading = false;
                }
                List recyclerItems = buildRecyclerItems(hasMorePage, needToAddFilterIfEmptyData, apiResult.getSectionList(),
                        analyticsName, currentPageNumber, pendingGoodsItem);
                itemCount = items.size() + recyclerItems.size() / 2 + 10;
                items.addAll(recyclerItems);
                itemsLiveData.setValue(new ModuleItems(new ArrayList<>(items), apiResult.getCreatedTimeMs()));
                sectionLiveData.postValue(updateApiCalled(false));
                // Posts TRUE only when getLoadingLiveData was called since the last page, then
                // disarms it.
                if (awaitingLoad) {
                    loadingLiveData.postValue(Boolean.TRUE);
                }
                awaitingLoad = false;
                refreshRequested = false;
            }
        } else if (data instanceof FilterData) {
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BeautyTimeSale) {
            // Each beauty result sets dataType to the row type of the matching row built in
            // buildRecyclerItems (28, 33, 39, 43), or 45 for review sub items.
            beautyData.setDataType(28);
            beautyData.setTimeSaleItem(((BeautyTimeSale) data).getD());
            beautyDataLiveData.postValue(beautyData);
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BestBrandItem) {
            beautyData.setDataType(33);
            beautyData.setBrandItem((BestBrandItem) data);
            beautyDataLiveData.postValue(beautyData);
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BestPrdItem) {
            beautyData.setDataType(39);
            beautyData.setGoodsItems(SectionGoodsCouponMapper.INSTANCE.toViewObjects(((BestPrdItem) data).getD()));
            beautyData.setPrdValue(prdValue);
            beautyDataLiveData.postValue(beautyData);
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BestReviewItem) {
            beautyData.setDataType(43);
            beautyData.setReviewItem(((BestReviewItem) data).getD());
            // A new review ranking clears any review sub item left from before.
            beautyData.setReviewSubItem(null);
            beautyDataLiveData.postValue(beautyData);
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BestReviewSubItem) {
            beautyData.setDataType(45);
            beautyData.setReviewSubItem((BestReviewSubItem) data);
            beautyDataLiveData.postValue(beautyData);
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof BeautySectionReviewRecommendGoods) {
            BeautySectionReviewRecommendGoods recommendGoods = (BeautySectionReviewRecommendGoods) data;
            // Only responses with a total count above zero pop a request pair. An empty response
            // pops one pair and one page to stay in step with the queued requests.
            if (recommendGoods.getD().size() > 0) {
                ReviewGoodsItem reviewGoodsItem = recommendGoods.getD().get(0);
                if (reviewGoodsItem.getTotalCount() > 0) {
                    ReviewGoods reviewGoods = ReviewGoods.Companion.newReviewGoods(reviewGoodsItem.getTotalCount(),
                            reviewGoodsItem.getMessage(), reviewGoodsItem.getMessageSub(), reviewGoodsItem.getGoods(),
                            reviewGoodsItem.getReview());
                    Pair nextPair = (Pair) pendingReviewPairs.poll();
                    if (nextPair != null && nextPair.getFirst() != null && nextPair.getSecond() != null) {
                        // Paged responses take their page number from the page queue and are added
                        // to the cache. First-page responses replace the cache entry and go to
                        // reviewItemsLiveData.
                        if (reviewRequestId == 317) {
                            Integer pageNumber = (Integer) pendingReviewPages.poll();
                            if (pageNumber != null) {
                                reviewGoods.setPageNumber(pageNumber);
                                setReviewPageNumber((Integer) nextPair.getFirst(), (String) nextPair.getSecond(), pageNumber);
                            }
                            reviewCategoryGoods.addReviewGoods((Integer) nextPair.getFirst(), (String) nextPair.getSecond(),
                                    reviewGoods);
                            reviewGoodsLiveData.postValue(new ReviewCategoryGoodsResponse((Integer) nextPair.getFirst(),
                                    (String) nextPair.getSecond(), reviewGoods));
                        } else {
                            reviewCategoryGoods.putItem((Integer) nextPair.getFirst(), (String) nextPair.getSecond(), reviewGoods);
                            reviewItemsLiveData.postValue(new ReviewCategoryGoodsResponse((Integer) nextPair.getFirst(),
                                    (String) nextPair.getSecond(), reviewGoods));
                        }
                    }
                }
            } else {
                pendingReviewPages.poll();
                pendingReviewPairs.poll();
            }
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof MoveSectionList) {
            MoveSectionList moveSectionList = (MoveSectionList) data;
            moveTotalPage = moveSectionList.getTotalPage();
            moveItems = moveSectionList.getItems();
            moveListLiveData.postValue(moveItems);
        } else if (!(data instanceof String) && data instanceof Throwable) {
            loadingField.set(true);
            sectionLiveData.postValue(updateApiCalled(false));
        }
    }

    public ObservableField getFieldInfo() {
        return infoField;
    }

    public ObservableField getCategoryField() {
        return categoryField;
    }

    /**
     * Logs a CPM view for the banner on the IO scheduler. Completion does nothing, and errors are
     * only logged.
     */
    public void loadCpmBanners(RenroBexCPMInfoVO cpmInfoVO, String pageName) {
        subscribeRequest(io.reactivex.Completable.create(emitter -> loadCpmBanner(cpmInfoVO, pageName, emitter)),
                () -> onCpmLogComplete(), error -> Logger.error((Throwable) error));
    }

    /**
     * Returns the flag set by setInitialized and by changeSearchType.
     */
    public Boolean getHasFilter() {
        return initialized;
    }

    /**
     * The sticker view is kept only when the goods has a sticker, so postClickEventLog never sends
     * a stale one.
     */
    protected void setCurrentView(View view, String imageUrl, View sticker, boolean adult, boolean hasSticker) {
        this.clickedView = view;
        this.clickedImageUrl = imageUrl;
        this.clickedAdult = adult;
        if (!hasSticker) {
            this.stickerView = null;
        } else {
            this.stickerView = sticker;
        }
    }

    public MutableLiveData<Boolean> getLoadingStatusLiveData() {
        return loadingStatusLiveData;
    }

    /**
     * Creates a model for a given API name.
     */
    public interface ViewModelFactory {
        ModuleViewModel create(String apiName);
    }

    /**
     * The list rows of this model (the same list as {@link #getItemList()}), typed for the Kotlin
     * subclasses that rebuild it.
     */
    @SuppressWarnings("unchecked")
    public List<RecyclerItems<?>> getRecyclerItems() {
        return (List<RecyclerItems<?>>) items;
    }

    /**
     * Set when the sort changes, so the next page replaces the list instead of appending to it;
     * the load-more call that follows is skipped once and clears it.
     */
    private boolean listResetPending = false;

    /** Whether the current list holds a banner row. */
    private boolean hasBanner = false;

    /** Set while the move recommendation contents are being requested. */
    private boolean contentsRequested = false;

    public boolean isListResetPending() {
        return listResetPending;
    }

    public void setListResetPending(boolean listResetPending) {
        this.listResetPending = listResetPending;
    }

    public boolean getHasBanner() {
        return hasBanner;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public boolean isContentsRequested() {
        return contentsRequested;
    }

    public void setContentsRequested(boolean contentsRequested) {
        this.contentsRequested = contentsRequested;
    }

    /**
     * Keeps the views of the clicked goods for the shared-element transition of the goods page:
     * its image and url, its sticker (only when it has one) and whether it is an adult item.
     */
    public void setGoodsTransitionViews(View imageView, String imageUrl, View stickerView, boolean adult,
            boolean hasSticker) {
        clickedView = imageView;
        clickedImageUrl = imageUrl;
        this.stickerView = hasSticker ? stickerView : null;
        clickedAdult = adult;
    }

    /** The keyword of the current search, as the search header shows it. */
    @SuppressWarnings("unchecked")
    public ObservableField<String> getKeywordField() {
        return (ObservableField<String>) keywordField;
    }

    /** Set when another beauty seller is picked; the seller goods row scrolls back to its start once and clears it. */
    private boolean needsScrollToTop;

    public boolean getNeedsScrollToTop() {
        return needsScrollToTop;
    }

    public void setNeedsScrollToTop(boolean needsScrollToTop) {
        this.needsScrollToTop = needsScrollToTop;
    }
}
