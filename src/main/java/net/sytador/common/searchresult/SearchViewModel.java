/*
 * Runs the filter bar of a search result page on top of ModuleViewModel. It loads a filter order
 * from a cache, a saved copy or a contents file, merges filter orders that arrive through update,
 * and builds the visible filter list in display order. Each filter selection becomes a change on
 * the current SearchInfo, which is then sent to whichever request helper the page uses. update is
 * the hub: section results set the info, title and analytics events, while a FilterOrderData is
 * applied at once or held in pendingUpdate while restoreFilterOrder is loading. filterDataPending
 * and filterRequestDone form a two-flag handshake, so applyPendingFilter runs only once both the
 * order and the results have arrived.
 */
package net.sytador.common.searchresult;

import app.di.SchedulerHolder;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.dialog.DialogPresenter;

import app.searchresult.adapter.FilterItemAdapter;
import app.searchresult.adapter.FilterSelectAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.util2.AccessLogger;

import logging.ErrorLogger;

import app.util3.LogPrinter;

import app.cache.NetworkCacheDao;

import goods.GoodsCommonRepository;

import app.analytics2.AnalyticsParam;
import app.analytics2.MapFactory;
import app.analytics2.ProductAnalyticsParams;

import analytics2.AnalyticsLogger;

import app.context.ContextUtils;

import kotlin.collections.IndexedValue;

import net.sytador.common.data.models.contents.ColorLensEntity;
import net.sytador.common.data.models.goods.NewGoodsData;
import net.sytador.common.data.models.goods.SectionGoodsItem;
import net.sytador.common.data.models.jsonentity.MyContent;
import net.sytador.common.data.models.jsonentity.MyContents;
import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.data.models.module.ColorLensFilter;
import net.sytador.common.data.models.module.FilterOrderData;
import net.sytador.common.data.models.module.LensFilterRequest;
import net.sytador.common.data.models.module.Section;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.data.models.searchresult.FilterId;
import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.data.models.searchresult.FilterToggleData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.filter.BrandTabType;
import net.sytador.common.domain.models.filter.ClearedFilterEvent;
import net.sytador.common.domain.models.filter.ClearedFilterItem;
import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.module.api.BeautyRequestHelper;
import net.sytador.common.module.api.CategoryRequestHelper;
import net.sytador.common.module.api.LowestRequestHelper;
import net.sytador.common.module.api.PromotionRequestHelper;
import net.sytador.common.module.api.Qoo10OnlyRequestHelper;
import net.sytador.common.module.api.SearchRequestHelper;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.data.FilterSelectItemData;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

import app.keyword.KeywordRepository;

import text.kana.KanaConverter;

public class SearchViewModel extends ModuleViewModel implements Cloneable, DialogPresenter {

    /**
     * Carries string commands to the screen: "call" and "callColorLens" ask it to run a stored
     * action, and "finish" follows each applied result. It is created lazily by
     * getCommandLiveData. The posting methods either check it for null or wrap the post in a
     * catch, in case it has not been created yet.
     */
    protected MutableLiveData commandLiveData;
    /**
     * Observable holder of the current filter order. populateFilterList reads the display order
     * and filters from here, not from filterOrderData, so this must be set before that call.
     */
    private ObservableField filterOrderField = new ObservableField();
    /**
     * Holds View.VISIBLE or View.GONE, set from a boolean by setVisibilityValue. It starts as
     * GONE.
     */
    private ObservableField visibilityField = new ObservableField(View.GONE);
    private ObservableField showingDialogField = new ObservableField();
    /**
     * The filter order in effect. applyFilterOrder merges new orders into it, applyFilterOrderData
     * replaces it outright, and applyPendingFilter and the color lens checks read it.
     */
    private FilterOrderData filterOrderData;
    /**
     * "Y" after update received an order with filters, "N" after one without, and blank after
     * refreshSearchInfo. "Y" lets refreshSearchInfo replay the current order instead of requesting
     * a new one.
     */
    private String filterUpdateState = "";
    private String pendingSearchTag = "";
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;
    public boolean flagFour = false;
    /**
     * Created lazily by getIndexedValueLiveData. postIndexedValue posts straight to it, so the
     * getter must run first.
     */
    private MutableLiveData indexedLiveData;
    private boolean skipFilterUpdate = false;
    /**
     * Written by onFilterUrlClick with setValue, so that call must come from the main thread.
     */
    private final MutableLiveData filterClickInfo = new MutableLiveData();
    private final MutableLiveData filterClickUrl = new MutableLiveData();
    /**
     * First source loadFilterOrder tries. resetFilterState clears it, so the next load falls back
     * to savedFilterOrder.
     */
    private FilterOrderData filterOrderCache = null;
    /**
     * Deep copy of the order built from contents, and it survives resetFilterState.
     * loadFilterOrder hands out a fresh deep copy of it, so edits made to the cache never reach
     * this copy.
     */
    private FilterOrderData savedFilterOrder = null;
    /**
     * Holds at most one deferred apply of an order from update. A later order overwrites one that
     * has not run yet, so only the latest is applied.
     */
    private Runnable pendingUpdate = null;
    /**
     * True from the start of restoreFilterOrder until its load callback finishes. While it is set,
     * update stores an incoming order in pendingUpdate instead of applying it.
     */
    private boolean isUpdatePending = false;
    private ColorLensFilter colorLensFilterCache = null;
    /**
     * Filter id set by setPendingFilterId and consumed by consumePendingFilterPair. Blank means
     * nothing is pending.
     */
    private String pendingFilterId = "";
    /**
     * Toggled by isSectionEmpty and cleared by resetFilterIndex. While set, applyFilterOrderData
     * moves the Weltenor entry within the display order.
     */
    protected boolean weltenorMode = false;
    private boolean displayFilterEnabled = false;
    /**
     * Posted true when the filter order contents are still empty after the one retry in
     * loadFilterOrder.
     */
    private final MutableLiveData emptyResultLiveData = new MutableLiveData();
    /**
     * Only the static setLoadRetryCount resets it. Once it is above zero, an empty contents load
     * reports an empty result at once instead of retrying.
     */
    private int loadRetryCount = 0;
    /**
     * Set on each refreshSearchInfo call. When true, mergeFilterOrder puts the incoming filters
     * into the color lens section instead of merging them into the main filters.
     */
    private boolean colorLensOnly = false;
    /**
     * Result of updateColorLensMatch. It is true when the search input or category code matched
     * the stored color lens keywords or categories.
     */
    private boolean colorLensMatched = false;
    /**
     * Overwritten with apiName each time getLastSearchKeyword is called.
     */
    public String lastSearchKeyword = "";
    /**
     * Holds a kotlin Pair of isError and a second flag, written by showAnyDialog. It starts as
     * null, so the first call always posts.
     */
    private MutableLiveData anyDialogLiveData = new MutableLiveData(null);
    private MutableLiveData keywordLiveData = new MutableLiveData();
    /**
     * Holds the latest ClearedFilterEvent from postClearedFilters. It becomes null once
     * addClearedCode has recorded as many codes as the event has items.
     */
    private final MutableLiveData clearedFilterLiveData = new MutableLiveData();
    /**
     * Codes of the current cleared event that have already been matched to a list position.
     * findClearedFilterIndices skips them, so each code is reported once.
     */
    private Set clearedCodes = new HashSet();
    /**
     * Set by changeSearchInfoAndRefresh. The next info section with a keyword then stores the
     * default min/max prices and a tagged title, and this flag is cleared.
     */
    private boolean initialKeywordSearch = false;
    /**
     * Order half of the handshake, set at the end of applyFilterOrder. Together with
     * filterRequestDone, whichever of the two is set second triggers applyPendingFilter, which
     * clears both.
     */
    boolean filterDataPending = false;
    /**
     * Results half of the handshake, set by onFilterDataReady after every section result.
     * isFilterDataLoaded exposes it.
     */
    boolean filterRequestDone = false;
    /**
     * Actions handed to the screen through a command string. runPendingCallAction and
     * runPendingColorLensAction each run their action at most once.
     */
    private Runnable pendingCallAction = null;
    private Runnable pendingColorLensAction = null;
    /**
     * Created lazily by getFilterToggleLiveDataPackage, which getScrollLiveData also calls.
     * loadPromotionInfo only posts to it and does not create it.
     */
    private MutableLiveData filterToggleLiveData;
    /**
     * JSON string of a filter order, taken when an order is applied. applyFilterOrder stores it
     * with filter state reset; restoreFilterOrder stores the order exactly as loaded.
     */
    private String filterOrderSnapshot = "";
    /**
     * The display order that populateFilterList last walked. It is null after resetFilterState.
     */
    public List displayOrderList = null;
    public String selectedCategoryCode = "";
    /**
     * Indices of the chosen category at three depths of the category filter's tree, with -1
     * meaning none. Unchecking goes through these indices from the deepest level up.
     */
    public int selectedCategoryIndex = -1;
    public int selectedSubCategoryIndex = -1;
    public int selectedSubSubCategoryIndex = -1;
    public String sortCode = "";
    public int lastCategoryIndex = -1;
    public int lastSubCategoryIndex = -1;
    public int lastSubSubCategoryIndex = -1;
    /**
     * Cleared whenever the price filter is cleared or unselected.
     */
    public String minPriceText = "";
    public String maxPriceText = "";
    public boolean initialFilterLoad = true;
    /**
     * Index in the filter list where populateFilterList added the category filter, or -1 if it
     * added none.
     */
    public int categoryFilterPosition = -1;
    public int sortFilterPosition = -1;
    public String extraFilterTag = "";
    /**
     * Brand codes sent through SearchInfo.setBrandNoArr. selectedBrandItems holds the matching
     * selections in click order, and the first name plus the count form the brand filter's label.
     */
    public List brandNoList = new ArrayList();
    /**
     * Shipping origin codes sent through setShippignFromArr. selectedShippingFromItems holds the
     * matching selections, which are used for the label the same way as the brand selections.
     */
    public List shippingFromCodes = new ArrayList();
    public List selectedBrandItems = new ArrayList();
    public List selectedShippingFromItems = new ArrayList();
    /**
     * Set from outside. changeSearchInfoAndRefresh pushes an empty list through it, and
     * resetFilterState drops it.
     */
    public FilterItemAdapter filterAdapter = null;
    public FilterSelectAdapter filterCallback = null;

    private Application application3;
    private Gson gson3;
    private final ContentsManager2 contentsManager4;

    /**
     * Passes every dependency up to ModuleViewModel and keeps its own references to the
     * application, Gson and contents manager for the filter loading below. It then blanks the
     * category text.
     */
    public SearchViewModel(Application application, String pageName,
                           ApiService apiService, SearchListService searchListService,
                           AnalyticsLogger analyticsHelper, Gson gsonKt,
                           KeywordRepository keywordRepository,
                           SchedulerHolder schedulerProvider,
                           AccessLogger accessLogger, LogPrinter logPrinter,
                           ContentsManager2 contentsManager, NetworkCacheDao networkCacheDao,
                           GoodsCommonRepository goodsCommonRepository) {
        super(application, pageName, apiService, searchListService, analyticsHelper, gsonKt,
                keywordRepository, schedulerProvider, accessLogger, logPrinter,
                contentsManager, networkCacheDao, goodsCommonRepository);

        this.application3 = application;
        gson3 = gsonKt;
        contentsManager4 = contentsManager;
        getCategoryText().set("");
    }

