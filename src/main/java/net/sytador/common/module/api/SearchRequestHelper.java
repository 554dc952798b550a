/*
 * Builds paged section-search requests from a SearchInfo, tries SearchRequestCache first and falls
 * back to the network service, then publishes each page to observers. Every change entry point
 * (keyword, sort, price, shipping, refresh) resets to page 1 and goes through requestData, while
 * requestMoreData advances currentPageNumber until hasMorePage says stop. Observers first receive
 * the string "request" and then the SectionData of the page. Page-1 results also drive analytics,
 * the listener and mSectionData. The lastKeyword field gates these so they fire only when the
 * keyword actually changes.
 */
package net.sytador.common.module.api;

import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import app.util2.AccessLogger;

import app.util3.LogPrinter;

import analytics2.AnalyticsLogger;

import analytics2.AppsFlyerDTO;

import constants.FilterConstants;


import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.Section;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

/**
 * Search API Request Call을 처리하는 정보
 */
public class SearchRequestHelper extends ApiRequestHelper {

    private Context context;
    private String apiName;
    private AccessLogger writeAccessLogger;
    private ApiService networkService;
    private AnalyticsLogger analyticsManager;
    /**
     * The third constructor argument is false only for the GetSectionGroup and GetSectionCategory
     * API names.
     */
    private SearchRequestCache<SectionList.SectionData> cache;
    /**
     * Incremented by each page-1 request; network callbacks compare it against the value they
     * captured so results from a superseded search are dropped.
     */
    private int requestGeneration;

    private SearchInfo currentSearch; // 검색 변동 값들을 가지고 있는 객체.
    /**
     * Last page-1 result from either the cache or the network, returned by getPageData.
     */
    private SectionList.SectionData mSectionData;
    /**
     * Compared case-insensitively with the result's keyword; screen logging, product-searched
     * logging and listener.newData run only on a mismatch, so a sort or price change under the
     * same keyword does not repeat them.
     */
    private String lastKeyword = "";
    /**
     * Holds the parameters most recently built by gartaVelParamsMap, exposed through
     * getGaParamsMap.
     */
    private Map<String, String> gaParamsMap;
    private RequestListener listener;
    private LogPrinter logPrinter;


    /**
     * @param context       context
     * @param apiName       API 명
     * @param accessLogger  access logger
     * @param networkService network service
     * @param analyticsManager analytics manager
     * @param logPrinter 서버 전달값 로그 쌓기 위해 사용
     * @param listener       리스너
     */
    public SearchRequestHelper(Context context, String apiName, AccessLogger accessLogger, ApiService networkService,
                               AnalyticsLogger analyticsManager, LogPrinter logPrinter, RequestListener listener) {
        this.context = context;
        this.apiName = apiName;
        this.writeAccessLogger = accessLogger;
        this.networkService = networkService;
        this.analyticsManager = analyticsManager;
        this.listener = listener;

        this.logPrinter = logPrinter;
        this.cache = new SearchRequestCache<>(SearchRequestCache.MODE.SEARCH, apiName, !("GetSectionGroup".equalsIgnoreCase(apiName)) && !("GetSectionCategory".equalsIgnoreCase(apiName)));
    }

