/*
 * Connects JavaScript in a WebView to a native listener under the name CymeNiaMobileSDK. The page
 * calls conversion, emit or page with a JSON string, and each is parsed and forwarded to the
 * BridgeListener. Emit calls with an event id, and all page calls, also pass an acknowledgement.
 * When that acknowledgement fires, its JSON result is escaped and sent back into the page as a
 * dispatch call on __zc.socket, run on the WebView's thread.
 */
package app.state

import cymenia.CymeNiaEvent
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.RequiresApi
import logging.Logger
import app.misc.StringEncoding
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

open class WebViewBridge(private val listener: BridgeListener) {
    /**
     * Set only by attach after its checks pass; until then, scripts sent back to the page are
     * dropped.
     */
    private var webView: WebView? = null

    interface BridgeListener {
        fun onConversion(data: String)
        fun onEmit(eventName: String, payload: Any, callback: io.socket.client.Ack?)
        @Throws(IOException::class, JSONException::class)
        fun onPage(data: String, callback: io.socket.client.Ack?)
    }

    private fun handleEmitCallback(event: CymeNiaEvent, s: Array<Any>) {
        val data = s[0] as JSONObject?
        dispatchResult(event.eventId, data)
    }

    private fun runScript(script: String) {
        // JavascriptInterface methods run on a background thread, so script evaluation is posted
        // to the WebView's thread.
        webView?.post { evaluateScript(script) }
    }

    private fun evaluateScript(script: String) {
        webView?.let {
            // Base64 keeps quotes and newlines in the script from breaking the javascript: URL;
            // atob decodes it in the page.
            val encoded = StringEncoding.encodeBase64(script)
            val js = "javascript: eval(atob('$encoded'))"
            it.loadUrl(js)
        }
    }

    private fun handlePageReply(payload: JSONObject, args: Array<Any>) {
        val json = args[0] as JSONObject?
        val id = payload.optString("id")
        // The reply is dispatched under the id the page sent, so the page can match it to its
        // request.
        dispatchResult(id, json)
    }

    private fun dispatchResult(id: String?, result: JSONObject?) {
        // A null result puts the word null inside the quotes of the dispatched call.
        val data = result?.toString()?.let { StringEncoding.escapeString(it) }
        runScript("__zc.socket.dispatch('$id', '$data')")
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.O)
    fun conversion(payload: String?) {
        // Null payloads are ignored. Parse errors and listener exceptions are caught and logged
        // rather than thrown back into the page.
        if (payload == null) return
        try {
            val parsed = JSONObject(payload)
            if (parsed.optString("data").isNotEmpty()) {
                val data = parsed.optString("data")
                listener.onConversion(data)
            }
        } catch (e: Exception) {
            Logger.log("CymeNia", e.message)
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.O)
    fun emit(payload: String?) {
        if (payload == null) return
        val event = CymeNiaEvent.parse(payload) ?: return
        // Only events with an id get an acknowledgement, because the reply is dispatched under
        // that id.
        if (event.eventId != null) {
            listener.onEmit(event.eventName, event.payload, io.socket.client.Ack { s ->
                handleEmitCallback(event, s)
            })
        } else {
            listener.onEmit(event.eventName, event.payload, null)
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.O)
    fun page(payload: String?) {
        if (payload == null) return
        try {
            val parsed = JSONObject(payload)
            // Both id and data must be non-empty. optString returns an empty string for a missing
            // key, so incomplete payloads are dropped without any log.
            if (parsed.optString("id").isNotEmpty() && parsed.optString("data").isNotEmpty()) {
                val data = parsed.optString("data")
                listener.onPage(data, io.socket.client.Ack { s ->
                    handlePageReply(parsed, s)
                })
            }
        } catch (e: Exception) {
            Logger.log("CymeNia", e.message)
        }
    }

    fun attach(webView: WebView) {
        // Attaches only when both DOM storage and JavaScript are enabled; otherwise it returns
        // without registering the bridge, and webView stays unset.
        if (!webView.settings.domStorageEnabled) return
        if (!webView.settings.javaScriptEnabled) return
        webView.addJavascriptInterface(this, "CymeNiaMobileSDK")
        this.webView = webView
    }

    companion object
}
