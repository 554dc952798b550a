/*
 * Keeps process-wide values in a thread-safe map keyed by string, and reads return the stored
 * value or a supplied default. init records the application context once, and later calls leave it
 * unchanged.
 */
package net.sytador.common.data.preference

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object InMemoryDataManager {
    private val cache = ConcurrentHashMap<String, Any>()
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext
            logging.Logger.log("InMemoryDataManager initialized")
        }
    }

    @JvmStatic
    fun <T> getOrDefault(key: String, defaultValue: T): T {
        // A missing key gives defaultValue; because T is erased, a stored value of another type is
        // not caught here.
        @Suppress("UNCHECKED_CAST")
        return (cache[key] as? T) ?: defaultValue
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String {
        return getOrDefault(key, defaultValue)
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        cache[key] = value
    }

    @JvmStatic
    fun remove(key: String) {
        cache.remove(key)
    }
}
