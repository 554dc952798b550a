/*
 * Keeps search and filter API responses in memory, one entry per search-parameter set and page,
 * and replays them to callers asynchronously. Callers store results with putCacheData and later
 * fetch them with requestCacheData. Lookups and clears run on an IO-dispatcher coroutine, and
 * results come back on the main dispatcher. The map is shared between callers and coroutines, so
 * every access locks on it. The map, scope and dispatchers are ignored for parceling, so an
 * instance rebuilt from a parcel starts with an empty cache.
 */
package net.sytador.common.module.api

import app.util2.DispatcherSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import net.sytador.common.shopping.search.SearchInfo

/**
 * Only mode, apiName and hasCache go into the parcel. With hasCache false, puts are dropped and
 * every request reports onFailure.
 */
@Parcelize
class SearchRequestCache<T>(val mode: MODE,
                            val apiName: String = mode.toString(),
                            val hasCache: Boolean = true) : RequestCacheInterface<T> {

    /**
     * onFailure signals both a cache miss and the end of a clear.
     */
    interface CallBack<T> {
        fun onFailure()
        fun onResponse(response: T)
    }

    /**
     * The filter modes add qmCtg and filterNo to the key. Because apiName defaults to the mode
     * name, modes never share entries unless the same apiName is passed.
     */
    enum class MODE {
        SEARCH,
        FILTER,
        FILTER_COUNT
    }

    @IgnoredOnParcel
    private val cacheMap = HashMap<String, T>()

    @IgnoredOnParcel
    private val dispatcherProvider = DispatcherSet()

    /**
     * The SupervisorJob keeps a failed child from cancelling the scope, so later lookups can still
     * launch.
     */
    @IgnoredOnParcel
    private val coroutineScope = CoroutineScope(dispatcherProvider.ioDispatcher + SupervisorJob())

    /**
     * Joins the parameter part of the key to the page, as in "...lens_filter:###2" for page 2.
     */
    @IgnoredOnParcel
    private val pageNumberSeparator: String = "###"

    // Cache Key:mode+categoryCode+FilterOption              // 검색, 필터API 구분
    // Cache Key+Separator+PageNumber(1,2,3..)
    private fun getCacheKey(pageNumber: Int, searchInfo: SearchInfo): String {
        return getCacheKeyExclusivePageNumber(searchInfo) + pageNumberSeparator + pageNumber
    }

    private fun getCacheKeyExclusivePageNumber(searchInfo: SearchInfo): String {
        return apiName + getSearchInfoKey(searchInfo)
    }

    /**
     * Builds one label:value string. Null string fields become empty, so null and "" produce the
     * same key.
     */
    private fun getSearchInfoKey(searchInfo: SearchInfo): String {
        val minPrice = searchInfo.minPrice
        val maxPrice = searchInfo.maxPrice
        val moduleSortType = searchInfo.moduleSortType
        val categoryCodeStr = searchInfo.categoryCodeStr.replaceEmptyString()
        val ctg = searchInfo.ctg.replaceEmptyString()
        val partialMatch = searchInfo.partialMatch.replaceEmptyString()
        val minPriceDefault = searchInfo.minPriceDefault
        val maxPriceDefault = searchInfo.maxPriceDefault
        val shippingType = searchInfo.shippingType.replaceEmptyString()
        val keyword = searchInfo.keyword
        val searchSubKeyword = searchInfo.search_subKeyword.replaceEmptyString()
        val couponNo = searchInfo.couponNo
        // Sorting first makes [3,1] and [1,3] both give "1,3". A null list and an empty list both
        // give "".
        val brandNoArr = searchInfo.brandNoArr?.sorted()?.joinToString(",").replaceEmptyString()
        val shippingFromArr = searchInfo.shippignFromArr?.sorted()?.joinToString(",").replaceEmptyString()
        val promotionYn = searchInfo.promotion_yn.replaceEmptyString()
        val relatedBgColor = searchInfo.related_bg_color.replaceEmptyString()
        val reviewScore = searchInfo.reviewScore.replaceEmptyString()
        val officialShop = searchInfo.officialShop.replaceEmptyString()
        val garraVia = searchInfo.coupon_label.replaceEmptyString()
        val guarantee = searchInfo.guarantee.replaceEmptyString()
        val weltenorYn = searchInfo.weltenor_yn.replaceEmptyString()
        val lensFilter = searchInfo.lensFilter?.toString().replaceEmptyString()

        var searchInfoKey = "minPrice:$minPrice" +
                "maxPrice:$maxPrice" +
                "moduleSortType:$moduleSortType" +
                "categoryCodeStr:$categoryCodeStr" +
                "ctg:$ctg" +
                "partialMatch:$partialMatch" +
                "minPriceDefault:$minPriceDefault" +
                "maxPriceDefault:$maxPriceDefault" +
                "shippingType:$shippingType" +
                "keyword:$keyword" +
                "search_subKeyword:$searchSubKeyword" +
                "couponNo:$couponNo" +
                "brandNoArr:$brandNoArr" +
                "shippignFromArr:$shippingFromArr" +
                "promotion_yn:$promotionYn" +
                "related_bg_color:$relatedBgColor" +
                "reviewScore:$reviewScore" +
                "officialShop:$officialShop" +
                "coupon_label:$garraVia" +
                "guarantee:$guarantee" +
                "weltenor_yn:$weltenorYn" +
                "lens_filter:$lensFilter"

        // In SEARCH mode these two fields are left out, so values that differ only in them share
        // one entry.
        if (mode == MODE.FILTER || mode == MODE.FILTER_COUNT) {
            val qmCtg = searchInfo.qmCtg.replaceEmptyString()
            val filterNo = searchInfo.filterNo.replaceEmptyString()
            searchInfoKey += "qmCtg:$qmCtg" +
                    "filterNo:$filterNo"
        }
        return searchInfoKey
    }

    private fun String?.replaceEmptyString(): String {
        return this ?: ""
    }

    /**
     * Empties the whole cache off the main thread, then reports onFailure on the main dispatcher.
     * With no callback, nothing is reported.
     */
    fun clear(callback: CallBack<T>? = null) {
        coroutineScope.launch {
            synchronized(cacheMap) { cacheMap.clear() }
            coroutineScope.launch(dispatcherProvider.mainDispatcher) {
                callback?.onFailure()
            }
        }
    }

    override fun putCacheData(pageNumber: Int, searchInfo: SearchInfo, data: T) {
        if (!hasCache) return

        synchronized(cacheMap) { cacheMap[getCacheKey(pageNumber, searchInfo)] = data }
    }

    /**
     * If the cache is disabled or empty, onFailure runs at once on the caller's thread, not on the
     * main dispatcher. If isClear is set and entries exist, the whole cache is cleared and no
     * lookup happens.
     */
    override fun requestCacheData(pageNumber: Int, searchInfo: SearchInfo, isClear: Boolean, callback: CallBack<T>) {
        if (hasCache && synchronized(cacheMap) { cacheMap.isNotEmpty() }) {
            if (isClear) {
                clear(callback)
                return
            }

            coroutineScope.launch {
                // Reading inside the coroutine means a put made after this call but before the
                // lookup can still be returned.
                val sectionData = synchronized(cacheMap) { cacheMap[getCacheKey(pageNumber, searchInfo)] }
                coroutineScope.launch(dispatcherProvider.mainDispatcher) {
                    if (sectionData != null) callback.onResponse(sectionData) else callback.onFailure()
                }
            }
        } else {
            callback.onFailure()
        }
    }
}
