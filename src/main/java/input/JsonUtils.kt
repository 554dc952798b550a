package input

import android.os.Bundle
import com.google.gson.Gson

/** Gson text of objects for caches, logs and web bridges. */
object JsonUtils {

    private val gson by lazy { Gson() }

    /** The object as JSON; "" when it cannot be written. */
    @JvmStatic
    fun toJson(value: Any?): String = try {
        gson.toJson(value)
    } catch (e: Exception) {
        logging.Logger.d(e)
        ""
    }

    /** The bundle's keys and values as one JSON object, for logs. */
    @JvmStatic
    fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) return "null"
        val map = LinkedHashMap<String, Any?>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            map[key] = if (value is Bundle) bundleToString(value) else value?.toString()
        }
        return toJson(map).ifEmpty { map.toString() }
    }
}

/** This object as JSON text, "" when it cannot be written. */
fun Any?.toJson(): String = JsonUtils.toJson(this)

/** The collection itself, or null when it is null or empty. */
fun <T : Collection<*>> T?.nullIfEmpty(): T? = if (this.isNullOrEmpty()) null else this

fun <T : Collection<*>> T?.toCollectionOrNull(): T? = nullIfEmpty()
