/*
 * Loads one page at a time of a section list for the current search from one of three service
 * endpoints, chosen by the API name given at construction. Every change of search, keyword,
 * shipping type, sort or price resets to page 1 and asks again, while requestMoreData raises the
 * inherited page counter only when hasMorePage allows. requestData first tells observers
 * "request", builds the page, sort and filter body, cancels any call still in flight and enqueues
 * the new one. The callbacks then hand observers either the response data or the failure. Only a
 * page-1 response replaces the stored page data and total page count and sends the tracking call.
 */
package net.sytador.common.module.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

import app.util2.AccessLogger;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

public class LowestRequestHelper extends ApiRequestHelper {

    private Context context;
    private String apiName;
    private AccessLogger writeAccessLogger;
    private String pageValue;
    private ApiService mNetworkService;
    private SearchInfo currentSearch;
    /**
     * Holds the one call in flight. Each request replaces it, so the callbacks compare against it
     * to tell stale calls apart.
     */
    private Call<SectionList> call;
    /**
     * Data from the latest page-1 response; later pages go to observers but do not replace it.
     */
    private SectionList.SectionData mSectionData;

    public LowestRequestHelper(Context context, String apiName, AccessLogger writeAccessLogger, ApiService networkService) {
        this.context = context;
        this.apiName = apiName;
        this.writeAccessLogger = writeAccessLogger;
        this.mNetworkService = networkService;
    }

    @Override
    public void refresh() {
        // Reloads from page 1 with the search last set, so changeSearchInfo or changeKeyword must
        // have set currentSearch first, as requestData reads from it.
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public boolean requestMoreData() {
        if (hasMorePage()) {
            // The counter is raised before sending, so at page 3 this asks for page 4;
            // onRequestFailed takes it back if that page fails.
            currentPageNumber++;
            requestData(currentPageNumber, currentSearch);
            return true;
        }
        return false;
    }

    public void changeSearchInfo(SearchInfo searchInfo) {
        currentSearch = searchInfo;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeShippingType(String shippingType) {
        // Edits the held SearchInfo in place rather than replacing it, so any other holder of the
        // same object sees the change too.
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
        // The sort code is stored as text, so 3 becomes "3".
        currentSearch.setSortType(String.valueOf(sortType));
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {
        currentSearch.setMinMaxPrice(minPrice, maxPrice);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public SectionList.SectionData getPageData() {
        return mSectionData;
    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public String getCurrentValue() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() {
        return null;
    }

    private void requestData(int pageNum, SearchInfo searchInfo) {
        setChanged();
        notifyObservers("request");

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();

        Map<String, Object> param = new ArrayMap<>();

        SearchValueData valueData = new SearchValueData();
        valueData.setCategory(searchInfo.getCategoryCodeStr());
        // pageValue keeps the last non-empty ctg, so a search without one still passes the earlier
        // value to tracking.
        if (!TextUtils.isEmpty(searchInfo.getCtg())) {
            pageValue = searchInfo.getCtg();
        }

        param.put("page_no", pageNum);
        param.put("sort", searchInfo.getModuleSortType());

        valueData.setCtg(searchInfo.getCtg());
        valueData.setPartial_match(searchInfo.getPartialMatch());
        valueData.setMin_price(minPrice);
        valueData.setMax_price(maxPrice);
        valueData.setFree_shipping(searchInfo.getShippingType());
        valueData.setSearch_keyword(searchInfo.getKeyword());
        valueData.setSearch_subKeyword(searchInfo.getSearch_subKeyword());
        valueData.setCoupon(searchInfo.getCouponNo());
        valueData.setResearch_yn(searchInfo.getResearchYnCategory());
        valueData.setBrand(searchInfo.getBrandNoArr());
        valueData.setShipping_from(searchInfo.getShippignFromArr());
        valueData.setPromotion_yn(searchInfo.getPromotion_yn());
        valueData.setReview_score(searchInfo.getReviewScore());
        valueData.setOfficial_shop(searchInfo.getOfficialShop());
        valueData.setFilter_type(searchInfo.getFilterType());
        valueData.setCoupon_label(searchInfo.getCoupon_label());
        valueData.setWeltenor_yn(searchInfo.getWeltenor_yn());
        valueData.setGuarantee(searchInfo.getGuarantee());

        param.put("value", valueData);

        // Cancelling before the field is replaced means the old call no longer equals the field,
        // so its late failure is dropped in onFailure.
        if (call != null) {
            call.cancel();
        }

        // Any name other than these two, compared ignoring case, goes to the lowest-price
        // endpoint; a null name does too.
        if ("GetSectionGroup".equalsIgnoreCase(apiName)) {
            call = mNetworkService.getSectionGroup(param);
        } else if ("GetSectionCategory".equalsIgnoreCase(apiName)) {
            call = mNetworkService.getSectionCategory(param);
        } else {
            call = mNetworkService.getSectionLowestPrice(param);
        }

        setRunningApiType(apiName);

        call.enqueue(new Callback<SectionList>() {

            @Override
            public void onFailure(Call<SectionList> call, Throwable t) {
                // A call that a newer request has replaced is ignored here, so only the current
                // request can report a failure.
                if (call != LowestRequestHelper.this.call) {
                    return;
                }
                setRunningApiType("");
                Logger.logError(t);
                onRequestFailed(pageNum, t);
            }

            @Override
            public void onResponse(Call<SectionList> call, Response<SectionList> response) {
                if (response.isSuccessful()) {
                    try {
                        // Checks the live counter rather than pageNum, so the stored data and
                        // total follow whatever page the helper is on when the response arrives.
                        if (currentPageNumber == 1) {
                            mSectionData = response.body().getD();
                            totalPageSize = response.body().getD().getTotal_page();
                            requestTrackingAPI(context, Integer.toString(response.body().getD().getPv_number()), pageValue, true, writeAccessLogger);
                        }
                        setChanged();
                        notifyObservers(response.body().getD());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    // A non-2xx status is reported like a network failure, with a message such as
                    // "HTTP 500".
                    onRequestFailed(pageNum, new Exception("HTTP " + response.code()));
                }
                setRunningApiType("");
            }
        });
    }

    // Observers hear of the failure, and a failed later page is taken back so that it is asked for
    // again.
    private void onRequestFailed(int pageNum, Throwable error) {
        // Only the newest page is taken back. If page 3 fails while the counter is 3, it returns
        // to 2, so the next requestMoreData asks for 3 again; page 1 and pages the counter has
        // moved past leave it as is.
        if (pageNum > 1 && pageNum == currentPageNumber) {
            currentPageNumber--;
        }
        setChanged();
        notifyObservers(error);
    }
}
