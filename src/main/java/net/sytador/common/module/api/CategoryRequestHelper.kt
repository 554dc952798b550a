/*
 * Loads paged category section lists for a search and publishes them to observers and an optional
 * listener. Each filter or keyword change resets to page 1 and calls requestData, which builds the
 * request from the current SearchInfo, cancels the previous call and enqueues a new one on one of
 * two endpoints chosen by apiName. Only a page-1 response stores the section data and page count
 * and fires tracking. It calls listener.newData only when the category key differs from the last
 * one delivered. requestMoreData advances the page while hasMorePage allows.
 */
package net.sytador.common.module.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import logging.Logger

import android.content.Context
import android.text.TextUtils

import androidx.collection.ArrayMap

import input.KeyboardUtils

import app.util2.AccessLogger

import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.module.data.SearchValueData
import net.sytador.common.shopping.search.SearchInfo

class CategoryRequestHelper(
    private val context: Context,
    private val apiName: String,
    private val writeAccessLogger: AccessLogger,
    private val mNetworkService: ApiService,
    private val listener: RequestListener?
) : ApiRequestHelper() {

    /**
     * Latest enqueued call. onFailure compares against it so that a failure from an older,
     * replaced call is ignored.
     */
    private var call: Call<SectionList>? = null

    /**
     * Stays null until changeKeyword or changeSearchInfo runs. Until then requestData returns
     * early, so refresh and the filter setters do nothing.
     */
    private var currentSearch: SearchInfo? = null

    private var mSectionData: SectionList.SectionData? = null
    /**
     * Category key last passed to listener.newData. It starts as null, so the first page-1
     * response with any key, even "", counts as new.
     */
    private var prevPageValue: String? = null

    override fun refresh() {
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    /**
     * 1페이지 요청
     */
    override fun changeKeyword(searchInfo: SearchInfo) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changePrice(min: String, max: String) {
        // Mutates the shared SearchInfo in place, so the new price range also applies to every
        // later page request.
        currentSearch?.setMinMaxPrice(min, max)

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeShippingType(type: String) {
        currentSearch?.shippingType = type

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeSortType(sort: Int) {
        currentSearch?.sortType = sort.toString()

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    /**
     * 1페이지, 더보기 요청
     */
    private fun requestData(pageNumber: Int, searchInfo: SearchInfo?) {
        if (searchInfo == null) return

        // Observers get the "request" marker before any null-free work is done, and before the
        // network call is made.
        setChanged()
        notifyObservers("request")

        val minPrice = searchInfo.minPrice
        val maxPrice = searchInfo.maxPrice

        val param: MutableMap<String, Any> = ArrayMap()
        val value = SearchValueData()
        // If both keys are set, categoryCodeStr overrides ctg: ctg "100" and categoryCodeStr
        // "100_200" give "100_200". If both are empty, the key stays "".
        var pageValue = ""
        if (!TextUtils.isEmpty(searchInfo.ctg)) {
            pageValue = searchInfo.ctg
        }
        if (!TextUtils.isEmpty(searchInfo.categoryCodeStr)) {
            pageValue = searchInfo.categoryCodeStr
        }

        // Paging and sort go at the top level of the request map, and all filters are nested under
        // "value".
        param["page_no"] = pageNumber
        param["sort"] = searchInfo.moduleSortType

        value.ctg = searchInfo.ctg
        value.partial_match = searchInfo.partialMatch
        value.min_price = minPrice
        value.max_price = maxPrice
        value.free_shipping = searchInfo.shippingType
        value.search_keyword = searchInfo.keyword
        value.search_subKeyword = searchInfo.search_subKeyword
        value.coupon = searchInfo.couponNo
        value.research_yn = searchInfo.researchYnCategory

        value.brand = searchInfo.brandNoArr
        value.category = searchInfo.getCategoryCodeStr()
        value.shipping_from = searchInfo.shippignFromArr
        value.promotion_yn = searchInfo.promotion_yn
        value.review_score = searchInfo.reviewScore
        value.official_shop = searchInfo.officialShop
        value.filter_type = searchInfo.filterType
        value.filterNo = searchInfo.filterNo
        value.coupon_label = searchInfo.coupon_label
        value.weltenor_yn = searchInfo.weltenor_yn
        value.cpm_no = searchInfo.cpmNo
        value.guarantee = searchInfo.guarantee
        value.lensFilter = searchInfo.lensFilter

        param["value"] = value

        // The old call is cancelled before `call` is overwritten, so the old reference is not lost
        // while it is still pending.
        cancelRequest()
        // The apiName match ignores case. Any name other than GetSectionCategoryFilter uses
        // getSectionCategory.
        call = if ("GetSectionCategoryFilter".equals(apiName, ignoreCase = true)) mNetworkService.getSectionCategoryFilter(param)
        else mNetworkService.getSectionCategory(param)

        setRunningApiType(apiName)
        call?.enqueue(object : Callback<SectionList> {
            override fun onFailure(call: Call<SectionList>, t: Throwable) {
                if (call != this@CategoryRequestHelper.call) return
                setRunningApiType("")
                Logger.d(t)
            }

            override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
                if (response.isSuccessful) {
                    KeyboardUtils.execute {
                        val result = response.body()
                        val sectionData = result?.d

                        // currentPageNumber is read when the response arrives, not when the
                        // request was sent. Responses for later pages skip storing, tracking and
                        // the listener, and only notify observers.
                        if (currentPageNumber == 1 && sectionData != null) {
                            mSectionData = sectionData
                            totalPageSize = sectionData.total_page

                            requestTrackingAPI(context, sectionData.pv_number.toString(), pageValue, true, writeAccessLogger)

                            // Comparison ignores case. If the previous key is "A", a new "a" or
                            // "A" does not call newData, but "B" does.
                            if (!pageValue.equals(prevPageValue, ignoreCase = true)) {
                                listener?.newData(sectionData)
                                prevPageValue = pageValue
                            }
                        }

                        setChanged()
                        // Observers also receive null when the body or its d is missing.
                        notifyObservers(sectionData)
                    }
                }
                // Runs for unsuccessful responses as well, which otherwise produce no notification
                // beyond the earlier "request".
                setRunningApiType("")
            }
        })
    }

    /**
     * 더보기 요청
     */
    override fun requestMoreData(): Boolean {
        if (hasMorePage()) {
            // The page counter is incremented before the request, so after page 1 this asks for
            // page 2.
            currentPageNumber++
            requestData(currentPageNumber, currentSearch)
            return true
        }
        return false
    }

    fun changeSearchInfo(searchInfo: SearchInfo) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, searchInfo)
    }

    override fun resetPrevPageValue() {
        // Sets the key to "" rather than null. After this, a response whose key is "" is treated
        // as unchanged.
        prevPageValue = ""
    }

    override fun cancelRequest() {
        KeyboardUtils.execute {
            call?.cancel()
        }
    }

    override fun getPageData(): SectionList.SectionData? = mSectionData

    /**
     * Always null in this helper. Data is exposed only through getPageData.
     */
    override fun getPageOneData(): ApiResult? = null

    override fun getCurrentValue(): String? = null
}
