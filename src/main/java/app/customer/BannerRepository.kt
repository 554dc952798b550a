package app.customer

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult

/**
 * The account calls of the web screens on the network (CustNoRepositoryImpl); LoginRepositoryImpl
 * serves BannerUseCase with them.
 */
interface BannerRepository {
    suspend fun fetchEncCustNo(queryMap: Map<String, Any>): String

    suspend fun fetchPmNoticeIgnored(queryMap: Map<String, Any>): String

    suspend fun getLoginKeyByValue(queryMap: Map<String, Any>): LoginKeyByValueResult?
}
