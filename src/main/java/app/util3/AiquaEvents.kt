package app.util3

import android.content.Context
import java.util.UUID

/**
 * The marketing SDK's device GUID as the user agent carries it: made once per install and kept in
 * the app's preferences, so every later request names the same device.
 */
object AiquaEvents {
    private const val PREFS = "aiqua_device"
    private const val KEY_GUID = "guid"

    @JvmStatic
    @Synchronized
    fun getGUID(context: Context): String? {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_GUID, null)?.let { return it }
        val guid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_GUID, guid).apply()
        return guid
    }
}
