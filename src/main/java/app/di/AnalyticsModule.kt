/*
 * Builds the analytics objects: provideGoogleTracker creates a configured Google Analytics tracker
 * from an XML resource, provideFirebaseAnalytics fetches the Firebase instance for the
 * application, and provideAnalyticsTracker joins both into a GaV4Tracker exposed as
 * SearchResultListener. The tracker and Firebase instance must therefore exist before
 * provideAnalyticsTracker is called.
 */
package app.di

import app.analytics2.GaV4Tracker
import app.analytics2.JsEvaluator
import app.analytics2.SearchResultListener
import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import net.sytador.common.R
import app.util2.DispatcherProvider
import loader.ContextActionHandler
import com.google.android.gms.analytics.GoogleAnalytics as GoogleAnalyticsClient
import com.google.android.gms.analytics.Tracker as GoogleTracker

class AnalyticsModule {

    fun provideDispatcherProvider(dispatcherProvider: DispatcherProvider): ContextActionHandler {
        // Wraps the dispatcher provider in a new JsEvaluator, exposed as a ContextActionHandler.
        return JsEvaluator(dispatcherProvider)
    }

    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }

    fun provideAnalyticsTracker(
        tracker: GoogleTracker
        , firebaseAnalytics: FirebaseAnalytics
    ): SearchResultListener {
        return GaV4Tracker(tracker, firebaseAnalytics)
    }

    fun provideGoogleTracker(application: Application): GoogleTracker {
        val analytics: GoogleAnalyticsClient = GoogleAnalyticsClient.getInstance(application)
        val tracker = analytics.newTracker(
            R.xml.analytics_tracker
        )
        // Turns on exception reporting, advertising-ID collection and automatic activity tracking
        // before returning, so callers get the tracker already configured.
        tracker.enableExceptionReporting(true)
        tracker.enableAdvertisingIdCollection(true)
        tracker.enableAutoActivityTracking(true)
        return tracker
    }
}
