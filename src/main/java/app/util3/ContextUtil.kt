package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.context.ContextUtils

/** Network and country facts of the device, as the web headers and video players want them. */
object ContextUtil {

    /** "WiFi", "Mobile" or "None" for the active network. */
    @JvmStatic
    fun getNetworkType(context: Context?): String {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "None"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "None"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "WiFi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            else -> "None"
        }
    }

    @JvmStatic fun networkType(context: Context?): String = getNetworkType(context)
    @JvmStatic fun getNetworkState(context: Context?): String = getNetworkType(context)
    @JvmStatic fun networkState(context: Context?): String = getNetworkType(context)

    /** Upper-case ISO country of the SIM (else of the mobile network), or "None" when unknown. */
    @JvmStatic
    fun getServiceNation(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return "None"
        val iso = tm.simCountryIso?.takeIf { it.isNotBlank() } ?: tm.networkCountryIso?.takeIf { it.isNotBlank() }
        return iso?.uppercase() ?: "None"
    }

    /** The activity behind [context], or the context itself when it wraps none. */
    @JvmStatic
    fun unwrap(context: Context): Context = ContextUtils.getActivity(context) ?: context
}
