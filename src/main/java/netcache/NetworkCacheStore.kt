package netcache

import app.cache.NetworkCacheDao
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import net.sytador.common.data.models.NetworkCacheEntity

class NetworkCacheStore(private val dao: NetworkCacheDao) : HomeLocalDataSource {
    override fun getCachedApi(api: String): Completable = dao.deleteByApi(api)

    /**
     * The lookup key is params.toString(), so saveCache needs that same string form; any failure
     * returns an empty string.
     */
    override suspend fun getCached(params: Map<*, *>?, api: String?): String = runCatching {
        dao.getResult(api, params.toString()).onErrorReturnItem("").await()
    }.getOrDefault("")

    override fun saveCache(api: String, params: String, result: String): Completable = dao.insert(
        NetworkCacheEntity(api, params, result)
    )
}