    /**
     * Null-tolerant check used when color lens pages drop filters that have no id.
     */
    private static boolean hasFilterId(FilterData data) {
        return data != null && data.getId() != null;
    }

    /**
     * Runs after hasFilterId in the same stream, so filter and its id are never null here.
     */
    private static boolean isNotBrandFilter(FilterData filter) {
        return !FilterId.BRAND.equalsId(filter.getId());
    }

    /**
     * Applies a filter order pushed through update. It merges the order into the current one,
     * fills in the category tree, publishes and snapshots the result, rebuilds the filter list if
     * it is empty, and completes the order half of the handshake.
     */
    private void applyFilterOrder(FilterOrderData data) {
        // On the first call filterOrderData is null, so the incoming order is taken unchanged.
        filterOrderData = mergeFilterOrder(filterOrderData, data);

        // If no filter has the category id, this empty FilterData is used and the tree step runs
        // only if it has category data. If several filters have that id, the last one wins.
        FilterData filterData1 = new FilterData();
        for (int i = 0; i < filterOrderData.getFilter().size(); i++) {
            if (FilterId.CATEGORY.equalsId(filterOrderData.getFilter().get(i).getId())) {
                filterData1 = filterOrderData.getFilter().get(i);
            }
        }

        // Sub categories are stored as JSON keyed by the parent category code.
        Type listType = new CategoryListTypeToken(this).getType();
        // Builds a two-level tree under each item of getLc. Children come from getMc looked up by
        // the parent's code, and grandchildren from getSc looked up by the child's code. Example:
        // a top item with code 100 gets getMc().get(100) parsed as its children.
        if (filterData1.getCategorys() != null) {
            ArrayList list = filterData1.getCategorys().getLc();
            for (int i = 0; i < list.size(); i++) {
                JsonElement jsonArr = filterData1.getCategorys().getMc().get(((CategorysListData) list.get(i)).getCode());
                ((CategorysListData) list.get(i)).setSubCategory((ArrayList) gson3.fromJson(jsonArr, listType));
                // A parent code with no entry gives a null element, and Gson returns null for it,
                // so that parent's children are skipped.
                if (((CategorysListData) list.get(i)).getSubCategory() == null) {
                    continue;
                }
                for (int j = 0; j < ((CategorysListData) list.get(i)).getSubCategory().size(); j++) {
                    // The size() call throws when a child's grandchild list is null. The catch
                    // reports it and moves on to the next child, which keeps a null sub-list.
                    try {
                        JsonElement jArr = filterData1.getCategorys().getSc().get(((CategorysListData) list.get(i)).getSubCategory().get(j).getCode());
                        ((CategorysListData) list.get(i)).getSubCategory().get(j).setSubCategory((ArrayList) gson3.fromJson(jArr, listType));
                        ((CategorysListData) list.get(i)).getSubCategory().get(j).getSubCategory().size();
                    } catch (Exception e) {
                        ErrorLogger.capture(e);
                    }
                }
            }
        }

        // Publish before populateFilterList, which reads filterOrderField and only fills an empty
        // list.
        filterOrderField.set(filterOrderData);
        // initFilterState is applied to a deep copy, so the live order keeps its selections while
        // the snapshot is taken from the reset copy.
        filterOrderSnapshot = filterOrderData.deepCopy().initFilterState().deepCopyToString();
        populateFilterList();
        // The order side is done. If the results already arrived, finish the handshake now;
        // otherwise onFilterDataReady will do it.
        filterDataPending = true;
        if (filterRequestDone) {
            applyPendingFilter();
        }
    }

    /**
     * The keyword comes first and the stored entry second; a null stored entry never matches.
     */
    private static boolean isSameIgnoreCase(String item, String other) {
        return other != null && other.equalsIgnoreCase(item);
    }

    /**
     * Returns the current order with its display order, hidden list and filter list kept. Matching
     * filters are updated in place from the incoming order, and only the color lens section can be
     * replaced. incoming is returned unchanged when there is no current order or it has no filter
     * list.
     */
    private FilterOrderData mergeFilterOrder(FilterOrderData current, FilterOrderData incoming) {
        List newFilters = incoming.getFilter();
        if (current == null || newFilters == null) {
            return incoming;
        }

        ColorLensFilter mergedColorLens = current.getColorLensFilter();

        // Normal mode: each current filter takes data from the first incoming filter with the same
        // id. Incoming filters with new ids are not added, because the returned list is current's
        // own.
        if (!colorLensOnly) {
            current.getFilter().forEach(existing -> {
                FilterData matched = (FilterData) newFilters.stream()
                        .filter(f -> matchesFilterId(existing, (FilterData) f))
                        .findFirst()
                        .orElse(null);
                if (matched != null) {
                    existing.convertData(matched, false);
                }
            });
        } else if (!newFilters.isEmpty()) {
            List mergedItems = new ArrayList();
            ColorLensFilter colorLens = current.getColorLensFilter();

            for (Object obj : newFilters) {
                FilterData incomingItem = (FilterData) obj;
                FilterData colorLensItem = null;
                if (colorLens != null && colorLens.getItems() != null) {
                    colorLensItem = colorLens.getItems().stream()
                            .filter(item -> matchesColorLensFilterId(incomingItem, item))
                            .findFirst()
                            .orElse(null);
                }

                if (colorLensItem != null) {
                    colorLensItem.convertColorLensData(incomingItem, false);
                    mergedItems.add(colorLensItem);
                } else {
                    mergedItems.add(incomingItem);
                }
            }

            // The lens section also takes the incoming display order, while the main display order
            // stays as it was.
            mergedColorLens = createColorLensFilter(mergedItems, incoming.getDisplayOrder());
        }

        return current.copy(
                current.getDisplayOrder(),
                current.getFilterHidden(),
                current.getFilter(),
                mergedColorLens
        );
    }

    private static boolean matchesIgnoreCase(String other, String target) {
        return target != null && target.equalsIgnoreCase(other);
    }

    /**
     * Final step of the handshake: the listener receives the merged order, then both flags are
     * cleared. On color lens pages the flags stay set unless both the main filters and the lens
     * items exist and neither first entry is dummy data, so the next onFilterDataReady tries
     * again.
     */
    private void applyPendingFilter() {
        SearchResultListener listener = this.searchResultListener;
        if (listener != null) {
            listener.onFilterOrderChanged(filterOrderData);
        }
        if (isColorLensMatched()) {
            boolean hasValidData = filterOrderData.getFilter() != null && !filterOrderData.getFilter().isEmpty()
                    && filterOrderData.getColorLensFilter() != null
                    && filterOrderData.getColorLensFilter().getItems() != null
                    && !filterOrderData.getColorLensFilter().getItems().isEmpty()
                    && !filterOrderData.getFilter().get(0).isDummyData()
                    && !filterOrderData.getColorLensFilter().getItems().get(0).isDummyData();
            if (hasValidData) {
                filterRequestDone = false;
                filterDataPending = false;
            }
        } else {
            filterRequestDone = false;
            filterDataPending = false;
        }
    }

