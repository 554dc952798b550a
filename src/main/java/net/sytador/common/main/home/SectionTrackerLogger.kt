/*
 * Records a section exposure report to Crashlytics as a non-fatal exception, tagged with custom
 * keys for the section name and a prefixed FPS value.
 */
package net.sytador.common.main.home

import com.google.firebase.crashlytics.FirebaseCrashlytics

class SectionTrackerLogger(private val section: String) : (String, Int) -> Unit {

    override fun invoke(exposureLog: String, fpsValueExposureTracker: Int) {
        logSectionTracking(exposureLog, fpsValueExposureTracker)
    }

    private fun logSectionTracking(exposureLog: String, fpsValueExposureTracker : Int) {
        FirebaseCrashlytics.getInstance().setCustomKey("Section_tracker_on", section)
        FirebaseCrashlytics.getInstance().setCustomKey("Fps_value", "Fps_value_${fpsValueExposureTracker}")
        // The keys are set first so that this report carries them.
        FirebaseCrashlytics.getInstance().recordException(Exception(exposureLog))
    }

}
