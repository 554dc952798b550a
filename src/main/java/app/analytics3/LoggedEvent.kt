/*
 * Holds a named, timestamped event with optional JSON parameters.
 */
package app.analytics3

import logging.Logger

import org.json.JSONException
import org.json.JSONObject

data class LoggedEvent(
        val name: String,
        val timestamp: Long,
        val parameters: JSONObject?
) {
    constructor(name: String,
                timestamp: Long,
                json: String?): this(name, timestamp, try {
                    // A null string gives null parameters, and malformed JSON is logged and stored
                    // as null instead of throwing.
                    json?.let(::JSONObject)
                } catch (e: JSONException) {
                    Logger.error(e, "Invalid JSON format: %s", json)
                    null
                })
}
