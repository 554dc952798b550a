// Stand-in for Google Analytics v4's Tracker (com.google.android.gms:play-services-analytics), which
// the registry does not serve. It keeps the fields the app sets and the client id ("&cid", made once
// and stored on the device); nothing is sent. Only the members the app calls are here.
package com.google.android.gms.analytics

import android.content.Context
import java.util.UUID

class Tracker internal constructor(private val context: Context) {

    private val fields = HashMap<String, String?>()

    var exceptionReporting = false
        private set
    var advertisingIdCollection = false
        private set
    var autoActivityTracking = false
        private set

    fun enableExceptionReporting(enabled: Boolean) {
        exceptionReporting = enabled
    }

    fun enableAdvertisingIdCollection(enabled: Boolean) {
        advertisingIdCollection = enabled
    }

    fun enableAutoActivityTracking(enabled: Boolean) {
        autoActivityTracking = enabled
    }

    fun set(key: String, value: String?) {
        fields[key] = value
    }

    /** A field set before; "&cid" is the client id of this installation. */
    fun get(key: String): String? {
        if (key == CLIENT_ID && fields[key] == null) {
            fields[key] = clientId()
        }
        return fields[key]
    }

    fun setScreenName(screenName: String?) = set(SCREEN_NAME, screenName)

    private fun clientId(): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(CLIENT_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(CLIENT_ID, it).apply() }
    }

    private companion object {
        const val PREFS = "google_analytics_v4"
        const val CLIENT_ID = "&cid"
        const val SCREEN_NAME = "&cd"
    }
}
