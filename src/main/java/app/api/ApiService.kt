package app.api

import io.reactivex.Completable

interface ApiService {
    /**
     * These are suspend functions (the Java form took a Kotlin Continuation and returned an
     * untyped result): the cached JSON for the parameters, or empty.
     */
    suspend fun fetchItems(options: Map<String, String?>): String?

    suspend fun postItems(data: Map<String, String?>): String?

    fun updateItem(id: String, action: String, status: String): Completable

    fun deleteItem(id: String): Completable
}
