/*
 * Fetches pages from the QSpecial banner endpoint and pushes them to observers. Only the page
 * number is kept as request state. refresh restarts at page 1, and requestMoreData moves
 * currentPageNumber forward while hasMorePage allows. Both go through requestData, which first
 * notifies observers with "request", asks any pending call to cancel, then enqueues a new call. A
 * successful first page is stored for getPageData, sets totalPageSize and triggers a tracking
 * request. Every successful response is passed to observers, even when its body holds no data. The
 * filter, sort and keyword setters do nothing here.
 */
package net.sytador.common.module.api

import android.content.Context
import app.util2.AccessLogger
import input.KeyboardUtils
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.shopping.search.SearchInfo

class QSpecialRequestHelper(private val context: Context, private val apiName: String, private val writeAccessLogger: AccessLogger, private val networkService: ApiService?) : ApiRequestHelper() {

    /**
     * Latest enqueued call; onFailure compares against it to ignore failures from calls that a
     * newer request has replaced.
     */
    private var call: Call<SectionList>? = null
    private var mSectionData : SectionList.SectionData? = null

    private fun requestData(pageNo: Int) {
        var pageValue = ""
        setChanged()
        notifyObservers("request")

        val params = LinkedHashMap<String, Any>()
        params["page_no"] = pageNo

        cancelRequest()
        call = networkService?.getVelraVexQSpecialBannerPage(params)
        runningApiType = apiName

        call?.enqueue(object : Callback<SectionList> {
            override fun onFailure(call: Call<SectionList>, t: Throwable) {
                // A replaced call can still report failure. Returning here keeps it from clearing
                // the runningApiType set by the newer request.
                if (call != this@QSpecialRequestHelper.call) return
                runningApiType = ""
                Logger.logError(t)
            }

            override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
                if (response.isSuccessful) {
                    KeyboardUtils.runAsync {
                        val sectionData: SectionList.SectionData? = response.body()?.d
                        // Only the first page stores section data, sets totalPageSize and sends
                        // tracking; later pages only go to observers.
                        if(pageNo == 1 && sectionData != null){
                            mSectionData = sectionData
                            totalPageSize = sectionData.total_page
                            requestTrackingAPI(context, sectionData.pv_number.toString() , pageValue, true, writeAccessLogger)
                        }

                        setChanged()
                        notifyObservers(sectionData)
                    }
                }
                // Cleared for every response, including unsuccessful ones, which are otherwise
                // dropped without notifying observers.
                runningApiType = ""
            }
        })
    }

    override fun cancelRequest() {
        KeyboardUtils.runAsync {
            call?.cancel()
        }
    }

    override fun getPageOneData(): ApiResult? {
        return null
    }

    override fun changeShippingType(type: String?) {
    }

    override fun changePrice(min: String?, max: String?) {
    }

    override fun changeSortType(sort: Int) {
    }

    override fun getPageData(): SectionList.SectionData? {
        return mSectionData
    }

    override fun changeKeyword(searchInfo: SearchInfo?) {
    }

    override fun getCurrentValue(): String? {
        return null
    }

    override fun refresh() {
        currentPageNumber = 1
        requestData(currentPageNumber)
    }

    /**
     * Returns whether another page was requested; when false, currentPageNumber stays unchanged.
     */
    override fun requestMoreData(): Boolean {
        val isRequest = hasMorePage()
        if (isRequest) {
            currentPageNumber++
            requestData(currentPageNumber)
        }

        return isRequest
    }

}
