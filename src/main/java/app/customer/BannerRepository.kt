package app.customer

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult

/**
 * The account calls of the web screens' remote source (CustNoRepositoryImpl): the encrypted
 * customer number for an auth key, and the login key for a stored key value.
 */
interface BannerRepository {
    suspend fun fetchEncCustNo(queryMap: Map<String, Any>): String

    suspend fun getLoginKeyByValue(queryMap: Map<String, Any>): LoginKeyByValueResult?
}
