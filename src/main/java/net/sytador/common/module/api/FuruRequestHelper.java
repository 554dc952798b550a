/*
 * Loads a paged section list for one API name and publishes it to observers, driven by the current
 * SearchInfo. Each change method updates that search, goes back to page 1 and calls requestData.
 * requestData fires the main list call and, on page 1 only, a second ETC call with the same query.
 * On page 1 neither response is published alone: whichever arrives second merges the ETC sections
 * into the main list and notifies, while a failed ETC call lets the main list go out unmerged. A
 * request counter shared by both callbacks makes responses from superseded requests drop out.
 * Observers receive "request", SectionData or a Throwable.
 */
package net.sytador.common.module.api;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.Section;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.data.SearchValueData;
import net.sytador.common.shopping.search.SearchInfo;

public class FuruRequestHelper extends ApiRequestHelper {
    private Context context;
    private ApiService networkService;
    private SearchInfo currentSearch;

    /**
     * furuMainList and furuEtc hold the page-1 main and ETC payloads of the current request.
     * requestData clears both, and a non-null one tells the other callback that its partner has
     * already arrived.
     */
    private SectionList.SectionData furuMainList;
    private SectionList.SectionData furuEtc;
    /**
     * Set when the current request's ETC call fails, so a later main response publishes itself
     * without waiting.
     */
    private boolean furuEtcFailed;

    private Map<String, ApiResult> cacheMap;

    private String apiName;
    private int currentSort;
    private String currentValue;
    /**
     * Page-1 result most recently built by either callback, readable from outside after a page-1
     * notification.
     */
    public SectionList.SectionData furuResult;
    /**
     * Incremented once per requestData; each call captures its own value, and a callback whose
     * captured value no longer matches belongs to a superseded request.
     */
    private int requestCount;

    public FuruRequestHelper(Context context, String apiName, ApiService networkService) {
        this.context = context;
        this.apiName = apiName;
        this.networkService = networkService;
        this.cacheMap = new ArrayMap<>();
        this.currentSort = 0;
        // Starting category value; requestData gives the same code to a fresh SearchInfo when it
        // receives none.
        this.currentValue = "120000011";
    }

    @Override
    public SectionList.SectionData getPageData() {
        return null;
    }

