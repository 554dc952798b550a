package app.customer

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult

/**
 * The remote calls behind the web screens' account use case (app.auth.repository.LoginRepositoryImpl):
 * the encrypted customer number for an auth key, and the login looked up by a stored key value
 * (its personal notice ignored). CustNoRepositoryImpl serves them from ApiService.
 */
interface BannerRepository {
    suspend fun fetchEncCustNo(queryMap: Map<String, Any>): String

    suspend fun fetchPmNoticeIgnored(queryMap: Map<String, Any>): LoginKeyByValueResult?
}
