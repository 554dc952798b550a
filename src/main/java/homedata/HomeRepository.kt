/*
 * Lists the home screen's section loads. Most return an Rx Single, so nothing runs until a
 * subscriber subscribes. The best-seller loads are suspend functions with a nullable result, and
 * the cache call is a Completable with no value.
 */
package homedata

import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.home.HomeAdditionDataVO
import net.sytador.common.domain.models.home.HomeGroupAndDailyDealDataVO
import net.sytador.common.domain.models.home.HomeOneDayDataVO
import net.sytador.common.domain.models.home.HomeSpecialDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleAndBestSellerDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleDataVO
import net.sytador.common.domain.models.home.SpotlightBrandItemVO
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO

/** Home screen data: sections from the API and the local cache. */
interface HomeRepository {
    /**
     * The time sale loads each take the query date and timezone as a pair of strings.
     */
    fun getTimeSale(queryDate: String, timezone: String): Single<HomeTimeSaleDataVO>
    fun getTimeSaleAndBestSeller(queryDate: String, timezone: String): Single<HomeTimeSaleAndBestSellerDataVO>
    fun getGroupAndDailyDeals(): Single<HomeGroupAndDailyDealDataVO>
    fun getTimeSaleFashion(queryDate: String, timezone: String): Single<TimeSaleFashionDataVO>
    fun getAdditions(): Single<HomeAdditionDataVO>
    fun getSpecials(): Single<HomeSpecialDataVO>
    /**
     * pageNo selects which page of one-day deals comes back.
     */
    fun getOneDays(pageNo: Int): Single<HomeOneDayDataVO>
    /**
     * Category codes are Ints here but nullable Strings in the best-seller calls.
     */
    fun getSpotlightBrands(gdlcCd: Int, gdmcCd: Int, searchType: String): Single<SpotlightBrandItemVO>
    /**
     * Suspends instead of returning a Single; callers must handle a null result.
     */
    suspend fun getHomeBestSellers(gdlcCd: String?, gdmcCd: String?, gdscCd: String?, range: String?, pageNo: Int, pageSize: Int, gaCode: String?, isMegaOshi: Boolean, url: String?): BeautyBestSellerVO?
    suspend fun getBestSellers(gdlcCd: String?, gdmcCd: String?, gdscCd: String?, range: String?, pageNo: Int, pageSize: Int, gaCode: String?, isMegaOshi: Boolean, url: String? ): BeautyBestSellerVO?
    fun getCachedApi(api: String): Completable
}
