/*
 * Acts as an uncaught-exception handler: stack traces that mention the app's own package are
 * posted as an error item to Rollbar's item API through the shared Volley queue, and every crash
 * is then handed on to the previous default handler. reportError builds the JSON payload from
 * package info, device build fields, the API key and two identifiers read from CampaignStorage.
 * Any exception thrown while building or queuing the report is printed and swallowed, so reporting
 * cannot stop the crash from reaching the default handler.
 */
package app.state

import android.app.Application
import android.os.Build
import android.util.Log
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class RollbarErrorReporter(
    private var application: Application,
    private var apikey: String,
    private var cymeNiaCacheStorage: CampaignStorage,
    private var requestManager: RequestManager
) : Thread.UncaughtExceptionHandler {
    companion object
    /**
     * Captured once, when the reporter is constructed; uncaughtException delegates to it so the
     * usual crash handling still runs after reporting.
     */
    private var defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    private fun reportError(exceptionString: String) {
        try {
            val pInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            // Whole seconds since the epoch, later sent as a string, e.g. 1700000000500 ms becomes
            // "1700000000".
            val unixTime = System.currentTimeMillis() / 1000
            val data: JSONObject = JSONObject().apply {
                put("access_token", "")
                put("data", JSONObject().apply {
                    put("environment", "release")
                    put("body", JSONObject().apply {
                        put("message", JSONObject().apply {
                            put("body", exceptionString)
                        })
                        put("level", "error")
                        put("timestamp", unixTime.toString())
                        put("code_version", pInfo.versionCode)
                        put("platform", "android")
                        put("language", "java")
                        put("context", "refer_to_the_message")
                        put("client", JSONObject().apply {
                            put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                            put("os_version", Build.VERSION.SDK_INT.toString())
                            put("app_version", pInfo.versionName)
                            put("identifier", application.packageName)
                            put("build_number", Build.VERSION.RELEASE)
                        })
                        put("custom", JSONObject().apply {
                            put("apikey", apikey)
                            put("uuid", cymeNiaCacheStorage.getStringValue("cymeNiaUuid"))
                            put("usid", cymeNiaCacheStorage.getStringValue("cymeNiaUsid"))
                        })
                    })
                })
            }
            // Method 1 is Volley's POST; both outcomes go to the no-op callbacks below.
            val request = JsonObjectRequest(1, "https://api.rollbar.com/api/1/item/", data, {
                onReported(it)
            }, {
                onFailed(it)
            })
            requestManager.add(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onReported(response: JSONObject) {

    }

    private fun onFailed(requestError: VolleyError) {
        // nothing to do
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val exceptionString = Log.getStackTraceString(e)
        // Only traces naming this package are reported; others skip straight to delegation.
        if (exceptionString.contains("com.minevel.cymenia")) {
            reportError(exceptionString)
        }
        defaultHandler.uncaughtException(t, e)
    }
}
