/*
 * A process-wide logger that writes timestamped lines into one text file per log name and day, can
 * echo them to logcat, and passes reports to CrashReporterKt. init must run first, because it sets
 * the context, the Error and root directories, the report fields and the mode. Before init,
 * context is null, so no reporter is built and reports do nothing. The central path is log: format
 * the line, optionally print it, append it to the daily file, then report according to the level.
 * Mode F writes files only, mode L also prints to logcat, and cleanAll removes files older than
 * seven days.
 */
package net.sytador.qlibrary.Log

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import logging.Logger as ExceptionLogger

class LoggerKt : Serializable {

    private var context: Context? = null
    private var rootDirectory: LogDirectory? = null
    private var errorDirectory: LogDirectory? = null

    private var serverUrl: String = ""
    private var key: String = ""
    private var appVersion: String = ""
    private var userAgent: String = ""
    private var appNo: String = ""

    private var userInfo: String = ""
    private var logMode = LOG_MODE_FILE


    companion object {
        private const val serialVersionUID = -8503554798108597620L

        @Volatile
        private var INSTANCE: LoggerKt? = null

        @JvmStatic
        fun getInstance(): LoggerKt =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: LoggerKt().also { INSTANCE = it }
            }

        /**
         * Name of the directory that receives ERROR lines not saved elsewhere, and that is zipped
         * for crash reports.
         */
        private val ERROR_LOG_FILE_DIR_NAME = "Error"
        private val LOG_FILE_EXPIRE_DAYS = 7
        /**
         * Crash level, outside the android.util.Log priorities, so log can give crashes their own
         * handling.
         */
        private val LOG_LEVEL_CRASH = 99

