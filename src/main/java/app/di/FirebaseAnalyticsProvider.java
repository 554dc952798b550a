/*
 * Obtains FirebaseAnalytics for the Application from the module. AnalyticsTrackerProvider takes it
 * as its second argument, after the Tracker from ImageLoaderProvider.
 */
package app.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsProvider implements dagger.internal.Factory {
    public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module, Application applicationContext) {
        return (FirebaseAnalytics) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics(applicationContext));
    }
}
