package app.di;

import android.app.Application;

import tracking.GoogleTracker;

public abstract class ImageLoaderProvider implements A5.d_2 {
    /**
     * Returns AnalyticsModule's GoogleTracker, the first input of AnalyticsTrackerProvider.
     */
    public static GoogleTracker provideImageLoader(AnalyticsModule module, Application applicationContext) {
        return (GoogleTracker) A5.c_2.c(module.provideGoogleTracker(applicationContext));
    }
}
