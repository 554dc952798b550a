// Stand-in for the messaging SDK's geofence error texts (its geofencing module is not in the
// sources): Play services' own name of the status code.
package geofencing

import com.google.android.gms.location.GeofenceStatusCodes

object GeofenceErrors {
    @JvmStatic
    fun getErrorString(errorCode: Int): String = GeofenceStatusCodes.getStatusCodeString(errorCode)
}
