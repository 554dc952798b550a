/*
 * Sends log reports to Firebase Crashlytics as non-fatal exceptions, through one shared instance
 * made by getInstance. Each report call first adds a Crashlytics log line that carries the key. It
 * then records an Exception whose message packs the log type, app version, message, app number and
 * detail, so they appear together on the recorded issue.
 */
package net.sytador.qlibrary.Log

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

class CrashReporterKt constructor(context: Context, userAgent: String, key: String) {

    companion object {
        @Volatile
        private var INSTANCE: CrashReporterKt? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from both constructing one. Once
         * an instance exists, the arguments of later calls are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context, userAgent: String, key: String): CrashReporterKt =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: CrashReporterKt(
                    context,
                    userAgent,
                    key
                ).also { INSTANCE = it }
            }
    }

    /**
     * Maps android.util.Log priorities to labels. Any other value, including ERROR, ASSERT and the
     * logger's crash level 99, becomes Error.
     */
    private fun getLogType(logLevel: Int): String {
        return when (logLevel) {
            Log.VERBOSE -> "Verbose"
            Log.DEBUG -> "Debug"
            Log.INFO -> "Info"
            Log.WARN -> "Warn"
            else -> "Error"
        }
    }

    fun report(serverUrl: String, key: String, appVersion: String, logLevel: Int, appNo: String, msg: String, detail: String) {
        FirebaseCrashlytics.getInstance().log("userAgent: ${"okhttp/4.8.0"}, key: $key")
        FirebaseCrashlytics.getInstance().recordException(Exception("logType: ${getLogType(logLevel)}, location: $appVersion, msg: $msg, appNo: $appNo, detail: $detail"))
    }

    /**
     * Produces the same two Crashlytics entries as the overload above.
     */
    fun report(
        serverUrl: String,
        key: String,
        appVersion: String,
        logLevel: Int,
        appNo: String,
        msg: String,
        detail: String,
        file: File?
    ) {
        FirebaseCrashlytics.getInstance().log("userAgent: ${"okhttp/4.8.0"}, key: $key")
        FirebaseCrashlytics.getInstance().recordException(Exception("logType: ${getLogType(logLevel)}, location: $appVersion, msg: $msg, appNo: $appNo, detail: $detail"))
    }
}
