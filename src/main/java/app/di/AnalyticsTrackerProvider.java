package app.di;

import app.analytics2.SearchResultListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import tracking.GoogleTracker;

public abstract class AnalyticsTrackerProvider implements A5.d_2 {
    /**
     * The GoogleTracker comes from ImageLoaderProvider and the FirebaseAnalytics from
     * FirebaseAnalyticsProvider; both are passed in that order.
     */
    public static SearchResultListener provideAnalyticsTracker(AnalyticsModule module, GoogleTracker imageLoader, FirebaseAnalytics googleTracker2) {
        return (SearchResultListener) A5.c_2.c(module.provideAnalyticsTracker(imageLoader, googleTracker2));
    }
}
