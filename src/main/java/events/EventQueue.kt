package events

import android.content.Context
import android.content.SharedPreferences
import app.analytics3.LoggedEvent
import com.minevel.aiqua.sdk.InAppUtils
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The events the messaging SDK tracked, kept on the device so that campaign preconditions can ask
 * which events happened within a time window. Events tracked before the SDK is initialized stay in
 * memory and are written once it is.
 */
class EventQueue private constructor(context: Context) {

    private val prefs: SharedPreferences = InAppUtils.getPreferences(context)
    private val events = ArrayList<LoggedEvent>()
    private var initialized = false

    /** Reads the stored events; a stored list that does not parse is dropped. */
    @Synchronized
    fun load() {
        events.clear()
        try {
            val array = JSONArray(prefs.getString(KEY, "[]"))
            for (i in 0 until array.length()) {
                val json = array.getJSONObject(i)
                events.add(LoggedEvent(json.getString("name"), json.getLong("timestamp"), json.optJSONObject("parameters")))
            }
        } catch (e: JSONException) {
            Logger.error(e, "Stored events do not parse")
        }
    }

    @Synchronized
    fun onSdkInitialized() {
        initialized = true
        save()
    }

    @Synchronized
    fun add(event: LoggedEvent) {
        events.add(event)
    }

    /** Writes the events once the SDK is initialized. */
    @Synchronized
    fun save() {
        if (!initialized) return
        val array = JSONArray()
        for (event in events) {
            array.put(JSONObject().put("name", event.name).put("timestamp", event.timestamp).put("parameters", event.parameters ?: JSONObject.NULL))
        }
        prefs.edit().putString(KEY, array.toString()).apply()
    }

    /** The events tracked at or after [timeMillis], oldest first. */
    @Synchronized
    fun eventsSince(timeMillis: Long): List<LoggedEvent> = events.filter { it.timestamp >= timeMillis }

    companion object {
        private const val KEY = "eventQueue"

        @Volatile
        private var instance: EventQueue? = null

        @JvmStatic
        fun getInstance(context: Context): EventQueue =
            instance ?: synchronized(this) {
                instance ?: EventQueue(context.applicationContext).also { instance = it }
            }
    }
}
