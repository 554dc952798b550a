/*
 * Requests filter summary counts for a search through a Retrofit call and sends observers a
 * "request" string, then the response data or the failure. Every change method and refresh
 * rebuilds the query from currentSearch, which stays null until changeKeyword or changeSearchInfo
 * sets it. Results come through enqueue callbacks rather than RxJava, and failures are not
 * retried.
 */
package net.sytador.common.module.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Map;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.FilterData;
import net.sytador.common.data.models.module.FilterOrderCntList;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

public class FilterCntRequestHelper extends ApiRequestHelper {

    private ApiService networkService;
    private FilterData mFilterData;
    private Context context;
    private String apiName;
    /**
     * Set only by changeKeyword and changeSearchInfo. refresh, requestMoreData and the other
     * change methods read or change it, so one of those two must run first.
     */
    private SearchInfo currentSearch;

    public FilterCntRequestHelper(Context context, String apiName, ApiService networkService) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public String getCurrentValue() {
        return null;
    }

    @Override
    public SectionList.SectionData getPageData() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() {
        return null;
    }

    @Override
    public void refresh() {
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    private void requestData(int pageNumber, SearchInfo searchInfo) {
        setChanged();
        notifyObservers("request");

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();

        // Prices are sent exactly as stored, with no clearing of default values. The category
        // string, filter number and coupon label are also included.
        Map<String, Object> queryMap2 = new ArrayMap<>();
        SearchValueData value = new SearchValueData();
        queryMap2.put("page_no", pageNumber);

        queryMap2.put("sort", searchInfo.getModuleSortType());
        value.setCategory(searchInfo.getCategoryCodeStr());
        value.setCtg(searchInfo.getCtg());
        value.setPartial_match(searchInfo.getPartialMatch());
        value.setMin_price(minPrice);
        value.setMax_price(maxPrice);
        value.setFree_shipping(searchInfo.getShippingType());
        value.setSearch_keyword(searchInfo.getKeyword());
        value.setSearch_subKeyword(searchInfo.getSearch_subKeyword());
        value.setCoupon(searchInfo.getCouponNo());
        value.setResearch_yn(searchInfo.getResearchYnCategory());
        value.setBrand(searchInfo.getBrandNoArr());
        value.setShipping_from(searchInfo.getShippignFromArr());
        value.setFilterNo(searchInfo.getFilterNo());
        value.setCoupon_label(searchInfo.getCoupon_label());

        queryMap2.put("value", value);

        Call<FilterOrderCntList> call2 = networkService.getSectionSearchSummaryInfo(queryMap2);
        call2.enqueue(new Callback<FilterOrderCntList>() {
            @Override
            public void onResponse(Call<FilterOrderCntList> call, Response<FilterOrderCntList> response) {
                // A response that is not successful notifies observers of nothing, so the last
                // thing they saw is the earlier "request" notification.
                if (response.isSuccessful()) {
                    setChanged();
                    notifyObservers(response.body().getD());
                }
            }

            @Override
            public void onFailure(Call<FilterOrderCntList> call, Throwable t) {
                setChanged();
                notifyObservers(t);
            }
        });
    }

    @Override
    public boolean requestMoreData() {
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSearch);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {
        // Price, shipping and sort changes alter the stored SearchInfo in place and restart from
        // page 1.
        currentSearch.setMinMaxPrice(minPrice, maxPrice);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeShippingType(String shippingType) {
        currentSearch.setShippingType(shippingType);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeKeyword(SearchInfo searchInfo) {
        currentSearch = searchInfo;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeSortType(int sortType) {
        currentSearch.setSortType(String.valueOf(sortType));
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    public void changeSearchInfo(SearchInfo searchInfo) {
        // A null SearchInfo is ignored, leaving the previous search and page unchanged.
        if (searchInfo == null) {
            return;
        }
        currentSearch = searchInfo;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    public FilterData getFilterData() {
        return mFilterData;
    }
}
