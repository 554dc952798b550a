/*
 * Turns a JSON string into an event with an optional id, a required name and a payload. Any parse
 * failure is logged and yields null instead of throwing. The payload is tried first as a JSON
 * object, then as an array, and otherwise kept as raw text.
 */
package cymenia

import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class CymeNiaEvent private constructor(
    val eventId: String?,
    val eventName: String,
    val payload: Any?
) {

    companion object {
        fun parse(argString: String): CymeNiaEvent? {
            return try {
                val eventData = JSONObject(argString)
                // With null as the fallback, a missing id becomes null rather than an empty
                // string.
                val eventId = eventData.optString("id", null)
                // getString throws when "event" is absent, so such input ends in the catch and
                // returns null.
                val eventName = eventData.getString("event")
                // A missing "data" key gives an empty string, which parsePayload maps to null.
                val rawPayload = eventData.optString("data")
                val payload = parsePayload(rawPayload)
                CymeNiaEvent(eventId, eventName, payload)
            } catch (e: Exception) {
                Logger.log("CymeNia", e.message)
                null
            }
        }

        private fun parsePayload(payload: String?): Any? {
            if (payload.isNullOrEmpty()) return null
            try {
                return JSONObject(payload)
            } catch (ignored: JSONException) {
            }
            // Reached only when the text is not an object, so "[1,2]" becomes a JSONArray and
            // "hello" falls through as a String.
            try {
                return JSONArray(payload)
            } catch (ignored: JSONException) {
            }
            return payload
        }
    }
}
