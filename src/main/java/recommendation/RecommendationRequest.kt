package recommendation

import android.net.Uri
import logging.Logger
import org.json.JSONObject
import rest.RestApi

/**
 * Posts the cart items to the recommendation address of the remote config, with the app, user,
 * scenario and model ids as query parameters. The answer goes to the response; a failure or an
 * empty answer is only logged.
 */
class RecommendationRequest(
    private val url: String,
    private val appId: String,
    private val userId: Long?,
    private val restApi: RestApi
) : RecommendationClient {

    override fun fetch(scenarioId: String, modelId: String, items: JSONObject?, response: (JSONObject) -> Unit) {
        val requestUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("appId", appId)
            .appendQueryParameter("userId", userId?.toString() ?: "")
            .appendQueryParameter("scenarioId", scenarioId)
            .appendQueryParameter("modelId", modelId)
            .toString()
        restApi.post(requestUrl, null, items ?: JSONObject(), { json ->
            if (json == null) {
                Logger.warn("empty recommendation response")
            } else {
                response(json)
            }
        }, { t -> Logger.warn("recommendation request failed: %s", t) })
    }
}
