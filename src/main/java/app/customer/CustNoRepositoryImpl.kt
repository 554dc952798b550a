package app.customer

import app.rx.coroutines.awaitValue
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.remote.service.ApiService

class CustNoRepositoryImpl(private val networkService: ApiService) : BannerRepository {

    override suspend fun fetchEncCustNo(queryMap: Map<String, Any>): String {
        return networkService.getEncCustNo(queryMap).awaitValue()
    }

    override suspend fun fetchPmNoticeIgnored(queryMap: Map<String, Any>): String {
        // blockingFirst waits on the calling thread for the first emitted value and throws if none
        // comes.
        return networkService.ignorePmNotice(queryMap, PMNoticeAction.IGNORE_PM_NOTICE).blockingFirst()
    }
}
