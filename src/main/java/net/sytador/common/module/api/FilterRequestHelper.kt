/*
 * Fetches filter order data for a search through Retrofit and hands every outcome to observers
 * through the inherited setChanged and notifyObservers. The change methods update the shared
 * currentSearch and currentPageNumber, then requestData builds a parameter map and asks a cache
 * first. On a cache miss, callApi enqueues the network call and stores a deep copy of the result.
 * Regular and color lens results use separate caches. Observers must tell results apart by type:
 * the string "request", a FilterOrderData (possibly null), a GetCouponList, or a Throwable.
 */
package net.sytador.common.module.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context

import androidx.collection.ArrayMap

import constants.FilterConstants

import java.util.Locale

import app.util3.LogPrinter

import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.ColorLensFilter
import net.sytador.common.data.models.module.FilterOrderData
import net.sytador.common.data.models.module.FilterOrderList
import net.sytador.common.data.models.module.GetCouponList
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.data.models.searchresult.FilterId
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.module.data.SearchValueData
import net.sytador.common.shopping.search.SearchInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FilterRequestHelper(private val context: Context,
                          private val apiName: String,
                          private val networkService: ApiService,
                          private val logPrinter: LogPrinter) : ApiRequestHelper() {
    private var mFilterData: FilterData? = null
    /**
     * The search that every change method mutates; while it is null, requestData returns without
     * notifying or calling anything.
     */
    private var currentSearch: SearchInfo? = null
    private val cache: SearchRequestCache<FilterOrderData> by lazy {
        SearchRequestCache(SearchRequestCache.MODE.FILTER, apiName)
    }
    /**
     * Stored under a separate key, so color lens pages never overwrite regular filter pages for
     * the same search.
     */
    private val colorLensCache: SearchRequestCache<FilterOrderData> by lazy {
        SearchRequestCache(SearchRequestCache.MODE.FILTER, "${apiName}_color_lens")
    }

    /**
     * Cache-miss path only: picks the endpoint and the cache by the same flag, so a response is
     * always stored where the matching lookup in requestData will find it.
     */
    private fun callApi(pageNumber: Int, searchInfo: SearchInfo, map: ArrayMap<String, Any>, isColorLensFilter: Boolean = false) {
        val call = if (isColorLensFilter) {
            networkService.getColorLensFilterInfo(map)
        } else {
            networkService.getSectionSearchFilterOrderInfo(map)
        }
        val requestCache = if (isColorLensFilter) {
            colorLensCache
        } else {
            cache
        }

        call.enqueue(object : Callback<FilterOrderList> {
            // A failed call is passed to observers as the throwable.
            override fun onFailure(call: Call<FilterOrderList>, t: Throwable) {
                setChanged()
                notifyObservers(t)
            }

            override fun onResponse(call: Call<FilterOrderList>, response: Response<FilterOrderList>) {
                // A non-successful response sends nothing to observers and caches nothing.
                if (response.isSuccessful) {
                    val data = response.body()?.d
                    // The copy is taken before observers get the original, so the cached value
                    // holds its own copy of the data. If the body or d is null, observers receive
                    // null and nothing is cached.
                    val copyData = data?.deepCopy()
                    setChanged()
                    notifyObservers(data)

                    copyData?.let {
                        requestCache.putCacheData(pageNumber, searchInfo, copyData)
                    }
                }
            }
        })
    }

    fun clearCache() {
        // Before any search has been set, nothing is cleared and neither lazy cache is created.
        if (currentSearch != null) {
            cache.clear()
            colorLensCache.clear()
        }
    }

    override fun cancelRequest() {
        //do nothing
    }

    //============================================================================================
    // data set
    //============================================================================================
    override fun getPageData(): SectionList.SectionData? {
        return null
    }

    override fun getPageOneData(): ApiResult? {
        return null
    }

    override fun getCurrentValue(): String? {
        return null
    }

    fun getFilterData(): FilterData? {
        return mFilterData
    }

    //============================================================================================
    // request data
    //============================================================================================
    override fun requestMoreData(): Boolean {
        // Returns true once the page is advanced, even when currentSearch is null and requestData
        // then returns without a request.
        if (hasMorePage()) {
            currentPageNumber += 1
            requestData(currentPageNumber, currentSearch)
            return true
        }
        return false
    }

    override fun changePrice(min: String, max: String) {
        // The setter is skipped when there is no search, but the page is still reset to 1; each
        // filter change restarts paging from page 1.
        currentSearch?.setMinMaxPrice(min, max)
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeShippingType(type: String) {
        currentSearch?.shippingType = type
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeKeyword(searchInfo: SearchInfo) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeSortType(sort: Int) {
        currentSearch?.sortType = sort.toString()
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun refresh() {
        currentPageNumber = 1
        // Only refresh passes isClear as true to the cache lookup; like the other change methods,
        // it always uses the regular filter path.
        requestData(currentPageNumber, currentSearch, true)
    }

    fun requestCoupon() {
        // Coupon results go to the same observers as filter results, so observers must check for
        // GetCouponList by type.
        val value = LoginPreferences.getInstance(context).getLoginKeyValue()
        val map = ArrayMap<String, String?>()
        map["cust_no"] = value

        val call = networkService.getMyCouponList(map)
        call.enqueue(object : Callback<GetCouponList> {
            override fun onFailure(call: Call<GetCouponList>, t: Throwable) {
                setChanged()
                notifyObservers(t)
            }

            override fun onResponse(call: Call<GetCouponList>, response: Response<GetCouponList>) {
                if (response.isSuccessful) {
                    setChanged()
                    notifyObservers(response.body())
                }
            }
        })
    }

    //============================================================================================
    // request data
    //============================================================================================
    @JvmOverloads
    fun changeSearchInfo(searchInfo: SearchInfo?, isColorLensFilter: Boolean = false) {
        // A null search leaves the current search and page untouched.
        if (searchInfo == null) {
            return
        }
        currentSearch = searchInfo
        currentPageNumber = 1
        // This is the only entry point that can select the color lens filter; the next request
        // after a change made elsewhere goes back to the regular path.
        requestData(currentPageNumber, searchInfo, false, isColorLensFilter)
    }

    /**
     * Shorthand for a regular filter lookup with isClear false.
     */
    private fun requestData(pageNumber: Int, searchInfo: SearchInfo?) {
        requestData(pageNumber, searchInfo, false)
    }

    private fun requestData(pageNumber: Int, searchInfo: SearchInfo?, isClear: Boolean, isColorLensFilter: Boolean = false) {
        if (searchInfo == null) {
            return
        }
        // Sent on every attempt, before the cache is checked, so it also precedes results served
        // from the cache.
        setChanged()
        notifyObservers("request")

        val minPrice = searchInfo.minPrice
        val maxPrice = searchInfo.maxPrice
        val map = ArrayMap<String, Any>()
        val data = SearchValueData()
        map["page_no"] = pageNumber
        map["sort"] = searchInfo.moduleSortType

        // A color lens request sends only page_no, sort, ctg, filter_type, search_keyword and
        // category; price, brand, shipping, coupon and the other narrowing values are left unset.
        if (!isColorLensFilter) {
            data.related_bg_color = searchInfo.related_bg_color
            data.free_shipping = searchInfo.shippingType
            data.brand = searchInfo.brandNoArr
            data.max_price = maxPrice
            data.min_price = minPrice
            data.search_subKeyword = searchInfo.search_subKeyword
            data.review_score = searchInfo.reviewScore
            data.shipping_from = searchInfo.shippignFromArr
            data.partial_match = searchInfo.partialMatch
            data.weltenor_yn = searchInfo.weltenor_yn
            data.coupon_label = searchInfo.coupon_label
            data.coupon = searchInfo.couponNo
            data.research_yn = searchInfo.researchYnCategory
            data.official_shop = searchInfo.officialShop
            data.promotion_yn = searchInfo.promotion_yn
            data.cpm_no = searchInfo.cpmNo
        }

        data.ctg = searchInfo.ctg
        data.filter_type = searchInfo.filterType
        data.search_keyword = searchInfo.keyword
        data.category = searchInfo.categoryCodeStr
        map["value"] = data
        val requestCache = if (isColorLensFilter) {
            colorLensCache
        } else {
            cache
        }

        val callApiName = if (isColorLensFilter) {
            "GetColorLensFilterInfo"
        } else {
            "GetSectionSearchFilterOrderInfo"
        }

        // On a cache hit, the stored data is logged and a deep copy is sent to observers. On a
        // miss, the same map is handed to callApi.
        requestCache.requestCacheData(pageNumber, searchInfo, isClear, object : SearchRequestCache.CallBack<FilterOrderData> {
            override fun onResponse(response: FilterOrderData) {
                logPrinter.d(callApiName, "mapiCallValue", map.toString(), FilterConstants.DOMAIN_MAPI)
                val copyData = response.deepCopy()
                setChanged()
                notifyObservers(copyData)
            }

            override fun onFailure() {
                callApi(pageNumber, searchInfo, map, isColorLensFilter)
            }
        })
    }



    //============================================================================================
    // dummy data
    //============================================================================================
    fun createFilterDummyOrderData(dummyData: String, colorDummyData : String?): FilterOrderData {
        // Builds filter data from JSON strings instead of the network. It keeps entries whose
        // lowercased id matches a FilterId id and marks them as dummy. For example, if "price" is
        // a FilterId id, an entry with id "PRICE" is kept, while one with a null or unknown id is
        // dropped.
        val gson = Gson()
        val filterData : List<FilterData> = gson.fromJson(dummyData, object : TypeToken<List<FilterData>>() {}.type)
        val filterId = FilterId.values().map { it.getId() }
        // Locale.ROOT keeps the lowercase match independent of the device locale.
        val filterList = filterData.filter { filterId.contains(it.id?.lowercase(Locale.ROOT)) }
        filterList.forEach {
            it.isDummyData = true
        }

        // Applies the same id filter as filterList, so the order lists exactly the kept entries,
        // in input order and with their original casing.
        val order = makeDisplayOrder(filterData)

        var colorsFilter = ColorLensFilter()
        colorDummyData?.let {
            // Null or empty color JSON leaves colorsFilter at its default instance.
            val filterData : List<FilterData>? = gson.fromJson(it, object : TypeToken<List<FilterData>>() {}.type)
            if (!filterData.isNullOrEmpty()) {
                // Every color entry is marked as dummy, but only entries with recognised ids
                // appear in the color display order.
                filterData.forEach { data ->
                    data.isDummyData = true
                }
                // Passes the display order and the full color list as the first two positional
                // parameters of copy.
                colorsFilter = colorsFilter.copy(makeDisplayOrder(filterData), filterData)
            }
        }

        // The regular filters are built with FilterConstants.DEFAULT_VALUE in the second position.
        return FilterOrderData(order, FilterConstants.DEFAULT_VALUE, filterList, colorsFilter)
    }

    private fun makeDisplayOrder(dummyDataList: List<FilterData>): List<String> {
        val filterId = FilterId.values().map { it.getId() }
        // An entry with a null id fails the contains check, because a null lowercase result does
        // not match any non-null id, so mapNotNull keeps every id that remains.
        val filterList = dummyDataList.filter { filterId.contains(it.id?.lowercase(Locale.ROOT)) }
        return filterList.mapNotNull { it.id }
    }
}
