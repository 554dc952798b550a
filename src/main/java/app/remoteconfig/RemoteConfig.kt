/*
 * Parses the remote configuration JSON into push-booster settings and an optional nested Endpoints
 * block.
 */
package app.remoteconfig

import org.json.JSONObject

data class RemoteConfig(
    val enablePushBooster: Boolean,
    val pbFetchInterval: Long,
    val pbMaxCampaigns: Int,
    val endpoints: Endpoints?
) {
    companion object {
        fun fromJson(rawJson: String): RemoteConfig {
            JSONObject(rawJson).run {
                // Missing or unconvertible values fall back to disabled, a zero interval and one
                // campaign.
                val enablePushBooster = optBoolean("enablePushBooster", false)
                val pbFetchInterval = optLong("pbFetchInterval", 0L)
                val pbMaxCampaigns = optInt("pbMaxCampaigns", 1)
                val endpointsJson = optJSONObject("endpoints")
                // A missing or non-object endpoints value yields null; otherwise the object is
                // re-serialized and parsed by Endpoints.fromJson.
                val endpoints = endpointsJson?.run {
                    Endpoints.fromJson(this.toString())
                }

                return RemoteConfig(enablePushBooster, pbFetchInterval, pbMaxCampaigns, endpoints)
            }
        }
    }
}
