/*
 * Loads paged deal lists for one API name and publishes each result to observers. The API name
 * picks which SearchListService endpoint and query map requestData uses, with
 * ApiService.getTypedData as the fallback. Page, sort and category value come from the helper's
 * state, and the query date and time zone from the last changeValue. Calls run on the RxJava io
 * scheduler, deliver on the Android main thread and are held in the shared CompositeDisposable.
 * Page-1 results are cached by API name, value and sort, and results for a sort or value that has
 * since changed are dropped.
 */
package net.sytador.common.module.api;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;

import android.content.Context;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;

import java.util.Map;
import java.util.Objects;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.shopping.search.SearchInfo;

public class FutureDealRequestHelper extends ApiRequestHelper {
    private Context context;
    private ApiService networkService;
    /**
     * Page-1 results keyed apiName + value + sort, e.g. "GetSectionPageDailyDeal" with value "0"
     * and sort 0 gives "GetSectionPageDailyDeal00".
     */
    private Map<String, ApiResult> cacheMap;

    private String apiName;

    private int currentSort;
    private String currentValue;

    /**
     * Set only by changeValue; until then queryDate is null and timeZone 0 in the query maps that
     * use them.
     */
    private String queryDate;
    private int timeZone;
    private SearchListService searchService;
    /**
     * Each subscription is added here, so disposing it from outside stops pending loads.
     */
    private CompositeDisposable compositeDisposable;

    public FutureDealRequestHelper(Context context, String apiName, ApiService networkService, SearchListService searchService, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
        this.searchService = searchService;
        this.compositeDisposable = compositeDisposable;
        this.cacheMap = new ArrayMap<>();

        this.currentSort = 0;
        // "0" is the starting value; newarrivalsQueryMap omits gdlcCd for it.
        this.currentValue = "0";
    }

    @Override
    public SectionList.SectionData getPageData() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() { return cacheMap.get(apiName + currentValue + currentSort); }

    @Override
    public void cancelRequest() {
    }

    @Override
    public void refresh() {
        // Clearing drops the cached page 1 so the reload replaces it.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSort, currentValue);
    }

    @Override
    public boolean requestMoreData() {
        // A false return means no request was sent.
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSort, currentValue);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getCurrentValue() {
        return currentValue;
    }

    @Override
    public void changeSortType(int sort) {
        currentPageNumber = 1;
        // currentSort must change before requestData so that results for the old sort fail the
        // staleness check.
        currentSort = sort;
        requestData(currentPageNumber, sort, currentValue);
    }

    @Override
    public void changeKeyword(SearchInfo keyword) {
    }

    public void changeValue(String value, String queryDate, int timeZone) {
        // queryDate and timeZone are stored before the request so the query maps built in
        // requestData see them.
        this.queryDate = queryDate;
        this.timeZone = timeZone;
        currentPageNumber = 1;
        currentValue = value;
        requestData(currentPageNumber, currentSort, value);
    }

