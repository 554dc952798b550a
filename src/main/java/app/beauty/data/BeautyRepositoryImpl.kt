/*
 * Builds query maps and forwards them to two remote services, returning the results typed as
 * home-screen response models. The reactive methods return the service's Single cast to the
 * expected response type. The suspend methods pass the caller's map through unchanged and turn a
 * null response into an IllegalStateException. No state is kept between calls beyond the two
 * injected services.
 */
package app.beauty.data

import io.reactivex.Single
import java.util.LinkedHashMap
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.home.MainAdditionDataResponse
import net.sytador.common.data.models.home.MainGroupAndDailyDealDataResponse
import net.sytador.common.data.models.home.MainItemDataResponse
import net.sytador.common.data.models.home.MainOneDayDataResponse
import net.sytador.common.data.models.home.MainSpecialDataResponse
import net.sytador.common.data.models.home.MainTimeSaleResponse
import net.sytador.common.data.models.home.SpotlightBrandResponse
import net.sytador.common.data.models.home.TimeSaleFashionDataResponse
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

class BeautyRepositoryImpl(
    private val networkService: ApiService,
    private val searchService: SearchListService
) : HomeRemoteDataSource {

    override suspend fun getBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse {
        val response = searchService.getBeautyBestSeller(map)
        // A null response is not passed on, so callers get either a non-null body or an exception.
        return response as BeautyBestSellerDataResponse? ?: throw IllegalStateException("Response body is null")
    }

    override fun getTimeSale(queryDate: String, timezone: String): Single<MainTimeSaleResponse> {
        // LinkedHashMap keeps insertion order, so the query parameters are added in the order
        // written here.
        val map = LinkedHashMap<String, String>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone
        // The fixed vl value differs per method: TIMESALE here, TIMESALE,BESTSELLER for the
        // combined feed, and DAILYDEAL,GROUPBUY and SPECIAL further down.
        map["vl"] = "TIMESALE"

        // Generic type arguments are erased, so this cast only checks that the result is a Single;
        // the element type is not checked until an item is used as MainTimeSaleResponse.
        return searchService.getHomeRecommend(map) as Single<MainTimeSaleResponse>

    }

    override fun getTimeSaleAndBestSeller(queryDate: String, timezone: String): Single<MainItemDataResponse> {
        val map = LinkedHashMap<String, String>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone
        // Both section names go in one comma-separated vl value rather than as separate
        // parameters.
        map["vl"] = "TIMESALE,BESTSELLER"
        // The page size is sent as the string 18, like every other value in this String-typed map.
        map["bestsellerPageSize"] = "18"

        return searchService.getHomeFeed(map) as Single<MainItemDataResponse>
    }

    override fun getGroupAndDailyDeals(): Single<MainGroupAndDailyDealDataResponse> {
        val map = LinkedHashMap<String, String>()
        map["vl"] = "DAILYDEAL,GROUPBUY"

        return searchService.getHomeList(map) as Single<MainGroupAndDailyDealDataResponse>
    }

    override fun getTimeSaleFashion(queryDate: String, timezone: String): Single<TimeSaleFashionDataResponse> {
        // This map is typed Any? rather than String and carries no vl entry, only the date and
        // timezone.
        val map = LinkedHashMap<String, Any?>()
        map["queryDate"] = queryDate
        map["timezone"] = timezone

        return searchService.getTimesaleFashion(map) as Single<TimeSaleFashionDataResponse>
    }

    override fun getAdditions(): Single<MainAdditionDataResponse> {
        // No query map is built; the result comes straight from the general API service.
        return networkService.getAppMainAdditionData() as Single<MainAdditionDataResponse>
    }

    override suspend fun getHomeBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse{
        val response = searchService.getBeautyHomeBestSeller(map)
        return response as BeautyBestSellerDataResponse? ?: throw IllegalStateException("Response body is null")
    }

    override fun getSpecials(): Single<MainSpecialDataResponse> {
        val map = LinkedHashMap<String, String>()
        map["vl"] = "SPECIAL"

        return searchService.getHomeBanner(map) as Single<MainSpecialDataResponse>
    }

    override fun getSpotlightBrands(pageNo: Int, pageSize: Int, searchType: String): Single<SpotlightBrandResponse> {
        val map = LinkedHashMap<String, Any>()
        // pageNo and pageSize stay Int values in an Any map here, while getOneDays converts its
        // page number to a string.
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["searchType"] = searchType

        return networkService.getSpotLightBrandInfo(map) as Single<SpotlightBrandResponse>
    }

    override fun getOneDays(pageNo: Int): Single<MainOneDayDataResponse> {
        val map = LinkedHashMap<String, String>()
        map["pageNo"] = pageNo.toString()

        return searchService.getOnedayChanceGoods(map) as Single<MainOneDayDataResponse>
    }

    override suspend fun getHomeSupplementBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse {
        val response = searchService.getSupplementHomeBestSeller(map)
        // The same null check as the other suspend methods applies here.
        return response as BeautyBestSellerDataResponse? ?: throw IllegalStateException("Response body is null")
    }

    override suspend fun getSupplementBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse {
        val response = searchService.getSupplementBestSeller(map)
        // Only the service call differs from getHomeSupplementBestSellers; null handling is the
        // same.
        return response as BeautyBestSellerDataResponse? ?: throw IllegalStateException("Response body is null")
    }


}
