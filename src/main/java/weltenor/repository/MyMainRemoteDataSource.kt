/*
 * Declares the remote calls of the WelteNor screens. Keyword search is the only suspend call. The
 * module, promotion and template calls are plain functions declared to throw IOException, which
 * Java callers have to catch.
 */
package weltenor.repository

import java.io.IOException
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.weltenor.data.models.WelteNorApiResponse
import net.sytador.common.weltenor.data.models.WelteNorModuleResponse

/**
 * The remote calls of the WelteNor screens: keyword search, the module pages (bestseller,
 * interest, promotion) and the template APIs of the main page.
 */
interface MyMainRemoteDataSource {

    /**
     * Both the keyword and the result may be null.
     */
    suspend fun searchWelteNor(keyword: String?): KeywordSearchDataList?

    @Throws(IOException::class)
    fun getWelteNorBestsellers(initInfo: String, pageNo: Int, pageSize: Int): WelteNorModuleResponse

    @Throws(IOException::class)
    fun getWelteNorInterestData(initInfo: String, pageNo: Int, pageSize: Int, personalGoods: List<Map<String, String>>): WelteNorModuleResponse

    /**
     * Of the template calls, only this one may return null. The params map and its values may also
     * be null.
     */
    @Throws(IOException::class)
    fun getWelteNorApiData(checkServerSideParams: Boolean, path: String, params: Map<String, Any?>?): WelteNorApiResponse?

    @Throws(IOException::class)
    fun getWelteNorPromotionData(slotNo: String, sort: String, initInfo: String, pageNo: Int, pageSize: Int): WelteNorModuleResponse

    /**
     * Unlike getWelteNorApiData, this call takes no checkServerSideParams flag and returns a
     * non-null module response.
     */
    @Throws(IOException::class)
    fun getWelteNorModuleApiData(path: String, params: Map<String, Any?>?): WelteNorModuleResponse
}
