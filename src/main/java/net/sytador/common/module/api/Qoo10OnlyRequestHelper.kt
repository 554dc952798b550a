/*
 * Runs filtered product-list searches against the Qoo10-only endpoint and publishes each page to
 * observers. currentSearch holds the active SearchInfo. changeKeyword and changeSearchInfo replace
 * it, while the category, shipping, price and sort setters change it in place, and each of them
 * resets to page 1 before calling requestData. requestData copies the filters into a
 * SearchValueData, sends it as "value" with page_no and sort, asks the previous call to cancel and
 * enqueues the new one. The first page's data is kept for getPageData, sets totalPageSize and
 * fires tracking, and requestMoreData pages onward while hasMorePage allows.
 */
package net.sytador.common.module.api

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.util2.AccessLogger
import input.KeyboardUtils
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.module.data.SearchValueData
import net.sytador.common.shopping.search.SearchInfo

class Qoo10OnlyRequestHelper(private val context: Context, private val apiName: String, private val writeAccessLogger: AccessLogger, private val networkService: ApiService) : ApiRequestHelper() {

    private var call: Call<SectionList>? = null
    /**
     * Null until changeKeyword or changeSearchInfo supplies one. Until then the setters change
     * nothing and every request returns early.
     */
    private var currentSearch: SearchInfo? = null
    private var mSectionData : SectionList.SectionData? = null

    private fun requestData(pageNo: Int, searchInfo: SearchInfo?) {
        // With no search set, observers are not even told that a request started.
        searchInfo ?: return

        setChanged()
        notifyObservers("request")

        val minPrice = searchInfo.minPrice
        val maxPrice = searchInfo.maxPrice

        val params = ArrayMap<String, Any>()
        val value = SearchValueData()

        // Tracking value is categoryCodeStr when non-empty, else ctg, else empty. For example, ctg
        // "A" with an empty categoryCodeStr gives "A", while a categoryCodeStr of "B" gives "B".
        var `val` = if (!TextUtils.isEmpty(searchInfo.ctg)) searchInfo.ctg else ""
        if(!TextUtils.isEmpty(searchInfo.categoryCodeStr)){
            `val` = searchInfo.categoryCodeStr
        }
        params["page_no"] = pageNo
        params["sort"] = searchInfo.getModuleSortType()
        // ctg is sent as it is, while category carries the most specific level picked by
        // getCategory.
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
        value.category = getCategory(searchInfo)
        value.shipping_from = searchInfo.shippignFromArr
        value.promotion_yn = searchInfo.promotion_yn
        value.review_score = searchInfo.reviewScore
        value.official_shop = searchInfo.officialShop
        value.filter_type = searchInfo.filterType
        value.filterNo = searchInfo.filterNo
        value.coupon_label = searchInfo.coupon_label
        value.weltenor_yn = searchInfo.weltenor_yn
        value.guarantee = searchInfo.guarantee
        value.cpm_no = searchInfo.cpmNo

        params["value"] = value

        // Any pending call is asked to cancel before the new one is enqueued.
        cancelRequest()
        call = networkService.getQoo10OnlyPage(params)
        runningApiType = apiName

        call?.enqueue(object : Callback<SectionList> {
            override fun onFailure(call: Call<SectionList>, t: Throwable) {
                // Failures from any call other than the latest are ignored, so they cannot clear
                // runningApiType for the request now running.
                if (call != this@Qoo10OnlyRequestHelper.call) return
                runningApiType = ""
                Logger.logError(t)

            }

            override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
                if (response.isSuccessful) {
                    KeyboardUtils.runAsync {
                        val sectionData: SectionList.SectionData? = response.body()?.d
                        // Reads currentPageNumber at the time the response is handled, not the
                        // page number this request was made with.
                        if(currentPageNumber == 1 && sectionData != null){
                            mSectionData = sectionData
                            totalPageSize = sectionData.total_page
                            requestTrackingAPI(context, sectionData.pv_number.toString() , `val`, true, writeAccessLogger)
                        }
                        setChanged()
                        notifyObservers(sectionData)
                    }
                }
                // Cleared for every response; an unsuccessful one notifies no observers.
                runningApiType = ""
            }
        })
    }

    // Picks the most specific category code that differs from its parent level.
    private fun getCategory(searchInfo: SearchInfo?) : String? {
        // Starts from categoryCodeStr, or empty if it is null. Each deeper code replaces the
        // result when it is non-empty and differs from the level above it, and each check runs on
        // its own. For example, ctg "10", gdlc "10", gdmc "20" and gdsc "20" skips gdlc, takes
        // gdmc and keeps "20".
        var categoryCtg = searchInfo?.ctg
        if(categoryCtg == null)
            categoryCtg = ""

        var pageValue = searchInfo?.categoryCodeStr
        if(pageValue == null)
            pageValue = ""

        if(!TextUtils.isEmpty(searchInfo?.gdlcCode) && (categoryCtg != searchInfo?.gdlcCode) ){
            pageValue = searchInfo?.gdlcCode
            if(pageValue == null)
                pageValue = ""
        }

        if(!TextUtils.isEmpty(searchInfo?.gdmcCode) && (searchInfo?.gdmcCode != searchInfo?.gdlcCode) ){
            pageValue = searchInfo?.gdmcCode
            if(pageValue == null)
                pageValue = ""
        }

        if(!TextUtils.isEmpty(searchInfo?.gdscCode) && (searchInfo?.gdscCode != searchInfo?.gdmcCode)){
            pageValue = searchInfo?.gdscCode
            if(pageValue == null)
                pageValue = ""
        }

        return pageValue
    }

    override fun getPageOneData(): ApiResult? {
        return null
    }

    override fun cancelRequest() {
        KeyboardUtils.runAsync {
            call?.cancel()
        }
    }

    /**
     * Sets ctg and all three category levels together, then reloads from page 1.
     */
    fun changeCategoryValue(value: String, largeCategory: String, mediumCategory: String, smallCategory: String) {
        currentSearch?.ctg = value
        currentSearch?.gdlcCode = largeCategory
        currentSearch?.gdmcCode = mediumCategory
        currentSearch?.gdscCode = smallCategory

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeShippingType(type: String?) {
        currentSearch?.shippingType = type

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    /**
     * Clearing the three levels makes getCategory return categoryCodeStr, or empty if it is null.
     */
    fun changeValue(value: String) {
        currentSearch?.ctg = value
        currentSearch?.gdlcCode = ""
        currentSearch?.gdmcCode = ""
        currentSearch?.gdscCode = ""

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changePrice(min: String?, max: String?) {
        currentSearch?.setMinMaxPrice(min, max)

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeKeyword(searchInfo: SearchInfo?) {
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    fun changeSearchInfo(searchInfo: SearchInfo){
        currentSearch = searchInfo
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun changeSortType(sort: Int) {
        // The sort number is stored as a string, and requestData sends getModuleSortType() rather
        // than reading this field itself.
        currentSearch?.sortType = sort.toString()

        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    override fun getPageData(): SectionList.SectionData? {
        return mSectionData
    }

    override fun getCurrentValue(): String? {
        return null
    }

    override fun refresh() {
        currentPageNumber = 1
        requestData(currentPageNumber, currentSearch)
    }

    /**
     * Returns whether a further page was requested; when false, the page number stays as it was.
     */
    override fun requestMoreData(): Boolean {
        val isRequest = hasMorePage()
        if (isRequest) {
            currentPageNumber++
            requestData(currentPageNumber, currentSearch)
        }

        return isRequest
    }



}
