package api

import org.json.JSONObject

/** Receives the recommendation server's answer. */
fun interface RecommendationCallback {
    fun onResult(result: JSONObject?)
}
