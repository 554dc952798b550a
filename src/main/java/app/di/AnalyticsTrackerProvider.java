package app.di;

import app.analytics2.SearchResultListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import tracking.GoogleTracker;

public abstract class AnalyticsTrackerProvider implements dagger.internal.Factory {
    /**
     * The GoogleTracker comes from ImageLoaderProvider and the FirebaseAnalytics from
     * FirebaseAnalyticsProvider; both are passed in that order.
     */
    public static SearchResultListener provideAnalyticsTracker(AnalyticsModule module, GoogleTracker imageLoader, FirebaseAnalytics googleTracker2) {
        return (SearchResultListener) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(imageLoader, googleTracker2));
    }
}
