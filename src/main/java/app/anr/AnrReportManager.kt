package app.anr

import common.RemoteModule
import core.AppContextHolder
import guard.CrashGuard
import org.json.JSONArray
import org.json.JSONException
import reports.AnrReport
import reports.AnrReportStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uploads the stored ANR reports once and starts [AnrDetector].
 */
object AnrReportManager {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        // Skips all work when CrashGuard already reports this class as crashing, so a failing path
        // is not retried.
        if (CrashGuard.isCrashing(AnrReportManager::class.java)) return
        try {
            // The flag is set before any work, so a later throw still leaves start() a one-shot
            // call.
            if (started.getAndSet(true)) return
            if (AppContextHolder.isReportingEnabled()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportManager::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashGuard.isCrashing(AnrReportManager::class.java)) return
        try {
            if (RemoteModule.disabled) return
            val reports = AnrReportStore.listReportFiles()
                .map { AnrReport.fromFile(it) }
                .filter { it.isValid }
                .sortedWith { anr1, anr2 ->
                    if (CrashGuard.isCrashing(AnrReportManager::class.java)) return@sortedWith 0
                    try {
                        anr1.compareTo(anr2)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(t, AnrReportManager::class.java)
                        0
                    }
                }
            val reportsJson = JSONArray().apply {
                // Only the first five reports after sorting go into the payload.
                for (i in 0 until reports.size.coerceAtMost(5)) {
                    put(reports[i])
                }
            }
            AnrReportStore.upload("anr_reports", reportsJson) { response ->
                if (CrashGuard.isCrashing(AnrReportManager::class.java)) return@upload
                try {
                    try {
                        // A missing response body makes this false, and a missing or non-boolean
                        // "success" throws JSONException, which is swallowed; either way no files
                        // are deleted.
                        if (response.error == null && response.json?.getBoolean("success") == true) {
                            reports.forEach(AnrReport::delete)
                        }
                    } catch (ignored: JSONException) {
                        // Ignoring silently.
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, AnrReportManager::class.java)
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportManager::class.java)
        }
    }
}
