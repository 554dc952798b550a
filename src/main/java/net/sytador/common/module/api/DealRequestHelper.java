/*
 * Loads deal-style section pages and reports a "request" string, then an ApiResult or a Throwable,
 * to observers. Each change method sets the page to 1 and calls requestData. The three-argument
 * form of requestData fills missing category codes from the stored large, medium and small values.
 * Page-1 results are cached for 30 minutes under a key made of api name, value, sort and the three
 * codes. A fresh cache hit is sent without a network call, except for best seller and time sale,
 * which always fetch.
 */
package net.sytador.common.module.api;

import io.reactivex.disposables.CompositeDisposable;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import app.scheduler.MainSchedulers;
import app.util3.DateUtil;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;

import java.util.Map;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.shopping.search.SearchInfo;

public class DealRequestHelper extends ApiRequestHelper {

    private CompositeDisposable compositeDisposable;
    private ApiService networkService;
    private SearchListService searchService;
    private Context context;
    private String apiName;
    private int currentSort;
    private String currentValue;
    /**
     * Category codes chosen by changeCategoryValue. requestData falls back to them when its code
     * arguments are empty, and changeValue clears them.
     */
    private String currentLargeCategoryValue = "";
    private String currentMediumCategoryValue = "";
    private String currentSmallCategoryValue = "";
    /**
     * Page-1 results keyed by cacheKey from requestData; refresh empties it.
     */
    private Map<String, ApiResult> cacheMap;

    public DealRequestHelper(Context context, String apiName, ApiService networkService, SearchListService searchService, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
        this.searchService = searchService;
        this.compositeDisposable = compositeDisposable;
        this.cacheMap = new ArrayMap<>();
        this.currentSort = 0;
        this.currentValue = "0";
    }

