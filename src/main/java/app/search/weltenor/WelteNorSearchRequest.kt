/*
 * Runs a paged product search against several backend endpoints and reports progress to observers.
 * Each change method (keyword, price, shipping, sort, search info or refresh) stores or edits the
 * SearchInfo, resets the page to 1, clears the continuation and calls startSearch, which packs the
 * SearchInfo into a query map for requestSearch. requestSearch enqueues a Retrofit call and
 * notifies observers with "request" before it starts. When a response succeeds, observers get the
 * response's data and the response's api block is kept as the continuation. requestMoreData pages
 * on from that block, so no next page exists until a first response has set it.
 */
package app.search.weltenor

import android.content.Context
import android.text.TextUtils
import app.util2.AccessLogger
import logging.Logger
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.module.api.ApiRequestHelper
import net.sytador.common.module.data.SearchValueData
import net.sytador.common.weltenor.data.models.WelteNorAPIData
import net.sytador.common.weltenor.data.models.WelteNorSearchData
import net.sytador.common.weltenor.data.models.WelteNorSearchResponse
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.qlibrary.utils.UriHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelteNorSearchRequest(
    private val context: Context,
    private val apiName: String,
    private val writeAccessLogger: AccessLogger,
    private val mNetworkService: ApiService,
    private val searchService: SearchListService,
) : ApiRequestHelper() {

    /**
     * Current search settings, null until changeKeyword or changeSearchInfo; while null, the
     * price, shipping, sort, refresh and more-data calls do nothing.
     */
    private var searchInfo: SearchInfo? = null

    /**
     * Holds the data of a response that arrived while currentPageNumber was 1.
     */
    private var weltenorSearchData: WelteNorSearchData? = null
    /**
     * Continuation from the last successful response; non-null means another page can be
     * requested, and every change method clears it so the next search uses the first-page
     * endpoints.
     */
    private var weltenorApiData: WelteNorAPIData? = null

    /**
     * The call in flight, replaced on each request; cancelRequest cancels it, and a canceled
     * call's data is not passed to observers.
     */
    private var currentCall: Call<Any>? = null

    /**
     * While true, startSearch adds loadInitInfo=Y; changeSearchInfo and refresh set it false after
     * starting their search, and other change methods leave it as it is.
     */
    private var initialLoad = true

    /**
     * This request type supplies no current value, page data or page-one result, so results reach
     * callers only through observers.
     */
    override fun getCurrentValue(): String? {
        return null
    }

    override fun getPageData(): SectionList.SectionData? {
        return null
    }

    override fun getPageOneData(): ApiResult? {
        return null
    }

    /**
     * True only after a response carried an api block and no change method has cleared it since.
     */
    override fun hasMorePage(): Boolean {
        return weltenorApiData != null
    }

    /**
     * Without weltenorApiData, the request goes to the best-seller or regular items endpoint chosen
     * by apiName. Later pages follow the path from the previous response.
     */
    private fun requestSearch(queryMap: Map<String, Any>, qSearchInfo: SearchInfo, weltenorApiData: WelteNorAPIData?) {
        setChanged()
        notifyObservers("request")
        // Each branch's call is cast to Call<Any> so one callback handles all four endpoints.
        @Suppress("UNCHECKED_CAST")
        currentCall = (if (weltenorApiData != null) {
            if ("searchlist" == weltenorApiData.type) {
                val s = UriHelper(weltenorApiData.path)
                // a path that carries its own query is sent with the parameters parsed from it
                if (!TextUtils.isEmpty(s.path) && weltenorApiData.path != s.path) {
                    searchService.getSearchListRaw(s.path, s.parametersMap)
                } else {
                    // Otherwise the stored path is sent with queryMap, which requestWithData takes
                    // from the continuation's param.
                    searchService.getSearchListRaw(weltenorApiData.path, queryMap)
                }
            } else {
                // Continuations of any type other than "searchlist" go to the network service's
                // api-data endpoint.
                mNetworkService.getWelteNorSearchApiData(weltenorApiData.path, queryMap)
            }
        } else {
            if (apiName == "GetWelteNorBestSeller") {
                searchService.getWelteNorSearchItems(queryMap)
            } else {
                mNetworkService.getWelteNorSearchItems(queryMap)
            }
        }) as Call<Any>?
        currentCall?.toString()

        // Set to apiName here and reset to "" when the call fails or its response has been
        // handled.
        setRunningApiType(apiName)

        currentCall?.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                setRunningApiType("")
                Logger.d(t)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful()) {
                    try {
                        // A body of another type throws a ClassCastException that the catch logs,
                        // so observers get nothing, while the running type is still cleared.
                        val jsonResponse = response.body() as WelteNorSearchResponse?
                        val sd = jsonResponse?.data
                        // Tracking runs only for page 1, so paging does not log the search again.
                        if (currentPageNumber == 1) {
                            weltenorSearchData = sd
                            requestTrackingAPI(context, currentPageNumber.toString(), qSearchInfo.searchInput ?: "", true, writeAccessLogger)
                        }

                        // Stored before the cancel check, so even a canceled call sets the
                        // continuation; a response without data or api clears it and ends paging.
                        this@WelteNorSearchRequest.weltenorApiData = sd?.api

                        if (!call.isCanceled()) {
                            setChanged()
                            notifyObservers(sd)
                        }
                    } catch (e: Throwable) {
                        Logger.d(e)
                    }

                }
                // Reached for successful and unsuccessful HTTP responses alike; a non-2xx response
                // leaves the continuation unchanged and notifies no observer.
                setRunningApiType("")
            }
        })
    }

    /**
     * Sends the continuation's own params, or an empty map when it has none; any throwable from
     * building or enqueuing the call is dropped.
     */
    private fun requestWithData(weltenorApiData: WelteNorAPIData, qSearchInfo: SearchInfo) {
        try {
            requestSearch(weltenorApiData.param ?: HashMap(), qSearchInfo, weltenorApiData)
        } catch (ignore: Throwable) {
        }

    }

    /**
     * Copies the SearchInfo filters into a SearchValueData, then builds a map with pageNo and
     * sort; the best-seller API gets only qm_ctg from the category instead of the value object and
     * brandSlotNo.
     */
    private fun startSearch(info: SearchInfo) {
        val value = SearchValueData()
        value.setWeltenor_yn("Y")
        try {
            if (!TextUtils.isEmpty(info.ctg)) { //qm_ctg
                value.setQm_ctg(info.ctg)
            }
        } catch (ignore: Throwable) {
        }

        val minPrice = info.minPrice
        val maxPrice = info.maxPrice

        value.setCtg(info.ctg)
        value.setPartial_match(info.partialMatch)
        value.setMin_price(minPrice)
        value.setMax_price(maxPrice)

        value.setFree_shipping(info.shippingType)
        value.setSearch_keyword(info.keyword)
        value.setSearch_subKeyword(info.search_subKeyword)

        value.setCoupon(info.couponNo)
        value.setResearch_yn(info.researchYnCategory)

        value.setBrand(info.brandNoArr)
        value.setShipping_from(info.shippignFromArr)

        value.setPromotion_yn(info.promotion_yn)
        value.setReview_score(info.reviewScore)
        value.setOfficial_shop(info.officialShop)
        value.setFilter_type(info.filterType)
        value.setCoupon_label(info.coupon_label)

        // Only brandNo is guarded against being empty; the other fields are copied as they are.
        if (!TextUtils.isEmpty(info.brandNo)) {
            value.setBrandNo(info.brandNo)
        }

        val mp = HashMap<String, Any>()
        mp["pageNo"] = info.pageNo
        if (initialLoad) {
            mp["loadInitInfo"] = "Y"
        }
        mp["sort"] = info.sortType

        if (apiName == "GetWelteNorBestSeller") {
            mp["qm_ctg"] = info.ctg
        } else {
            try {
                if (!TextUtils.isEmpty(info.brandSlotNo)) {
                    // A brandSlotNo that is not a number throws here and is skipped, so the key is
                    // left out.
                    mp["brandSlotNo"] = Integer.parseInt(info.brandSlotNo.orEmpty())
                }
            } catch (ignore: Throwable) {
            }
            mp["value"] = value
        }

        requestSearch(mp, info, null)
    }

    /**
     * Keeps currentPageNumber and the SearchInfo's page in step, so startSearch sends the same
     * number the response handler tests.
     */
    private fun setPageNumber(pageNo: Int) {
        currentPageNumber = pageNo
        searchInfo?.setPageNo(currentPageNumber)
    }

    override fun cancelRequest() {
        try {
            currentCall?.cancel()
        } catch (e: Throwable) {
            return
        }
    }

    override fun changeKeyword(searchInfo: SearchInfo) {
        this.searchInfo = searchInfo
        setPageNumber(1)
        weltenorApiData = null
        startSearch(searchInfo)
    }

    override fun changePrice(min: String, max: String) {
        searchInfo?.let {
            it.setMinMaxPrice(min, max)
            setPageNumber(1)
            weltenorApiData = null
            startSearch(it)
        }
    }

    /**
     * Unlike changeKeyword, clears initialLoad after the search starts, so later searches omit
     * loadInitInfo until refresh.
     */
    fun changeSearchInfo(searchInfo: SearchInfo) {
        this.searchInfo = searchInfo
        weltenorApiData = null
        setPageNumber(1)
        startSearch(searchInfo)
        initialLoad = false
    }

    override fun changeShippingType(type: String) {
        searchInfo?.let {
            it.setShippingType(type)
            setPageNumber(1)
            weltenorApiData = null
            startSearch(it)
        }
    }

    override fun changeSortType(type: Int) {
        searchInfo?.let {
            it.setSortType(type.toString())
            setPageNumber(1)
            weltenorApiData = null
            startSearch(it)
        }
    }

    /**
     * Forces loadInitInfo=Y for this one search, then clears it again.
     */
    override fun refresh() {
        searchInfo?.let {
            weltenorApiData = null
            initialLoad = true
            setPageNumber(1)
            startSearch(it)
            initialLoad = false
        }
    }

    /**
     * Returns true when a next-page request was started. The page number rises before the call, so
     * for page 2 the response handler skips the page-1 data and tracking.
     */
    override fun requestMoreData(): Boolean {
        searchInfo?.let {
            if (!hasMorePage()) return@requestMoreData false

            setPageNumber(currentPageNumber + 1)
            // hasMorePage has just confirmed weltenorApiData is non-null. The next page is sent with
            // the params from the last response, not rebuilt from searchInfo.
            requestWithData(weltenorApiData!!, it)
            return@requestMoreData true
        }
        return false
    }

}
