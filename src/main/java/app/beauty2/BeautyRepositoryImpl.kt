/*
 * Serves home-screen beauty data: category and module loads go straight to a SectionRepository,
 * while best-seller rankings first try a local store on an ApiService. A ranking request becomes a
 * parameter map. The store is asked first, and only on an empty or failed read is the remote
 * source called. Its response is mapped by HomeViewMapper and written back to the store. Two
 * request kinds, chosen by adapterTitle, use separate store reads, remote calls and store labels.
 * clearCachedRanking removes a stored entry by key.
 */
package app.beauty2

import app.api.ApiService
import app.auth.AuthUseCase
import constants.FilterConstants
import app.home.mapping.HomeViewMapper
import app.section.SectionRepository
import app.util3.LogPrinter
import com.google.gson.Gson
import input.JsonUtils
import java.io.IOException
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.module.ApiData
import net.sytador.common.domain.models.home.BeautyBestSellerVO

class BeautyRepositoryImpl(
    private val beautyRemoteDataSource: SectionRepository,
    private val beautyLocalDataSource: ApiService,
    private val logPrinter: LogPrinter
) : AuthUseCase {
    @Throws(IOException::class)
    override suspend fun loadCategories() = beautyRemoteDataSource.fetchSectionList()

    /**
     * The first argument is true only when the type is exactly "mapi"; a null path is sent as an
     * empty string.
     */
    @Throws(IOException::class)
    override suspend fun fetchModuleData(apiData: ApiData) =
        beautyRemoteDataSource.fetchSectionWrapper("mapi" == apiData.type, apiData.path.orEmpty(), apiData.param)

    override suspend fun fetchBestSellerRanking(
        gdlcCd: String?,
        gdmcCd: String?,
        gdscCd: String?,
        range: String?,
        pageNo: Int,
        pageSize: Int,
        adapterTitle: String?
    ): BeautyBestSellerVO? {

        // Any title other than the supplement home title, including null, takes this branch. Both
        // branches build the same map and differ only in the store read, the remote call and the
        // store label.
        if (adapterTitle != "bestseller/supplement/home") {
            val gdlcCodeValue: String? = gdlcCd
            val gdlcMcCode: String? = gdmcCd
            val tabGlobalCode: String? = gdscCd
            val tabPeriodicalType: String? = range
            val tabCurrentPage: Int = pageNo
            val tabDataRowSize: Int = pageSize

            // Code keys go in only when non-null and non-empty, while range, pageNo and pageSize
            // are always put, range even when null. Example: gdlcCd "A", gdmcCd null, gdscCd "C",
            // range null, page 1, size 20 gives {gdlcCd=A, gdscCd=C, range=null, pageNo=1,
            // pageSize=20}.
            var moduleParamMap = mutableMapOf<String, String?>()
            if (!gdlcCodeValue.isNullOrEmpty()) {
                moduleParamMap["gdlcCd"] = gdlcCodeValue
            }
            if (!gdlcMcCode.isNullOrEmpty()) {
                moduleParamMap["gdmcCd"] = gdlcMcCode
            }
            if (!tabGlobalCode.isNullOrEmpty()) {
                moduleParamMap["gdscCd"] = tabGlobalCode
            }
            moduleParamMap["range"] = tabPeriodicalType
            moduleParamMap["pageNo"] = tabCurrentPage.toString()
            moduleParamMap["pageSize"] = tabDataRowSize.toString()

            // A cached ranking is returned without asking the remote source
            val cachedJson = runCatching { beautyLocalDataSource.fetchItems(moduleParamMap) }.getOrNull()
            // A thrown read becomes null through runCatching, so a store failure is handled like a
            // miss and falls through to the remote call.
            if (!cachedJson.isNullOrEmpty()) {
                // Logging happens only on a store hit; a null adapterTitle is logged as an empty
                // first argument.
                logPrinter.d(
                    adapterTitle.orEmpty(),
                    "searchListCallValue", moduleParamMap.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )

                val gsonBuilder = Gson()
                val type = RankingTypeToken().type

                // Gson parses the stored text as BeautyBestSellerVO?; malformed JSON throws out of
                // this method uncaught.
                return gsonBuilder.fromJson(cachedJson, type)
            }

            // Remote failures are not caught here and reach the caller. The mapper gets the raw
            // gdlcCd and gdmcCd pair, not the filtered map values.
            val responseBean: BeautyBestSellerDataResponse =
                beautyRemoteDataSource.fetchSectionAsync(moduleParamMap)
            val models = HomeViewMapper.toBeautyBestSellerVO(
                responseBean.data,
                gdlcCd to gdmcCd
            )
            try {
                // The entry is stored under a label and the map's toString. mutableMapOf keeps
                // insertion order, so reordering the puts above changes that string.
                val call = beautyLocalDataSource.updateItem(
                    "GetModuleBeautyRanking",
                    moduleParamMap.toString(),
                    JsonUtils.toJson(models)
                )
                // Waits for the write to finish; any Throwable is swallowed, so the mapped models
                // are returned even if storing fails.
                call.blockingAwait()
            } catch (e: Throwable) {
                // Caching the ranking is best effort
            }
            return models
        } else {

            val gdlcCodeValue: String? = gdlcCd
            val gdlcMcCode: String? = gdmcCd
            val tabGlobalCode: String? = gdscCd
            val tabPeriodicalType: String? = range
            val tabCurrentPage: Int = pageNo
            val tabDataRowSize: Int = pageSize

            var moduleParamMap = mutableMapOf<String, String?>()
            if (!gdlcCodeValue.isNullOrEmpty()) {
                moduleParamMap["gdlcCd"] = gdlcCodeValue
            }
            if (!gdlcMcCode.isNullOrEmpty()) {
                moduleParamMap["gdmcCd"] = gdlcMcCode
            }
            if (!tabGlobalCode.isNullOrEmpty()) {
                moduleParamMap["gdscCd"] = tabGlobalCode
            }
            moduleParamMap["range"] = tabPeriodicalType
            moduleParamMap["pageNo"] = tabCurrentPage.toString()
            moduleParamMap["pageSize"] = tabDataRowSize.toString()

            // This branch reads with postItems instead of fetchItems and, on a miss, calls
            // fetchSectionPageAsync; a failed read again counts as a miss.
            val cachedJson = runCatching { beautyLocalDataSource.postItems(moduleParamMap) }.getOrNull()
            if (cachedJson == null || cachedJson.isEmpty()) {
                val responseBean: BeautyBestSellerDataResponse =
                    beautyRemoteDataSource.fetchSectionPageAsync(moduleParamMap)
                val models = HomeViewMapper.toBeautyBestSellerVO(
                    responseBean.data,
                    gdlcCd to gdmcCd
                )
                try {
                    // The label differs from the other branch's, so supplement entries are written
                    // apart from the beauty ranking ones.
                    val call = beautyLocalDataSource.updateItem(
                        "GetModuleSupplementRanking",
                        moduleParamMap.toString(),
                        JsonUtils.toJson(models)
                    )
                    call.blockingAwait()
                } catch (e: Throwable) {
                    // Caching the ranking is best effort
                }
                return models
            } else {
                logPrinter.d(
                    adapterTitle.orEmpty(),
                    "searchListCallValue", moduleParamMap.toString(),
                    FilterConstants.DOMAIN_SEARCH_LIST
                )

                val gsonBuilder = Gson()
                val type = SupplementTypeToken().type

                return gsonBuilder.fromJson(cachedJson, type)
            }

        }
    }

    /**
     * The key goes to deleteItem as given, with no formatting, and the call waits on the delete
     * before returning.
     */
    override suspend fun clearCachedRanking(key: String) {
        try {
            val call = beautyLocalDataSource.deleteItem(key)
            call.blockingAwait()
        } catch (e: Throwable) {
            // Clearing the cache is best effort
        }
    }
}
