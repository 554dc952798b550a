package app.auth.repository

import app.cache.NetworkCacheDao
import app.customer.BannerRepository
import app.notice.MyItemCountHandler
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrNull
import usecase.BannerUseCase
import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.domain.models.ResponseData

class LoginRepositoryImpl(
    private val remoteDataSource: BannerRepository,
    private val getMyItemCount4: MyItemCountHandler,
    private val networkCacheDao: NetworkCacheDao
) : BannerUseCase {
    override suspend fun getLoginKey(userId: String): ResponseData<LoginKeyByValueResult?> {
        // The user id is sent under the "key_value" parameter; the screen reads the raw result
        // (ShoppingWebViewState).
        val map = mapOf("key_value" to userId)
        val result: LoginKeyByValueResult? = remoteDataSource.getLoginKeyByValue(map)
        return ResponseData.success(null, result)
    }

    override suspend fun clearCache() {
        // Suspends until the deletion finishes, so the cache is empty when this returns.
        networkCacheDao.deleteAll().await()
    }

    override suspend fun getAuthKey(authKey: String): String {
        val map = mapOf("auth_key" to authKey)
        // A null key from the remote source is returned as an empty string.
        return remoteDataSource.fetchEncCustNo(map) ?: ""
    }

    override suspend fun fetchNotice(): MyItemCountData4? =
        getMyItemCount4.fetchMyItemCount("Default", PMNoticeAction.POP_PM_NOTICE)
            .awaitFirstOrNull() as? MyItemCountData4
}
