package app.remoteconfig

import json.JsonExtensions
import org.json.JSONObject

data class Endpoints(
    val dback: String?,
    val user: String?,
    val personalization: String?,
    val recommendation: String?,
    val cstudio: String?
) {
    companion object {
        /**
         * Throws a JSONException if rawJson is not a JSON object. Every key is read with a null
         * fallback, so callers must check the urls they need.
         */
        fun fromJson(rawJson: String): Endpoints {
            JSONObject(rawJson).run {
                val dback = JsonExtensions.optStringOrNull(this, "dback", null)
                val user = JsonExtensions.optStringOrNull(this, "user", null)
                val personalization = JsonExtensions.optStringOrNull(this, "personalization", null)
                val recommendation = JsonExtensions.optStringOrNull(this, "recommendation", null)
                val cstudio = JsonExtensions.optStringOrNull(this, "cstudio", null)
                return Endpoints(dback, user, personalization, recommendation, cstudio)
            }
        }
    }
}
