package api

import org.json.JSONObject

/**
 * What the SDK keeps about the user: the attributes set through setUserData / storeValue, the
 * client UID the server gave this installation, and whether location may be read.
 */
class UserProfile(
    val attributes: JSONObject,
    val clientUID: Long?,
    private val locationEnabled: Boolean
) {
    fun isLocationEnabled(): Boolean = locationEnabled
}
