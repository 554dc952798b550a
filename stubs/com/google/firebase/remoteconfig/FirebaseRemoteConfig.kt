// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
// does not serve. Nothing is fetched: the instance keeps the settings the app gives it and
// answers with the app's own defaults. Only the members the app calls are here.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        /** Twelve hours, the service's own default. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
