package app.mymaindomain

import net.sytador.common.domain.models.search.SearchAutoResultVO
import net.sytador.common.weltenor.domain.models.APICallStackApiData
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject
import net.sytador.common.weltenor.domain.models.WelteNorModuleViewObject

/**
 * The WelteNor screens' data, as view objects: the main page's template APIs, the module pages
 * (promotion, custom bestseller, interest items) and the keyword autocomplete.
 */
interface DataMapper {

    /** True when the template names an API that can be requested. */
    fun isApiAvailable(apiData: APICallStackApiData?): Boolean

    /**
     * Requests a main page template's API. Logged-out users send their recent and wished goods
     * (gdNo, gdType) as personal goods.
     */
    suspend fun getMainData(
        apiData: APICallStackApiData?,
        isLoggedIn: Boolean,
        gaProductType: String,
        recentAndWishList: suspend () -> List<Pair<String, String>>
    ): WelteNorMainDataViewObject?

    suspend fun getSearchAutoResults(keyword: String): List<SearchAutoResultVO>

    /** Requests a module page's next-page API. */
    suspend fun toModuleViewObject(apiData: APICallStackApiData): WelteNorModuleViewObject?

    suspend fun loadGoodsModule(slotNo: String, sort: String, initInfo: Boolean, pageNo: Int): WelteNorModuleViewObject?

    suspend fun loadCustomBestsellerModule(initInfo: Boolean, pageNo: Int): WelteNorModuleViewObject?

    suspend fun loadInterestModule(initInfo: Boolean, pageNo: Int, recentGoods: List<Map<String, String>>): WelteNorModuleViewObject?
}
