/*
 * Builds request parameter maps and sends them to ApiService or SearchListService to fetch keyword
 * search results and several kinds of WelteNor module data. searchWelteNor is a suspend function
 * that takes the first item of the keyword search stream. The other methods pass their call to
 * ResponseUtils.executeCall and cast the result to the expected response type, declaring
 * IOException.
 */
package weltenor.repository

import androidx.collection.ArrayMap
import input.ResponseUtils
import java.io.IOException
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import net.sytador.common.weltenor.data.models.WelteNorApiResponse
import net.sytador.common.weltenor.data.models.WelteNorModuleResponse

class WelteNorRepositoryImpl(
        private val networkService: ApiService,
        private val searchService: SearchListService
) : MyMainRemoteDataSource {

    override suspend fun searchWelteNor(keyword: String?): KeywordSearchDataList? {
        // The keyword may be null and is put into the map as it is, next to a fixed search type.
        val params = ArrayMap<String, Any?>()
        params["keyword"] = keyword
        params["searchType"] = "weltenor"
        // firstOrError takes only the first emission, and an empty stream becomes an error rather
        // than a result.
        return ResponseUtils.await(networkService.autoKeywordSearch(params, PMNoticeAction.IGNORE_PM_NOTICE).firstOrError()) as KeywordSearchDataList?
    }

    /**
     * The result is cast to a non-null type, so a null or differently typed result from
     * executeCall fails at the cast.
     */
    @Throws(IOException::class)
    override fun getWelteNorBestsellers(initInfo: String, pageNo: Int, pageSize: Int): WelteNorModuleResponse {
        val params = ArrayMap<String, Any?>()
        params["loadInitInfo"] = initInfo
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        return ResponseUtils.executeCall(networkService.getWelteNorCustomBestseller(params)) as WelteNorModuleResponse
    }

    /**
     * Sends the same paging fields as the bestseller request, plus a fixed item count of 10 that
     * does not depend on pageSize, with the personal goods list nested under customParam. For
     * example, pageNo 2 and pageSize 20 send itemCnt 10 and pageSize 20 side by side.
     */
    @Throws(IOException::class)
    override fun getWelteNorInterestData(initInfo: String, pageNo: Int, pageSize: Int, personalGoods: List<Map<String, String>>): WelteNorModuleResponse {
        val params = ArrayMap<String, Any?>()
        params["loadInitInfo"] = initInfo
        params["pageNo"] = pageNo
        params["itemCnt"] = 10
        params["pageSize"] = pageSize
        val customParam = ArrayMap<String, Any?>()
        customParam["personalGoods"] = personalGoods
        params["customParam"] = customParam
        return ResponseUtils.executeCall(networkService.getWelteNorInterestData(params)) as WelteNorModuleResponse
    }

    @Throws(IOException::class)
    override fun getWelteNorApiData(checkServerSideParams: Boolean, path: String, params: Map<String, Any?>?): WelteNorApiResponse? {
        // checkServerSideParams picks the service. When it is true, the request goes through
        // ApiService, null params become an empty map and the result is cast to non-null. When it
        // is false, path and possibly null params go straight to SearchListService, whose result
        // may be null.
        return if (checkServerSideParams) ResponseUtils.executeCall(networkService.getWelteNorApiData(path, params ?: emptyMap<String, Any?>())) as WelteNorApiResponse
        else searchService.getWelteNorSearchResponse(path, params)
    }

    /**
     * slotNo and sort are sent as given, along with the same init-info and paging fields as the
     * other module requests.
     */
    @Throws(IOException::class)
    override fun getWelteNorPromotionData(slotNo: String, sort: String, initInfo: String, pageNo: Int, pageSize: Int): WelteNorModuleResponse {
        val params = ArrayMap<String, Any?>()
        params["slotNo"] = slotNo
        params["loadInitInfo"] = initInfo
        params["sort"] = sort
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        return ResponseUtils.executeCall(networkService.getWelteNorPromotionData(params)) as WelteNorModuleResponse
    }

    @Throws(IOException::class)
    override fun getWelteNorModuleApiData(path: String, params: Map<String, Any?>?): WelteNorModuleResponse {
        // Null params become an empty map before the call, as in the ApiService branch of
        // getWelteNorApiData.
        return ResponseUtils.executeCall(networkService.getWelteNorModuleApiData(path, params ?: emptyMap<String, Any?>())) as WelteNorModuleResponse
    }
}
