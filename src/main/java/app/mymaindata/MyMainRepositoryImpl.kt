/*
 * Turns the WelteNor screens' requests into remote data source calls and maps each response into
 * view objects. getMainData checks the template's path, copies its parameters, adds personal goods
 * for logged-out users and picks the API by template type. The module loaders send a Y/N
 * first-load flag, a page number and a fixed page size of 20. Autocomplete drops entries without a
 * keyword and blanks their other missing fields.
 */
package app.mymaindata

import app.mymaindomain.DataMapper
import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.weltenor.domain.models.APICallStackApiData
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorModuleViewObject
import weltenor.mapper.WelteNorMainMapper
import weltenor.repository.MyMainRemoteDataSource

/**
 * Calls the remote source and maps its responses with WelteNorMainMapper. Blocking calls run on
 * the caller's coroutine (the view models call from their IO scope).
 */
class MyMainRepositoryImpl(private val remoteDataSource: MyMainRemoteDataSource) : DataMapper {

    override fun isApiAvailable(apiData: APICallStackApiData?): Boolean {
        // A blank path counts as unavailable, so a whitespace-only path is never requested.
        return apiData != null && apiData.path.isNotBlank()
    }

    override suspend fun getMainData(
        apiData: APICallStackApiData?,
        isLoggedIn: Boolean,
        gaProductType: String,
        recentAndWishList: suspend () -> List<Pair<String, String>>
    ): WelteNorMainDataViewObject? {
        if (apiData == null || !isApiAvailable(apiData)) return null
        // Copying into a new HashMap keeps the added custom parameter out of the template's own
        // map; a null parameter map starts empty.
        val params = HashMap<String, Any?>(apiData.param ?: emptyMap())
        // The recent and wish list lambda is only invoked here, so logged-in users never load it.
        if (!isLoggedIn) {
            // Example: the pair ("123", "A") becomes customParam = {personalGoods: [{gdNo: "123",
            // gdType: "A"}]}.
            params[CUSTOM_PARAM] = mapOf(PERSONAL_GOODS to toGoodsMaps(recentAndWishList()))
        }
        // "mapi" templates go to the main API with the server-side parameters; the others to the
        // search service.
        val response = remoteDataSource.getWelteNorApiData(MAPI.equals(apiData.type, true), apiData.path, params)
        return WelteNorMainMapper.toMainDataViewObject(response?.data, gaProductType)
    }

    override suspend fun getSearchAutoResults(keyword: String): List<SearchAutoResultVO> {
        val result = remoteDataSource.searchWelteNor(keyword)
        // A null result or keyword list gives an empty list rather than null.
        return result?.keywordList.orEmpty().mapNotNull {
            // Entries with no keyword are skipped; every other missing field becomes an empty
            // string.
            val text = it.keyword ?: return@mapNotNull null
            SearchAutoResultVO(
                keyword = text,
                type = it.type ?: "",
                subinfo = it.subinfo ?: "",
                code = it.code ?: "",
                connectUrl = it.connectUrl ?: "",
                date = it.date ?: ""
            )
        }
    }

    override suspend fun toModuleViewObject(apiData: APICallStackApiData): WelteNorModuleViewObject? {
        val response = remoteDataSource.getWelteNorModuleApiData(apiData.path, apiData.param)
        // A response without data maps to null rather than to an empty module.
        return response.data?.let { WelteNorMainMapper.toModuleViewObject(it) }
    }

    override suspend fun loadGoodsModule(slotNo: String, sort: String, initInfo: Boolean, pageNo: Int): WelteNorModuleViewObject? {
        val response = remoteDataSource.getWelteNorPromotionData(slotNo, sort, toYn(initInfo), pageNo, PAGE_SIZE)
        return response.data?.let { WelteNorMainMapper.toModuleViewObject(it) }
    }

    override suspend fun loadCustomBestsellerModule(initInfo: Boolean, pageNo: Int): WelteNorModuleViewObject? {
        val response = remoteDataSource.getWelteNorBestsellers(toYn(initInfo), pageNo, PAGE_SIZE)
        return response.data?.let { WelteNorMainMapper.toModuleViewObject(it) }
    }

    override suspend fun loadInterestModule(initInfo: Boolean, pageNo: Int, recentGoods: List<Map<String, String>>): WelteNorModuleViewObject? {
        val response = remoteDataSource.getWelteNorInterestData(toYn(initInfo), pageNo, PAGE_SIZE, recentGoods)
        return response.data?.let { WelteNorMainMapper.toModuleViewObject(it) }
    }

    /**
     * Example: initInfo true sends "Y", and false sends "N".
     */
    private fun toYn(value: Boolean) = if (value) "Y" else "N"

    private fun toGoodsMaps(goods: List<Pair<String, String>>): List<Map<String, String>> {
        return goods.map { (gdNo, gdType) -> mapOf("gdNo" to gdNo, "gdType" to gdType) }
    }

    companion object {
        private const val MAPI = "mapi"
        private const val CUSTOM_PARAM = "customParam"
        private const val PERSONAL_GOODS = "personalGoods"
        private const val PAGE_SIZE = 20
    }
}