    @Override
    public void changeShippingType(String shippingType) {

    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {

    }

    /**
     * True only for an entry with a non-zero creation time less than 1,800,000 ms old. E.g. an
     * entry stamped 10 minutes ago gives 600,000 and true, while a missing entry keeps createTime
     * 0 and gives false.
     */
    private boolean hasCache(String key) {
        ApiResult cacheData = cacheMap.get(key);
        long createTime = 0;

        if (cacheData != null) createTime = cacheData.getCreatedTimeMs();

        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - createTime;

        if (createTime != 0 && subTime < 1800000L) {// 30분
            return true;
        }
        return false;
    }

    private void requestData(int pageNo, int sort, String value) {
        // Observers get "request" on every call, before the endpoint is chosen.
        setChanged();
        notifyObservers("request");

        Observable searchData = null;
        // Keys differ by endpoint: the named ones send ctg or gdlcCd and pageNo, while the
        // fallback sends page_no, sort and value.
        if ("GetSectionPageTimeSale".equals(apiName)) {
            searchData = searchService.getTimesale(timeSalesQueryMap(value, pageNo, sort));
        } else if ("GetSectionPageDailyDeal".equals(apiName)) {
            searchData = searchService.getDailyDeal(dailyDealGroupBuyQueryMap(value, pageNo, sort));
        } else if ("GetSectionPageGroupBuy".equals(apiName)) {
            searchData = searchService.getGroupBuy(dailyDealGroupBuyQueryMap(value, pageNo, sort));
        } else if ("GetSectionBestSellerPage".equals(apiName)) {
            searchData = searchService.getBestseller(bestSellerQueryMap(value, pageNo));
        } else if ("GetOneDayChanceMobileAPI".equals(apiName)) {
            searchData = searchService.getOnedayChance(OneDayChangeMap(value, pageNo, sort));
        } else if ("GetSectionPageNewArrival".equals(apiName)) {
            searchData = searchService.getNewArrival(newarrivalsQueryMap(value, pageNo, sort));
        } else {
            Map<String, String> queryMap = defaultQueryMap(value, pageNo, sort);
            searchData = networkService.getTypedData(apiName, queryMap);
        }

        // subscribeOn io and observeOn the main thread mean both handlers below run on the main
        // thread, where currentSort and currentValue are read.
        compositeDisposable.add(
                searchData
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                (result) -> {
                                    // Only page 1 is stamped with a creation time, cached and used
                                    // to set totalPageSize. Responses built for a sort or value
                                    // that is no longer current are dropped.
                                    if (sort != currentSort || !Objects.equals(value, currentValue)) {
                                        return;
                                    }
                                    if (pageNo == 1) {
                                        ((ApiResult) result).writeCreateTime();
                                        // After the check above, the current value and sort equal
                                        // the ones this request was built with.
                                        cacheMap.put(apiName + currentValue + currentSort, (ApiResult) result);
                                        totalPageSize = ((ApiResult) result).getTotalPageSize();
                                        requestTrackingAPI(context, ((ApiResult) result).getPvNumber(), currentValue);
                                    }
                                    setChanged();
                                    notifyObservers(result);
                                },
                                (error) -> {
                                    Logger.d((Throwable) error);
                                    // Rolling back a failed later page lets the next
                                    // requestMoreData ask for it again: page 3 failing while
                                    // currentPageNumber is 3 leaves 2, and the next call requests
                                    // 3. A failed page 1, or an error for a page that is no longer
                                    // current, leaves the counter alone.
                                    if (pageNo > 1 && pageNo == currentPageNumber) {
                                        currentPageNumber--;
                                    }
                                    setChanged();
                                    // Errors are forwarded even when sort or value has changed,
                                    // unlike results.
                                    notifyObservers(error);
                                }
                        )
        );
    }

    private Map<String, String> defaultQueryMap(String value, int pageNo, int sort) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        makeSearchRequest.put("page_no", Integer.toString(pageNo));
        makeSearchRequest.put("sort", Integer.toString(sort));
        makeSearchRequest.put("value", value);
        return makeSearchRequest;
    }

    private Map<String, String> timeSalesQueryMap(String value, int pageNo, int sort) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        makeSearchRequest.put("ctg", value);
        makeSearchRequest.put("pageNo", Integer.toString(pageNo));
        makeSearchRequest.put("sort", Integer.toString(sort));
        makeSearchRequest.put("queryDate", queryDate);
        // Only the time-sale query sends the time zone.
        makeSearchRequest.put("timezone", Integer.toString(timeZone));
        return makeSearchRequest;
    }

    private Map<String, String> bestSellerQueryMap(String value, int pageNo) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        makeSearchRequest.put("ctg", value);
        makeSearchRequest.put("pageNo", Integer.toString(pageNo));
        // Best-seller queries ignore sort and carry a fixed v of "2".
        makeSearchRequest.put("v", "2");
        return makeSearchRequest;
    }

    private Map<String, String> dailyDealGroupBuyQueryMap(String value, int pageNo, int sort) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        makeSearchRequest.put("ctg", value);
        makeSearchRequest.put("pageNo", Integer.toString(pageNo));
        makeSearchRequest.put("sort", Integer.toString(sort));
        // Daily deal and group buy share this map, with a fixed page size of 30.
        makeSearchRequest.put("pageSize", "30");
        makeSearchRequest.put("queryDate", queryDate);
        return makeSearchRequest;
    }

    /**
     * Same keys as the daily-deal map without pageSize.
     */
    private Map<String, String> OneDayChangeMap(String value, int pageNo, int sort) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        makeSearchRequest.put("ctg", value);
        makeSearchRequest.put("pageNo", Integer.toString(pageNo));
        makeSearchRequest.put("sort", Integer.toString(sort));
        makeSearchRequest.put("queryDate", queryDate);
        return makeSearchRequest;
    }

    private Map<String, String> newarrivalsQueryMap(String value, int pageNo, int sort) {
        Map<String, String> makeSearchRequest = new ArrayMap<>();
        // The default value "0" leaves out gdlcCd entirely, so the endpoint gets no category key.
        if(!("0".equals(value))) {
            makeSearchRequest.put("gdlcCd", value);
        }
        makeSearchRequest.put("pageNo", Integer.toString(pageNo));
        makeSearchRequest.put("sort", Integer.toString(sort));
        makeSearchRequest.put("queryDate", queryDate);
        return makeSearchRequest;
    }
}
