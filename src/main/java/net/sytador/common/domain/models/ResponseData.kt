/*
 * Holds one request's Status, its call parameters, current data and optional error. Each factory
 * fixes the status; status and data stay mutable afterwards.
 */
package net.sytador.common.domain.models

class ResponseData<T>(
    var status: Status,
    val callParams: Map<String, String>?,
    var data: T,
    val throwable: Throwable?
) {
    companion object {
        @JvmStatic
        fun <T> initial(data: T): ResponseData<T> {
            // The initial state has no call parameters and no error.
            return ResponseData(Status.INIT, null, data, null)
        }

        @JvmStatic
        fun <T> loading(callParams: Map<String, String>?, data: T, throwable: Throwable?): ResponseData<T> {
            return ResponseData(Status.LOADING, callParams, data, throwable)
        }

        @JvmStatic
        fun <T> success(callParams: Map<String, String>?, data: T): ResponseData<T> {
            // Success always drops any error; loading and failure pass one through.
            return ResponseData(Status.SUCCESS, callParams, data, null)
        }

        @JvmStatic
        fun <T> failure(callParams: Map<String, String>?, data: T, throwable: Throwable?): ResponseData<T> {
            return ResponseData(Status.FAILURE, callParams, data, throwable)
        }
    }
}
