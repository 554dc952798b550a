package profile

import api.UserProfile

/** Builds the [UserProfile] from what the store holds. */
class ProfileReader(private val store: ProfileStore) {
    fun read(): UserProfile = UserProfile(store.getAttributes(), store.getClientUid(), store.isLocationPermitted())
}
