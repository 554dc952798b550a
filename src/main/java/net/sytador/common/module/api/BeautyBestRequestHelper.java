/*
 * Fetches list data for one section, choosing one of several ApiService calls from the apiType set
 * by changeSort or changeValue. Every request first notifies observers with the string "request",
 * then runs on the io scheduler and delivers either the result or the error to observers on the
 * main thread. The last category codes, value and sort are kept, so changeSortType and refresh can
 * repeat a request with one part changed. Keyword, shipping and price changes do nothing here.
 */
package net.sytador.common.module.api;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;

import android.content.Context;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;

import java.util.Map;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import net.sytador.common.shopping.search.SearchInfo;

public class BeautyBestRequestHelper extends ApiRequestHelper {

    private Context context;
    private String apiName;
    private String ctg;
    private String gdNo;
    private String currentValue;
    private int currentSort;
    /**
     * Cached results are looked up by apiName + currentValue + currentSort; for example, apiName
     * "best", value "B1" and sort 2 give the key "bestB12".
     */
    private Map<String, ApiResult> cacheMap;
    private String apiType;

    private ApiService networkService;
    private SearchListService searchService;
    private CompositeDisposable compositeDisposable;

    public BeautyBestRequestHelper(Context context, String apiName, ApiService networkService,
                                   SearchListService searchService, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
        this.searchService = searchService;
        this.compositeDisposable = compositeDisposable;

        // Defaults are sort 0, gdNo "0" and an empty value; ctg and apiType stay null until
        // changeSort or changeValue runs.
        cacheMap = new ArrayMap<>();
        currentSort = 0;
        gdNo = "0";
        currentValue = "";
    }

    public void changeSort(String gdlcCode, String gdMcode, String brandNo, String apiType, int sortType) {
        this.apiType = apiType;
        this.ctg = gdlcCode;
        this.gdNo = gdMcode;
        this.currentValue = brandNo;
        this.currentSort = sortType;

        requestData(gdlcCode, gdMcode, brandNo, sortType);
    }

    public void changeValue(String gdlcCode, String gdMcode, String brandNo, String apiType) {
        this.apiType = apiType;
        this.ctg = gdlcCode;
        this.gdNo = gdMcode;
        this.currentValue = brandNo;

        // Unlike changeSort, this keeps the current sort order.
        requestData(gdlcCode, gdMcode, brandNo, currentSort);
    }

    @Override
    public boolean requestMoreData() {
        // Only reports whether a further page exists; no request is made here.
        if (hasMorePage()) {
            return true;
        }

        return false;
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public String getCurrentValue() {
        return currentValue;
    }

    @Override
    public void changeSortType(int sortType) {
        currentSort = sortType;
        requestData(ctg, gdNo, currentValue, currentSort);
    }

    @Override
    public void changeKeyword(SearchInfo info) {
        //do nothing
    }

    @Override
    public void changeShippingType(String shippingType) {
        //do nothing
    }

    @Override
    public void changePrice(String minPriceStr, String maxPriceStr) {
        //do nothing
    }

    @Override
    public ApiResult getPageOneData() {
        return cacheMap.get(apiName + currentValue + currentSort);
    }

    private void requestData(String gdlcCode, String gdMcode, String brandNo, int sortType) {
        Observable request = null;

        // java.util.Observable delivers only after setChanged, so each notifyObservers here is
        // preceded by it.
        setChanged();
        notifyObservers("request");

        // Parameters differ by type: most types send gdMcode as group_code, the two ranking types
        // send gdlcCode as ctg and gdMcode as gdlc_cd, and priceRanking sends brandNo as price
        // with a fixed alias.
        if ("review".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("group_code", gdMcode);
            params.put("sort", Integer.toString(sortType));
            request = networkService.getGroupReviewBestItems(params);

        } else if ("review_sub".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("gd_no", gdMcode);
            request = networkService.getGoodsRepresentativeReview(params);

        } else if ("brand".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("group_code", gdMcode);
            params.put("brand_no", brandNo);
            request = networkService.getSectionBrandInfo(params);

        } else if ("prd".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("group_code", gdMcode);
            params.put("value", brandNo);
            request = networkService.getGroupBestSellerItems(params);

        } else if ("timesale".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("ctg", gdMcode);
            request = networkService.getTimeSaleListSuffle(params);

        } else if ("ranking".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("ctg", gdlcCode);
            params.put("gdlc_cd", gdMcode);
            params.put("alias", brandNo);
            request = networkService.getCategoryBestSellerItems(params);

        } else if ("priceRanking".equalsIgnoreCase(apiType)) {
            Map<String, String> params = new ArrayMap<>();
            params.put("ctg", gdlcCode);
            params.put("gdlc_cd", gdMcode);
            params.put("alias", "D");
            params.put("price", brandNo);
            request = networkService.getCategoryBestSellerItems(params);
        }

        // runningApiType is set on subscribe and cleared in doFinally, which runs after success,
        // error or disposal, so hasLoadingData is true only while a request is active.
        compositeDisposable.add(request
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> setRunningApiType(apiType))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> setRunningApiType(""))
                .subscribe(result -> {
                    setChanged();
                    notifyObservers(result);
                }, error -> {
                    // The error object itself goes to observers, so they must tell it apart from a
                    // result and from the "request" string.
                    Logger.d((Throwable) error);
                    setChanged();
                    notifyObservers(error);
                }));
    }

    private boolean hasCache(String requestKey) {
        ApiResult cacheResult = cacheMap.get(requestKey);
        if (cacheResult != null) {
            // A created time of 0 counts as no cache; otherwise a result 10 minutes old, for
            // example, gives 600000 ms, which is under the limit.
            long baseTime = cacheResult.getCreatedTimeMs();
            long diffTime = System.currentTimeMillis() - baseTime;
            // cached results stay valid for 30 minutes
            if (baseTime != 0 && diffTime < 1800000L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        // Clears cached pages and repeats the last request with the stored category codes, value
        // and sort.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        requestData(ctg, gdNo, currentValue, currentSort);
    }

    @Override
    public SectionList.SectionData getPageData() {
        // Always null, so this helper provides no section data.
        return null;
    }

}