    /**
     * Delivers a filter order from the first source that has one: filterOrderCache as is, a deep
     * copy of savedFilterOrder that also becomes the cache, or the contents file. The first two
     * sources call back synchronously; the third calls back from the contents listener.
     */
    private void loadFilterOrder(FilterOrderCallback callback) {
        if (filterOrderCache != null) {
            callback.onFilterOrderReady(filterOrderCache);
            return;
        }
        if (savedFilterOrder != null) {
            filterOrderCache = savedFilterOrder.deepCopy();
            callback.onFilterOrderReady(filterOrderCache);
            return;
        }
        try {
            // When the contents load but hold no entry for this page, the callback receives null
            // and savedFilterOrder stays null.
            contentsManager4.getContents(
                    "ContentsFilterItems3", "Contents.json", "D", MyContents.class,
                    new OnContentsManagerListener() {
                        @Override
                        public void onContentsLoaded(ContentsLoadData contentsLoadData, Object obj) {
                            MyContents contents = (MyContents) obj;
                            if (contents != null) {
                                filterOrderCache = buildDummyFilterOrder(contents);
                                // A separate deep copy, so later edits to the cache leave the
                                // saved order as it was.
                                savedFilterOrder = filterOrderCache != null ? filterOrderCache.deepCopy() : filterOrderCache;
                                callback.onFilterOrderReady(filterOrderCache);
                            } else if (loadRetryCount > 0) {
                                emptyResultLiveData.postValue(true);
                            } else {
                                // Retry the contents request once before reporting an empty result.
                                loadRetryCount++;
                                loadFilterOrder(callback);
                            }
                        }
                    },
                    false);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private ColorLensFilter createColorLensFilter(List items, List displayOrder) {
        ColorLensFilter colorLensFilter = new ColorLensFilter();
        colorLensFilter.setItems(items);
        colorLensFilter.setDisplayOrder(displayOrder);
        return colorLensFilter;
    }

    /**
     * Picks the contents entry whose title equals this page's apiName, with the elastic-search
     * lowest-price name mapped to its plain name. It builds a placeholder order from that entry's
     * action and the color lens entry's action, which may be null. It returns null when no entry
     * matches or the entry has no action.
     */
    private FilterOrderData buildDummyFilterOrder(MyContents contents) {
        String currentTitle = apiName;
        if ("GetSectionLowestPriceByElasticSearch".equals(currentTitle)) {
            currentTitle = "GetSectionLowestPrice";
        }

        // Effectively final copy for use in the lambda below.
        String currentTitle2 = currentTitle;
        MyContent myContent = contents.stream()
                .filter(item -> matchesContentTitle(currentTitle2, item))
                .findFirst()
                .orElse(null);

        String dummyAction = findColorLensAction(contents);
        return (myContent == null || myContent.getAction() == null)
                ? null
                : filterRequestHelper.createFilterDummyOrderData(myContent.getAction(), dummyAction);
    }

    /**
     * Toggles data in selectedFilters: an entry with the same id and code is removed, otherwise
     * data is added if it is selected. It then rewrites the lens request list for data's id with
     * every code still selected under that id. Example: brands A and B are selected and A is
     * clicked, so A is removed and setBrand gets [B].
     */
    private void updateLensFilter(FilterSelectItemData data) {
        if (!selectedFilters.removeIf(item -> isSameSelectItem(data, (FilterSelectItemData) item)) && data.isSelect()) {
            selectedFilters.add(data);
        }

        // Starts from the existing lens request, so other ids keep their codes; a missing request
        // is created.
        LensFilterRequest lensFilter = getSearchInfo().getLensFilter();
        if (lensFilter == null) {
            lensFilter = new LensFilterRequest();
        }

        LensFilterRequest finalLensFilter = lensFilter;
        List codes = (List) selectedFilters.stream()
                .filter(item -> hasSameId(data, (FilterSelectItemData) item))
                .map(item -> ((FilterSelectItemData) item).getCode())
                .collect(Collectors.toList());

        // An id not listed below leaves the request unchanged, although selectedFilters was still
        // updated.
        if (FilterId.BRAND.equalsId(data.getId())) {
            finalLensFilter.setBrand(codes);
        } else if (FilterId.MODEL.equalsId(data.getId())) {
            finalLensFilter.setModel(codes);
        } else if (FilterId.WEARING_PERIOD.equalsId(data.getId())) {
            finalLensFilter.setWearing_period(codes);
        } else if (FilterId.COLOR.equalsId(data.getId())) {
            finalLensFilter.setColor(codes);
        } else if (FilterId.GDIA.equalsId(data.getId())) {
            finalLensFilter.setGdia(codes);
        } else if (FilterId.CURVE.equalsId(data.getId())) {
            finalLensFilter.setCurve(codes);
        } else if (FilterId.OPTIONS.equalsId(data.getId())) {
            finalLensFilter.setOptions(codes);
        } else if (FilterId.STYLE.equalsId(data.getId())) {
            finalLensFilter.setStyle(codes);
        }

        getSearchInfo().setLensFilter(finalLensFilter);
    }

    /**
     * Logs the keyword with the goods numbers and final prices of the first three goods, in list
     * order. With fewer than three goods the map is empty but the event is still logged. Without a
     * keyword nothing is logged.
     */
    private void saveGoodsPrices(List goodsList) {
        String keyword = getKeyword();
        if (keyword == null || keyword.isEmpty()) {
            return;
        }

        // Only the first three goods are recorded.
        LinkedHashMap goodsMap = new LinkedHashMap();
        // Every one of the first three entries must be a SectionGoodsItem.
        if (goodsList != null && goodsList.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                SectionGoodsItem item = (SectionGoodsItem) goodsList.get(i);
                goodsMap.put(item.getGdNo(), item.getFinalPrice());
            }
        }

        analyticsHelper.logSearchItemList(application3.getApplicationContext(), keyword, goodsMap);
    }

    /**
     * Returns the action of the first contents entry titled as the color lens entry, or null when
     * there is none.
     */
    private String findColorLensAction(MyContents contents) {
        MyContent myContent = contents.stream()
                .filter(SearchViewModel::isColorLensContent)
                .findFirst()
                .orElse(null);
        return myContent != null ? myContent.getAction() : null;
    }

    /**
     * Replaces the filter order with a restored or freshly loaded one. It clears the filter state,
     * recomputes the color lens match, and adjusts the display order for Weltenor or color lens
     * pages. It then rebuilds the filter list and notifies the listener.
     */
    private void applyFilterOrderData(SearchInfo searchInfo, FilterOrderData filterOrderData1, SearchResultListener listener) {
        FilterOrderData data = filterOrderData1;
        // resetFilterState empties the filter list, so populateFilterList below rebuilds it from
        // the new order.
        resetFilterState();
        // Must run before the color lens check below, which reads the flag this call sets.
        updateColorLensMatch();
        // A null listener keeps the current one.
        if (listener != null) {
            this.searchResultListener = listener;
        }

        // Moves the Weltenor entry to position 3 of a copied order. Example: [weltenor, a, b, c, d]
        // becomes [a, b, c, weltenor, d]. If Weltenor is absent or three or fewer other entries remain,
        // the order is left as received.
        if (weltenorMode && filterOrderData1.getDisplayOrder() != null) {
            ArrayList order = new ArrayList(filterOrderData1.getDisplayOrder());
            // removeIf deletes every case-insensitive Weltenor entry, and the reinsert happens
            // only when more than three entries remain.
            if (order.removeIf((Predicate<String>) FilterId.WELTENOR.getId()::equalsIgnoreCase) && order.size() > 3) {
                order.add(3, FilterId.WELTENOR.getId());
                data = filterOrderData1.copy(order, filterOrderData1.getFilterHidden(), filterOrderData1.getFilter(), filterOrderData1.getColorLensFilter());
            }
        }

        // Color lens pages drop the brand entry and the brand filter, and also filters without an
        // id. This copy is built from the input, so it replaces any Weltenor reordering done above.
        if (isColorLensMatched() && filterOrderData1.getDisplayOrder() != null) {
            ArrayList colorLensOrder = new ArrayList(filterOrderData1.getDisplayOrder());
            colorLensOrder.remove("brand");
            List colorLensFilter = filterOrderData1.getFilter() == null
                    ? new ArrayList()
                    : (List) filterOrderData1.getFilter().stream()
                    .filter(SearchViewModel::hasFilterId)
                    .filter(SearchViewModel::isNotBrandFilter)
                    .collect(Collectors.toList());
            data = filterOrderData1.copy(colorLensOrder, filterOrderData1.getFilterHidden(), colorLensFilter, filterOrderData1.getColorLensFilter());
        }

        // Set directly, with no merge and no handshake step, unlike applyFilterOrder.
        filterOrderData = data;
        filterOrderField.set(filterOrderData);
        populateFilterList();

        if (this.searchResultListener != null) {
            this.searchResultListener.onFilterOrderChanged(filterOrderData);
        }
    }

    private static boolean matchesFilterId(FilterData targetFilter, FilterData obj2) {
        return Objects.equals(obj2.getId(), targetFilter.getId());
    }

    private static boolean matchesColorLensFilterId(FilterData targetFilter, FilterData obj2) {
        return Objects.equals(obj2.getId(), targetFilter.getId());
    }

    private static boolean matchesContentTitle(String str, MyContent myContent) {
        return Objects.equals(myContent.getTitle(), str);
    }

    /**
     * A keyword match compares the lowercased search input, converted to full-width kana, with
     * each stored keyword, ignoring case. A category match compares the lowercased category code
     * with each stored category, ignoring case. Either match sets the flag; missing search info or
     * no stored entity clears it.
     */
    private void updateColorLensMatch() {
        SearchInfo searchInfo = getSearchInfo();
        if (searchInfo == null) {
            colorLensMatched = false;
            return;
        }

        ColorLensEntity colorLensEntity = AppPreferences.getInstance(this.context).getColorLensEntity();
        if (colorLensEntity == null) {
            colorLensMatched = false;
            return;
        }

        List<String> keywords = colorLensEntity.getKeywords();
        Collection<String> categories = colorLensEntity.getCategories();
        String searchInput = searchInfo.getSearchInput() != null ? searchInfo.getSearchInput().toLowerCase() : "";
        String categoryCode = searchInfo.getCategoryCodeStr() != null ? searchInfo.getCategoryCodeStr().toLowerCase() : "";
        String convertedInput = KanaConverter.toFullWidthKana(searchInput);

        // The stored keyword list must not be null; the categories may be.
        boolean keywordMatch = !keywords.isEmpty() && keywords.stream().anyMatch(obj -> isSameIgnoreCase(convertedInput, obj));
        boolean categoryMatch = categories != null && categories.stream().anyMatch(obj -> matchesIgnoreCase(categoryCode, obj));
        colorLensMatched = keywordMatch || categoryMatch;
    }

    /**
     * Package-level static accessors for the private state, used by code in the same package.
     */
    static FilterOrderData getFilterOrderCache(SearchViewModel searchViewModel) {
        return searchViewModel.filterOrderCache;
    }

    private boolean matchesPendingFilterId(FilterData data) {
        return data.getId().equals(pendingFilterId);
    }

    static MutableLiveData getFilterToggleLiveData(SearchViewModel searchViewModel) {
        return searchViewModel.filterToggleLiveData;
    }

    /**
     * Both id and code must match, which picks out one exact selection under filters that allow
     * several codes.
     */
    private static boolean isSameSelectItem(FilterSelectItemData obj, FilterSelectItemData obj2) {
        return obj2.getId().equals(obj.getId()) && obj2.getCode().equals(obj.getCode());
    }

    /**
     * Returns emptyResultLiveData, the empty-result signal from loadFilterOrder.
     */
    static MutableLiveData getDialogLiveData(SearchViewModel searchViewModel) {
        return searchViewModel.emptyResultLiveData;
    }

    private static boolean hasSameId(FilterSelectItemData obj, FilterSelectItemData obj2) {
        return obj2.getId().equals(obj.getId());
    }

    static int getLoadRetryCount(SearchViewModel searchViewModel) {
        return searchViewModel.loadRetryCount;
    }

    /**
     * Section items and new goods data mark Weltenor differently; any other type is never Weltenor.
     */
    private static boolean isWeltenorItem(Object item) {
        if (item instanceof SectionGoodsItem) {
            return ((SectionGoodsItem) item).isWelteNorType();
        }
        if (item instanceof NewGoodsData) {
            // "QM" is the same service type that a Weltenor selection writes into goods_svc_type.
            return "QM".equalsIgnoreCase(((NewGoodsData) item).getGoodsSvcType());
        }
        return false;
    }

    static void setFilterOrderCache(SearchViewModel searchViewModel, FilterOrderData filterOrderData1) {
        searchViewModel.filterOrderCache = filterOrderData1;
    }

    private static boolean hasCodeIgnoreCase(String str, FilterItemData item) {
        return str.equalsIgnoreCase(item.getCode());
    }

    static void setSavedFilterOrder(SearchViewModel searchViewModel, FilterOrderData filterOrderData1) {
        searchViewModel.savedFilterOrder = filterOrderData1;
    }

    /**
     * Target of a method reference in clearSelectedFilters; it only clears the item's select flag,
     * as do the other unselect helpers below.
     */
    private static void unselectBrandItem(FilterItemData item) {
        item.setSelect(false);
    }

    static void setLoadRetryCount(SearchViewModel searchViewModel, int i) {
        searchViewModel.loadRetryCount = i;
    }

    /**
     * Shipping origin items are matched on code and name together, ignoring case; both arguments
     * must be non-null.
     */
    private static boolean hasSameCodeAndName(String code, String name, FilterItemData item) {
        return code.equalsIgnoreCase(item.getCode()) && name.equalsIgnoreCase(item.getName());
    }

    static FilterOrderData buildFilterOrderFromContents(SearchViewModel searchViewModel, MyContents contents) {
        return searchViewModel.buildDummyFilterOrder(contents);
    }

    private static void unselectShippingFromItem(FilterItemData item) {
        item.setSelect(false);
    }

    static void loadFilterOrderCallback(SearchViewModel searchViewModel, FilterOrderCallback callback) {
        searchViewModel.loadFilterOrder(callback);
    }

    private static void unselectBrandCheckedItem(FilterItemData item) {
        item.setSelect(false);
    }

    private static boolean hasSameShippingFromItem(String code, String name, FilterItemData item) {
        return code.equalsIgnoreCase(item.getCode()) && name.equalsIgnoreCase(item.getName());
    }

    private static void unselectShippingFromCheckedItem(FilterItemData item) {
        item.setSelect(false);
    }

    private static boolean hasBrandCodeIgnoreCase(String str, FilterItemData item) {
        return str.equalsIgnoreCase(item.getCode());
    }

    private static boolean isColorLensContent(MyContent myContent) {
        return Objects.equals(myContent.getTitle(), "ColorLensFilterItems");
    }

    /** The result list's error row (the layout's retry view) shows while this is set. */
    private final androidx.databinding.ObservableBoolean showError = new androidx.databinding.ObservableBoolean();

    public androidx.databinding.ObservableBoolean getShowError() {
        return showError;
    }

    /**
     * Creates a view model for a page name, which is passed on as pageName.
     */
    public interface SearchViewModelFactory {
        SearchViewModel create(String pageName);
    }

    /**
     * Starting point for a fresh search. It stores the context, drops the listener and all filter
     * state, then applies the info.
     */
    public void initSearch(Context context, SearchInfo searchInfo, SearchResultListener searchResultListener) {
        this.context = context;
        resetAll();
        applySearchInfo(searchInfo, searchResultListener);
    }

    /**
     * Applies new search info and, unless getApiCalled() is true, passes it to the page's request
     * helper. The category text is set from the info's category codes.
     */
    public void applySearchInfo(SearchInfo searchInfo, SearchResultListener searchResultListener) {
        // Stays false until update receives the result sections for this info.
        resultLoadedField.set(false);

        this.searchResultListener = searchResultListener;
        onSearchInfoChanged(searchInfo);
        getSearchInfoField().set(getSearchInfo());
        // Beauty pages keep a sort type that the info carries; they reset to 0 only when it has
        // none. All other pages always reset to 0.
        if (getRequestHelper() instanceof BeautyRequestHelper) {
            if (searchInfo.getSortType() == null) {
                getSortTypeField().set(0);
            }
        } else {
            getSortTypeField().set(0);
        }
        onSearchInfoChanged(searchInfo);
        if (!getApiCalled()) {
            // Each helper type receives the info through its own changeSearchInfo. A helper of any
            // other type receives nothing here.
            if (getRequestHelper() instanceof SearchRequestHelper) {
                getCategoryText().set("");
                ((SearchRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo, this.context);
            } else if (getRequestHelper() instanceof BeautyRequestHelper) {
                ((BeautyRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof LowestRequestHelper) {
                if (!TextUtils.isEmpty(searchInfo.getCtg())) {
                    getCategoryText().set(searchInfo.getCtg());
                }
                ((LowestRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof PromotionRequestHelper) {
                // Later non-empty codes overwrite earlier ones in the category text, so the last
                // non-empty of getCtg, getGdlcCode, getGdmcCode and getGdscCode is shown.
                if (!TextUtils.isEmpty(searchInfo.getCtg())) {
                    getCategoryText().set(searchInfo.getCtg());
                }
                if (!TextUtils.isEmpty(searchInfo.getGdlcCode())) {
                    getCategoryText().set(searchInfo.getGdlcCode());
                }
                if (!TextUtils.isEmpty(searchInfo.getGdmcCode())) {
                    getCategoryText().set(searchInfo.getGdmcCode());
                }
                if (!TextUtils.isEmpty(searchInfo.getGdscCode())) {
                    getCategoryText().set(searchInfo.getGdscCode());
                }
                ((PromotionRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof Qoo10OnlyRequestHelper) {
                // The most specific category code wins.
                String cat = "";
                if (!TextUtils.isEmpty(searchInfo.getCtg())) {
                    cat = searchInfo.getCtg();
                }
                if (!TextUtils.isEmpty(searchInfo.getGdlcCode())) {
                    cat = searchInfo.getGdlcCode();
                }
                if (!TextUtils.isEmpty(searchInfo.getGdmcCode())) {
                    cat = searchInfo.getGdmcCode();
                }
                if (!TextUtils.isEmpty(searchInfo.getGdscCode())) {
                    cat = searchInfo.getGdscCode();
                }
                // Unlike the branch above, the chosen code is set only once and also posted to the
                // category live data.
                if (!TextUtils.isEmpty(cat)) {
                    getCategoryText().set(cat);
                    getCategoryLiveData().postValue(cat);
                }
                ((Qoo10OnlyRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            }
        }
    }

    /**
     * Requests the filter order with colorLensOnly off.
     */
    public void setSearchInfo(SearchInfo searchInfo, SearchResultListener searchResultListener, boolean isQoo10) {
        refreshSearchInfo(searchInfo, searchResultListener, isQoo10, false);
    }

    /**
     * Asks the filter request helper for this search's filter order, unless an order received
     * earlier can be replayed or the last flag says to skip the request.
     */
    public void refreshSearchInfo(SearchInfo searchInfo, SearchResultListener searchResultListener, boolean isQoo10, boolean colorLensOnly) {
        this.colorLensOnly = colorLensOnly;
        // Replays the merged order to the current listener when update last received an order with
        // filters and the page is hosted by ShoppingMainActivity. In this case the listener
        // argument is ignored and no request is made.
        if (this.searchResultListener != null && filterOrderData != null && "Y".equalsIgnoreCase(filterUpdateState) && ContextUtils.getActivity(this.context) instanceof ShoppingMainActivity) {
            this.searchResultListener.onFilterOrderChanged(filterOrderData);
            return;
        }

        if (searchResultListener != null) {
            this.searchResultListener = searchResultListener;
        }

        if ((ContextUtils.getActivity(this.context) instanceof ModuleBaseActivity)) {
            onSearchInfoChanged(searchInfo);
        }

        // Clearing the state here means the next call with the same conditions goes on to a real
        // request.
        filterUpdateState = "";
        pendingSearchTag = "";
        // With this flag set, the listener is dropped and no filter request is made.
        if (isQoo10) {
            this.searchResultListener = null;
            return;
        }

        // Section observers receive the in-flight flag cleared before the new filter request is
        // sent.
        sectionLiveData.postValue(updateApiCalled(false));
        filterRequestHelper.changeSearchInfo(searchInfo, colorLensOnly);
    }

    /**
     * Stores and forwards the info. With isInitFilter set, the next info section stores the
     * default prices and the filter order is requested again through setSearchInfo. Otherwise the
     * adapter is shown an empty list and all filter state is reset.
     */
    public void changeSearchInfoAndRefresh(SearchInfo searchInfo, boolean isInitFilter) {
        onSearchInfoChanged(searchInfo);
        getSearchInfoField().set(getSearchInfo());

        initialKeywordSearch = isInitFilter;
        onSearchInfoChanged(searchInfo);
        if (!getApiCalled()) {
            if (getRequestHelper() instanceof CategoryRequestHelper) {
                ((CategoryRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof SearchRequestHelper) {
                ((SearchRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
                // Only search pages set the title to the keyword here.
                titleField.set(searchInfo.getKeyword());
            }
        }

        if (isInitFilter) {
            setSearchInfo(searchInfo, this.searchResultListener, false);
        } else {
            if (filterAdapter != null) {
                // The empty list reaches the adapter before resetFilterState drops the adapter
                // reference.
                setFilterList(new ArrayList());
                filterAdapter.summitList(getFilterList());
            }
            resetFilterState();
        }
    }

    /**
     * Finds the index of code in the list a brand tab shows: bestFilter for the best tab and for
     * any unknown tab, allFilter when the alphabet tab's value is null or "All", and otherwise
     * alphabetFilter. Returns -1 when that list is missing or has no item with the code. Example:
     * alphabet tab, value "A", code third in alphabetFilter returns 2.
     */
    public int findItemIndex(String code, int tabType, String value, FilterData bestFilter, FilterData alphabetFilter, FilterData allFilter) {
        List items = null;
        if (tabType == BrandTabType.BEST.getValue()) {
            if (bestFilter != null) {
                items = bestFilter.getItems();
            }
        } else if (tabType == BrandTabType.ALPHABET.getValue()) {
            if (value == null || value.equals("All")) {
                if (allFilter != null) {
                    items = allFilter.getItems();
                }
            } else if (alphabetFilter != null) {
                items = alphabetFilter.getItems();
            }
        } else {
            if (bestFilter != null) {
                items = bestFilter.getItems();
            }
        }

        if (items == null) {
            return -1;
        }

        for (int i = 0; i < items.size(); i++) {
            FilterItemData item = (FilterItemData) items.get(i);
            // code must not be null; null items are skipped.
            if (item != null && code.equals(item.getCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads the filter toggle contents and posts them to the toggle live data. Null is posted when
     * the request throws synchronously or delivers no contents.
     */
    public void loadPromotionInfo() {
        try {
            contentsManager4.getContents(
                    "ContentsPromotionInfo", "Contents.json", "D", FilterToggleData.class,
                    new OnContentsManagerListener() {
                        @Override
                        public void onContentsLoaded(ContentsLoadData contentsLoadData, Object obj) {
                            FilterToggleData data = (FilterToggleData) obj;
                            // postValue, so the toggle reaches observers on the main thread even
                            // though this listener may run elsewhere.
                            getFilterToggleLiveData(SearchViewModel.this).postValue(data != null ? data.getFilterToggle() : null);
                        }
                    },
                    false);
        } catch (Exception e) {
            filterToggleLiveData.postValue(null);
            ErrorLogger.log(e);
        }
    }

    public LiveData getClearedFilterLiveData() {
        return clearedFilterLiveData;
    }

    public void onFilterEmpty() {
    }

    @SuppressWarnings("unchecked")
    public ObservableField<FilterOrderData> getFilterOrderField() {
        return filterOrderField;
    }

    /**
     * Sets the transition views for the clicked goods, then sends a product click event and a
     * click log with screen category and item list name. A failure while building the analytics
     * params is reported, and the click log is then skipped.
     */
    public void trackGoodsClick(NewGoodsViewObject goodsItem, int index, View imageView, View impressionView, String analytics) {
        setGoodsTransitionViews(imageView, goodsItem.getImageUrl(), impressionView, goodsItem.isAdult(), !TextUtils.isEmpty(goodsItem.getPrStickerImgLink()));
        String gaProductType = goodsItem.getGAProductType();

        try {
            AnalyticsParam param = AnalyticsParam.fromRaw(gaProductType);
            ProductAnalyticsParams productParams = ProductAnalyticsParams
                    .fromNewGoods(goodsItem, index, null, gaProductType);

            analyticsHelper.trackProductClick(
                    goodsItem.getConnectUrl(), analytics,
                    param.toMap(), productParams.toPayload(), MapFactory.obtain().createMap());

            ArrayMap screenParam = new ArrayMap();
            screenParam.put("PageScreenView", analyticsHelper.getScreenCategory());
            screenParam.put("ProductList", analyticsHelper.getItemListName());
            postClickEventLog(goodsItem.getConnectUrl(), analytics, screenParam);
        } catch (Exception e) {
            ErrorLogger.capture(e);
        }
    }

    public LiveData getIndexedValueLiveData() {
        if (indexedLiveData == null) {
            indexedLiveData = new MutableLiveData();
        }
        return indexedLiveData;
    }

    /**
     * For each item of the current cleared event that belongs to filterId and has not been
     * reported yet, returns the index of the first list item with its code and records that code.
     * Example: the event holds brand A and brand B, and the list codes are [B, A], so the result
     * is [1, 0].
     */
    public List<Integer> findClearedFilterIndices(String filterId, List<? extends FilterItemData> filterItems) {
        List<Integer> indices = new ArrayList<>();
        ClearedFilterEvent event = (ClearedFilterEvent) clearedFilterLiveData.getValue();
        if (event != null && filterItems != null) {
            for (ClearedFilterItem item : event.getClearedItems()) {
                String code = item.getItemCode();
                if (item.getFilterId().equals(filterId) && !clearedCodes.contains(code)) {
                    for (int i = 0; i < filterItems.size(); i++) {
                        if (filterItems.get(i).getCode().equals(code)) {
                            indices.add(i);
                            // Recording can finish the event, which clears the recorded set and
                            // posts null.
                            addClearedCode(code);
                            break;
                        }
                    }
                }
            }
        }
        return indices;
    }

    LiveData getFilterToggleLiveDataPackage() {
        if (filterToggleLiveData == null) {
            filterToggleLiveData = new MutableLiveData();
        }
        return filterToggleLiveData;
    }

    public void resetLastKeyword() {
        if (getRequestHelper() instanceof SearchRequestHelper) {
            ((SearchRequestHelper) getRequestHelper()).initLastKeyword();
        }
    }

    public boolean isShowingDialog() {
        // Unboxes the Boolean last set by setShowingDialog.
        return (Boolean) showingDialogField.get();
    }

    /**
     * Undoes every selection in selectedFilters. For each one it unselects the filter, blanks its
     * value and clears the matching SearchInfo field. It then sends the cleared info to the
     * request helper once and empties selectedFilters.
     */
    public void clearSelectedFilters() {
        for (int i = 0; i < selectedFilters.size(); i++) {
            FilterSelectItemData selected = (FilterSelectItemData) selectedFilters.get(i);
            int filterIndex = -1;
            // Finds the first filter in the list with the selection's id. A selection whose filter
            // is not in the list only gets the lens reset below.
            for (int j = 0; j < getFilterList().size(); j++) {
                if (selected.getId().equals(getFilterList().get(j).getId())) {
                    filterIndex = j;
                    break;
                }
            }

            if (filterIndex != -1) {
                getFilterList().get(filterIndex).setSelect(false);
                if (FilterId.FREE_SHIPPING.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setShippingType("");
                } else if (FilterId.OFFICIAL_SHOP.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setOfficialShop("");
                } else if (FilterId.COUPON_LABEL.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setCoupon_label("");
                } else if (FilterId.WELTENOR.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setWeltenor_yn("");
                    getSearchInfo().setGoods_svc_type("");
                } else if (FilterId.GUARANTEE.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setGuarantee("");
                } else if (FilterId.PRICE.equalsId(selected.getId())) {
                    // getSelectPos is the chosen item's index in the filter's items, or -1 when
                    // none was chosen.
                    if (selected.getSelectPos() != -1) {
                        getFilterList().get(filterIndex).getItems().get(selected.getSelectPos()).setSelect(false);
                    }

                    getFilterList().get(filterIndex).setValue("");
                    minPriceText = "";
                    maxPriceText = "";
                    getSearchInfo().setMinMaxPrice("", "");
                } else if (FilterId.CATEGORY.equalsId(selected.getId())) {
                    // Unchecks from the deepest level up, because each deeper item is reached
                    // through the shallower indices, and those are reset only after use.
                    if (selectedSubSubCategoryIndex != -1) {
                        getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).getSubCategory().get(selectedSubCategoryIndex).getSubCategory().get(selectedSubSubCategoryIndex).setCheck(false);
                        selectedSubSubCategoryIndex = -1;
                    }

                    if (selectedSubCategoryIndex != -1) {
                        getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).getSubCategory().get(selectedSubCategoryIndex).setCheck(false);
                        selectedSubCategoryIndex = -1;
                    }

                    if (selectedCategoryIndex != -1) {
                        getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).setCheck(false);
                        selectedCategoryIndex = -1;
                    }

                    selectedCategoryCode = "";
                    lastCategoryIndex = -1;
                    lastSubCategoryIndex = -1;
                    lastSubSubCategoryIndex = -1;
                    getFilterList().get(filterIndex).setValue("");
                    getSearchInfo().setCategoryCodeStr("");
                } else if (FilterId.REVIEW_SCORE.equalsId(selected.getId())) {
                    if (selected.getSelectPos() != -1) {
                        getFilterList().get(filterIndex).getItems().get(selected.getSelectPos()).setSelect(false);
                    }

                    getFilterList().get(filterIndex).setValue("");
                    getSearchInfo().setReviewScore("");
                } else if (FilterId.BRAND.equalsId(selected.getId())) {
                    // The brand item is found by getItemData's code, ignoring case. The brand code
                    // lists are emptied whole, not just for this code.
                    String brandCode = selected.getItemData().getCode();
                    getFilterList().get(filterIndex).getItems().stream()
                            .filter(item -> hasCodeIgnoreCase(brandCode, item))
                            .findFirst()
                            .ifPresent(item -> unselectBrandItem(item));

                    getFilterList().get(filterIndex).setValue("");
                    brandNoList = new ArrayList();
                    selectedBrandItems = new ArrayList();
                    getSearchInfo().setBrandNoArr(brandNoList);
                } else if (FilterId.SHIPPING_FROM.equalsId(selected.getId())) {
                    // Shipping origin items are found by code and name together, as in
                    // applyFilterSelection.
                    String shippingCode = selected.getCode();
                    String shippingName = selected.getName();
                    getFilterList().get(filterIndex).getItems().stream()
                            .filter(item -> hasSameCodeAndName(shippingCode, shippingName, item))
                            .findFirst()
                            .ifPresent(item -> unselectShippingFromItem(item));

                    getFilterList().get(filterIndex).setValue("");
                    shippingFromCodes = new ArrayList();
                    selectedShippingFromItems = new ArrayList();
                    getSearchInfo().setShippignFromArr(shippingFromCodes);
                } else if (FilterId.SEARCH_SUBKEYWORD.equalsId(selected.getId())) {
                    getFilterList().get(filterIndex).setValue("");
                    getSearchInfo().setSearch_subKeyword("");
                }
            }

            // Inside the loop, so the lens request is reset only when at least one selection
            // existed.
            getSearchInfo().setLensFilter(new LensFilterRequest());
        }

        // One reload for all the cleared selections; the selection list is emptied only after the
        // loop, which iterates over it.
        reloadWithSearchInfo(getSearchInfo());
        selectedFilters.clear();
    }

    /**
     * Stores the info as the current search info, then pushes it to the request helper unless
     * paused. Promotion pages consume two one-shot flags here.
     */
    public void reloadWithSearchInfo(SearchInfo searchInfo) {
        onSearchInfoChanged(searchInfo);
        if (!getApiCalled()) {
            if (getRequestHelper() instanceof SearchRequestHelper) {
                ((SearchRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
                titleField.set(searchInfo.getKeyword());
            } else if (getRequestHelper() instanceof BeautyRequestHelper) {
                ((BeautyRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof LowestRequestHelper) {
                ((LowestRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            } else if (getRequestHelper() instanceof PromotionRequestHelper) {
                // One-shot: after a new page value (changeSearchType) the category codes are blanked for this
                // request, as the helper's changeValue does, and the flag is reset.
                if (promotionChanged) {
                    searchInfo.setGdlcCode("");
                    searchInfo.setGdmcCode("");
                    searchInfo.setGdscCode("");
                    promotionChanged = false;
                }

                // Also one-shot: the best-seller call takes getCtg and entries 1 to 3 of the
                // category code array, which must therefore hold at least four entries. The flag
                // is then cleared.
                if (getSortValid()) {
                    ((PromotionRequestHelper) getRequestHelper()).changeBestSellerCategoryValue(searchInfo.getCtg(), searchInfo.getCategoryCode()[1], searchInfo.getCategoryCode()[2], searchInfo.getCategoryCode()[3]);
                    setSortValid(false);
                } else {
                    ((PromotionRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
                }
            } else if (getRequestHelper() instanceof Qoo10OnlyRequestHelper) {
                ((Qoo10OnlyRequestHelper) getRequestHelper()).changeSearchInfo(searchInfo);
            }
        }
    }

    /**
     * Clears the selection lists, then drops the listener and resets the filter state.
     */
    public void resetAll() {
        clearFilterLists();
        resetListener();
    }

    public int getColorLensVisibility(boolean b) {
        // VISIBLE only when the caller's flag is true and the search matched color lens.
        return (!b || !isColorLensMatched()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Clears everything tied to the current filter order except filterOrderData, filterOrderField
     * and savedFilterOrder, so the next loadFilterOrder starts from the saved copy.
     */
    public void resetFilterState() {
        filterOrderCache = null;
        setFilterList(new ArrayList());
        displayOrderList = null;
        selectedCategoryCode = "";
        selectedCategoryIndex = -1;
        selectedSubCategoryIndex = -1;
        selectedSubSubCategoryIndex = -1;
        lastCategoryIndex = -1;
        lastSubCategoryIndex = -1;
        lastSubSubCategoryIndex = -1;
        minPriceText = "";
        maxPriceText = "";
        initialFilterLoad = true;
        selectedFilters = new ArrayList();
        brandNoList = new ArrayList();
        shippingFromCodes = new ArrayList();
        selectedBrandItems = new ArrayList();
        selectedShippingFromItems = new ArrayList();
        filterAdapter = null;
    }

    public void setSearchInfoState(SearchInfo searchInfo) {
        // The match is computed from getSearchInfo(), not from the argument, and it is done before
        // the info is published.
        updateColorLensMatch();
        getSearchInfoField().set(searchInfo);
    }

    public boolean isColorLensMatched() {
        return colorLensMatched;
    }

    public void clearFilterLists() {
        selectedFilters = new ArrayList();
        brandNoList = new ArrayList();
        shippingFromCodes = new ArrayList();
        selectedBrandItems = new ArrayList();
        selectedShippingFromItems = new ArrayList();
    }

    /**
     * Also leaves Weltenor mode.
     */
    @Override
    public void resetFilterIndex() {
        super.resetFilterIndex();
        weltenorMode = false;
    }

    public void populateFilterList() {
        // Does nothing when there is no order or the list already has entries, so callers empty
        // the list first to force a rebuild.
        if (getFilterOrderField().get() == null || getFilterList().size() != 0) {
            return;
        }

        // For each display id, every filter with that id is added, except filter_toggle. Example:
        // order [sort, filter_toggle, category] with filters for all three gives [sort, category],
        // with sortFilterPosition 0 and categoryFilterPosition 1. The display order must not be
        // null.
        displayOrderList = getFilterOrderField().get().getDisplayOrder();
        for (int i = 0; i < displayOrderList.size(); i++) {
            for (int j = 0; j < getFilterOrderField().get().getFilter().size(); j++) {
                if (((String) displayOrderList.get(i)).equals(getFilterOrderField().get().getFilter().get(j).getId())) {
                    if (!"filter_toggle".equals(displayOrderList.get(i))) {
                        getFilterList().add(getFilterOrderField().get().getFilter().get(j));
                    }

                    if (FilterId.CATEGORY.equalsId((String) displayOrderList.get(i))) {
                        categoryFilterPosition = getFilterList().size() - 1;
                    }

                    if (FilterId.SORT.equalsId((String) displayOrderList.get(i))) {
                        setSortFilterPosition(getFilterList().size() - 1);
                    }
                }
            }
        }
    }

    public void setSortFilterPosition(int position) {
        sortFilterPosition = position;
    }

    /**
     * Abandons the handshake, so neither half will trigger applyPendingFilter.
     */
    public void clearPendingFlags() {
        filterRequestDone = false;
        filterDataPending = false;
    }

    /**
     * Loads a filter order and applies it, or falls back to applySearchInfo when none is found.
     * While the load runs, orders from update are deferred and run afterwards. On color lens
     * pages, a saved order with no lens section or one equal to a new ColorLensFilter is dropped,
     * so the contents are loaded again.
     */
    public void restoreFilterOrder(SearchInfo searchInfo, SearchResultListener searchResultListener) {
        isUpdatePending = true;
        if (isColorLensMatched() && savedFilterOrder != null && (savedFilterOrder.getColorLensFilter() == null || Objects.equals(savedFilterOrder.getColorLensFilter(), new ColorLensFilter()))) {
            savedFilterOrder = null;
        }

        loadFilterOrder(filterOrderData1 -> {
            if (filterOrderData1 != null) {
                // Snapshot of the order as loaded, unlike the one in applyFilterOrder, which
                // resets filter state first.
                filterOrderSnapshot = filterOrderData1.deepCopyToString();
                applyFilterOrderData(searchInfo, filterOrderData1, searchResultListener);
            } else {
                applySearchInfo(searchInfo, searchResultListener);
            }

            // Cleared only after the apply, so an order that arrived during the load is run on top
            // of the restored one.
            isUpdatePending = false;
            if (pendingUpdate != null) {
                pendingUpdate.run();
                pendingUpdate = null;
            }
        });
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void clearFilterSnapshot() {
        filterOrderSnapshot = "";
    }

    /**
     * Restores from a JSON filter order when one is given. Blank JSON, or JSON that fails to parse
     * or apply, falls back to restoreFilterOrder.
     */
    public void restoreFilterOrderJson(SearchInfo searchInfo, SearchResultListener searchResultListener, String filterOrderJson) {
        if (TextUtils.isEmpty(filterOrderJson)) {
            restoreFilterOrder(searchInfo, searchResultListener);
            return;
        }

        try {
            FilterOrderData restoredFilterOrderData = gson3.fromJson(filterOrderJson, FilterOrderData.class);
            // This path skips loadFilterOrder, so isUpdatePending is never set and orders from
            // update apply at once.
            applyFilterOrderData(null, restoredFilterOrderData, searchResultListener);
        } catch (Exception e) {
            ErrorLogger.log(e);
            restoreFilterOrder(searchInfo, searchResultListener);
        }
    }

    public boolean isColorLensEmpty() {
        // True when there is no order, no lens section or no lens items.
        if (filterOrderData != null && filterOrderData.getColorLensFilter() != null && filterOrderData.getColorLensFilter().getItems() != null) {
            return filterOrderData.getColorLensFilter().getItems().isEmpty();
        }
        return true;
    }

    public boolean isSkipFilterUpdate() {
        return skipFilterUpdate;
    }

    /**
     * Results half of the handshake; update calls it after every section result.
     */
    protected void onFilterDataReady() {
        filterRequestDone = true;
        if (filterDataPending) {
            applyPendingFilter();
        }
    }

    public boolean isDisplayFilterEnabled() {
        return displayFilterEnabled;
    }

    public void setSkipFilterUpdate(boolean skip) {
        skipFilterUpdate = skip;
    }

    public LiveData getFilterClickInfo() {
        return filterClickInfo != null ? filterClickInfo : new MutableLiveData();
    }

    public LiveData getFilterClickUrl() {
        return filterClickUrl != null ? filterClickUrl : new MutableLiveData();
    }

    public boolean isFilterIdOrGoodsView(String filterId) {
        // True for the six toggle-style ids below, and also for the goods view type.
        return isSpecialFilterId(filterId) || FilterId.GOODS_VIEW_TYPE.equalsId(filterId);
    }

    public void setDisplayFilterEnabled(boolean enabled) {
        displayFilterEnabled = enabled;
    }

    /**
     * Returns true when this call switches Weltenor mode on. The mode toggles: if it was on, it is
     * turned off and false is returned whatever the items are.
     */
    @Override
    protected boolean isSectionEmpty(List items) {
        if (!weltenorMode) {
            weltenorMode = items.stream().anyMatch(SearchViewModel::isWeltenorItem);
        } else {
            weltenorMode = false;
        }
        return weltenorMode;
    }

    /**
     * None of these six ids uses an item list in applyFilterSelection; each sets one or two
     * SearchInfo fields directly.
     */
    public boolean isSpecialFilterId(String filterId) {
        return FilterId.FREE_SHIPPING.equalsId(filterId)
                || FilterId.SEARCH_SUBKEYWORD.equalsId(filterId)
                || FilterId.OFFICIAL_SHOP.equalsId(filterId)
                || FilterId.WELTENOR.equalsId(filterId)
                || FilterId.GUARANTEE.equalsId(filterId)
                || FilterId.COUPON_LABEL.equalsId(filterId);
    }

    public void setShowingDialog(boolean showing) {
        showingDialogField.set(showing);
    }

    public MutableLiveData isShowAnyDialog() {
        return anyDialogLiveData;
    }

    public void setPendingFilterId(String filterId) {
        pendingFilterId = filterId;
    }

    public void setVisibilityValue(Boolean visible) {
        if (visible) {
            visibilityField.set(View.VISIBLE);
        } else {
            visibilityField.set(View.GONE);
        }
    }

    public void onFilterUrlClick(String url) {
        // url must not be null; empty strings are ignored.
        if (!url.isEmpty()) {
            filterClickUrl.setValue(url);
        }
    }

    /**
     * Posts only when no dialog state is held or isError differs from the held one. A repeat call
     * with the same isError therefore keeps the earlier second flag.
     */
    @Override
    public void showAnyDialog(boolean isError, boolean b2) {
        kotlin.Pair current = (kotlin.Pair) anyDialogLiveData.getValue();
        if (current == null || isError != (Boolean) current.getFirst()) {
            anyDialogLiveData.postValue(new kotlin.Pair(isError, b2));
        }
    }

    /**
     * Observer callback. A SectionData carries a search result and a FilterOrderData carries a
     * filter order; any other payload only reaches super.update.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SectionList.SectionData) {
            SectionList.SectionData sectionData = (SectionList.SectionData) data;
            // A result without sections, or one that arrives with no search info, only clears the
            // in-flight flag.
            if (sectionData.getSection() == null || getSearchInfo() == null) {
                sectionLiveData.postValue(updateApiCalled(false));
                return;
            }

            resultLoadedField.set(true);
            // Reset on every result; it is set again only when an initial keyword search stores
            // the default prices.
            getSearchInfo().setInitFilter(false);
            if (!"".equals(getSearchInfo().getSearchInput())) {
                getCategoryText().set(getSearchInfo().getSearchInput());
            }

            if (sectionData.getPartial_match() != null) {
                getSearchInfo().setPartialMatch(sectionData.getPartial_match());
            }

            getSearchInfo().setResearchYn("Y");
            // Sections with item type "info" update the info, prices and title. Sections whose
            // analytics tag is "goods" or "keywordplus" send exposure events.
            for (int i = 0; i < sectionData.getSection().size(); i++) {
                if ("info".equalsIgnoreCase(sectionData.getSection().get(i).getItemType())) {
                    // Only the first item of the info section is read.
                    SectionInfoItem infoData = (SectionInfoItem) sectionData.getSection().get(i).getItemsByType().get(0);
                    infoField.set(infoData);
                    String maxPrice = infoData.getMaxPrice();
                    String minPrice = infoData.getMinPrice();

                    if (!"".equals(getSearchInfo().getKeyword())) {
                        if (initialKeywordSearch) {
                            getSearchInfo().setInitFilter(true);
                            getSearchInfo().setMinMaxDefaultPrice(minPrice, maxPrice);
                            // The keyword gets a fixed suffix only on this first pass; later info
                            // sections set the bare keyword.
                            titleField.set(getSearchInfo().getKeyword() + "TitleTagChange");
                            initialKeywordSearch = false;
                        } else {
                            titleField.set(getSearchInfo().getKeyword());
                        }
                    }

                    // The listener gets the info unless banner data was set or this is a category
                    // reload. In those cases this view model only stores the info, and the reload
                    // flag is reset.
                    if (this.searchResultListener != null && !getBrandBannerAdded() && (!(getRequestHelper() instanceof CategoryRequestHelper) || !getCategoryChanging())) {
                        this.searchResultListener.onSearchInfoUpdated(getSearchInfo());
                    } else {
                        onSearchInfoChanged(getSearchInfo());
                        setCategoryChanging(false);
                    }

                    // setSearchInfoState reruns the color lens match on the updated info and
                    // republishes it.
                    setBrandBannerAdded(false);
                    setSearchInfoState(getSearchInfo());
                } else if ("goods".equalsIgnoreCase(sectionData.getSection().get(i).getAnalytics())) {
                    List goodsList = sectionData.getSection().get(i).getItemsByType();
                    trackCpsGoods(goodsList);
                    saveGoodsPrices(goodsList);
                } else if ("keywordplus".equalsIgnoreCase(sectionData.getSection().get(i).getAnalytics())) {
                    Section section = sectionData.getSection().get(i);
                    trackKeywordPlusGoods(section.getItemsByType(), section.getAnalytics());
                }
            }

            try {
                if (commandLiveData != null) {
                    commandLiveData.postValue("finish");
                }
            } catch (Exception e) {
            }

            // Completes the results half of the filter handshake, counts the result and clears the
            // in-flight flag for section observers.
            onFilterDataReady();
            categoryOffset++;
            sectionLiveData.postValue(updateApiCalled(false));
        } else if (data instanceof FilterOrderData) {
            // An order without filters, or one that arrives before any search info, only sets the
            // state to "N".
            if (getSearchInfo() != null && ((FilterOrderData) data).getFilter() != null) {
                filterUpdateState = "Y";
                final FilterOrderData filterOrderData = (FilterOrderData) data;
                // Deferred while a filter order load is still running.
                pendingUpdate = () -> applyFilterOrder(filterOrderData);
                // Runs at once unless restoreFilterOrder is loading, in which case its callback
                // runs the stored apply.
                if (!isUpdatePending) {
                    pendingUpdate.run();
                    pendingUpdate = null;
                }
            } else {
                filterUpdateState = "N";
            }
        }
    }

    /**
     * Sends exposure events for CPS goods and for power rank-up goods in the list. lastDto
     * is changed in place so it carries the cps_ prefix exactly once.
     */
    public void trackCpsGoods(List goodsList) {
        String keyword = getKeyword();
        Map cpsMap = new androidx.collection.ArrayMap();
        Map goodsPowerMap = new androidx.collection.ArrayMap();

        AnalyticsDTO analyticsDTO = lastDto;
        // Example: "cps_list" and "list" both become "cps_list". replace removes every "cps_"
        // occurrence before one is added back.
        analyticsDTO.setAnalytics("cps_" + analyticsDTO.getAnalytics().replace("cps_", ""));
        int cpsCount = 1;
        // Every entry must be a SectionGoodsItem, and one item can land in both maps.
        for (int i = 0; i < goodsList.size(); i++) {
            SectionGoodsItem goodsItem = (SectionGoodsItem) goodsList.get(i);
            if ("Y".equalsIgnoreCase(goodsItem.getCpsYn())) {
                // CPS goods are keyed pr1, pr2 and so on, counting only CPS goods, so cpsCount
                // ends one above their number. Example: CPS items at positions 0 and 3 give pr1
                // and pr2, and cpsCount ends at 3.
                cpsMap.put("pr" + cpsCount, ProductAnalyticsParams
                        .fromSectionGoodsItem(goodsItem, keyword, lastDto).toMap());
                cpsCount++;
            }

            if ("Y".equalsIgnoreCase(goodsItem.getPowerRankup())) {
                AnalyticsDTO powerDTO = new AnalyticsDTO(lastDto.getPageName(), "goods_power");
                // Power rank-up goods are keyed by list index instead, for example goods_power3,
                // and use a goods_power DTO in place of lastDto.
                goodsPowerMap.put("goods_power" + i, ProductAnalyticsParams
                        .fromSectionGoodsItem(goodsItem, keyword, powerDTO).toMap());
            }
        }

        if (cpsCount > 1) {
            sendAnalyticsEvent(cpsMap);
        }

        if (!goodsPowerMap.isEmpty()) {
            sendAnalyticsEvent(goodsPowerMap);
        }
    }

    /** The last search's info section, whose relation filters the search header shows. */
    private final ObservableField<SectionInfoItem> infoField = new ObservableField<>();

    public ObservableField<SectionInfoItem> getInfoField() {
        return infoField;
    }

    public ObservableField getVisibilityField() {
        return visibilityField;
    }

    /**
     * Sends one exposure event for a keyword-plus section. Each item is keyed by the analytics tag
     * plus its list index, for example keywordplus0, and each gets a DTO pairing lastDto's page
     * name with that tag.
     */
    public void trackKeywordPlusGoods(List goodsList, String analytics) {
        String keyword = getKeyword();
        Map keywordPlusMap = new androidx.collection.ArrayMap();

        for (int i = 0; i < goodsList.size(); i++) {
            SectionGoodsItem goodsItem = (SectionGoodsItem) goodsList.get(i);
            AnalyticsDTO analyticsDTO = new AnalyticsDTO(lastDto.getPageName(), analytics);
            keywordPlusMap.put(analytics + i, ProductAnalyticsParams
                    .fromSectionGoodsItem(goodsItem, keyword, analyticsDTO).toMap());
        }

        if (!keywordPlusMap.isEmpty()) {
            sendAnalyticsEvent(keywordPlusMap);
        }
    }

    /**
     * Logs a native impression with lastDto's params. Page names search_result and search_default,
     * in any case, are both logged as search_default; any other page name is logged as is. Any
     * exception is dropped.
     */
    public void sendAnalyticsEvent(Map payloadMap) {
        try {
            if (lastDto.getPageName() != null && (lastDto.getPageName().toLowerCase().equals("search_result") || lastDto.getPageName().toLowerCase().equals("search_default"))) {
                analyticsHelper.logNativeImpression(this.context, "abc", "search_default", AnalyticsParam.fromDto(lastDto).toMap(), payloadMap, MapFactory.obtain().createMap());
            } else {
                analyticsHelper.logNativeImpression(this.context, "abc", lastDto.getPageName(), AnalyticsParam.fromDto(lastDto).toMap(), payloadMap, MapFactory.obtain().createMap());
            }
        } catch (Exception e) {
        }
    }

    public boolean isFilterEnabledByDefault() {
        return false;
    }

    public void postKeyword(String keyword) {
        // A new keyword drops any color lens action still waiting to run.
        pendingColorLensAction = null;
        keywordLiveData.postValue(keyword);
    }

    private interface FilterOrderCallback {
        void onFilterOrderReady(FilterOrderData filterOrderData);
    }

    /**
     * True only when lens items exist and the first one is non-null and not dummy data. It is
     * false in every other case, including an empty item list.
     */
    public boolean isColorLensEmpty2() {
        if (filterOrderData != null && filterOrderData.getColorLensFilter() != null && filterOrderData.getColorLensFilter().getItems() != null) {
            List items = filterOrderData.getColorLensFilter().getItems();
            if (items.isEmpty()) return false;
            FilterData data = (FilterData) items.get(0);
            if (data != null) {
                return !data.isDummyData();
            }
        }
        return false;
    }

    /**
     * Stores the action and asks the screen, through the command "callColorLens", to call
     * runPendingColorLensAction. A later call replaces an action that has not run yet.
     */
    public void setPendingColorLensAction(Runnable action) {
        try {
            pendingColorLensAction = action;
            commandLiveData.postValue("callColorLens");
        } catch (Exception e) {
        }
    }

    public void requestCoupon() {
        filterRequestHelper.requestCoupon();
    }

    public void setPendingCallAction(Runnable action) {
        try {
            pendingCallAction = action;
            // The "call" command asks the screen to call runPendingCallAction.
            commandLiveData.postValue("call");
        } catch (Exception e) {
        }
    }

    public void postIndexedValue(IndexedValue value) {
        indexedLiveData.postValue(value);
    }

    /**
     * Returns whether an action was stored, so a second call returns false. The field is cleared
     * after the action runs, so an action that stores a new one has it dropped.
     */
    public boolean runPendingColorLensAction() {
        boolean hasAction = pendingColorLensAction != null;
        if (hasAction) {
            pendingColorLensAction.run();
        }
        pendingColorLensAction = null;
        return hasAction;
    }

    /**
     * Builds a selected FilterSelectItemData from the id and title of the first listed filter with
     * the pending id, pairs it with FALSE and clears the id. Returns null and keeps the id when it
     * is blank or no filter matches yet, so a later call can try again.
     */
    public Pair consumePendingFilterPair() {
        if (!TextUtils.isEmpty(pendingFilterId)) {
            FilterData data = getFilterList().stream()
                    .filter(item -> matchesPendingFilterId(item))
                    .findFirst()
                    .orElse(null);
            if (data != null) {
                FilterSelectItemData item = new FilterSelectItemData();
                item.setSelect(true);
                item.setId(data.getId());
                item.setName(data.getTitle());
                Pair pair = new Pair(Boolean.FALSE, item);
                pendingFilterId = "";
                return pair;
            }
        }
        return null;
    }

    public boolean runPendingCallAction() {
        boolean hasAction = pendingCallAction != null;
        if (hasAction) {
            pendingCallAction.run();
        }
        pendingCallAction = null;
        return hasAction;
    }

    public MutableLiveData getEmptyResultLiveData() {
        return emptyResultLiveData;
    }

    /**
     * Applies one filter click. It updates selectedFilters, then the matching filter in the list
     * and the SearchInfo field for data's id, and reloads with the info unless skipUI is set. On
     * color lens pages, ids in the lens display order go to updateLensFilter instead.
     */
    public void applyFilterSelection(FilterSelectItemData data, boolean skipUI, Context context) {
        // Color lens filters only update the lens filter request.
        if (isColorLensMatched()) {
            List displayOrder = new ArrayList();
            if (filterOrderData != null && filterOrderData.getColorLensFilter() != null && filterOrderData.getColorLensFilter().getDisplayOrder() != null) {
                displayOrder = filterOrderData.getColorLensFilter().getDisplayOrder();
            }
            if (displayOrder.contains(data.getId())) {
                updateLensFilter(data);
                if (!skipUI) {
                    reloadWithSearchInfo(getSearchInfo());
                }
                return;
            }
        }

        // Removes the previous entry for this id. Brand and shipping origin allow several codes,
        // so only the entry with the same code is removed, along with its code and item. Other ids
        // hold a single selection, so the first entry with the id is removed.
        for (int i = 0; i < selectedFilters.size(); i++) {
            FilterSelectItemData selected = (FilterSelectItemData) selectedFilters.get(i);
            if (selected.getId().equals(data.getId())) {
                if (FilterId.BRAND.equalsId(data.getId())) {
                    if (selected.getCode().equals(data.getCode())) {
                        selectedFilters.remove(i);
                        brandNoList.remove(data.getCode());
                        for (int j = 0; j < selectedBrandItems.size(); j++) {
                            if (((FilterSelectItemData) selectedBrandItems.get(j)).getCode().equals(data.getCode())) {
                                selectedBrandItems.remove(j);
                                break;
                            }
                        }
                        break;
                    }
                } else if (FilterId.SHIPPING_FROM.equalsId(data.getId())) {
                    if (selected.getCode().equals(data.getCode())) {
                        selectedFilters.remove(i);
                        shippingFromCodes.remove(data.getCode());
                        for (int k = 0; k < selectedShippingFromItems.size(); k++) {
                            if (((FilterSelectItemData) selectedShippingFromItems.get(k)).getCode().equals(data.getCode())) {
                                selectedShippingFromItems.remove(k);
                                break;
                            }
                        }
                        break;
                    }
                } else {
                    selectedFilters.remove(i);
                    break;
                }
            }
        }

        // Added back when selected, so clicking a selected item off removes it and a new choice
        // replaces the old one.
        if (data.isSelect()) {
            selectedFilters.add(data);
        }

        int filterIndex = -1;
        for (int m = 0; m < getFilterList().size(); m++) {
            if (getFilterList().get(m).getId().equals(data.getId())) {
                filterIndex = m;
                break;
            }
        }

        // No filter in the list has this id: nothing more is updated and nothing is reloaded.
        if (filterIndex < 0 || getFilterList().size() <= filterIndex) {
            return;
        }

        if (FilterId.CATEGORY.equalsId(data.getId())) {
            if (data.isSelect()) {
                // Only the code and the label change here; the stored tree indices are not
                // touched.
                getSearchInfo().setCategoryCodeStr(data.getCode());
                getFilterList().get(filterIndex).setValue(data.getName());
            } else {
                if (selectedSubSubCategoryIndex != -1) {
                    getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).getSubCategory().get(selectedSubCategoryIndex).getSubCategory().get(selectedSubSubCategoryIndex).setCheck(false);
                    selectedSubSubCategoryIndex = -1;
                }
                if (selectedSubCategoryIndex != -1) {
                    getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).getSubCategory().get(selectedSubCategoryIndex).setCheck(false);
                    selectedSubCategoryIndex = -1;
                }
                if (selectedCategoryIndex != -1) {
                    getFilterList().get(filterIndex).getCategorys().getLc().get(selectedCategoryIndex).setCheck(false);
                    selectedCategoryIndex = -1;
                }

                selectedCategoryCode = "";
                lastCategoryIndex = -1;
                lastSubCategoryIndex = -1;
                lastSubSubCategoryIndex = -1;
                getSearchInfo().setCategoryCodeStr("");
                getFilterList().get(filterIndex).setValue("");
            }

            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        } else if (FilterId.BRAND.equalsId(data.getId())) {
            // On select the code and item are added. On unselect the loop above already dropped
            // them, so here only the list item with the same code, ignoring case, is unchecked.
            if (data.isSelect()) {
                brandNoList.add(data.getCode());
                selectedBrandItems.add(data);
            } else {
                if (data.getItemData() != null) {
                    String targetCode = data.getItemData().getCode();
                    if (targetCode == null) {
                        targetCode = "";
                    }

                    Collection brandItems = getFilterList().get(filterIndex).getItems();
                    if (brandItems != null) {
                        String finalTargetCode = targetCode;
                        brandItems.stream()
                                .filter(it -> hasBrandCodeIgnoreCase(finalTargetCode, (FilterItemData) it))
                                .findFirst()
                                .ifPresent(it -> unselectBrandCheckedItem((FilterItemData) it));
                    }
                }
            }

            // First selected name, followed by the count of further selections.
            String firstBrandName = "";
            String brandNames = "";
            for (int n = 0; n < selectedBrandItems.size(); n++) {
                if (n == 0) {
                    firstBrandName = ((FilterSelectItemData) selectedBrandItems.get(n)).getName();
                    brandNames = firstBrandName;
                } else {
                    // The label is rebuilt each round from the first name and n, so it ends with n
                    // one less than the count. Example: brands X, Y and Z selected apply the
                    // format string to X and 2.
                    brandNames = String.format(context.getString(2131886589), firstBrandName, n);
                }
            }

            getFilterList().get(filterIndex).setValue(brandNames);
            getSearchInfo().setBrandNoArr(brandNoList);
            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        } else if (FilterId.PRICE.equalsId(data.getId())) {
            if (data.isSelect()) {
                // Price items carry their own min and max. Unselecting also clears any typed price
                // range.
                getSearchInfo().setMinMaxPrice(data.getMinPrice(), data.getMaxPrice());
                getFilterList().get(filterIndex).setValue(data.getName());
            } else {
                if (data.getSelectPos() != -1) {
                    getFilterList().get(filterIndex).getItems().get(data.getSelectPos()).setSelect(false);
                }

                minPriceText = "";
                maxPriceText = "";
                getSearchInfo().setMinMaxPrice("", "");
                getFilterList().get(filterIndex).setValue("");
            }

            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        } else if (FilterId.SHIPPING_FROM.equalsId(data.getId())) {
            if (data.isSelect()) {
                shippingFromCodes.add(data.getCode());
                selectedShippingFromItems.add(data);
            } else {
                String shippingCode = data.getCode();
                String shippingName = data.getName();
                getFilterList().get(filterIndex).getItems().stream()
                        .filter(it -> hasSameShippingFromItem(shippingCode, shippingName, it))
                        .findFirst()
                        .ifPresent(it -> unselectShippingFromCheckedItem(it));
            }

            // Same label rule as the brand filter, using the selected shipping origins.
            String firstShippingName = "";
            String shippingNames = "";
            for (int x = 0; x < selectedShippingFromItems.size(); x++) {
                if (x == 0) {
                    firstShippingName = ((FilterSelectItemData) selectedShippingFromItems.get(x)).getName();
                    shippingNames = firstShippingName;
                } else {
                    shippingNames = String.format(context.getString(2131886589), firstShippingName, x);
                }
            }

            getFilterList().get(filterIndex).setValue(shippingNames);
            getSearchInfo().setShippignFromArr(shippingFromCodes);
            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        } else if (FilterId.REVIEW_SCORE.equalsId(data.getId())) {
            if (data.isSelect()) {
                getSearchInfo().setReviewScore(data.getValue());
                getFilterList().get(filterIndex).setValue(data.getName());
            } else {
                if (data.getSelectPos() != -1) {
                    getFilterList().get(filterIndex).getItems().get(data.getSelectPos()).setSelect(false);
                }
                getSearchInfo().setReviewScore("");
                getFilterList().get(filterIndex).setValue("");
            }

            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        } else if (FilterId.FREE_SHIPPING.equalsId(data.getId())) {
            // Free shipping goes through changeShippingType with the current analytics value
            // instead of reloadWithSearchInfo. Nothing changes while there is no search info.
            if (getSearchInfo() != null) {
                if (!data.isSelect()) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setShippingType("");
                    if (!skipUI) {
                        changeShippingType("", getAnalyticsLiveData().getValue());
                    }
                } else {
                    getFilterList().get(filterIndex).setSelect(true);
                    getSearchInfo().setShippingType("Y");
                    if (!skipUI) {
                        changeShippingType("Y", getAnalyticsLiveData().getValue());
                    }
                }
            }
        } else if (FilterId.OFFICIAL_SHOP.equalsId(data.getId())) {
            if (getSearchInfo() != null) {
                if (!data.isSelect()) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setOfficialShop("");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                } else {
                    getFilterList().get(filterIndex).setSelect(true);
                    getSearchInfo().setOfficialShop("Y");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                }
            }
        } else if (FilterId.COUPON_LABEL.equalsId(data.getId())) {
            if (getSearchInfo() != null) {
                if (!data.isSelect()) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setCoupon_label("");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                } else {
                    getFilterList().get(filterIndex).setSelect(true);
                    getSearchInfo().setCoupon_label("Y");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                }
            }
        } else if (FilterId.WELTENOR.equalsId(data.getId())) {
            // A Weltenor selection sets two fields: the yes flag and the "QM" service type.
            if (getSearchInfo() != null) {
                if (!data.isSelect()) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setWeltenor_yn("");
                    getSearchInfo().setGoods_svc_type("");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                } else {
                    getFilterList().get(filterIndex).setSelect(true);
                    getSearchInfo().setWeltenor_yn("Y");
                    getSearchInfo().setGoods_svc_type("QM");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                }
            }
        } else if (FilterId.GUARANTEE.equalsId(data.getId())) {
            if (getSearchInfo() != null) {
                if (!data.isSelect()) {
                    getFilterList().get(filterIndex).setSelect(false);
                    getSearchInfo().setGuarantee("");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                } else {
                    getFilterList().get(filterIndex).setSelect(true);
                    getSearchInfo().setGuarantee("Y");
                    if (!skipUI) {
                        reloadWithSearchInfo(getSearchInfo());
                    }
                }
            }
        } else if (FilterId.SEARCH_SUBKEYWORD.equalsId(data.getId())) {
            // The sub keyword filter uses the selection's name as both its label and its search
            // value.
            if (data.isSelect()) {
                getFilterList().get(filterIndex).setValue(data.getName());
                getSearchInfo().setSearch_subKeyword(data.getName());
            } else {
                getFilterList().get(filterIndex).setValue("");
                getSearchInfo().setSearch_subKeyword("");
            }

            if (!skipUI) {
                reloadWithSearchInfo(getSearchInfo());
            }
        }
    }

    public String getFilterOrderSnapshot() {
        return filterOrderSnapshot;
    }

    public LiveData getKeywordLiveData() {
        return keywordLiveData;
    }

    /**
     * Once as many codes are recorded as the event has items, the set is cleared and null is
     * posted, which finishes the event. Example: for an event with two items, the second recorded
     * code finishes it.
     */
    public void addClearedCode(String code) {
        clearedCodes.add(code);
        ClearedFilterEvent event = (ClearedFilterEvent) clearedFilterLiveData.getValue();
        if (event != null && clearedCodes.size() >= event.getClearedItems().size()) {
            clearedCodes.clear();
            clearedFilterLiveData.postValue(null);
        }
    }

    public String getLastSearchKeyword() {
        // Reflects apiName, not a typed keyword, and updates the public field each time.
        lastSearchKeyword = apiName;
        return lastSearchKeyword;
    }

    public void resetListener() {
        this.searchResultListener = null;
        resetFilterState();
    }

    /**
     * Turns the cleared selections into id and code items, using empty strings for missing parts,
     * and posts them as a new event. The recorded codes are reset first, so every code can be
     * reported again.
     */
    public void postClearedFilters(List clearedFilters) {
        clearedCodes.clear();
        List codeList = new ArrayList();
        for (FilterSelectItemData item : (List<FilterSelectItemData>) clearedFilters) {
            String id = item.getId();
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            String code = item.getCode();
            if (TextUtils.isEmpty(code)) {
                code = "";
            }
            codeList.add(new ClearedFilterItem(id, code));
        }
        clearedFilterLiveData.postValue(new ClearedFilterEvent(codeList));
    }

    public Map getGaParams() {
        // Only search pages have GA params; other pages get a new empty map.
        return getRequestHelper() instanceof SearchRequestHelper
                ? ((SearchRequestHelper) getRequestHelper()).getGaParamsMap()
                : new androidx.collection.ArrayMap();
    }

    public LiveData getCommandLiveData() {
        if (commandLiveData == null) {
            commandLiveData = new MutableLiveData();
        }
        return commandLiveData;
    }

    /** Cleared when new search info is applied and set once its result sections arrive. */
    protected final ObservableBoolean resultLoadedField = new ObservableBoolean();

    /** How many search results have been applied since this view model was made. */
    private int categoryOffset = 0;

    /** Whether the filter request of the current search has answered. */
    public boolean isFilterDataLoaded() {
        return filterRequestDone;
    }

    /** Set when the filter order of the page changed (LowPriceFragment, PromotionFragment). */
    public boolean filterOrderChanged = false;

    /** True while restoreFilterOrder waits for the saved filter order. */
    public boolean isUpdatePending() {
        return isUpdatePending;
    }

    /**
     * The promotion info (filter toggle) that loadPromotionInfo posts; its arrival asks the list
     * to scroll to the header once. Created here, so observe it before calling loadPromotionInfo.
     */
    public LiveData getScrollLiveData() {
        return getFilterToggleLiveDataPackage();
    }

    /**
     * Set when the beauty row has already been redrawn for its checked state; the beauty adapter
     * then skips its own redraw of that row once and clears it.
     */
    public boolean isBeautyChecked = false;
}
