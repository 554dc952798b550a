/*
 * Parses a JSON string into five optional url strings, each read from the key of the same name.
 */
package app.remoteconfig

import json.optString as optStringOrNull
import org.json.JSONObject

data class Endpoints(
    val dback: String?,
    val user: String?,
    val personalization: String?,
    val recommendation: String?,
    val cstudio: String?
) {
    companion object {
        fun fromJson(rawJson: String): Endpoints {
            // JSONObject throws JSONException when rawJson is not a valid JSON object, so callers
            // must handle it.
            JSONObject(rawJson).run {
                // Every key goes through the imported helper with null passed as the fallback
                // value.
                val dback = optStringOrNull("dback", null)
                val user = optStringOrNull("user", null)
                val personalization = optStringOrNull("personalization", null)
                val recommendation = optStringOrNull("recommendation", null)
                val cstudio = optStringOrNull("cstudio", null)
                return Endpoints(dback, user, personalization, recommendation, cstudio)
            }
        }
    }
}
