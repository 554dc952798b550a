/*
 * Installs a process-wide uncaught-exception handler that saves a crash report for SDK-related
 * exceptions and then passes every crash to the handler that was in place before it. On each
 * install call, when automatic event logging is on, reports saved by earlier runs are loaded, kept
 * only if valid, sorted, and up to five are sent. A reply with a true success flag clears the
 * loaded reports. The companion holds the single handler instance, and install is synchronized on
 * the companion, so concurrent calls set at most one handler.
 */
package crash

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

/**
 * Keeps the previous default handler so that a crash still reaches it after a report has been
 * saved.
 */
class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    companion object Installer {
        private var instance: CrashHandler? = null
        private val className: String? = CrashHandler::class.java.canonicalName

        @Synchronized
        fun install() {

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                // Upload reports left over from earlier runs before installing the handler.
                uploadReports()
            }

            // Uploading runs on every call, but the handler is set only once; setting it again
            // would make a new instance wrap the old one and save each crash twice.
            if (instance != null) {
                return
            }

            // Read before replacing it, so the earlier handler, which may be null, can be
            // forwarded to.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadReports() {
            // Nothing is uploaded while data processing is restricted.
            if (Utility.isDataProcessingRestricted) return

            val fileArray = InstrumentUtility.listExceptionReportFiles()

            // Upload at most five of the reports.
            val validReports = fileArray.map {
                InstrumentData.Builder.load(it)
            }.filter { report ->
                report.isValid
            }.sortedWith { o1, o2 -> compareReports(o1, o2) }

            // Reports are ordered by InstrumentData.compareTo, and the first five in that order are
            // sent.
            val uploadReports = JSONArray()
            for (i in 0 until min(validReports.size, 5)) {
                uploadReports.put(validReports[i])
            }

            InstrumentUtility.sendReports("crash_reports", uploadReports) { response ->
                handleUploadResponse(validReports, response)
            }

        }

        private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
            return o1.compareTo(o2)
        }

        private fun handleUploadResponse(validReports: List<InstrumentData>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    val obj: JSONObject? = response.jsonObject
                    // A null body counts as failure; a missing or non-boolean success key throws
                    // JSONException, which is caught below and leaves the reports in place.
                    if (obj?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (e1: JSONException) {
            }
        }

    }


    override fun uncaughtException(t: Thread, e1: Throwable) {
        // The default handler is called whether or not the exception is SDK-related, so only the
        // saving step is conditional.
        if (InstrumentUtility.isSDKRelatedException(e1)) {
            ErrorLogger.log(e1)
            InstrumentData.Builder.build(e1, InstrumentData.Type.CrashReport).save()
        }
        defaultHandler?.uncaughtException(t, e1)
    }


}
