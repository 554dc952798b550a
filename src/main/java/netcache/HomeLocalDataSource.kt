package netcache

import io.reactivex.Completable

/**
 * Home's local cache of API responses, one JSON text per api and params string.
 */
interface HomeLocalDataSource {
    /** Drops every cached response stored under this api. */
    fun getCachedApi(api: String): Completable

    /** The cached JSON for these params, or "" when none is stored. */
    suspend fun getCached(params: Map<*, *>?, api: String?): String

    fun saveCache(api: String, params: String, result: String): Completable
}