        private val LOG_MODE_FILE = "F"
        private val LOG_MODE_FILE_AND_LOG = "L"
    }


    /**
     * Second-resolution local timestamp used as the prefix of every log line. A new formatter is
     * built on each read.
     */
    private val currentTime: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDate = Date(System.currentTimeMillis())
            return sdf.format(currentDate)
        }
    /**
     * Day stamp with underscores, used as the file name, so all lines from one calendar day go
     * into the same file.
     */
    private val dateByCurrentDate: String
        get() {
            val sdf = SimpleDateFormat("yyyy_MM_dd")
            val currentDate = Date(System.currentTimeMillis())
            sdf.format(currentDate)
            val cal = Calendar.getInstance()
            cal.time = currentDate
            return sdf.format(cal.time)
        }

    /**
     * Unknown levels, including the crash level 99, give an empty label, so crash lines carry no
     * level text.
     */
    private fun getLogLevelString(level: Int): String {
        return when (level) {
            Log.ERROR -> "ERROR"
            Log.WARN -> "WARN"
            Log.INFO -> "INFO"
            Log.DEBUG -> "DEBUG"
            Log.VERBOSE -> "VERBOSE"
            else -> ""
        }
    }

    /**
     * Layout is timestamp, three spaces, level, two spaces, [tag], message, then CRLF, so each
     * call appends exactly one line.
     */
    private fun getLogMessage(logLevel: Int, tag: String, message: String): String {
        val logLevelString = getLogLevelString(logLevel)
        return String.format(
            "%s   %s  [%s] %s\r\n",
            currentTime,
            logLevelString,
            tag,
            message
        )
    }

    /**
     * report=false only skips the generic report step. An ERROR level still takes the ERROR branch
     * of log, which writes to the Error file when fileLog is false and then reports.
     */
    fun logWithoutReport(
        fileLog: Boolean,
        logcat: Boolean,
        logLevel: Int,
        logName: String,
        tag: String,
        message: String
    ) = log(fileLog, logcat, false, logLevel, logName, tag, message)

    /**
     * The generic report step skips ERROR, so this reports exactly once, through the ERROR branch
     * of log.
     */
    fun logForError(logName: String, tag: String, message: String) =
        log(true, true, true, Log.ERROR, logName, tag, message)

    /**
     * Logcat receives level 99 as ERROR, and the report attaches a zip of the Error directory, or
     * of the root when the named directory is the root.
     */
    private fun logForCrash(logName: String, tag: String, message: String) =
        log(true, true, true, LOG_LEVEL_CRASH, logName, tag, message)

    private fun log(
        saveFile: Boolean,
        showLog: Boolean,
        report: Boolean,
        logLevel: Int,
        logName: String,
        tag: String,
        message: String
    ) {
        val logMessage = getLogMessage(logLevel, tag, message)

        // Level 99 is not a logcat priority, so it is printed as ERROR.
        if (showLog && logMode == LOG_MODE_FILE_AND_LOG) {
            Log.println(if (logLevel == LOG_LEVEL_CRASH) Log.ERROR else logLevel, tag, message)
        }

        // Built even when saveFile is false, because the report calls below read its isRootDir
        // flag.
        val directory: LogDirectory? = LogDirectory.newInstance(context, logName)

        if (saveFile) {
            directory?.make()

            if (directory != null) {
                val fileName = String.format("%s/%s.txt", directory.logDirPath, dateByCurrentDate)
                val logFile = LogFile.newInstance(fileName)
                logFile.write(logMessage)
            }
        }

        // Only levels other than ERROR and crash are reported here. logName is passed as the
        // message and the text as the detail, and a zip is attached only if the line was saved to
        // a file.
        if (report && logLevel != Log.ERROR && logLevel != LOG_LEVEL_CRASH) {
            report(saveFile, logName, logLevel, logName, message, directory?.isRootDir ?: false)
        }

        when (logLevel) {
            Log.ERROR -> {
                // Keeps every error on disk: if it was not written to the named log, it goes to
                // the Error directory's daily file, which init created.
                if (!saveFile) {
                    val fileName = String.format(
                        "%s/%s.txt",
                        errorDirectory?.logDirPath,
                        dateByCurrentDate
                    )
                    val logFile = LogFile.newInstance(fileName)
                    logFile.write(logMessage)
                }

                report(false, ERROR_LOG_FILE_DIR_NAME, logLevel, logName, message, directory?.isRootDir ?: false)
            }
            LOG_LEVEL_CRASH -> report(true, ERROR_LOG_FILE_DIR_NAME, logLevel, logName, message, directory?.isRootDir ?: false)
        }
    }

    /**
     * The Error directory is created here so that the ERROR branch of log can write to it without
     * creating it.
     */
    fun init(context: Context,
             mode: String?,
             serverUrl: String,
             key: String,
             appVersion: String,
             userInfo: String,
             appNo: String,
             userAgent: String
    ) {
        errorDirectory = LogDirectory.newInstance(context, ERROR_LOG_FILE_DIR_NAME)
        errorDirectory?.make()

        rootDirectory = LogDirectory.newInstance(context, "")

        this.context = context
        this.serverUrl = serverUrl
        this.key = key
        this.appVersion = appVersion
        this.userAgent = userAgent
        this.appNo = appNo

        this.userInfo = userInfo
        this.setMode(mode)
    }

    @Throws(Exception::class)
    fun getLogZipFile(logName: String?, isRootDir: Boolean): File? {
        val directory = if (isRootDir) {
            LogDirectory.newInstance(this.context, "")
        } else {
            LogDirectory.newInstance(this.context, logName)
        }
        directory.make()

        val path = directory.zip()
        return if (!TextUtils.isEmpty(path)) File(path) else null
    }

    fun cleanAll() {
        // Runs only after init has given rootDirectory a non-empty path. The cleaner gets the
        // seven-day expiry.
        if (!(rootDirectory?.logDirPath.isNullOrEmpty())) LogFileCleaner.newInstance(
            rootDirectory?.logDirPath ?: "",
            LOG_FILE_EXPIRE_DAYS
        ).start()
    }

    /**
     * Reports at INFO with the whole root directory zipped and attached, and the root directory's
     * name used as the message.
     */
    fun reportWithAllLogFile(detail: String) {
        report(
            true,
            rootDirectory?.logDirName ?: "",
            Log.INFO,
            rootDirectory?.logDirName ?: "",
            detail,
            rootDirectory?.isRootDir ?: false
        )
    }

    fun report(
        attachFile: Boolean,
        logName: String,
        logLevel: Int,
        message: String,
        detail: String,
        isRootDir: Boolean
    ) {

        // Any mode other than F or L sends nothing.
        if (logMode == LOG_MODE_FILE_AND_LOG || logMode == LOG_MODE_FILE) {
            val reporter = if (context != null) CrashReporterKt.getInstance(context!!, userAgent, key) else null

            // With message Net and userInfo u1 this gives "Net>>> User Info : u1"; with empty
            // userInfo it gives "Net>>>".
            val msg = "$message>>>${if (!TextUtils.isEmpty(userInfo)) " User Info : $userInfo" else ""}"


            if (attachFile) {
                // A failed zip is logged and treated as no file, so the report is still sent
                // without an attachment.
                val file: File? = try {
                    getLogZipFile(logName, isRootDir)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    null
                }

                if (file == null) {
                    reporter?.report(serverUrl, key, appVersion, logLevel, appNo, msg, detail)
                } else {
                    // When a zip exists, only mode F sends the report, and it sends it with the
                    // file.
                    if (logMode == LOG_MODE_FILE) {
                        reporter?.report(serverUrl, key, appVersion, logLevel, appNo, msg, detail, file)
                    }
                }
            } else {
                reporter?.report(serverUrl, key, appVersion, logLevel, appNo, msg, detail)
            }
        }
    }

    fun setMode(mode: String?) {
        // Null or empty falls back to F. Any other string is stored as it is.
        logMode = if (mode.isNullOrEmpty()) LOG_MODE_FILE else mode
    }

    fun delete(logDirName: String) {
        LogDirectory.newInstance(context, logDirName)?.delete()
    }

    fun deleteAll() {
        rootDirectory?.delete()
    }

    /**
     * Empty list before init, because rootDirectory is still null.
     */
    val logDirList: List<String>
        get() = rootDirectory?.getChildDirList() ?: arrayListOf()

    /**
     * Opens the system chooser for a multi-attachment send. The context must be able to start an
     * activity.
     */
    fun sendMail(
        context: Context,
        recvEmailArr: Array<String>?,
        subject: String?,
        text: String,
        attachFiles: ArrayList<Uri?>?
    ) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, recvEmailArr)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachFiles)
        context.startActivity(Intent.createChooser(intent, "Send Mail..."))
    }

    /**
     * Writes fileText as one ERROR-formatted line into a new subfolder of the named log directory.
     * It then zips only that subfolder and reports it at the given logLevel.
     */
    fun reportFile(logLevel: Int, logName: String, detail: String, fileText: String) {
        // make Error Log
        val logMessage = getLogMessage(Log.ERROR, logName, fileText)

        val directory = LogDirectory.newInstance(this.context, logName)
        directory?.make()

        // make log file
        val fileName = String.format("%s_%s(%s)", logName, currentTime, System.currentTimeMillis())
        var logDirName = directory.logDirPath
        val filePath = String.format("%s/%s", directory.logDirPath, fileName)

        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdir()
        }
        try {
            val logFile = LogFile.newInstance(String.format("%s/%s.txt", filePath, fileName))
            logFile.write(logMessage)
            // On success, the name becomes logName/fileName, so getLogZipFile zips only this
            // subfolder instead of the whole log.
            logDirName = String.format("%s/%s", logName, fileName) // logName , sub Dir Name
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }

        val msg = "$logName>>>${if (!TextUtils.isEmpty(userInfo)) " User Info : $userInfo" else ""}"
        // If zipping fails, the report is still sent, with a null file.
        val file = try {
            getLogZipFile(logDirName, false)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }

        // Without init there is no context, so nothing is reported.
        val reporter = if (context != null) CrashReporterKt.getInstance(context!!, userAgent, key) else null
        reporter?.report(serverUrl, key, appVersion, logLevel, appNo, msg, detail, file)
    }
}
