package profile

import org.json.JSONObject

/** Where the SDK keeps the user's attributes between launches. */
interface ProfileStore {
    fun getAttributes(): JSONObject
    fun saveAttributes(attributes: JSONObject)
    fun getClientUid(): Long?
    fun isLocationPermitted(): Boolean
}
