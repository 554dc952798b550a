/*
 * Declares the remote calls behind the home screen. The section calls return RxJava Singles, each
 * giving one response or an error. The four best-seller calls are suspend functions that take
 * their request parameters as a map and return the response directly.
 */
package app.beauty.data

import io.reactivex.Single
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.home.MainAdditionDataResponse
import net.sytador.common.data.models.home.MainGroupAndDailyDealDataResponse
import net.sytador.common.data.models.home.MainItemDataResponse
import net.sytador.common.data.models.home.MainOneDayDataResponse
import net.sytador.common.data.models.home.MainSpecialDataResponse
import net.sytador.common.data.models.home.MainTimeSaleResponse
import net.sytador.common.data.models.home.SpotlightBrandResponse
import net.sytador.common.data.models.home.TimeSaleFashionDataResponse

/** Home sections and best-seller lists from the API (HomeRepositoryImpl's remote source). */
interface HomeRemoteDataSource {
    /**
     * The three time-sale calls take the query date and timezone as plain strings, so callers must
     * format them as the server expects.
     */
    fun getTimeSale(queryDate: String, timezone: String): Single<MainTimeSaleResponse>
    fun getTimeSaleAndBestSeller(queryDate: String, timezone: String): Single<MainItemDataResponse>
    fun getGroupAndDailyDeals(): Single<MainGroupAndDailyDealDataResponse>
    fun getTimeSaleFashion(queryDate: String, timezone: String): Single<TimeSaleFashionDataResponse>
    fun getAdditions(): Single<MainAdditionDataResponse>
    fun getSpecials(): Single<MainSpecialDataResponse>
    fun getOneDays(pageNo: Int): Single<MainOneDayDataResponse>
    /**
     * Pages by pageNo like getOneDays, and also takes a page size and a search type string.
     */
    fun getSpotlightBrands(pageNo: Int, pageSize: Int, searchType: String): Single<SpotlightBrandResponse>
    /**
     * Each best-seller call takes untyped parameters whose values may be null, so the keys a call
     * needs are not checked at compile time.
     */
    suspend fun getHomeBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse
    suspend fun getHomeSupplementBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse
    suspend fun getBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse
    suspend fun getSupplementBestSellers(map: Map<String, Any?>): BeautyBestSellerDataResponse
}
