package app.customer

import kotlinx.coroutines.rx2.awaitFirst
import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.remote.service.ApiService

class CustNoRepositoryImpl(private val networkService: ApiService) : BannerRepository {

    override suspend fun getAuthKey(queryMap: Map<String, Any>): String {
        return networkService.getEncCustNo(queryMap).awaitFirst() as String
    }

    override suspend fun getLoginKeyByValue(queryMap: Map<String, Any>): LoginKeyByValueResult? {
        // awaitFirst suspends without blocking the calling thread until the first emitted value and throws if none
        // comes.
        return networkService.loginByKeyValue(queryMap, PMNoticeAction.IGNORE_PM_NOTICE).awaitFirst() as LoginKeyByValueResult?
    }
}
