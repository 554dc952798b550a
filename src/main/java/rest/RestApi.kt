/*
 * Declares an asynchronous HTTP contract whose calls report either a JSON object, possibly null,
 * or a throwable through callbacks, with optional per-call timeouts.
 */
package rest

import org.json.JSONObject

interface RestApi {
    /**
     * Message joins code and status with a space: 404 and "Not Found" give "404 Not Found".
     */
    class HttpStatusException(code: Int, status: String) : Exception("$code $status")

    class ResponseTextException(message: String) : Exception(message)

    fun post(
        url: String,
        params: Map<String, String>?,
        body: JSONObject?,
        response: ((JSONObject?) -> Unit),
        error: ((Throwable) -> Unit),
        connectTimeout: Int? = null,
        readTimeout: Int? = null
    )

    fun get(
        url: String,
        params: Map<String, String>?,
        response: ((JSONObject?) -> Unit),
        error: ((Throwable) -> Unit),
        connectTimeout: Int? = null,
        readTimeout: Int? = null
    )
}
