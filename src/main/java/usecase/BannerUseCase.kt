package usecase

import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.domain.models.ResponseData

/**
 * The web screens' account calls: login key by stored value, customer number by auth key, the
 * personal notice counts, and clearing the network cache (app.auth.repository.LoginRepositoryImpl).
 */
interface BannerUseCase {
    suspend fun getLoginKey(userId: String): ResponseData<LoginKeyByValueResult?>

    suspend fun clearCache()

    suspend fun getAuthKey(authKey: String): String

    suspend fun fetchNotice(): MyItemCountData4?
}
