package settings

import android.content.Context
import android.content.SharedPreferences
import com.minevel.aiqua.sdk.InAppUtils

/**
 * The switches of the messaging SDK kept in its preferences.
 */
class SdkSettings(context: Context) {

    /** The application context, for the device details read with these settings. */
    val context: Context = context.applicationContext

    private val prefs: SharedPreferences = InAppUtils.getPreferences(context)

    /** The SDK runs unless its switch was stored off. */
    val isSdkEnabled: Boolean
        get() = prefs.getBoolean("sdkEnabled", true)
}
