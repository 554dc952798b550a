/*
 * Fetches beauty or women's fashion section lists through RxJava and reports each stage to
 * observers: first a "request" string when a call starts, then the section data or the final
 * error. The public change methods update the search state, set the page to 1 and rerun
 * requestData with the current SearchInfo. requestMoreData moves to the next page when hasMorePage
 * allows. Network work runs on the io scheduler and results arrive on the main scheduler, with
 * every subscription held in the shared CompositeDisposable. A failed list call is retried a few
 * times before the error is passed on, and review-recommended goods are fetched with their own
 * retry counter.
 */
package net.sytador.common.module.api;

import io.reactivex.disposables.CompositeDisposable;
import constants.FilterConstants;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import app.scheduler.MainSchedulers;

import android.content.Context;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;

import java.util.Map;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.BeautySectionReviewRecommendGoods;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

public class BeautyRequestHelper extends ApiRequestHelper {

    private final CompositeDisposable compositeDisposable;
    private final ApiService networkService;
    private final SearchListService searchService;
    private final Context context;
    private final String apiName;
    private final int currentSort;
    /**
     * Search state sent with each list request. It starts as a fresh SearchInfo, so refresh works
     * before changeSearchInfo is called, and changePrice, changeShippingType and changeSortType
     * change this object in place.
     */
    private SearchInfo currentBeauty;
    /**
     * Starts as "0" and is only used in the getPageOneData key; requestData does not send it.
     */
    private String currentValue;
    /**
     * Section data from the last page-1 response; later pages leave it as it is.
     */
    public SectionList.SectionData beautyResult;

    /**
     * Arguments of the latest requestData call, which its error handler reuses when it retries.
     */
    private int tempPageNumber;
    private SearchInfo tempSearchInfo;
    /**
     * Counts consecutive failures of list requests; it is reset to 0 on success and by refresh.
     */
    private int refreshCnt = 0;

    private final Map<String, ApiResult> cacheMap;
    private int reviewRecommendRefreshCount = 0;

    public BeautyRequestHelper(Context context, String apiName, ApiService networkService, SearchListService searchService, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
        this.searchService = searchService;
        this.compositeDisposable = compositeDisposable;
        this.cacheMap = new ArrayMap<>();
        this.currentSort = 0;
        this.currentValue = "0";

        this.currentBeauty = new SearchInfo();
    }

    @Override
    public void refresh() {
        // Clears cached results and both retry counters, then reloads page 1 with the current
        // SearchInfo.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        refreshCnt = 0;
        reviewRecommendRefreshCount = 0;
        currentPageNumber = 1;
        requestData(1, currentBeauty);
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
        return cacheMap.get(apiName + currentValue + currentSort);
    }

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

