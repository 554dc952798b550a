/*
 * Implements HomeRepository with two kinds of reads. The Rx methods each make one remote call and
 * map the response's data field into a view object through HomeViewMapper. The two suspend
 * best-seller methods first build an ordered query map from their arguments, then look it up in
 * the local cache together with gaCode. On a hit they log the call and decode the cached JSON with
 * Gson. On a miss they call the remote source, map the response, and start a background cache
 * write before returning the result.
 */
package home

import app.beauty.data.HomeRemoteDataSource
import app.home.mapping.HomeViewMapper
import app.util3.LogPrinter
import homedata.HomeRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import input.JsonUtils
import io.reactivex.Completable
import io.reactivex.Single
import constants.FilterConstants
import netcache.HomeLocalDataSource
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.home.HomeAdditionDataVO
import net.sytador.common.domain.models.home.HomeGroupAndDailyDealDataVO
import net.sytador.common.domain.models.home.HomeOneDayDataVO
import net.sytador.common.domain.models.home.HomeSpecialDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleAndBestSellerDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleDataVO
import net.sytador.common.domain.models.home.SpotlightBrandItemVO
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO

/**
 * 홈 화면 데이터를 원격 데이터 소스에서 가져오고,
 * 베스트셀러 목록은 로컬 캐시를 먼저 확인한 뒤 없으면 원격에서 가져와 캐시에 저장
 */
