/*
 * Reads, writes and deletes cached API responses in a NetworkCacheDao, keyed by an api name and a
 * params string; the home and item interfaces all map onto getCached, saveCache and deleteByApi.
 */
package netcache

import app.api.ApiService
import app.cache.NetworkCacheDao
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import net.sytador.common.data.models.NetworkCacheEntity

class NetworkCacheStore(private val dao: NetworkCacheDao) : HomeLocalDataSource, ApiService {
    override fun getCachedApi(api: String): Completable = dao.deleteByApi(api)

    /**
     * Looks up by params.toString(), so a hit needs the saved params to match the map's string
     * form (a null map gives "null"); any failure yields "".
     */
    override suspend fun getCached(params: Map<*, *>?, api: String?): String = runCatching {
        dao.getResult(api, params.toString()).onErrorReturnItem("").await()
    }.getOrDefault("")

    override fun saveCache(api: String, params: String, result: String): Completable = dao.insert(
        NetworkCacheEntity(api, params, result)
    )

    // The beauty hub's ranking cache (app.beauty2.BeautyRepositoryImpl, BeautyModule's local
    // source): the beauty and supplement rankings under the names it saves them with.
    override suspend fun fetchItems(options: Map<String, String?>): String? = getCached(options, "GetModuleBeautyRanking")

    override suspend fun postItems(data: Map<String, String?>): String? = getCached(data, "GetModuleSupplementRanking")

    /**
     * id becomes the api key, action the params and status the stored result.
     */
    override fun updateItem(id: String, action: String, status: String): Completable = saveCache(id, action, status)

    override fun deleteItem(id: String): Completable = getCachedApi(id)
}
