/*
 * Fetches a single, unpaged section list from a dynamic endpoint named by apiName. refresh is the
 * only trigger: it sets page 1, notifies observers with "request", and enqueues the call. The
 * callback stores the section data and page count, fires tracking with an empty page key, calls
 * listener.newData on every page-1 result and notifies observers. Paging and every filter method
 * are no-ops.
 */
package net.sytador.common.module.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import logging.Logger

import android.content.Context

import input.KeyboardUtils

import app.util2.AccessLogger

import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.shopping.search.SearchInfo

class VelraVexRequestHelper(
    private val context: Context,
    private val apiName: String,
    private val writeAccessLogger: AccessLogger,
    private val networkService: ApiService?,
    private val listener: RequestListener?
) : ApiRequestHelper() {

    private var call: Call<SectionList>? = null

    private var mSectionData: SectionList.SectionData? = null

    override fun refresh() {
        requestData()
    }

    /**
     * 1페이지 요청
     */
    private fun requestData() {
        currentPageNumber = 1
        setChanged()
        notifyObservers("request")

        // When networkService is null, call becomes null and nothing is enqueued, so no callback
        // follows this request.
        call = networkService?.getDynamicData(apiName)
        setRunningApiType(apiName)
        call?.enqueue(object : Callback<SectionList> {
            override fun onFailure(call: Call<SectionList>, t: Throwable) {
                // Unlike the category helper, failures are not checked against the current call
                // before clearing the running API type.
                setRunningApiType("")
                Logger.d(t)
            }

            override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
                if (response.isSuccessful) {
                    KeyboardUtils.execute {
                        val result = response.body()
                        val sectionData = result?.d

                        // currentPageNumber is set to 1 in requestData, and nothing here changes
                        // it, so this branch depends only on sectionData being present.
                        if (currentPageNumber == 1 && sectionData != null) {
                            mSectionData = sectionData
                            totalPageSize = sectionData.total_page

                            requestTrackingAPI(
                                context,
                                sectionData.pv_number.toString(),
                                "",
                                true,
                                writeAccessLogger
                            )

                            // No check against a previous key, so the listener receives every
                            // successful page-1 result, including repeats on refresh.
                            listener?.newData(sectionData)
                        }

                        setChanged()
                        notifyObservers(sectionData)
                    }
                }
                setRunningApiType("")
            }
        })
    }

    override fun cancelRequest() {
        KeyboardUtils.execute {
            call?.cancel()
        }
    }

    override fun getPageData(): SectionList.SectionData? = mSectionData

    /**
     * Always false, so callers never get a second page from this helper.
     */
    override fun requestMoreData(): Boolean {
        return false
    }

    /**
     * Keyword, shipping, sort and price changes are ignored. Only refresh issues a request.
     */
    override fun changeKeyword(searchInfo: SearchInfo?) {}

    override fun changeShippingType(type: String?) {}

    override fun changeSortType(sort: Int) {}

    override fun changePrice(min: String?, max: String?) {}

    override fun getPageOneData(): ApiResult? = null

    override fun getCurrentValue(): String? = null

}
