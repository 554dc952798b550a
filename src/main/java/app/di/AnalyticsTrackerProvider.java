package app.di;

import app.analytics2.SearchResultListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.analytics.Tracker;

public abstract class AnalyticsTrackerProvider implements dagger.internal.Factory {
    /**
     * The Tracker comes from ImageLoaderProvider and the FirebaseAnalytics from
     * FirebaseAnalyticsProvider; both are passed in that order.
     */
    public static SearchResultListener provideAnalyticsTracker(AnalyticsModule module, Tracker imageLoader, FirebaseAnalytics googleTracker2) {
        return (SearchResultListener) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(imageLoader, googleTracker2));
    }
}
