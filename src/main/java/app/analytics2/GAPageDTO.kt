/*
 * Holds a page view's parameter map, native flag and url, and deepCopy round-trips it through Gson
 * JSON to give an independent copy.
 */
package app.analytics2

import com.google.gson.Gson

data class GAPageDTO(val map: MutableMap<String, String>, val isNative: Boolean, val url: String) {

    // Gson 직렬화/역직렬화를 거친 깊은 복사본
    fun deepCopy(): GAPageDTO {
        val json = Gson().toJson(this)
        return Gson().fromJson(json, GAPageDTO::class.java)
    }
}
