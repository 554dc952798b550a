// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
// registry does not serve. It hands out trackers that keep their fields locally and send nothing.
// Only the members the app calls are here.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor(private val context: Context) {

    /** A tracker for the configuration in the XML resource [configResId]; the resource is not read. */
    fun newTracker(configResId: Int): Tracker = Tracker(context)

    companion object {
        @Volatile
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: synchronized(this) {
                instance ?: GoogleAnalytics(context.applicationContext).also { instance = it }
            }
    }
}
