package app.di;

import android.app.Application;

import tracking.GoogleTracker;

public abstract class ImageLoaderProvider implements dagger.internal.Factory {
    /**
     * Returns AnalyticsModule's GoogleTracker, the first input of AnalyticsTrackerProvider.
     */
    public static GoogleTracker provideImageLoader(AnalyticsModule module, Application applicationContext) {
        return (GoogleTracker) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGoogleTracker(applicationContext));
    }
}
