/*
 * Sends search requests to the move-section search page endpoint and hands each successful result
 * to observers. Changes of search, shipping, keyword, sort and price all reset to page 1 and
 * request again, while requestMoreData raises the inherited page counter only when hasMorePage
 * allows. requestData tells observers "request" first, then builds a body of page, sort and filter
 * values in which default or limit prices are sent as empty strings. Failures and unsuccessful
 * responses are only logged, so observers hear nothing further for those requests. Before a new
 * search or keyword replaces the held search, the held keyword is saved as lastKeyword if it
 * differs from the one saved before.
 */
package net.sytador.common.module.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Map;

import app.util2.AccessLogger;

import analytics2.AnalyticsLogger;

import constants.FilterConstants;

import logging.Logger;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.MoveSection;
import net.sytador.common.data.models.module.MoveSectionList;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

public class MoveSearchRequestHelper extends ApiRequestHelper {

    private final Context context;
    private final String apiName;
    private final ApiService networkService;
    private final AccessLogger writeAccessLogger;
    private final AnalyticsLogger analyticsManager;

    private SearchInfo currentSearch;
    private SectionList.SectionData mSectionData;
    /**
     * Keyword of a search that has since been replaced. It stays null until a held search is first
     * replaced.
     */
    private String lastKeyword = null;

    public MoveSearchRequestHelper(Context context, String apiName, AccessLogger writeAccessLogger, ApiService networkService, AnalyticsLogger analyticsManager) {
        this.context = context;
        this.apiName = apiName;
        this.writeAccessLogger = writeAccessLogger;
        this.networkService = networkService;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void refresh() {
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public boolean requestMoreData() {
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSearch);
            return true;
        }
        return false;
    }

    public void changeSearchInfo(SearchInfo searchInfo) {
        // Runs before currentSearch is replaced, so the keyword that is compared and saved belongs
        // to the outgoing search.
        if (isKeywordChanged()) {
            lastKeyword = currentSearch.getKeyword();
        }
        currentSearch = searchInfo;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeShippingType(String shippingType) {
        // Edits the held SearchInfo in place, so any other holder of the same object sees the new
        // shipping type.
        currentSearch.setShippingType(shippingType);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeKeyword(SearchInfo searchInfo) {
        if (isKeywordChanged()) {
            lastKeyword = currentSearch.getKeyword();
        }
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
    public String getCurrentValue() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() {
        return null;
    }

    @Override
    public void cancelRequest() {
    }

    private void requestData(int pageNum, SearchInfo searchInfo) {
        setChanged();
        notifyObservers("request");

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();

        Map<String, Object> param = new ArrayMap<>();

        SearchValueData valueData = new SearchValueData();

        param.put("page_no", pageNum);
        param.put("sort", searchInfo.getModuleSortType());

        valueData.setCategory(searchInfo.getCategoryCodeStr());
        valueData.setCtg(searchInfo.getCtg());
        valueData.setPartial_match(searchInfo.getPartialMatch());
        // A minimum equal to the search's default is sent as an empty string, so an untouched
        // minimum goes out as no value. minPrice is dereferenced here, so it has to be non-null.
        if (minPrice.equalsIgnoreCase(searchInfo.getMinPriceDefault())) {
            valueData.setMin_price("");
        } else {
            valueData.setMin_price(minPrice);
        }
        // The maximum is sent empty when it equals the default or the text form of
        // MAX_PRICE_LIMIT, compared ignoring case; any other value is sent as given.
        if (maxPrice.equalsIgnoreCase(searchInfo.getMaxPriceDefault())
                || maxPrice.equalsIgnoreCase(Integer.toString(FilterConstants.MAX_PRICE_LIMIT))) {
            valueData.setMax_price("");
        } else {
            valueData.setMax_price(maxPrice);
        }
        valueData.setFree_shipping(searchInfo.getShippingType());
        valueData.setSearch_keyword(searchInfo.getKeyword());
        valueData.setSearch_subKeyword(searchInfo.getSearch_subKeyword());
        valueData.setCoupon(searchInfo.getCouponNo());
        valueData.setResearch_yn(searchInfo.getResearchYn());
        valueData.setBrand(searchInfo.getBrandNoArr());
        valueData.setShipping_from(searchInfo.getShippignFromArr());
        valueData.setPromotion_yn(searchInfo.getPromotion_yn());
        valueData.setRelated_bg_color(searchInfo.getRelated_bg_color());
        valueData.setReview_score(searchInfo.getReviewScore());
        valueData.setOfficial_shop(searchInfo.getOfficialShop());
        valueData.setFilter_type(searchInfo.getFilterType());

        param.put("value", valueData);

        // Each request enqueues a fresh call that is not stored, which is why cancelRequest has
        // nothing to cancel.
        networkService.getMoveSectionSearchPage(param).enqueue(new Callback<MoveSection>() {

            @Override
            public void onFailure(Call<MoveSection> call, Throwable t) {
                // Failures are only logged; the page counter is not taken back and observers are
                // not told.
                Logger.log("searchAPI :" + t);
                Logger.logError(t);
            }

            @Override
            public void onResponse(Call<MoveSection> call, Response<MoveSection> response) {
                // A non-2xx response is dropped without logging or notice to observers.
                if (response.isSuccessful()) {
                    try {
                        // A missing body throws here and is only logged, so observers get no
                        // result.
                        MoveSectionList model = response.body().getD();
                        setChanged();
                        notifyObservers(model);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }
        });

    }

    /**
     * Returns true when a search is held and either no keyword is saved yet or the held keyword
     * differs from it ignoring case, and false when no search is held. For example, a saved
     * "Shoes" against a current "shoes" gives false.
     */
    private boolean isKeywordChanged() {
        if (currentSearch != null) {
            return lastKeyword == null || !lastKeyword.equalsIgnoreCase(currentSearch.getKeyword());
        }
        return false;
    }

    private Map<String, Object> afSearchParams(SearchInfo currentSearch) {
        Map<String, Object> eventValues = new ArrayMap<>();
        return eventValues;
    }

    /**
     * Builds three event values, with empty strings in place of a null query or option and Y or N
     * for the result flag. For example, (null, "auto", false) gives keyword "", type "auto" and
     * result "N".
     */
    private Map<String, String> gartaVelParamsMap(String query, String searchOpt, boolean isSearchResult) {
        try {
            Map<String, String> eventValues = new ArrayMap<>();
            eventValues.put("ep_search_keyword", query != null ? query : "");
            eventValues.put("ep_search_type", searchOpt != null ? searchOpt : "");
            eventValues.put("ep_search_result", isSearchResult ? "Y" : "N");
            return eventValues;
        } catch (Exception e) {
            Logger.logError(e);
        }
        return new ArrayMap<>();
    }
}