internal class HomeRepositoryImpl(
    private val homeRemoteDataSource: HomeRemoteDataSource,
    private val homeLocalDataSource: HomeLocalDataSource,
    private val logPrinter: LogPrinter,
) : HomeRepository {

    /**
     * Remote errors pass through the Single unchanged, and the mapper runs only on a successful
     * response.
     */
    override fun getTimeSale(
        queryDate: String,
        timezone: String,
    ): Single<HomeTimeSaleDataVO> =
        homeRemoteDataSource.getTimeSale(queryDate, timezone)
            .map { response -> HomeViewMapper.toHomeTimeSaleDataVO(response.data) }

    /**
     * Same pattern as getTimeSale, except that the response carries both time-sale and best-seller
     * data for one mapper.
     */
    override fun getTimeSaleAndBestSeller(
        queryDate: String,
        timezone: String,
    ): Single<HomeTimeSaleAndBestSellerDataVO> =
        homeRemoteDataSource.getTimeSaleAndBestSeller(queryDate, timezone)
            .map { response -> HomeViewMapper.toHomeTimeSaleAndBestSellerDataVO(response.data) }

    /**
     * Takes no arguments, so every call issues the same remote request.
     */
    override fun getGroupAndDailyDeals(): Single<HomeGroupAndDailyDealDataVO> =
        homeRemoteDataSource.getGroupAndDailyDeals()
            .map { response -> HomeViewMapper.toHomeGroupAndDailyDealDataVO(response.data) }

    /**
     * Uses the same queryDate and timezone pair as getTimeSale, but a separate endpoint and
     * mapper.
     */
    override fun getTimeSaleFashion(
        queryDate: String,
        timezone: String,
    ): Single<TimeSaleFashionDataVO> =
        homeRemoteDataSource.getTimeSaleFashion(queryDate, timezone)
            .map { response -> HomeViewMapper.toTimeSaleFashionDataVO(response.data) }

    /**
     * Like the other no-argument calls, there is no caching, so each subscription hits the remote
     * source.
     */
    override fun getAdditions(): Single<HomeAdditionDataVO> =
        homeRemoteDataSource.getAdditions()
            .map { response -> HomeViewMapper.toHomeAdditionDataVO(response.data) }

    override fun getSpecials(): Single<HomeSpecialDataVO> =
        homeRemoteDataSource.getSpecials()
            .map { response -> HomeViewMapper.toHomeSpecialDataVO(response.data) }

    /**
     * pageNo is forwarded as given, with no range check in this layer.
     */
    override fun getOneDays(pageNo: Int): Single<HomeOneDayDataVO> =
        homeRemoteDataSource.getOneDays(pageNo)
            .map { response -> HomeViewMapper.toHomeOneDayDataVO(response.data) }

    /**
     * The three filters are forwarded as given, and the result is a single mapped spotlight item.
     */
    override fun getSpotlightBrands(
        gdlcCd: Int,
        gdmcCd: Int,
        searchType: String,
    ): Single<SpotlightBrandItemVO> =
        homeRemoteDataSource.getSpotlightBrands(gdlcCd, gdmcCd, searchType)
            .map { response -> HomeViewMapper.toSpotlightBrandItemVO(response.data) }

    /**
     * The url must equal the supplement home path exactly to choose the supplement endpoint. A
     * null url, or any other value, goes to the general branch, which also adds megaOshiYn to the
     * query.
     */
    override suspend fun getHomeBestSellers(
        gdlcCd: String?,
        gdmcCd: String?,
        gdscCd: String?,
        range: String?,
        pageNo: Int,
        pageSize: Int,
        gaCode: String?,
        isMegaOshi: Boolean,
        url: String?,
    ): BeautyBestSellerVO? {
        if (url == "bestseller/supplement/home") {
            val map = mutableMapOf<String, String?>()

            // Null or empty category codes are left out of the map, so they appear neither in the
            // remote query nor in the cache key.
            if (!gdlcCd.isNullOrEmpty()) {
                map["gdlcCd"] = gdlcCd
            }
            if (!gdmcCd.isNullOrEmpty()) {
                map["gdmcCd"] = gdmcCd
            }
            if (!gdscCd.isNullOrEmpty()) {
                map["gdscCd"] = gdscCd
            }
            // range is stored even when it is null, so the cache key then contains "range=null".
            map["range"] = range
            // mutableMapOf keeps insertion order. With gdlcCd "10", range "W", pageNo 1 and
            // pageSize 20, the map prints as {gdlcCd=10, range=W, pageNo=1, pageSize=20}.
            map["pageNo"] = pageNo.toString()
            map["pageSize"] = pageSize.toString()

            // Any exception from the cache read becomes null here and counts as a miss, so a
            // failing cache falls back to the remote call.
            val cachedJson = runCatching {
                homeLocalDataSource.getCached(map, gaCode)
            }.getOrNull()

            // Both null and an empty string count as a miss.
            if (!cachedJson.isNullOrEmpty()) {
                // Logging happens only on a cache hit. A remote fetch logs nothing here.
                logPrinter.d(
                    url.orEmpty(),
                    "searchListCallValue",
                    map.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )
                // The anonymous TypeToken gives Gson the full target type. A decoding exception
                // here is not wrapped, so it reaches the caller.
                return Gson().fromJson(cachedJson, object : TypeToken<BeautyBestSellerVO>() {}.type)
            }

            // This suspends until the remote source responds. If it throws, nothing is written to
            // the cache.
            val data = homeRemoteDataSource.getHomeSupplementBestSellers(map)
            // The raw gdlcCd and gdmcCd values are passed to the mapper, including null or empty
            // ones that were left out of the map.
            val resultVo = HomeViewMapper.toBeautyBestSellerVO(data.data, gdlcCd to gdmcCd)

            // runCatching only catches an exception thrown while subscribing. The save runs
            // fire-and-forget and its errors are ignored, so the result is returned without waiting for
            // it.
            kotlin.runCatching {
                // The save key is gaCode, or an empty string when gaCode is null, plus
                // map.toString(). The lookup, by contrast, passes the map itself.
                homeLocalDataSource.saveCache(gaCode.orEmpty(), map.toString(), JsonUtils.toJson(resultVo)).onErrorComplete().subscribe()
            }
            return resultVo
        } else {
            // Builds the same map as the supplement branch, with megaOshiYn added last.
            val map = mutableMapOf<String, String?>()

            if (!gdlcCd.isNullOrEmpty()) {
                map["gdlcCd"] = gdlcCd
            }
            if (!gdmcCd.isNullOrEmpty()) {
                map["gdmcCd"] = gdmcCd
            }
            if (!gdscCd.isNullOrEmpty()) {
                map["gdscCd"] = gdscCd
            }
            map["range"] = range
            map["pageNo"] = pageNo.toString()
            map["pageSize"] = pageSize.toString()
            // With megaOshiYn in the key, mega-oshi and normal requests with otherwise equal
            // filters are cached separately, for example "...pageSize=20, megaOshiYn=Y" versus
            // "...=N".
            map["megaOshiYn"] = if (isMegaOshi) "Y" else "N"

            val cachedJson = runCatching {
                homeLocalDataSource.getCached(map, gaCode)
            }.getOrNull()

            if (!cachedJson.isNullOrEmpty()) {
                logPrinter.d(
                    url.orEmpty(),
                    "searchListCallValue",
                    map.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )
                return Gson().fromJson(cachedJson, object : TypeToken<BeautyBestSellerVO>() {}.type)
            }

            // This general endpoint receives the map including megaOshiYn.
            val data = homeRemoteDataSource.getHomeBestSellers(map)

            val resultVo = HomeViewMapper.toBeautyBestSellerVO(data.data, gdlcCd to gdmcCd)

            // Same fire-and-forget save as the supplement branch, keyed by the map that includes
            // megaOshiYn.
            kotlin.runCatching {
                homeLocalDataSource.saveCache(gaCode.orEmpty(), map.toString(), JsonUtils.toJson(resultVo)).onErrorComplete().subscribe()
            }
            return resultVo
        }
    }

    /**
     * Follows the same cache-then-remote flow as getHomeBestSellers. Only the url that picks the
     * supplement branch and the two remote endpoints differ.
     */
    override suspend fun getBestSellers(
        gdlcCd: String?,
        gdmcCd: String?,
        gdscCd: String?,
        range: String?,
        pageNo: Int,
        pageSize: Int,
        gaCode: String?,
        isMegaOshi: Boolean,
        url: String?
    ): BeautyBestSellerVO? {
        // The match is exact, so the home supplement path used by getHomeBestSellers falls into
        // the general branch here.
        if (url == "bestseller/supplement") {
            val map = mutableMapOf<String, String?>()

            if (!gdlcCd.isNullOrEmpty()) {
                map["gdlcCd"] = gdlcCd
            }
            if (!gdmcCd.isNullOrEmpty()) {
                map["gdmcCd"] = gdmcCd
            }
            if (!gdscCd.isNullOrEmpty()) {
                map["gdscCd"] = gdscCd
            }
            map["range"] = range
            map["pageNo"] = pageNo.toString()
            map["pageSize"] = pageSize.toString()

            val cachedJson = runCatching {
                homeLocalDataSource.getCached(map, gaCode)
            }.getOrNull()

            if (!cachedJson.isNullOrEmpty()) {
                logPrinter.d(
                    url.orEmpty(),
                    "searchListCallValue",
                    map.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )
                return Gson().fromJson(cachedJson, object : TypeToken<BeautyBestSellerVO>() {}.type)
            }

            // This is a supplement endpoint separate from the home one, and its map has no
            // megaOshiYn entry.
            val data = homeRemoteDataSource.getSupplementBestSellers(map)
            val resultVo = HomeViewMapper.toBeautyBestSellerVO(data.data, gdlcCd to gdmcCd)

            kotlin.runCatching {
                homeLocalDataSource.saveCache(gaCode.orEmpty(), map.toString(), JsonUtils.toJson(resultVo)).onErrorComplete().subscribe()
            }
            return resultVo
        } else {
            val map = mutableMapOf<String, String?>()

            if (!gdlcCd.isNullOrEmpty()) {
                map["gdlcCd"] = gdlcCd
            }
            if (!gdmcCd.isNullOrEmpty()) {
                map["gdmcCd"] = gdmcCd
            }
            if (!gdscCd.isNullOrEmpty()) {
                map["gdscCd"] = gdscCd
            }
            map["range"] = range
            map["pageNo"] = pageNo.toString()
            map["pageSize"] = pageSize.toString()
            // As in getHomeBestSellers, the flag is encoded as "Y" or "N" and becomes part of the
            // cache key.
            map["megaOshiYn"] = if (isMegaOshi) "Y" else "N"

            val cachedJson = runCatching {
                homeLocalDataSource.getCached(map, gaCode)
            }.getOrNull()

            if (!cachedJson.isNullOrEmpty()) {
                logPrinter.d(
                    url.orEmpty(),
                    "searchListCallValue",
                    map.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )
                return Gson().fromJson(cachedJson, object : TypeToken<BeautyBestSellerVO>() {}.type)
            }

            // A failure here propagates to the caller, and no cache entry is saved.
            val data = homeRemoteDataSource.getBestSellers(map)
            val resultVo = HomeViewMapper.toBeautyBestSellerVO(data.data, gdlcCd to gdmcCd)

            kotlin.runCatching {
                homeLocalDataSource.saveCache(gaCode.orEmpty(), map.toString(), JsonUtils.toJson(resultVo)).onErrorComplete().subscribe()
            }
            return resultVo
        }
    }

    /**
     * Delegates directly to the local source and returns its Completable without subscribing.
     */
    override fun getCachedApi(api: String): Completable = homeLocalDataSource.getCachedApi(api)
}
