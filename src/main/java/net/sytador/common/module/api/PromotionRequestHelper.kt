/*
 * Fetches promotion section pages through SearchListService and passes successful results to
 * observers. Every change method resets to page one and calls requestData, which builds a
 * parameter map from the current SearchInfo; requestMoreData moves to the next page while the base
 * class reports more pages. For the "GetPromotionHomeItems" api name, page-one results are cached
 * in memory, keyed by the serialized parameter map, and a fresh entry is published without a
 * network call. Each response replaces mSectionData, which getPageData returns, and refresh
 * empties the cache before asking again.
 */
package net.sytador.common.module.api

import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import app.util2.AccessLogger
import app.util3.LogPrinter
import constants.FilterConstants
import net.sytador.common.data.models.PromotionSectionResponse
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.shopping.search.SearchInfo

class PromotionRequestHelper(
        private val context: Context,
        private var apiName: String,
        private val writeAccessLogger: AccessLogger,
        private val mSearchService: SearchListService,
        private val logPrinter: LogPrinter
) : ApiRequestHelper() {
    /**
     * Holds the latest page delivered, from the network or the cache; getPageData throws a
     * NullPointerException if it is read before any page arrives.
     */
    private var mSectionData: SectionList.SectionData? = null
    private var currentValue = "0"
    private var pageValue: String? = null
    private var currentSearch: SearchInfo? = null
    private var currentSort = 0
    /**
     * Page-one responses keyed by makeCacheKey of their request map; only refresh clears it.
     */
    private var cacheMap = ArrayMap<String, SectionList.SectionData>()
    private var defaultFilterType: String? = null
    private var currentLargeCategoryValue = ""
    private var currentMediumCategoryValue = ""
    private var currentSmallCategoryValue = ""

    override fun getCurrentValue(): String? = null

    override fun getPageOneData(): ApiResult? = null

    override fun getPageData(): SectionList.SectionData = mSectionData!!

    fun setDefaultFilterType(filterType: String) {
        this.defaultFilterType = filterType
    }

    /**
     * Returns an empty string when no default filter type has been set.
     */
    fun getDefaultFilterType() = this.defaultFilterType ?: ""

    override fun refresh() {
        // Clearing first sends the page-one request below to the network even when a fresh cached
        // entry matches it.
        cacheMap.clear()

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    /**
     * main promotion api value change
     */
    fun changeValue(value: String) {
        // All three category levels are blanked so that a new value does not keep the previous
        // category drill-down. When no search is set, the value is only kept here and the request
        // goes out with an empty parameter map.
        currentLargeCategoryValue = ""
        currentMediumCategoryValue = ""
        currentSmallCategoryValue = ""
        currentValue = value

        if (currentSearch != null) {
            currentSearch?.ctg = currentValue
            currentSearch?.gdlcCode = currentLargeCategoryValue
            currentSearch?.gdmcCode = currentMediumCategoryValue
            currentSearch?.gdscCode = currentSmallCategoryValue
        }

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeSortType(sort: Int) {
        currentSort = sort

        // a fresh SearchInfo is not stored, so the request below still uses currentSearch
        (currentSearch ?: SearchInfo()).sortType = sort.toString()

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeKeyword(searchInfo: SearchInfo) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeShippingType(type: String) {
        (currentSearch ?: SearchInfo()).shippingType = type

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changePrice(min: String, max: String) {
        (currentSearch ?: SearchInfo()).setMinMaxPrice(min, max)

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun requestMoreData(): Boolean {
        if (hasMorePage()) {
            // The page number goes up before the request, so the response is not handled as page
            // one: no header fields, no tracking call and no caching.
            currentPageNumber++
            requestData(currentPageNumber, currentSearch)
            return true
        }

        return false
    }

    fun changeBestSellerCategoryValue(value: String, largeCategory: String?, mediumCategory: String?, smallCategory: String?) {
        currentValue = value
        // These fields store "" for a missing level, while the SearchInfo below receives the
        // nullable values unchanged.
        currentLargeCategoryValue = largeCategory ?: ""
        currentMediumCategoryValue = mediumCategory ?: ""
        currentSmallCategoryValue = smallCategory ?: ""

        val search = currentSearch ?: SearchInfo()
        search.ctg = currentValue
        search.gdlcCode = largeCategory
        search.gdmcCode = mediumCategory
        search.gdscCode = smallCategory
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    fun changeSearchInfo(searchInfo: SearchInfo?) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    private fun requestData(pageNumber: Int, searchInfo: SearchInfo?) {
        // Observers receive "request" before any cache lookup or network call.
        setChanged()
        notifyObservers("request")

        currentPageNumber = pageNumber

        val requestMap = ArrayMap<String, Any>().apply {
            searchInfo?.let {
                // When moduleSortType is "0", sortType is overwritten with "9". The "sort"
                // parameter sends moduleSortType, not sortType.
                if (it.moduleSortType == "0") {
                    it.sortType = "9"
                }
                val ctg = it.ctg?.takeIf { !TextUtils.isEmpty(it) } ?: ""
                put("category", getCategory(it))
                put("pageNo", currentPageNumber)
                put("ctg", ctg)
                // Each level is sent blank when it equals the level above it. For example, ctg
                // "A", gdlcCode "A", gdmcCode "B" and gdscCode "B" send gdlcCd "", gdmcCd "B" and
                // gdscCd "".
                put("gdlcCd", if (ctg == it.gdlcCode) "" else it.gdlcCode)
                put("gdmcCd", if (it.gdlcCode == it.gdmcCode) "" else it.gdmcCode)
                put("gdscCd", if (it.gdmcCode == it.gdscCode) "" else it.gdscCode)
                put("brandNo", it.brandNo)
                put("officialShop", it.officialShop)
                put("price", it.getPrice(it.minPrice, it.maxPrice))
                put("satisfaction", it.reviewScore ?: "")
                put("freeShipping", it.shippingType)
                put("shipFrom", it.shipFrom)
                put("couponYn", it.coupon_label)
                put("sort", it.moduleSortType)
                put("goodsSvcType", it.goods_svc_type)
                put("guarantee", it.guarantee)
                put("pageSize", 40)
            }
        }

        when (apiName) {
            "GetPromotionHomeItems" -> {
                // The key includes pageNo, and only page-one responses are stored, so only
                // page-one requests can hit the cache.
                val cacheKey = makeCacheKey(requestMap)

                if (pageNumber == 1 && hasCache(cacheKey)) {
                    val cacheData = cacheMap.get(cacheKey)
                    cacheData?.let {
                        // A hit restores totalPageSize as well, so later paging uses the cached
                        // page count. No running api type is set and no tracking call is made on
                        // this path.
                        totalPageSize = it.total_page
                        mSectionData = it
                        logPrinter.print("promotion", "searchListCallValue", requestMap.toString(), FilterConstants.DOMAIN_SEARCH_LIST)
                        setChanged()
                        notifyObservers(it)
                    }
                } else {
                    callPromotionSectionData(requestMap)
                }
            }

            else -> {
                callPromotionSectionData(requestMap)
            }
        }
    }

    private fun callPromotionSectionData(requestMap: MutableMap<String, Any>) {
        val call = mSearchService.getPromotion(requestMap)
        // Marks apiName as running. Every completion path below, including failures, resets it to
        // "".
        setRunningApiType(apiName)
        call.enqueue(object : Callback<PromotionSectionResponse> {
            override fun onResponse(call: Call<PromotionSectionResponse>, response: Response<PromotionSectionResponse>) {
                kotlin.runCatching {
                    if (response.isSuccessful) {
                        val sectionData = SectionList.SectionData()

                        // Title, page count, pv number, analytics and the tracking call are
                        // handled only for page one. Later pages carry only their section list.
                        if (currentPageNumber == 1) {
                            sectionData.writeCreateTime()
                            sectionData.title = response.body()?.d?.title
                            sectionData.total_page = response.body()?.d?.getTotalPageSize() ?: 0
                            // A non-numeric pvNumber throws here. runCatching catches it, resets
                            // the running type and logs it, and observers are not notified.
                            sectionData.pv_number = (response.body()?.d?.pvNumber ?: "0").toInt()
                            sectionData.analytics = response.body()?.d?.analytics
                            totalPageSize = response.body()?.d?.getTotalPageSize() ?: 0
                            requestTrackingAPI(context, response.body()?.d?.pvNumber.toString(), pageValue, true, writeAccessLogger)
                        }
                        sectionData.section = ArrayList(response.body()?.d?.sectionList ?: emptyList())
                        // The page replaces the previous one rather than being appended, so
                        // observers receive only this page's sections.
                        mSectionData = sectionData

                        if (currentPageNumber == 1) {
                            cacheMap.put(makeCacheKey(requestMap), sectionData)
                        }
                        setRunningApiType("")

                        // A canceled call skips the notification, but its data has already been
                        // stored in mSectionData and, for page one, in the cache.
                        if (!call.isCanceled) {
                            setChanged()
                            notifyObservers(mSectionData)
                        }
                    } else {
                        setRunningApiType("")
                    }
                }.onFailure {
                    setRunningApiType("")
                    Logger.log(it)
                }
            }

            // Transport failures are only logged, so observers that received "request" get no
            // follow-up.
            override fun onFailure(call: Call<PromotionSectionResponse>, t: Throwable) {
                setRunningApiType("")
                Logger.log(t)
            }
        })
    }

    /**
     * Returns false for a missing key and for an entry whose createTimeMs is 0. For example, an
     * entry created 600000 ms ago gives a term below 1800000 and counts as fresh.
     */
    private fun hasCache(key: String): Boolean {
        val data = cacheMap.get(key) ?: return false
        val term = System.currentTimeMillis() - data.createTimeMs
        // cached data is valid for 30 minutes
        return data.createTimeMs != 0L && term < 1800000L
    }

    /**
     * main promotion api request value concat
     * example. "key:value,key2:value2"
     */
    private fun makeCacheKey(map: Map<String, Any>): String = map.entries.joinToString(",") { "${it.key}:${it.value}" }

    /**
     * Picks the deepest category level that differs from its parent, falling back to
     * categoryCodeStr. For example, ctg "A", gdlcCode "B", gdmcCode "B" and gdscCode "" give "B":
     * the large code differs from ctg, the medium code equals the large one, and the small code is
     * empty.
     */
    private fun getCategory(searchInfo: SearchInfo?): String {
        val ctg = searchInfo?.ctg ?: ""
        var category = searchInfo?.categoryCodeStr ?: ""

        if (!TextUtils.isEmpty(searchInfo?.gdlcCode) && ctg != searchInfo?.gdlcCode) {
            category = searchInfo?.gdlcCode ?: ""
        }

        if (!TextUtils.isEmpty(searchInfo?.gdmcCode) && searchInfo?.gdlcCode != searchInfo?.gdmcCode) {
            category = searchInfo?.gdmcCode ?: ""
        }

        if (!TextUtils.isEmpty(searchInfo?.gdscCode) && searchInfo?.gdmcCode != searchInfo?.gdscCode) {
            category = searchInfo?.gdscCode ?: ""
        }

        return category
    }

    override fun cancelRequest() {

    }
}
