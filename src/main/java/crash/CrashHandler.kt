package crash

import config.Env
import core.AppContextHolder
import core.FilterInterface
import crashreport.CrashFiles
import crashreport.CrashReport
import logging.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    companion object Installer {
        private var instance: CrashHandler? = null
        private val className: String? = CrashHandler::class.java.canonicalName

        /**
         * Pending reports are uploaded on every call, but the handler is installed only once, so
         * repeated calls never wrap it around itself.
         */
        @Synchronized
        fun install() {

            if (AppContextHolder.isEnabled()) {
                // Upload reports left over from earlier runs before installing the handler.
                uploadReports()
            }

            if (instance != null) {
                return
            }

            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadReports() {
            // Test builds never upload.
            if (Env.isTestBuild()) return

            val fileArray = CrashFiles.listFiles()

            // Upload at most five of the reports.
            val validReports = fileArray.map {
                CrashReport.Factory.fromFile(it)
            }.filter { report ->
                report.isValid()
            }.sortedWith { o1, o2 -> compareReports(o1, o2) }

            // Reports are ordered by CrashReport.compareTo, and the first five in that order are
            // sent.
            val uploadReports = JSONArray()
            for (i in 0 until min(validReports.size, 5)) {
                uploadReports.put(validReports[i])
            }

            CrashFiles.upload("crash_reports", uploadReports) { response ->
                handleUploadResponse(validReports, response)
            }

        }

        private fun compareReports(o1: CrashReport, o2: CrashReport): Int {
            return o1.compareTo(o2)
        }

        private fun handleUploadResponse(validReports: List<CrashReport>, response: FilterInterface) {
            try {
                // Reports are marked only with no error and a true success flag; a missing flag or
                // bad body throws JSONException, leaving them for a later run.
                if (response.error() == null) {
                    val obj: JSONObject? = response.json()
                    if (obj?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.markUploaded()
                        }
                    }
                }
            } catch (e1: JSONException) {
            }
        }

    }


    /**
     * Only throwables accepted by isCrash are recorded; the previous handler is always called
     * afterwards, once recording is done.
     */
    override fun uncaughtException(t: Thread, e1: Throwable) {
        if (CrashFiles.isCrash(e1)) {
            ErrorLogger.log(e1)
            CrashReport.Factory.create(e1, CrashReport.ReportType.CrashReport).send()
        }
        defaultHandler?.uncaughtException(t, e1)
    }


}
