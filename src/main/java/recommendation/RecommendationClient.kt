package recommendation

import org.json.JSONObject

/** Asks the recommendation server for the items of a scenario and model. */
interface RecommendationClient {
    fun fetch(scenarioId: String, modelId: String, items: JSONObject?, response: (JSONObject) -> Unit)
}
