package app.customer

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult

/**
 * The account calls of the web screens' remote source (CustNoRepositoryImpl over ApiService):
 * the login result for a stored key value, and the customer number for an auth key.
 */
interface BannerRepository {
    suspend fun getLoginKeyByValue(queryMap: Map<String, Any>): LoginKeyByValueResult?

    suspend fun getAuthKey(queryMap: Map<String, Any>): String
}
