package app.beauty.data

import io.reactivex.Single
import java.util.LinkedHashMap
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

/**
 * Builds query maps for the home and beauty requests and hands them to the two services. The
 * suspend fetchers pass the caller's map through unchanged.
 */
class BeautyRepositoryImpl(
    private val networkService: ApiService,
    private val searchService: SearchListService
) : HomeRemoteDataSource {

    override suspend fun fetchBeautyBestSeller(map: Map<String, Any>): BeautyBestSellerDataResponse {
        val response = searchService.getBeautyBestSeller(map)
        // A null service result becomes an IllegalStateException, so callers get either a non-null
        // response or an exception.
        return response ?: throw IllegalStateException("Response body is null")
    }

    override fun fetchTimeSaleData(queryDate: String, timezone: String): Single {
        // LinkedHashMap keeps insertion order, so the query parameters are iterated in the order
        // they are put.
        val map = LinkedHashMap<String, String>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone
        map["vl"] = "TIMESALE"

        return searchService.getHomeRecommend(map)

    }

    override fun fetchTimeSaleAndBestSeller(queryDate: String, timezone: String): Single {
        val map = LinkedHashMap<String, String>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone
        // The "vl" value is a comma-separated list of section names, so two sections are requested
        // together here, with the best-seller page size fixed at 18.
        map["vl"] = "TIMESALE,BESTSELLER"
        map["bestsellerPageSize"] = "18"

        return searchService.getHomeFeed(map)
    }

    override fun fetchDailyDealGroupBuy(): Single {
        val map = LinkedHashMap<String, String>()
        map["vl"] = "DAILYDEAL,GROUPBUY"

        return searchService.getHomeList(map)
    }

    override fun fetchTimeZoneData(queryDate: String, timezone: String): Single {
        val map = LinkedHashMap<String, String>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone

        return searchService.getTimesaleFashion(map)
    }

    override fun getAppMainAdditionData2(): Single {
        return networkService.getAppMainAdditionData()
    }

    override suspend fun fetchBeautyTimeSale(map: Map<String, Any>): BeautyBestSellerDataResponse{
        val response = searchService.getBeautyTimeSale(map)
        return response ?: throw IllegalStateException("Response body is null")
    }

    override fun fetchSpecialSale(): Single {
        val map = LinkedHashMap<String, String>()
        map["vl"] = "SPECIAL"

        return searchService.getHomeBanner(map)
    }

    override fun fetchSpotLightBrandInfo(pageNo: Int, pageSize: Int, searchType: String): Single {
        // Values stay Int here because this map is typed Any; the String-typed builders convert
        // numbers first, as fetchBrandPage does with pageNo.
        val map = LinkedHashMap<String, Any>()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["searchType"] = searchType

        return networkService.getSpotLightBrandInfo(map)
    }

    override fun fetchBrandPage(pageNo: Int): Single {
        val map = LinkedHashMap<String, String>()
        map["pageNo"] = pageNo.toString()

        return searchService.getOnedayChanceGoods(map)
    }

    override suspend fun fetchBeautyDealBestSeller(map: Map<String, Any>): BeautyBestSellerDataResponse {
        val response = searchService.getBeautyDealBestSeller(map)
        return response ?: throw IllegalStateException("Response body is null")
    }

    override suspend fun fetchRenroBexBestSeller(map: Map<String, Any>): BeautyBestSellerDataResponse {
        val response = searchService.getRenroBexBestSeller(map)
        return response ?: throw IllegalStateException("Response body is null")
    }


}