    @Override
    public void refresh() {
        // Emptying the cache first makes page 1 come from the network instead of memory.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSort, currentValue);
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public String getCurrentValue() {
        return currentValue;
    }

    @Override
    public SectionList.SectionData getPageData() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() {
        // This key includes the stored category codes, in the same order as the cache key in
        // requestData.
        return cacheMap.get(apiName + currentValue + currentSort + currentLargeCategoryValue + currentMediumCategoryValue + currentSmallCategoryValue);
    }

    /**
     * A result whose creation time was never written (0) never counts as cached; 30 * 60 * 1000 is
     * 1,800,000 ms.
     */
    private boolean hasCache(String key) {
        boolean result = false;
        ApiResult cache = cacheMap.get(key);
        if (cache != null) {
            long createTime = cache.getCreatedTimeMs();
            long gap = System.currentTimeMillis() - createTime;
            //캐시가 있고, 생성된지 30분이 지나지 않았다면
            if (createTime != 0 && gap < 30 * 60 * 1000) {
                result = true;
            }
        }
        return result;
    }

    /*
     * 1차 카테고리 사용시 호출
     * */
    private void requestData(int pageNumber, int sortType, String value) {
        requestData(pageNumber, sortType, value, "", "", "");
    }

    /*
     * 2차 카테고리, 3차 카테고리 사용시 호출
     * */
    private void requestData(int pageNumber, int sortType, String value, String llCategoryCode, String llCategoryCode2, String llCategoryCode3) {
        setChanged();
        notifyObservers("request");

        // Empty code arguments fall back to the stored selection, so paging and sort changes keep
        // the current categories.
        if (TextUtils.isEmpty(llCategoryCode)) llCategoryCode = currentLargeCategoryValue;
        if (TextUtils.isEmpty(llCategoryCode2)) llCategoryCode2 = currentMediumCategoryValue;
        if (TextUtils.isEmpty(llCategoryCode3)) llCategoryCode3 = currentSmallCategoryValue;

        // For example, api name "GetSectionPageDailyDeal", value "0", sort 0 and no codes give the
        // key "GetSectionPageDailyDeal00".
        String cacheKey = apiName + value + sortType + llCategoryCode + llCategoryCode2 + llCategoryCode3;
        // Best seller and time sale always go to the network, and so does any page after 1. Other
        // page-1 requests are served from a cache entry younger than 30 minutes.
        if (apiName.equals("GetSectionBestSellerPage") || apiName.equals("GetSectionPageTimeSale") || pageNumber != 1 || !hasCache(cacheKey)) {
            Observable listSingle = null;
            Map<String, String> queryMap = commonQueryMap(value, pageNumber, sortType, llCategoryCode, llCategoryCode2, llCategoryCode3);
            if ("GetSectionPageTimeSale".equals(apiName)) {
                listSingle = searchService.getTimesale(timeSalesQueryMap(value, pageNumber, sortType, llCategoryCode, llCategoryCode2, llCategoryCode3));
            } else if ("GetSectionPageDailyDeal".equals(apiName)) {
                listSingle = searchService.getDailyDeal(queryMap);
            } else if ("GetSectionPageGroupBuy".equals(apiName)) {
                listSingle = searchService.getGroupBuy(queryMap);
            } else if ("GetSectionBestSellerPage".equals(apiName)) {
                // Best seller adds megaOshiYn=Y to the common query.
                queryMap.put("megaOshiYn", "Y");
                listSingle = searchService.getBestseller(queryMap);
            } else if ("GetOneDayChanceMobileAPI".equals(apiName)) {
                listSingle = searchService.getOnedayChance(queryMap);
            } else if ("GetSectionPageNewArrival".equals(apiName)) {
                listSingle = searchService.getNewArrival(newarrivalsQueryMap(value, pageNumber, sortType));
            } else {
                listSingle = networkService.getTypedData(apiName, defaultQueryMap(value, pageNumber, sortType));
            }

            compositeDisposable.add(listSingle
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(disposable -> {
                                setRunningApiType(apiName);
                            })
                            .observeOn(MainSchedulers.getScheduler())
                            .doFinally(() -> {
                                setRunningApiType("");
                            })
                            .subscribe(data -> {
                                ApiResult result = (ApiResult) data;
                                // Only page 1 stamps the creation time, fills the cache, sets
                                // totalPageSize and sends the tracking call, so later pages rely
                                // on the total from page 1.
                                if (pageNumber == 1) {
                                    result.writeCreateTime();
                                    // This key uses the value, sort and codes the request was
                                    // made with.
                                    cacheMap.put(cacheKey, result);
                                    totalPageSize = result.getTotalPageSize();
                                    requestTrackingAPI(context, result.getPvNumber(), currentValue);
                                }

                                setChanged();
                                notifyObservers(result);
                            }, throwable -> {
                                Logger.d((Throwable) throwable);

                                // There is no retry here: the first failure goes straight to
                                // observers.
                                setChanged();
                                notifyObservers(throwable);
                            })
            );
        } else {
            // A cache hit still sets totalPageSize, so requestMoreData can keep paging afterwards.
            ApiResult gdDailyDeal = cacheMap.get(cacheKey);
            totalPageSize = gdDailyDeal.getTotalPageSize();

            setChanged();
            notifyObservers(gdDailyDeal);
        }
    }

    @Override
    public boolean requestMoreData() {
        // The next page uses the stored value, sort and categories; a false result means no
        // request was made.
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSort, currentValue);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Query for the generic getTypedData call: value, page, sort and a fixed page size of 40.
     */
    private Map<String, String> defaultQueryMap(String value, int pageNumber, int sortType) {
        Map<String, String> queryMap = new ArrayMap<>();

        queryMap.put("page_no", Integer.toString(pageNumber));
        queryMap.put("sort", Integer.toString(sortType));
        queryMap.put("value", value);
        queryMap.put("pageSize", "40");
        return queryMap;
    }

    private Map<String, String> timeSalesQueryMap(String value, int pageNumber, int sortType, String llCategoryCode1, String llCategoryCode2, String llCategoryCode3) {
        Map<String, String> queryMap = commonQueryMap(value, pageNumber, sortType, llCategoryCode1, llCategoryCode2, llCategoryCode3);

        // Time sale adds today's date (an offset of 0 days) and the time-of-day bucket from
        // DateUtil to the common query.
        queryMap.put("queryDate", DateUtil.formatDateWithDayOffset(0));
        queryMap.put("timezone", String.valueOf(DateUtil.getTimeOfDayBucket()));
        return queryMap;
    }

    private Map<String, String> newarrivalsQueryMap(String value, int pageNumber, int sortType) {
        Map<String, String> queryMap = new ArrayMap<>();

        // A value of "0" leaves gdlcCd out of the query.
        if (!"0".equals(value)) {
            queryMap.put("gdlcCd", value);
        }
        queryMap.put("pageNo", Integer.toString(pageNumber));
        queryMap.put("sort", Integer.toString(sortType));
        queryMap.put("pageSize", "40");
        return queryMap;
    }

    private Map<String, String> commonQueryMap(String value, int pageNumber, int sortType, String llCategoryCode1, String llCategoryCode2, String llCategoryCode3) {
        Map<String, String> queryMap = new ArrayMap<>();

        queryMap.put("ctg", value);
        queryMap.put("pageNo", Integer.toString(pageNumber));

        // Each code is sent only when it is non-empty and differs from the level above, and the
        // deepest code sent also goes out as category. For example, value "100" with codes "100",
        // "200" and "" skips gdlcCd, sends gdmcCd "200", skips gdscCd and sets category to "200".
        String lastCat = "";
        if (!TextUtils.isEmpty(llCategoryCode1) && !value.equals(llCategoryCode1)) {
            queryMap.put("gdlcCd", llCategoryCode1);
            lastCat = llCategoryCode1;
        }
        if (!TextUtils.isEmpty(llCategoryCode2) && !llCategoryCode1.equals(llCategoryCode2)) {
            queryMap.put("gdmcCd", llCategoryCode2);
            lastCat = llCategoryCode2;
        }
        if (!TextUtils.isEmpty(llCategoryCode3) && !llCategoryCode2.equals(llCategoryCode3)) {
            queryMap.put("gdscCd", llCategoryCode3);
            lastCat = llCategoryCode3;
        }

        if (!TextUtils.isEmpty(lastCat)) {
            queryMap.put("category", lastCat);
        }
        queryMap.put("pageSize", "40");
        queryMap.put("sort", Integer.toString(sortType));
        return queryMap;
    }

    @Override
    public void changeSortType(int sortType) {
        currentPageNumber = 1;
        currentSort = sortType;
        requestData(currentPageNumber, currentSort, currentValue);
    }

    public void changeValue(String value) {
        // Clearing the stored codes first makes the new value go out without the previous
        // categories.
        currentLargeCategoryValue = "";
        currentMediumCategoryValue = "";
        currentSmallCategoryValue = "";
        currentPageNumber = 1;
        currentValue = value;
        requestData(currentPageNumber, currentSort, currentValue);
    }

    public void changeCategoryValue(String value, String llCategoryCode1) {
        // The shorter overloads pass empty strings for the missing levels, and those empty strings
        // are stored as the current codes.
        changeCategoryValue(value, llCategoryCode1, "");
    }

    public void changeCategoryValue(String value, String llCategoryCode1, String llCategoryCode2) {
        changeCategoryValue(value, llCategoryCode1, llCategoryCode2, "");
    }

    public void changeCategoryValue(String value, String llCategoryCode1, String llCategoryCode2, String llCategoryCode3) {
        currentPageNumber = 1;
        currentValue = value;
        currentLargeCategoryValue = llCategoryCode1;
        currentMediumCategoryValue = llCategoryCode2;
        currentSmallCategoryValue = llCategoryCode3;
        requestData(currentPageNumber, currentSort, currentValue, llCategoryCode1, llCategoryCode2, llCategoryCode3);
    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {

    }

    @Override
    public void changeShippingType(String shippingType) {

    }

    @Override
    public void changeKeyword(SearchInfo searchInfo) {

    }
}