    private void requestData(int pageNumber, SearchInfo searchInfo) {
        tempPageNumber = pageNumber;
        tempSearchInfo = searchInfo;

        // Observers get "request" before any network work starts, and again on every retry, since
        // retries re-enter this method.
        setChanged();
        notifyObservers("request");

        Observable listSingle = null;
        // apiName picks the endpoint: the beauty group call sends the SearchInfo ctg under "g",
        // while the women's fashion call always sends ctg "1".
        if ("GetSectionBeautyGroup2".equals(apiName)) {
            Map<String, String> queryMap = new ArrayMap<>();
            queryMap.put("g", searchInfo.getCtg());
            listSingle = networkService.getSectionBeautyGroup2(queryMap);

        } else if ("GetSectionWomanFashionGroup".equals(apiName)) {
            Map<String, String> queryMap = new ArrayMap<>();
            queryMap.put("ctg", "1");
            listSingle = networkService.getSectionWomanFashionGroup(queryMap);
        }

        // The running api type is set when the subscription starts and cleared in doFinally, so it
        // is reset after both success and failure.
        compositeDisposable.add(listSingle
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> setRunningApiType(apiName))
                        .observeOn(MainSchedulers.getScheduler())
                        .doFinally(() -> setRunningApiType(""))
                        .subscribe(data -> {
                            SectionList beauty = (SectionList) data;
                            // Only a page-1 request sets totalPageSize and beautyResult.
                            if (pageNumber == 1) {
                                totalPageSize = beauty.getD().getTotal_page();
                                this.beautyResult = beauty.getD();
                            }

                            setChanged();
                            notifyObservers(beauty.getD());
                            refreshCnt = 0;
                        }, throwable -> {
                            Logger.d((Throwable) throwable);

                            // refreshCnt is checked before it is incremented, so a request is
                            // retried three times (counts 0, 1 and 2), and the fourth failure, at
                            // count 3, goes to observers.
                            if (refreshCnt > 2) {
                                setChanged();
                                notifyObservers(throwable);
                            } else {
                                refreshCnt++;
                                requestData(tempPageNumber, tempSearchInfo);
                            }
                        })
        );
    }

    @Override
    public boolean requestMoreData() {
        // Adds one page and requests it with currentBeauty; it returns false without a request
        // when hasMorePage reports no page left.
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentBeauty);
            return true;
        } else {
            return false;
        }
    }

    private Map<String, Object> baseQueryMap(int pageNumber, SearchInfo searchInfo) {
        Map<String, Object> queryMap = new ArrayMap<>();

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();
        SearchValueData value = new SearchValueData();

        queryMap.put("page_no", pageNumber);
        queryMap.put("sort", searchInfo.getModuleSortType());
        value.setCategory("");
        value.setCtg("2");
        value.setPartial_match(searchInfo.getPartialMatch());
        if (minPrice.equalsIgnoreCase(searchInfo.getMinPriceDefault())) {
            value.setMin_price("");
        } else {
            value.setMin_price(minPrice);
        }
        if (maxPrice.equalsIgnoreCase(searchInfo.getMaxPriceDefault()) || maxPrice.equalsIgnoreCase(Integer.toString(FilterConstants.MAX_PRICE))) {
            value.setMax_price("");
        } else {
            value.setMax_price(maxPrice);
        }
        value.setFree_shipping(searchInfo.getShippingType());
        value.setSearch_keyword(searchInfo.getKeyword());
        value.setSearch_subKeyword(searchInfo.getSearch_subKeyword());
        value.setCoupon(searchInfo.getCouponNo());
        value.setResearch_yn(searchInfo.getResearchYn());
        value.setBrand(searchInfo.getBrandNoArr());
        value.setShipping_from(searchInfo.getShippignFromArr());
        value.setPromotion_yn(searchInfo.getPromotion_yn());
        value.setRelated_bg_color(searchInfo.getRelated_bg_color());
        queryMap.put("value", value);
        return queryMap;
    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {
        // Price, shipping and sort changes alter currentBeauty and restart from page 1.
        currentBeauty.setMinMaxPrice(minPrice, maxPrice);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentBeauty);
    }

    @Override
    public void changeShippingType(String shippingType) {
        currentBeauty.setShippingType(shippingType);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentBeauty);
    }

    /**
     * Only currentValue changes here; the request itself is the same page-1 call built from
     * currentBeauty.
     */
    public void changeValue(String value) {
        currentValue = value;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentBeauty);
    }

    @Override
    public void changeSortType(int sortType) {
        currentBeauty.setSortType(String.valueOf(sortType));
        currentPageNumber = 1;
        requestData(currentPageNumber, currentBeauty);
    }

    public void changeSearchInfo(SearchInfo searchInfo) {
        // Stores the caller's SearchInfo object itself, so later change methods modify that same
        // object.
        currentBeauty = searchInfo;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentBeauty);
    }

    @Override
    public void changeKeyword(SearchInfo searchInfo) {
    }

    /**
     * Each argument is optional: a null keyword, a null or empty code, or a page below 0 leaves
     * that key out of the query.
     */
    public void requestReviewRecommendGoods(String keyword, String code, int page) {
        setChanged();
        notifyObservers("request");

        Map<String, Object> map = new ArrayMap<>();
        if (keyword != null) map.put("keyword", keyword);
        if (code != null && !code.isEmpty()) map.put("gdmc_cd", code);
        if (page > -1) map.put("page_no", page);

        // Unlike requestData, this call does not set or clear the running api type.
        Observable listSingle = networkService.getSectionReviewRecommendGoods(map);
        compositeDisposable.add(listSingle
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainSchedulers.getScheduler())
                        .subscribe(goods -> {
                            setChanged();
                            notifyObservers(goods);
                            reviewRecommendRefreshCount = 0;
                        }, throwable -> {
                            Logger.d((Throwable) throwable);

                            // Retries up to three times with the same arguments on its own
                            // counter, then sends the error to observers.
                            if (reviewRecommendRefreshCount > 2) {
                                setChanged();
                                notifyObservers(throwable);
                            } else {
                                reviewRecommendRefreshCount++;
                                requestReviewRecommendGoods(keyword, code, page);
                            }
                        })
        );
    }
}
