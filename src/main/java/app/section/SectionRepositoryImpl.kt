/*
 * Fetches section and best-seller data from two remote services and casts each response body to
 * the expected model, with null handling that differs per call.
 */
package app.section

import input.ResponseUtils
import java.io.IOException
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.module.SectionList
import net.sytador.common.data.models.module.SectionWrapperData
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

class SectionRepositoryImpl(
    private val networkService: ApiService,
    private val searchService: SearchListService
) : SectionRepository {

    @Throws(IOException::class)
    override fun fetchSectionWrapper(useNetwork: Boolean, path: String, map: Map<String, Any?>?): SectionWrapperData? {
        // The network path swaps a null map for an empty one and !! turns a null body into a
        // NullPointerException, while the search path forwards the map unchanged and may return
        // null.
        return if (useNetwork) {
            ResponseUtils.body(networkService.getApiData(path, map ?: emptyMap<String, Any?>()))!! as SectionWrapperData
        } else {
            ResponseUtils.body(searchService.getListByPath(path, map)) as SectionWrapperData?
        }
    }

    override suspend fun fetchSectionAsync(map: Map<String, String?>?): BeautyBestSellerDataResponse {
        // A null result becomes an IllegalStateException through error, so callers never receive
        // null.
        return searchService.getBeautyBestSeller(map) as BeautyBestSellerDataResponse? ?: error("Response body is null")
    }

    @Throws(IOException::class)
    override fun fetchSectionList(): SectionList {
        // The non-null cast fails if the body is null or of another type.
        return ResponseUtils.body(networkService.velraVexCampaignBannerPage) as SectionList
    }

    override suspend fun fetchSectionPageAsync(map: Map<String, String?>?): BeautyBestSellerDataResponse {
        return searchService.getSupplementHomeBestSeller(map) as BeautyBestSellerDataResponse? ?: error("Response body is null")
    }
}
