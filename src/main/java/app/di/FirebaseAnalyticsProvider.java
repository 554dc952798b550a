package app.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsProvider implements A5.d_2 {
    /**
     * Returns the FirebaseAnalytics instance AnalyticsModule builds from the application.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module, Application applicationContext) {
        return (FirebaseAnalytics) A5.c_2.c(module.provideFirebaseAnalytics(applicationContext));
    }
}
