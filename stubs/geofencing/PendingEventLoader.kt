// Stand-in for the messaging SDK's geofence store (its geofencing module is not in the sources):
// reads the geofences the SDK keeps in its preferences under "geofences", a JSON array of
// {id, name, latitude, longitude, radius}; null when none are kept. Nothing in the app writes them.
package geofencing

import android.content.Context
import com.minevel.aiqua.sdk.InAppUtils
import org.json.JSONArray
import records.GeofenceRecord

class PendingEventLoader(private val context: Context) {
    fun load(): List<GeofenceRecord>? {
        val stored = InAppUtils.getPreferences(context).getString("geofences", null) ?: return null
        val array = runCatching { JSONArray(stored) }.getOrNull() ?: return null
        return (0 until array.length()).mapNotNull { i ->
            array.optJSONObject(i)?.let {
                GeofenceRecord(it.optLong("id"), it.optString("name"), it.optDouble("latitude"),
                    it.optDouble("longitude"), it.optDouble("radius").toFloat())
            }
        }
    }
}
