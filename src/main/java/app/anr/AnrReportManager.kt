/*
 * Uploads stored ANR reports and then starts ANRDetector, at most once per process. start flips an
 * atomic flag before doing any work, so later calls return at once. It calls sendReports only when
 * automatic app event logging is enabled. sendReports loads the report files, keeps the valid
 * ones, sorts them with InstrumentData's compareTo, and posts up to five as a JSON array. It
 * clears the listed reports only on a successful response. Every entry point and callback checks
 * CrashShieldHandler first and passes any throwable to it.
 */
package app.anr

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uploads the stored ANR reports once and starts [ANRDetector].
 */
object AnrReportManager {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        // Skips all work when CrashShieldHandler already reports this class as crashing, so a failing path
        // is not retried.
        if (CrashShieldHandler.isObjectCrashing(AnrReportManager::class.java)) return
        try {
            // The flag is set before the upload and detector start, so if either throws, start
            // still never runs them again.
            if (started.getAndSet(true)) return
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            ANRDetector.start()
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportManager::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportManager::class.java)) return
        try {
            // Returning here leaves every report file on disk, unsent and uncleared.
            if (Utility.isDataProcessingRestricted) return
            val reports = InstrumentUtility.listAnrReportFiles()
                .map { InstrumentData.Builder.load(it) }
                .filter { it.isValid }
                .sortedWith { anr1, anr2 ->
                    if (CrashShieldHandler.isObjectCrashing(AnrReportManager::class.java)) return@sortedWith 0
                    try {
                        anr1.compareTo(anr2)
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, AnrReportManager::class.java)
                        0
                    }
                }
            val reportsJson = JSONArray().apply {
                // The count is capped at five, so eight valid reports send indices 0 to 4, and
                // three send 0 to 2.
                for (i in 0 until reports.size.coerceAtMost(5)) {
                    put(reports[i])
                }
            }
            InstrumentUtility.sendReports("anr_reports", reportsJson) { response ->
                if (CrashShieldHandler.isObjectCrashing(AnrReportManager::class.java)) return@sendReports
                try {
                    try {
                        // A null jsonObject compares as not true and skips clearing; a missing or
                        // non-boolean "success" throws JSONException, which the inner catch drops.
                        if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                            // This clears every report in the sorted list, not just the ones put
                            // in reportsJson.
                            reports.forEach(InstrumentData::clear)
                        }
                    } catch (ignored: JSONException) {
                        // Ignoring silently.
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, AnrReportManager::class.java)
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportManager::class.java)
        }
    }
}
