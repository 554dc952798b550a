/*
 * Gets a Google Analytics Tracker for the Application from the module's provideGoogleTracker. If
 * the tracker is null, checkNotNullFromProvides throws NullPointerException instead of returning.
 */
package app.di;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public abstract class ImageLoaderProvider implements dagger.internal.Factory {
    /**
     * Returns AnalyticsModule's Tracker, the first input of AnalyticsTrackerProvider.
     */
    public static Tracker provideImageLoader(AnalyticsModule module, Application applicationContext) {
        return (Tracker) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGoogleTracker(applicationContext));
    }
}
