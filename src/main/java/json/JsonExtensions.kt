/*
 * Extension helpers over org.json containers that read a typed string, a list of longs, a list of
 * objects, or a flat map. Each helper holds the receiver's monitor while it reads, so code that
 * also synchronizes on the same container can't interleave with the read.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.optString(name: String, defaultValue: String?): String? {
    synchronized(this) {
        val value = opt(name)
        // Only a stored String is returned; a missing key or a value of any other type yields
        // defaultValue.
        if (value is String) {
            return value
        }
        return defaultValue
    }
}
fun JSONArray.toLongList(): List<Long> = mutableListOf<Long>().apply {
    synchronized(this@toLongList) {
        for (i in 0 until this@toLongList.length()) {
            val valueJson = this@toLongList.get(i)
            add(valueJson as Long)
        }
    }
}

fun JSONObject.getObjectList(name: String): List<JSONObject> {
    val list = mutableListOf<JSONObject>()
    synchronized(this) {
        val values = optJSONArray(name)
        // A missing key or a non-array value gives an empty list.
        if (values != null) {
            val size = values.length()
            for (i in 0 until size) {
                val value = values.getJSONObject(i)
                list.add(value)
            }
        }
    }
    return list
}

fun JSONObject.toMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
    synchronized(this) {
        val keys = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = this[key]
            it[key] = value
        }
    }
}
