/*
 * Downloads the app's remote config from baseUrl/appId.json and hands it to callbacks, retrying
 * failures with exponential backoff. fetch validates the url, swaps in a fresh Timer and starts
 * attempt 0 via requestConfig, whose failures go to retryWithBackoff. The Timer field doubles as a
 * generation marker guarded by the fetcher's monitor: each attempt and scheduled retry proceeds
 * only while the Timer it captured is still current.
 */
package app.remoteconfig

import logging.Logger
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject
import rest.RestApi

class RemoteConfigFetcher @JvmOverloads constructor(
    baseUrl: String,
    appId: String,
    private val restClient: RestApi,
    private val backoffBase: Double = 3.0) : RemoteConfigSource {

    /**
     * Counts retries after the first attempt, so a fetch makes at most four requests.
     */
    private val retryCount = 3
    private var timer = Timer()
    private val url = "$baseUrl/$appId.json"


    override fun fetch(
        response: (RemoteConfig) -> Unit,
        error: (Throwable) -> Unit) {

        // Only checks the url format; the URL object is discarded.
        try {
            URL(url)
        } catch (e: MalformedURLException) {
            error(FetchException.MalformedUrl)
            return
        }

        // Cancelling drops any pending retry of an earlier fetch, and the new Timer marks this
        // fetch as the current one.
        synchronized(this) {
            timer.cancel()
            timer = Timer()
        }
        requestConfig(response, error, 0)
    }

    sealed class FetchException : Exception() {
         object DecodeFailed: FetchException()
         object NoData: FetchException()
         object NoEndpoints: FetchException()
         object MalformedUrl: FetchException()
         object NoDback: FetchException()
    }

    private fun requestConfig(
        response: (RemoteConfig) -> Unit,
        error: (Throwable) -> Unit,
        retry: Int) {
        // Snapshot of the current Timer, later compared by identity to tell whether this attempt
        // still belongs to the latest fetch.
        val owner = synchronized(this) { timer }
        fun retryLater(e: Throwable) {
            synchronized(this) {
                // Skipped once a newer fetch replaced the Timer, which also avoids scheduling on a
                // cancelled Timer, where Timer.schedule would throw IllegalStateException.
                if (timer === owner) retryWithBackoff(retry, this, error, response, e)
            }
        }
        restClient.get(url, null, fun(data: JSONObject?) {
            if (data == null) {
                Logger.log("No data for remote config")
                retryLater(FetchException.NoData)
                return
            }

            val jsonObject = data.toString()

            val remoteConfig: RemoteConfig = try {
                RemoteConfig.fromJson(jsonObject)

            } catch (e: Exception) {
                Logger.logError(e, "Failed to decode remote config")
                retryLater(FetchException.DecodeFailed)
                return
            }

            // Endpoints and a non-blank dback url are required
            if (remoteConfig.endpoints == null) {
                Logger.log("Failed to decode endpoints")
                retryLater(FetchException.NoEndpoints)
                return
            }

            if(remoteConfig.endpoints.dback.isNullOrBlank()) {
                Logger.log("Failed to decode dback")
                retryLater(FetchException.NoDback)
                return
            }

            response(remoteConfig)
        }, fun(throwable: Throwable) {
            Logger.logError(throwable, "Failed to request remote config")
            retryLater(throwable)
        })
    }

    private fun retryWithBackoff(
        retry: Int,
        fetcher: RemoteConfigFetcher,
        error: (Throwable) -> Unit,
        response: (RemoteConfig) -> Unit,
        e: Throwable)
    {
        if (retry < fetcher.retryCount) {
            val owner = fetcher.timer
            val timerTask = object : TimerTask() {
                override fun run() {
                    synchronized(fetcher) {
                        if (fetcher.timer === owner) fetcher.requestConfig(response, error, retry + 1)
                    }
                }
            }

            // With the default base of 3, the waits are 3000, 9000 and 27000 ms for retries 1 to
            // 3.
            val delay = (Math.pow(fetcher.backoffBase, (retry + 1).toDouble()) * 1000).toLong()
            fetcher.timer.schedule(timerTask, delay)

        } else {
            // After the last retry, the error from the final attempt is reported.
            error(e)
        }
    }
}
