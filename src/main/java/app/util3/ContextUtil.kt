package app.util3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Reads the device state the web and video screens send with their requests: the kind of
 * network ("WiFi", "Mobile" or "None") and the country of the SIM ("None" when there is none).
 */
object ContextUtil {
    const val NETWORK_WIFI = "WiFi"
    const val NETWORK_MOBILE = "Mobile"
    const val NETWORK_NONE = "None"

    @JvmStatic
    fun getNetworkType(context: Context?): String {
        val manager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NETWORK_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NETWORK_MOBILE
            else -> NETWORK_NONE
        }
    }

    @JvmStatic
    fun networkType(context: Context?): String = getNetworkType(context)

    /** The value of the network-state request header, the same names as getNetworkType. */
    @JvmStatic
    fun getNetworkState(context: Context?): String = getNetworkType(context)

    @JvmStatic
    fun networkState(context: Context?): String = getNetworkType(context)

    /** Upper-case ISO country of the SIM, else of the network; "None" when neither is known. */
    @JvmStatic
    fun getServiceNation(context: Context?): String {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return NETWORK_NONE
        val country = telephony.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony.networkCountryIso?.takeIf { it.isNotEmpty() }
        return country?.uppercase(Locale.US) ?: NETWORK_NONE
    }

    /** The Activity behind a wrapped context, or the context itself when there is none. */
    @JvmStatic
    fun unwrap(context: Context): Context {
        var current: Context = context
        while (current !is Activity && current is ContextWrapper) {
            val base = current.baseContext ?: break
            if (base === current) break
            current = base
        }
        return if (current is Activity) current else context
    }
}
