package app.customer

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult

/**
 * The remote calls of the login use case (LoginRepositoryImpl): the encrypted customer number for
 * an auth key and the login key for a key value, each sent as a request parameter map.
 */
interface BannerRepository {
    suspend fun fetchEncCustNo(queryMap: Map<String, Any>): String?

    suspend fun getLoginKeyByValue(queryMap: Map<String, Any>): LoginKeyByValueResult?
}
