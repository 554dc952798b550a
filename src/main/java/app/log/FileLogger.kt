/*
 * Writes log lines to rotating files in a cache subfolder, doing all file work on one dedicated
 * HandlerThread so the mutable fields are touched only from that thread. The constructor posts
 * setup that reads package details, creates the folder and opens the first file through
 * rotateLogFile. Each call to log formats its line on that thread, rotates before a line would
 * bring the file to 1 MiB, writes it and defers the flush by 15 seconds. Every rotation deletes
 * older files so those kept total under 10 MiB. After destroy, new tasks are dropped and the
 * thread quits once queued work finishes.
 */
package app.log

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger

class FileLogger constructor(context: Context) : Logger.LogTree() {

    companion object {
        private val fileNameFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US)
        private val logTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        /**
         * Indexed directly by the Android priority, where Log.VERBOSE is 2 and Log.ASSERT is 7, so
         * the first two slots are blank and the priority must stay within 0..7.
         */
        private val levelNames = arrayOf("", "", "VERB  ", "DEBUG ", "INFO  ", "WARN  ", "ERROR ", "ASSERT")

        /**
         * Budget for all files in the folder together, enforced in trimCacheFiles.
         */
        private const val MAX_SIZE = 10 * 1024 * 1024L
        /**
         * Per-file limit; bytesWritten counts header and line bytes against it.
         */
        private const val SINGLE_SIZE = 1 * 1024 * 1024
        /**
         * Milliseconds after the last write before buffered bytes are flushed.
         */
        private const val FLUSH_DELAY = 15000L
    }

    /**
     * Falls back to the internal cache when the external cache directory is null.
     */
    private val logDir = File(context.externalCacheDir ?: context.cacheDir, "minevel-log")
    private val destroyed = AtomicBoolean(false)
    private val pid = Process.myPid()
    /**
     * Started immediately so its looper exists when logHandler is built on the next line.
     */
    private val logThread = HandlerThread(FileLogger::class.java.simpleName).also { it.start() }
    private val logHandler = Handler(logThread.looper)

    /**
     * Set by the init task before the first file is named.
     */
    private var processName: String = ""
    private var currentFile: File? = null
    private var bytesWritten: Long = 0
    private var versionName: String? = null
    private var uid: String? = null
    private var installTime: String? = null
    private var updateTime: String? = null
    private var stream: OutputStream? = null

    /**
     * Runs on the log thread, either posted with a delay by log or run inline by scheduleFlush.
     */
    private val flushTask = Runnable {
        try {
            stream?.flush()
        } catch (e: Throwable) {
            logDebug("flush log failed: %s", currentFile, e)
        }
    }

    /**
     * Posted as a log-thread task, so it completes before any line queued after construction is
     * written.
     */
    init {
        runOnLogThread {
            processName = resolveProcessName(context)
            try {
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }
                versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    "${packageInfo.versionName}(${packageInfo.longVersionCode})"
                } else {
                    @Suppress("DEPRECATION")
                    "${packageInfo.versionName}(${packageInfo.versionCode})"
                }
                uid = packageInfo.applicationInfo?.uid?.toString()
                installTime = logTimeFormat.format(Date(packageInfo.firstInstallTime))
                updateTime = logTimeFormat.format(Date(packageInfo.lastUpdateTime))
            } catch (ignored: Throwable) {
            }
            // If the folder cannot be made, no file opens, stream stays null and every later line
            // is dropped by the null check in log.
            if (!logDir.exists() && !logDir.mkdirs()) {
                logDebug("create log folder failed: %s", logDir)
                return@runOnLogThread
            }
            rotateLogFile()
            logDebug("create file logger: %s, maxSize=%d, singleSize=%d", processName, MAX_SIZE, SINGLE_SIZE)
        }
    }

    /**
     * Strips the package prefix and then a leading colon or dot. With package com.example,
     * com.example:push gives push, com.example alone gives main, and an unrelated name comes back
     * unchanged.
     */
    private fun resolveProcessName(context: Context): String {
        var name = readProcessName(context)
        if (name != null && name.startsWith(context.packageName)) {
            name = name.substring(context.packageName.length)
        }
        if (name.isNullOrEmpty()) {
            return "main"
        }
        if (!name.startsWith(":") && !name.startsWith(".")) {
            return name
        }
        return name.substring(1)
    }

    /**
     * Returns null when the reflective call yields a non-String and empty when no name is found;
     * resolveProcessName maps both to main.
     */
    private fun readProcessName(context: Context): String? {
        // try to read process name from ActivityThread
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            // A null ActivityThread returns empty at once, without trying the ActivityManager
            // path.
            val inst = clazz.getDeclaredMethod("currentActivityThread").invoke(null) ?: return ""
            val processName = clazz.getDeclaredMethod("getProcessName").invoke(inst)
            if (processName is String) {
                return processName
            }
            return null
        } catch (e: Throwable) {
            logDebug("get process name fail", e)
        }

        // fall back to the running app processes
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val processes = am.runningAppProcesses
        if (processes == null) {
            logDebug("unable to get running processes")
            return ""
        }
        for (p in processes) {
            if (p.pid == pid) {
                return p.processName
            }
        }

        return ""
    }

    /**
     * Calls the parent's log directly, bypassing this class's override, so these messages are not
     * written to the file by it; arguments beyond the format's specifiers, such as a trailing
     * Throwable, are ignored by String.format.
     */
    private fun logDebug(message: String, vararg args: Any?) {
        super.log(Log.DEBUG, FileLogger::class.java.simpleName, String.format(message, *args), null)
    }

    /**
     * Must run on the log thread. Closes the current stream with a footer, opens a file named by
     * the current time to the millisecond plus the process name, writes a two-line header and then
     * trims the folder.
     */
    private fun rotateLogFile() {
        try {
            stream?.write("\n==== End of File ====".toByteArray())
            // Already on the log thread, so this flushes at once, before the close.
            scheduleFlush()
            stream?.close()
        } catch (e: Throwable) {
            logDebug("close stream failed: %s", currentFile, e)
        } finally {
            stream = null
        }

        val file = File(logDir, "${fileNameFormat.format(Date())}_$processName.log")
        // A name clash can only come from a rotation within the same millisecond; the old file is
        // removed so createNewFile can succeed.
        if (file.exists()) {
            if (file.delete()) {
                logDebug("delete active file: %s", file)
            } else {
                logDebug("delete active file failed: %s", file)
            }
        }
        // On failure stream stays null, trimming is skipped and bytesWritten keeps its old value,
        // so if the old file was near the limit the next line tries rotating again.
        if (!file.createNewFile()) {
            logDebug("create new file failed: %s", file)
            return
        }

        logDebug("create new file: %s", file)
        try {
            bytesWritten = 0
            currentFile = file
            stream = BufferedOutputStream(FileOutputStream(file))
            // Header bytes count toward SINGLE_SIZE like any line.
            val header = String.format("==== Build=%s, Version=%s, UID=%s, API=%d, Model=%s ====\n",
                "release", versionName, uid, Build.VERSION.SDK_INT, Build.MODEL)
            val headerInfo = String.format("==== Installed=%s, Updated=%s ====\n\n", installTime, updateTime)
            header.toByteArray().also {
                stream?.write(it)
                bytesWritten += it.size
            }
            headerInfo.toByteArray().also {
                stream?.write(it)
                bytesWritten += it.size
            }
            scheduleFlush()
        } catch (e: Throwable) {
            logDebug("create output stream failed: %s", file, e)
            stream = null
        }

        trimCacheFiles()
    }

    /**
     * Sorts newest first and keeps a running total; once it reaches MAX_SIZE, that file and every
     * older one are deleted. With 4, 4 and 3 MiB files, newest first, the totals are 4, 8 and then
     * 11, so only the 3 MiB file goes. The freshly created file is newest, so it counts first.
     */
    private fun trimCacheFiles() {
        val files = logDir.listFiles() ?: return
        if (files.size > 1) {
            files.sortWith(LastModifiedComparator())
        }
        var deleting = false
        var size = 0L
        for (file in files) {
            val fileSize = file.length()
            size += fileSize
            if (size >= MAX_SIZE) {
                deleting = true
            }
            if (deleting) {
                if (file.delete()) {
                    logDebug("delete cache file: %s", file)
                } else {
                    logDebug("delete cache file failed: %s", file)
                }
                size -= fileSize
            }
        }
    }

    /**
     * Runs inline when already on the log thread, so nested calls such as scheduleFlush inside
     * rotateLogFile happen at once and in order.
     */
    private fun runOnLogThread(task: Runnable) {
        if (destroyed.get()) {
            return
        }
        if (Looper.myLooper() == logThread.looper) {
            task.run()
        } else {
            logHandler.post(task)
        }
    }

    fun scheduleFlush() {
        // Cancels any delayed flush so it does not repeat right after this immediate one.
        logHandler.removeCallbacks(flushTask)
        runOnLogThread { flushTask.run() }
    }

    @Override
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        super.log(priority, tag, message, t)
        // Captured on the calling thread, since inside the task myTid would return the log
        // thread's id.
        val tid = Process.myTid()
        runOnLogThread {
            val line = String.format(Locale.US, "%s [%d-%d] %s [%s]: %s\n",
                logTimeFormat.format(Date()), pid, tid, levelNames[priority], tag, message)
            val lineBytes = line.toByteArray()
            // Rotating before the write keeps a line within one file; a line of 1 MiB or more
            // still opens a new file and is written there whole.
            if (bytesWritten + lineBytes.size >= SINGLE_SIZE) {
                rotateLogFile()
            }
            try {
                // A null stream ends the task without scheduling a flush.
                stream?.run {
                    write(lineBytes)
                    bytesWritten += lineBytes.size
                } ?: return@runOnLogThread
            } catch (e: Throwable) {
                logDebug("write log failed: %s", currentFile, e)
                return@runOnLogThread
            }
            // Each write restarts the 15 second timer, so writes arriving less than 15 seconds
            // apart defer the flush until rotation or until the buffered stream fills.
            logHandler.removeCallbacks(flushTask)
            logHandler.postDelayed(flushTask, FLUSH_DELAY)
        }
    }

    @Override
    override fun destroy() {
        // Checked before posting, so a second call only logs.
        if (destroyed.get()) {
            logDebug("destroy and already destroyed")
            return
        }
        // This task is posted before destroyed is set, so it is accepted; quitSafely lets messages
        // already due finish and then stops the thread.
        runOnLogThread {
            logDebug("destroy")
            scheduleFlush()
            try {
                stream?.close()
            } catch (e: Throwable) {
                logDebug("close output stream failed: %s", currentFile, e)
            } finally {
                stream = null
            }
            logThread.quitSafely()
        }
        // Set after posting, so later tasks, including log lines, are dropped by runOnLogThread.
        destroyed.set(true)
    }

    /**
     * Orders files by last-modified time descending, newest first.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(f0: File, f1: File): Int {
            return f1.lastModified().compareTo(f0.lastModified())
        }
    }
}
