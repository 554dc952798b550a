package log

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Values kept in the app's private preferences, each with an expiry in seconds. A value read after its
 * expiry counts as absent and is removed.
 */
open class CacheStorage(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        if (!prefs.contains(key)) return null
        val expiresAt = prefs.getLong(key + EXPIRY_SUFFIX, 0L)
        if (expiresAt != 0L && System.currentTimeMillis() >= expiresAt) {
            remove(key)
            return null
        }
        return prefs.getString(key, null)
    }

    fun putString(key: String, value: String?, expiry: Int) {
        if (value == null) {
            remove(key)
            return
        }
        prefs.edit()
            .putString(key, value)
            .putLong(key + EXPIRY_SUFFIX, System.currentTimeMillis() + expiry * 1000L)
            .apply()
    }

    fun putInt(key: String, value: Int, expiry: Int) = putString(key, value.toString(), expiry)

    fun putBooleanValue(key: String, value: Boolean, expiry: Int) = putString(key, value.toString(), expiry)

    fun getStringValue(key: String): String? = getString(key)

    fun getIntValue(key: String): Int? = getString(key)?.toIntOrNull()

    fun getBooleanValue(key: String): Boolean? = getString(key)?.toBooleanStrictOrNull()

    /** The stored JSON object, or [defaultValue] when there is none or it no longer parses. */
    fun get(key: String, defaultValue: JSONObject?): JSONObject? {
        val json = getString(key) ?: return defaultValue
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            defaultValue
        }
    }

    fun put(key: String, value: JSONObject?, expiry: Int) = putString(key, value?.toString(), expiry)

    fun remove(key: String) {
        prefs.edit().remove(key).remove(key + EXPIRY_SUFFIX).apply()
    }

    private companion object {
        const val PREFS_NAME = "cache_storage"
        const val EXPIRY_SUFFIX = "__expires_at"
    }
}
