/*
 * Keeps the user's attributes as JSON text in the SDK's preferences, while the client id and the
 * location permission are read fresh on each call rather than stored.
 */
package profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.minevel.aiqua.sdk.InAppUtils
import org.json.JSONException
import org.json.JSONObject

/** The profile kept in the SDK's preferences file, under "userAttributes". */
class ProfileStoreImpl(context: Context) : ProfileStore {

    /**
     * Prefers the application context so the store keeps no activity alive, and falls back to the
     * given context when that is null.
     */
    private val context: Context = context.applicationContext ?: context

    override fun getAttributes(): JSONObject =
        try {
            JSONObject(InAppUtils.getString(context, "userAttributes", "{}"))
        } catch (e: JSONException) {
            JSONObject()
        }

    override fun saveAttributes(attributes: JSONObject) {
        InAppUtils.putString("userAttributes", attributes.toString(), context)
    }

    override fun getClientUid(): Long? = InAppUtils.getUserId(context)

    /**
     * Either fine or coarse location counts as permitted.
     */
    override fun isLocationPermitted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