    @Override
    public ApiResult getPageOneData() {
        // The key is apiName, value and sort concatenated, e.g. value "120000011" with sort 0
        // gives apiName + "1200000110".
        return cacheMap.get(apiName + currentValue + currentSort);
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public void refresh() {
        // Clearing the cache and returning to page 1 makes the next response a fresh page-1 load,
        // which also runs the ETC call.
        if (cacheMap != null) {
            cacheMap.clear();
        }
        currentPageNumber = 1;
        // currentSearch may still be null here; requestData then builds a default search.
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public boolean requestMoreData() {
        // Advances only while hasMorePage allows; a false return means no request was sent.
        if (hasMorePage()) {
            currentPageNumber++;
            requestData(currentPageNumber, currentSearch);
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
        // Needs currentSearch set by changeSearchInfo first; requestData sends the new sort
        // through getModuleSortType.
        currentSearch.setSortType(String.valueOf(sort));
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changeKeyword(SearchInfo keyword) {
    }

    public void changeValue(String value) {
        currentValue = value;
        currentSearch.setCategoryCodeStr(value);
        // Switching category also puts the sort type back to "0", so a new category starts with
        // that sort.
        currentSearch.setSortType("0");
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    /**
     * True only for an entry with a non-zero creation time younger than 1,800,000 ms; a missing
     * entry leaves createTime 0 and so counts as absent.
     */
    private boolean doesHaveCacheData(String key) {

        ApiResult cacheData = cacheMap.get(key);
        long createTime = 0;
        if (cacheData != null) {
            createTime = cacheData.getCreatedTimeMs();
        }
        long currentTime = System.currentTimeMillis();
        long subTime = currentTime - createTime;

        if (createTime != 0 && subTime < 1800000L) {//30분
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void changeShippingType(String type) {
        // Like the other filter setters, this writes into currentSearch, so changeSearchInfo must
        // have run first, and it restarts from page 1.
        currentSearch.setShippingType(type);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    @Override
    public void changePrice(String minPrice, String maxPrice) {
        currentSearch.setMinMaxPrice(minPrice, maxPrice);
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    public void changeSearchInfo(SearchInfo search) {
        // Carries the category code of the current search over into the new one, so replacing the
        // search keeps the selected category unless it was empty.
        if (currentSearch != null && !"".equals(currentSearch.getCategoryCodeStr())) {
            search.setCategoryCodeStr(currentSearch.getCategoryCodeStr());
        }
        // The caller's object becomes the live search and is mutated by the later change methods.
        currentSearch = search;
        currentPageNumber = 1;
        requestData(currentPageNumber, currentSearch);
    }

    private void requestData(int pageNumber, SearchInfo searchInfo) {
        // Pre-increment gives this request its own sequence number, which the callbacks compare
        // with requestCount.
        final int requestSeq = ++requestCount;
        // Clearing the page-1 slots stops a partner response from the previous request from being
        // merged into this one.
        furuMainList = null;
        furuEtc = null;
        furuEtcFailed = false;
        setChanged();
        // Observers get "request" on every call, before any network work.
        notifyObservers("request");

        if (searchInfo == null) {
            searchInfo = new SearchInfo();
            searchInfo.setCategoryCodeStr("120000011");
        }

        String minPrice = searchInfo.getMinPrice();
        String maxPrice = searchInfo.getMaxPrice();
        Map<String, Object> queryMap = new ArrayMap<>();
        // The query holds page_no, sort from getModuleSortType, and value, a SearchValueData built
        // from the search filters.
        queryMap.put("page_no", pageNumber);
        queryMap.put("sort", searchInfo.getModuleSortType());
        SearchValueData value = new SearchValueData();
        value.setCategory(searchInfo.getCategoryCodeStr());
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
        value.setReview_score(searchInfo.getReviewScore());
        value.setOfficial_shop(searchInfo.getOfficialShop());
        value.setFilter_type(searchInfo.getFilterType());
        queryMap.put("value", value);
        // Marks apiName as running; the main callbacks reset it to empty when they finish.
        setRunningApiType(apiName);
        Call<SectionList> call = networkService.getFurusatoNozeMobileMainListAPI(queryMap);
        call.enqueue(new Callback<SectionList>() {
            @Override
            public void onResponse(Call<SectionList> call, Response<SectionList> response) {
                // A newer requestData has incremented requestCount, so this response is ignored
                // without notifying.
                if (requestSeq != requestCount) {
                    return;
                }
                if (response.isSuccessful()) {
                    try {
                        // Reads currentPageNumber at response time; page 1 is the only case that
                        // waits for the ETC response.
                        if (currentPageNumber == 1) {
                            totalPageSize = response.body().getD().getTotal_page();
                            requestTrackingAPI(context, Integer.toString(response.body().getD().getPv_number()), currentValue);
                            // ETC has already arrived, so this callback performs the merge.
                            if (furuEtc != null) {
                                furuMainList = response.body().getD();
                                furuResult = furuMainList;
                                for (int i = 0; i < furuMainList.getSection().size(); i++) {
                                    // Finds the first main section whose item type equals,
                                    // ignoring case, the type of ETC section 0. It swaps ETC
                                    // section 0 in and builds a copy whose section list also holds
                                    // ETC sections 1 and 2 right after it. E.g. main [A,B,C] with
                                    // ETC [B',x,y] of B's type gives furuMainList [A,B',C] and
                                    // furuResult [A,B',x,y,C]. A match needs ETC to have at least
                                    // three sections; otherwise the index error falls to the catch
                                    // below.
                                    if (furuMainList.getSection().get(i).getItemType().equalsIgnoreCase(furuEtc.getSection().get(0).getItemType())) {
                                        furuMainList.getSection().set(i, furuEtc.getSection().get(0));
                                        furuResult = new SectionList.SectionData();
                                        furuResult.setTitle(furuMainList.getTitle());
                                        furuResult.setTotal_page(furuMainList.getTotal_page());
                                        furuResult.setPv_number(furuMainList.getPv_number());
                                        furuResult.setAnalytics(furuMainList.getAnalytics());
                                        ArrayList<Section> sections = new ArrayList<>();
                                        for (int j = 0; j < furuMainList.getSection().size(); j++) {
                                            sections.add(furuMainList.getSection().get(j));
                                            if (j == i) {
                                                sections.add(furuEtc.getSection().get(1));
                                                sections.add(furuEtc.getSection().get(2));
                                            }
                                        }
                                        furuResult.setSection(sections);
                                        break;
                                    }
                                }
                                // When no section type matched, furuResult is the main list
                                // itself.
                                setChanged();
                                notifyObservers(furuResult);
                            } else {
                                // ETC still pending: keep the main list for the ETC callback to
                                // merge.
                                furuMainList = response.body().getD();
                                // A failed ETC call leaves the main list to be published alone.
                                if (furuEtcFailed) {
                                    setChanged();
                                    notifyObservers(furuMainList);
                                }
                            }
                        } else {
                            // Later pages skip ETC and are published straight from the body.
                            setChanged();
                            notifyObservers(response.body().getD());
                        }
                    } catch (Exception e) {
                        Logger.d(e);
                        setChanged();
                        notifyObservers(e);
                    }
                } else {
                    setChanged();
                    // An unsuccessful HTTP status is published as an Exception carrying the code.
                    notifyObservers(new Exception("HTTP " + response.code()));
                }
                setRunningApiType("");
            }

            @Override
            public void onFailure(Call<SectionList> call, Throwable t) {
                setRunningApiType("");
                Logger.d(t);
                setChanged();
                notifyObservers(t);
            }
        });
        // Only page 1 fires the ETC call, reusing the same query map.
        if (currentPageNumber == 1) {
            Call<SectionList> call1 = networkService.getFurusatoNozeMobileMainETCAPI(queryMap);
            call1.enqueue(new Callback<SectionList>() {
                @Override
                public void onResponse(Call<SectionList> call, Response<SectionList> response) {
                    if (requestSeq != requestCount) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        try {
                            if (currentPageNumber == 1) {
                                // Both page-1 callbacks set totalPageSize and call
                                // requestTrackingAPI, so the value kept comes from whichever
                                // response arrives last.
                                totalPageSize = response.body().getD().getTotal_page();
                                requestTrackingAPI(context, Integer.toString(response.body().getD().getPv_number()), currentValue);
                            }
                            // Main list already here: this callback merges, using the same
                            // matching rule as the main callback.
                            if (furuMainList != null) {
                                furuEtc = response.body().getD();
                                furuResult = furuMainList;
                                for (int i = 0; i < furuMainList.getSection().size(); i++) {
                                    if (furuMainList.getSection().get(i).getItemType().equalsIgnoreCase(furuEtc.getSection().get(0).getItemType())) {
                                        furuMainList.getSection().set(i, furuEtc.getSection().get(0));
                                        furuResult = new SectionList.SectionData();
                                        furuResult.setTitle(furuMainList.getTitle());
                                        furuResult.setTotal_page(furuMainList.getTotal_page());
                                        furuResult.setPv_number(furuMainList.getPv_number());
                                        furuResult.setAnalytics(furuMainList.getAnalytics());
                                        ArrayList<Section> sections = new ArrayList<>();
                                        for (int j = 0; j < furuMainList.getSection().size(); j++) {
                                            sections.add(furuMainList.getSection().get(j));
                                            if (j == i) {
                                                sections.add(furuEtc.getSection().get(1));
                                                sections.add(furuEtc.getSection().get(2));
                                            }
                                        }
                                        furuResult.setSection(sections);
                                        break;
                                    }
                                }
                                setChanged();
                                notifyObservers(furuResult);
                            } else {
                                // Main list still pending: store ETC for the main callback to
                                // merge.
                                furuEtc = response.body().getD();
                            }
                        } catch (Exception e) {
                            Logger.d(e);
                            setChanged();
                            notifyObservers(e);
                        }
                    } else {
                        // Marking the failure lets a later main response publish alone. If the
                        // main list is already here it is published now; otherwise the HTTP code
                        // goes out as an Exception.
                        furuEtcFailed = true;
                        setChanged();
                        notifyObservers(furuMainList != null ? furuMainList : new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<SectionList> call, Throwable t) {
                    // A failure of the current request publishes the main list if it is already
                    // here, else the failure is forwarded; either way it leaves the running API
                    // type as the main call set it.
                    setChanged();
                    // A stale failure skips the flag and only forwards the Throwable.
                    if (requestSeq == requestCount) {
                        furuEtcFailed = true;
                        if (furuMainList != null) {
                            notifyObservers(furuMainList);
                            return;
                        }
                    }
                    notifyObservers(t);
                }
            });
        }
    }
}