    /**
     * 지정된 페이지로 새로 API 호출 시 처리 합니다.
     *
     * @param pageNum   page number
     * @param searchInfo search info
     * @param params    paramter
     */
    private void callApi(final int pageNum, final SearchInfo searchInfo, final Map<String, Object> params, final boolean isRefresh) {

        Call<SectionList> call = networkService.getSectionSearchPage(params);
        // Captured here, after requestData has already bumped the counter for this page-1 request,
        // so a later page-1 request makes this response stale.
        final int generation = requestGeneration;
        setRunningApiType(apiName);
        call.enqueue(new Callback<SectionList>() {
            @Override
            public void onResponse(Call<SectionList> call, Response<SectionList> response) {
                // Example: search A starts with generation 1; a sort change raises it to 2 before
                // A answers, so A's body is ignored. The running API type is still cleared below.
                if (response.isSuccessful() && generation == requestGeneration) {
                    try {
                        SectionList.SectionData data = response.body().getD();
                        // Page-one handling follows the page this request was sent for.
                        if (pageNum == 1) {

                            mSectionData = data;
                            // totalPageSize is taken from page 1 only and is what later paging
                            // relies on.
                            totalPageSize = data.getTotal_page();

                            // API - pv_number 사용.
                            requestTrackingAPI(context, Integer.toString(data.getPv_number()), searchInfo.getSearchInput(), true, writeAccessLogger);
                            // Access tracking and the AppsFlyer event are sent only on this
                            // network path; cache hits skip both.
                            analyticsManager.sendAppsFlyerEvent(new AppsFlyerDTO(context, "af_search", afSearchParams(searchInfo)));

                            if (!lastKeyword.equalsIgnoreCase(searchInfo.getKeyword())) {
                                analyticsManager.logScreenWithParams(context, data.getAnalytics(), gartaVelParamsMap(searchInfo.getKeyword(), searchInfo.getGartaVelType(), hasGoods(data), hasIncubation(data)));
                                lastKeyword = searchInfo.getKeyword();

                                analyticsManager.logProductSearched(lastKeyword, context);

                                if (listener != null) {
                                    listener.newData(data);
                                }
                            }
                        }

                        // Every successful network page, not just page 1, is stored so repeat
                        // requests can be served from the cache.
                        cache.putCacheData(pageNum, searchInfo, data);
                        setChanged();
                        notifyObservers(data);

                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }

                // Runs whether the response was used, dropped as stale or failed to parse, so the
                // running type never stays set after a reply.
                setRunningApiType("");
            }

            @Override
            public void onFailure(Call<SectionList> call, Throwable t) {

                setRunningApiType("");

                Logger.log("searchAPI :" + t.toString());
                Logger.logException(t);

            }
        });
    }

    /**
     * Clears the keyword memory so the next page-1 result logs analytics and notifies the listener
     * again even for the same keyword.
     */
    public void initLastKeyword() {
        currentSearch = null;
        lastKeyword = "";
    }


    @Override
    public String getCurrentValue() {
        return null;
    }

    @Override
    public void cancelRequest() {
    }


    private Map<String, Object> afSearchParams(SearchInfo searchInfo) {
        Map<String, Object> afParamsMap = new ArrayMap<>();

        return afParamsMap;
    }

    /**
     * Returns true on the first section that is either an "info" section whose first item is a
     * SectionInfoItem with count above zero, or a "goods" section shown as "list" or "scroll".
     * Null data, null sections and null item types count as no goods.
     */
    private boolean hasGoods(SectionList.SectionData data) {
        boolean result = false;
        if (data != null && data.getSection() != null) {
            for (Section section : data.getSection()) {
                if (section == null) continue;
                String itemType = section.getItemType();
                if (itemType == null) continue;

                List items = section.getItemsByType();
                String viewType = section.getViewType();

                if (itemType.equals("info")) {
                    if (items != null && !items.isEmpty() && items.get(0) instanceof SectionInfoItem) {
                        if (((SectionInfoItem) items.get(0)).getCount() > 0) {
                            result = true;
                            break;
                        }
                    }
                } else if (itemType.equals("goods")) {
                    if ("list".equals(viewType) || "scroll".equals(viewType)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * True when any "beauty_seller" or "officialshop" section has at least one item.
     */
    private boolean hasIncubation(SectionList.SectionData data) {
        boolean result = false;
        if (data != null && data.getSection() != null) {
            for (Section section : data.getSection()) {
                if (section == null) continue;
                String itemType = section.getItemType();
                if (itemType == null) continue;

                List items = section.getItemsByType();

                if ("beauty_seller".equals(itemType) || "officialshop".equals(itemType)) {
                    if (items != null && !items.isEmpty()) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Produces the four analytics entries, with the two booleans mapped to "Y" or "N". The result
     * is also kept in gaParamsMap for getGaParamsMap.
     */
    private Map<String, String> gartaVelParamsMap(String searchKeyword, String searchType, boolean hasGoods, boolean hasIncubation) {
        try {
            Map<String, String> searchParamsMap = new ArrayMap<>();

            // A null keyword or type is sent as an empty string rather than omitted.
            if (searchKeyword == null) searchKeyword = "";
            searchParamsMap.put("ep_search_keyword", searchKeyword);

            if (searchType == null) searchType = "";
            searchParamsMap.put("ep_search_type", searchType);

            String searchResult = hasGoods ? "Y" : "N";
            searchParamsMap.put("ep_search_result", searchResult);

            String pageIncubation = hasIncubation ? "Y" : "N";
            searchParamsMap.put("ep_page_incubation", pageIncubation);

            gaParamsMap = searchParamsMap;
            return searchParamsMap;

        } catch (Exception e) {
            Logger.logException(e);
            // On failure the stored map and the returned map are two separate empty maps.
            gaParamsMap = new ArrayMap<>();
            return new ArrayMap<>();
        }
    }

    public Map<String, String> getGaParamsMap() {
        return gaParamsMap;
    }


    /**
     * True only when a search is already set and its keyword differs from lastKeyword; with no
     * current search it is false.
     */
    private boolean isKeywordChanged() {
        boolean result = false;
        if (currentSearch != null) {
            if (lastKeyword == null || !lastKeyword.equalsIgnoreCase(currentSearch.getKeyword())) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Updates the context used by later analytics calls, then behaves like the single-argument
     * overload.
     */
    public void changeSearchInfo(SearchInfo info, Context context) {
        this.context = context;
        if (isKeywordChanged()) {
            // The outgoing search's keyword becomes lastKeyword, so the comparison on the new
            // page-1 result is against the previous search's keyword.
            lastKeyword = currentSearch.getKeyword();
        }

        currentSearch = info;
        currentPageNumber = 1;
        requestData(1, currentSearch);
    }

    @Override
    public void changeSortType(int sortType) {

        // Requires a current search; these change methods modify it in place and restart from page
        // 1.
        currentSearch.setSortType(String.valueOf(sortType));

        currentPageNumber = 1;
        requestData(1, currentSearch);
    }

    // 가격 정보 변결
    @Override
    public void changePrice(String minPrice, String maxPrice) {

        currentSearch.setMinMaxPrice(minPrice, maxPrice);

        currentPageNumber = 1;
        requestData(1, currentSearch);
    }

    // 배송비 정책 변경
    @Override
    public void changeShippingType(String shippingType) {

        currentSearch.setShippingType(shippingType);

        currentPageNumber = 1;
        requestData(1, currentSearch);

    }

    // 키워드변경
    public void changeSearchInfo(SearchInfo info) {

        if (isKeywordChanged()) {
            lastKeyword = currentSearch.getKeyword();
        }

        currentSearch = info;
        currentPageNumber = 1;
        requestData(1, currentSearch);
    }

    // 검색 조건 변경(filter,sort, keyword., default 참조.)
    @Override
    public void changeKeyword(SearchInfo info) {

        if (isKeywordChanged()) {
            lastKeyword = currentSearch.getKeyword();
        }

        currentSearch = info;
        currentPageNumber = 1;
        requestData(1, currentSearch);
    }

    @Override
    public ApiResult getPageOneData() {
        return null;
    }

    @Override
    public SectionList.SectionData getPageData() {
        return mSectionData;
    }

    @Override
    public void refresh() {
        // Passes isRefresh as true so the cache lookup is told this is a refresh.
        currentPageNumber = 1;
        requestData(1, currentSearch, true);
    }

    @Override
    public boolean requestMoreData() {

        boolean result = false;

        // The page counter only advances when a request is actually issued; the return value tells
        // the caller whether one was.
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSearch);
            result = true;
        }

        return result;
    }


    private void requestData(final int pageNumber, final SearchInfo searchInfo) {
        requestData(pageNumber, searchInfo, false);
    }

    // 캐시를 먼저 조회하고, 없으면 API를 호출한다.
    private void requestData(final int pageNumber, final SearchInfo searchInfo, final boolean isRefresh) {

        // Only page-1 requests start a new generation, so a page-2 request stays valid until a new
        // search begins.
        if (pageNumber == 1) {
            requestGeneration++;
        }
        setChanged();
        // Observers get this marker before any data and must tell it apart from the SectionData
        // sent later.
        notifyObservers("request");

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();

        final Map<String, Object> params = new ArrayMap<>();
        SearchValueData searchValueData = new SearchValueData();

        params.put("page_no", pageNumber);
        params.put("sort", searchInfo.getModuleSortType());

        searchValueData.setCategory(searchInfo.getCategoryCodeStr());
        searchValueData.setCtg(searchInfo.getCtg());
        searchValueData.setPartial_match(searchInfo.getPartialMatch());
        // A price equal to its default is sent as an empty string.
        if (minPrice.equalsIgnoreCase(searchInfo.getMinPriceDefault())) {
            searchValueData.setMin_price("");
        } else {
            searchValueData.setMin_price(minPrice);
        }
        // The maximum is also blanked when it equals FilterConstants.MAX_PRICE in decimal form.
        if (maxPrice.equalsIgnoreCase(searchInfo.getMaxPriceDefault()) || maxPrice.equalsIgnoreCase(Integer.toString(FilterConstants.MAX_PRICE))) {
            searchValueData.setMax_price("");
        } else {
            searchValueData.setMax_price(maxPrice);
        }

        searchValueData.setFree_shipping(searchInfo.getShippingType());
        searchValueData.setSearch_keyword(searchInfo.getKeyword());
        searchValueData.setSearch_subKeyword(searchInfo.getSearch_subKeyword());
        searchValueData.setCoupon(searchInfo.getCouponNo());
        searchValueData.setResearch_yn(searchInfo.getResearchYn());  // 재검색 유무 (Y, N)
        searchValueData.setBrand(searchInfo.getBrandNoArr());    // 브랜드 번호
        searchValueData.setShipping_from(searchInfo.getShippignFromArr());
        searchValueData.setPromotion_yn(searchInfo.getPromotion_yn());
        searchValueData.setRelated_bg_color(searchInfo.getRelated_bg_color());  //배경색
        searchValueData.setReview_score(searchInfo.getReviewScore());    // 리뷰 평점
        searchValueData.setOfficial_shop(searchInfo.getOfficialShop());
        searchValueData.setFilter_type(searchInfo.getFilterType());
        searchValueData.setCoupon_label(searchInfo.getCoupon_label());
        searchValueData.setWeltenor_yn(searchInfo.getWeltenor_yn());
        searchValueData.setGuarantee(searchInfo.getGuarantee());
        // The CPM number and lens filter are set only when non-empty, leaving them unset
        // otherwise.
        if (!TextUtils.isEmpty(searchInfo.getCpmNo())) {
            searchValueData.setCpm_no(searchInfo.getCpmNo());
        }
        if (searchInfo.getLensFilter() != null && !searchInfo.getLensFilter().isEmpty()) {
            searchValueData.setLensFilter(searchInfo.getLensFilter()); // Lens는 설정된 filter를 그대로 전달
        }

        params.put("value", searchValueData);

        // The request parameters are built before the cache lookup so the fallback network call
        // can reuse them unchanged.
        cache.requestCacheData(pageNumber, searchInfo, isRefresh, new SearchRequestCache.CallBack<SectionList.SectionData>() {

            @Override
            public void onResponse(SectionList.SectionData data) {

                // The cache path repeats the page-1 bookkeeping of the network path but without
                // the generation check or the tracking and AppsFlyer calls.
                if (pageNumber == 1) {
                    mSectionData = data;
                    totalPageSize = data.getTotal_page();

                    if (!lastKeyword.equalsIgnoreCase(searchInfo.getKeyword())) {
                        analyticsManager.logScreenWithParams(context, data.getAnalytics(), gartaVelParamsMap(searchInfo.getKeyword(), searchInfo.getGartaVelType(), hasGoods(data), hasIncubation(data)));
                        lastKeyword = searchInfo.getKeyword();

                        analyticsManager.logProductSearched(lastKeyword, context);

                        if (listener != null) {
                            listener.newData(data);
                        }
                    }
                }

                // Logs the request parameters even though the data came from the cache.
                logPrinter.print("GetSectionSearchPage", "mapiCallValue", params.toString(), FilterConstants.LOG_TYPE);

                setChanged();
                notifyObservers(data);
            }

            @Override
            public void onFailure() {
                // A cache miss triggers the network call with the same page, search and
                // parameters.
                callApi(pageNumber, searchInfo, params, isRefresh);
            }
        });
    }

}
