/*
 * Runs HTTP requests one at a time on one background thread and reports each outcome through
 * callbacks. get and post only enqueue a Request. The worker thread takes requests in arrival
 * order and calls execute, which sends an HttpRequest, interprets the status and body, and hands
 * the chosen callback to dispatch. A throwable that escapes execute goes to that request's error
 * callback.
 */
package rest

import android.os.Build
import net.lorralin.HttpRequest
import org.json.JSONException
import org.json.JSONObject
import tls.AppModule
import java.io.IOException
import java.net.MalformedURLException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue

class RestClient(private val executor: Executor? = null) : RestApi {
    private val tag = "RESTClient"
    private val queue = LinkedBlockingQueue<Request>()
    /**
     * take blocks until a request arrives and never returns null, so the worker serves the queue
     * indefinitely.
     */
    private val worker = Thread {
        var session = queue.take()

        while (session != null) {
            try {
                session.execute()
            } catch (e: Throwable) {
                // Copied into a val because session is reassigned below, while an executor may run
                // the error callback later.
                val failedSession = session
                dispatch { failedSession.error(e) }
            }

            session = queue.take()
        }
    }

    init {
        worker.name = tag
        worker.start()
    }

    private fun dispatch(callback: () -> Any?) {
        try {
            if (this.executor != null) {
                // Here the try covers only handing the callback to the executor; anything the
                // callback itself throws surfaces on the executor's thread.
                this.executor.execute { callback() }
            } else {
                // Without an executor the callback runs on the worker thread, so a slow callback
                // delays the next queued request.
                callback()
            }
        } catch (e: Throwable) {
            // Exceptions thrown by callbacks are ignored.
        }
    }

    private inner class Request constructor(
        public val method: String,
        public val url: String,
        private val params: Map<String, String>?,
        private val body: JSONObject?,
        public val response: ((JSONObject?) -> Unit),
        public val error: ((Throwable) -> Unit),
        private val connectTimeout: Int?,
        private val readTimeout: Int?
    ) {
        // Maps an exception name reported in the response text back to a throwable.
        private fun getThrowableForHttpFailure(text: String?): Throwable? {
            // Only exact matches are recognized, and the throwable is created without a message or
            // cause.
            return when (text) {
                "OutOfMemoryError" -> OutOfMemoryError()
                "MalformedURLException" -> MalformedURLException()
                "CertPathValidatorException" -> CertPathValidatorException()
                "IOException" -> IOException()
                else -> null
            }
        }

        /**
         * Kept per Request, so each queued request gets at most one certificate retry.
         */
        private var retried = false

        // On API 25 and older, a certificate path failure is retried once with the app's socket factory.
        private fun tryRecoverError(e: Throwable, req: HttpRequest): Boolean {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                if (e is CertPathValidatorException && !retried) {
                    retried = true
                    req.setSocketFactory(AppModule.createSocketFactory())
                    // Re-sends the same HttpRequest; if it fails again, retried is already true
                    // and the error is dispatched.
                    execute(req)
                    return true
                }
            }
            return false
        }

        fun execute(r: HttpRequest? = null) {
            // A new request is a GET when there is no body, otherwise a JSON POST; a retry passes
            // its existing request in.
            val req: HttpRequest = r ?: if (body == null) {
                HttpRequest.newGet(url)
            } else {
                HttpRequest.newPost(url, body).addHeader("Content-Type", "application/json")
            }

            if (connectTimeout != null) {
                req.setConnectTimeout(connectTimeout)
            }

            if (readTimeout != null) {
                req.setReadTimeout(readTimeout)
            }

            if (params != null) {
                for (key in params.keys) {
                    req.addHeader(key, params[key])
                }
            }

            val res = req.send()

            when (res.getStatusCode()) {
                // No status code: the response text may name the exception that occurred.
                -1 -> {
                    val throwable = getThrowableForHttpFailure(res.getBody())
                    if (throwable == null) {
                        // Body text that names no known exception is passed on verbatim as the
                        // message.
                        dispatch { error(RestApi.ResponseTextException(res.getBody())) }
                    } else if (!tryRecoverError(throwable, req)) {
                        dispatch { error(throwable) }
                    }

                }
                200 -> {
                    // A 200 with an empty or whitespace-only body counts as success and reports
                    // null.
                    if (res.getBody().isNullOrBlank()) {
                        dispatch { response(null) }
                    } else {
                        // A 200 whose body is exactly an exception name, such as "IOException", is
                        // still treated as a failure.
                        val failure: Throwable? = getThrowableForHttpFailure(res.getBody())
                        if (failure != null) {
                            dispatch { error(failure) }
                        } else {
                            try {
                                val obj = JSONObject(res.getBody())
                                dispatch { response(obj) }
                            } catch (e: JSONException) {
                                dispatch { error(e) }
                            }
                        }
                    }
                }
                else -> {
                    // Any other code, 201 included, becomes HttpStatusException with the body as
                    // the status text: 500 with body "oops" gives "500 oops".
                    dispatch { error(RestApi.HttpStatusException(res.getStatusCode(), res.getBody())) }
                }
            }
        }
    }

    override fun post(
        url: String,
        params: Map<String, String>?,
        body: JSONObject?,
        response: ((JSONObject?) -> Unit),
        error: ((Throwable) -> Unit),
        connectTimeout: Int?,
        readTimeout: Int?
    ) {
        // offer on this unbounded queue returns at once; the callbacks arrive later from the
        // worker.
        this.queue.offer(Request("POST", url, params, body, response, error, connectTimeout, readTimeout))
    }

    override fun get(
        url: String,
        params: Map<String, String>?,
        response: (JSONObject?) -> Unit,
        error: (Throwable) -> Unit,
        connectTimeout: Int?,
        readTimeout: Int?
    ) {
        this.queue.offer(Request("GET", url, params, null, response, error, connectTimeout, readTimeout))
    }
}
