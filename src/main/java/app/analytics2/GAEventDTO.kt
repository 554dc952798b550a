/*
 * Holds an event's parameter map, native flag and url, and deepCopy round-trips it through Gson
 * JSON to give an independent copy.
 */
package app.analytics2

import com.google.gson.Gson

data class GAEventDTO(val map: MutableMap<String, String>, val isNative: Boolean, private val url: String) {

    // Gson 직렬화/역직렬화를 거친 깊은 복사본
    fun deepCopy(): GAEventDTO {
        val json = Gson().toJson(this)
        return Gson().fromJson(json, GAEventDTO::class.java)
    }
}
