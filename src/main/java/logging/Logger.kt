/*
 * Routes every log call in the app through one dispatch method, prepare. Each public helper only
 * fixes a priority and a tag. prepare then formats the message, appends any stack trace and prints
 * the line to logcat when local debug is on. Finally it passes the finished line to each planted
 * Tree in planting order. The tree list is process-wide and only grows; the local-debug flag lives
 * only in memory.
 */
package logging

import android.content.Context
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one static logger. Every call goes to the planted trees (Crashlytics, logcat, ...) and,
 * while local debug is on, to logcat as well. A message with arguments is formatted like
 * String.format; a throwable's stack trace is appended to the message.
 */
object Logger {

    /**
     * Used whenever no tag is given, both by the untagged helpers and by tag(null).
     */
    private const val DEFAULT_TAG = "Logger"
    /**
     * Only readLocalDebugSettings reads KEY_LOCAL_DEBUG from this preference file;
     * enableLocalDebug does not write to it.
     */
    private const val PREFS_NAME = "logger"
    private const val KEY_LOCAL_DEBUG = "local_debug"

    /**
     * prepare iterates over a snapshot of this list. A tree planted from another thread during
     * dispatch therefore does not disturb the loop, and it does not receive that line.
     */
    private val trees = CopyOnWriteArrayList<Tree>()

    /**
     * Volatile, so a change made by enableLocalDebug on one thread is seen by prepare on other
     * threads.
     */
    @Volatile
    private var localDebug = false

    /** Receives every log line. */
    abstract class Tree {
        /**
         * message already holds the formatted text and, when t is not null, its stack trace; t is
         * passed as well so a tree can also handle the throwable itself.
         */
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        /** Releases what the tree holds (files, threads); called once it is no longer used. */
        open fun destroy() {}
    }

    /** Writes each line to logcat. */
    open class LogTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // The tag fallback matters only for direct callers, because prepare always passes a
            // tag.
            Log.println(priority, tag ?: DEFAULT_TAG, message)
        }
    }

    /** A tree that hands each line on to a crash reporter. */
    abstract class TaggedLogger : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Every priority is forwarded, so a subclass that wants only some levels must filter
            // them in logToCrashlytics.
            logToCrashlytics(priority, tag, message, t)
        }

        protected abstract fun logToCrashlytics(priority: Int, tag: String?, message: String, throwable: Throwable?)
    }

    /** Logs under one tag: `Logger.tag("x").error("...")`. */
    class Tagged internal constructor(private val tag: String) {
        /**
         * Every method here logs under the tag given to Logger.tag; d, debug and log all use debug
         * level.
         */
        fun d(message: String?, vararg args: Any?) = prepare(Log.DEBUG, tag, null, message, args)
        fun d(throwable: Throwable?) = prepare(Log.DEBUG, tag, throwable, null, emptyArray())
        fun debug(message: String?, vararg args: Any?) = prepare(Log.DEBUG, tag, null, message, args)
        fun log(message: String?, vararg args: Any?) = prepare(Log.DEBUG, tag, null, message, args)
        fun i(message: String?, vararg args: Any?) = prepare(Log.INFO, tag, null, message, args)
        fun info(message: String?, vararg args: Any?) = prepare(Log.INFO, tag, null, message, args)
        fun w(message: String?, vararg args: Any?) = prepare(Log.WARN, tag, null, message, args)
        fun warn(message: String?, vararg args: Any?) = prepare(Log.WARN, tag, null, message, args)
        fun e(message: String?, vararg args: Any?) = prepare(Log.ERROR, tag, null, message, args)
        /**
         * The throwable-only forms log at error level with no message text, so the line is the
         * stack trace alone.
         */
        fun e(throwable: Throwable?) = prepare(Log.ERROR, tag, throwable, null, emptyArray())
        fun error(message: String?, vararg args: Any?) = prepare(Log.ERROR, tag, null, message, args)
        fun error(throwable: Throwable?) = prepare(Log.ERROR, tag, throwable, null, emptyArray())
    }

    /** The logger itself, for callers that plant through it. */
    @JvmStatic
    val rootLogger: Logger
        get() = this

    /** The logger itself, for callers that log through an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    /** The logger itself: `Logger.log.error(e, "...")`. */
    @JvmStatic
    val log: Logger
        get() = this

    /**
     * Nothing stops the same tree being planted twice, and it then gets every line twice; nothing
     * here removes a tree or calls destroy.
     */
    @JvmStatic
    fun plant(tree: Tree) {
        trees.add(tree)
    }

    /**
     * Each call builds a new Tagged that holds only the tag.
     */
    @JvmStatic
    fun tag(tag: String?): Tagged = Tagged(tag ?: DEFAULT_TAG)

    @JvmStatic
    fun forTag(tag: String?): Tagged = tag(tag)

    /**
     * Only the in-memory flag changes, so the choice is lost when the process ends unless the
     * caller stores it somewhere.
     */
    @JvmStatic
    fun enableLocalDebug(enabled: Boolean) {
        localDebug = enabled
    }

    /** The stored local-debug choice, or [defaultValue] when none was stored. */
    @JvmStatic
    fun readLocalDebugSettings(context: Context, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_LOCAL_DEBUG, defaultValue)

    // Debug
    @JvmStatic fun d(message: String?, vararg args: Any?) = prepare(Log.DEBUG, DEFAULT_TAG, null, message, args)
    /**
     * Throwable-only forms pass an empty argument array, so no formatting is tried and the stack
     * trace becomes the whole message.
     */
    @JvmStatic fun d(throwable: Throwable?) = prepare(Log.DEBUG, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun d(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.DEBUG, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = prepare(Log.DEBUG, DEFAULT_TAG, null, message, args)
    @JvmStatic fun debug(throwable: Throwable?) = prepare(Log.DEBUG, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun log(message: String?, vararg args: Any?) = prepare(Log.DEBUG, DEFAULT_TAG, null, message, args)
    @JvmStatic fun log(throwable: Throwable?) = prepare(Log.DEBUG, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun logMessage(message: String?, vararg args: Any?) = prepare(Log.DEBUG, DEFAULT_TAG, null, message, args)

    // Info
    @JvmStatic fun i(message: String?, vararg args: Any?) = prepare(Log.INFO, DEFAULT_TAG, null, message, args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = prepare(Log.INFO, DEFAULT_TAG, null, message, args)

    // Warn
    @JvmStatic fun warn(message: String?, vararg args: Any?) = prepare(Log.WARN, DEFAULT_TAG, null, message, args)
    @JvmStatic fun warn(throwable: Throwable?) = prepare(Log.WARN, DEFAULT_TAG, throwable, null, emptyArray())
    /**
     * warn and warnWithCause with a throwable behave the same way: formatted text first, then the
     * trace on a new line.
     */
    @JvmStatic fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.WARN, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun warning(message: String?, vararg args: Any?) = prepare(Log.WARN, DEFAULT_TAG, null, message, args)
    @JvmStatic fun logWarning(throwable: Throwable?) = prepare(Log.WARN, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun warnWithCause(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.WARN, DEFAULT_TAG, throwable, message, args)

    // Error
    @JvmStatic fun e(message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, null, message, args)
    @JvmStatic fun e(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun e(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun error(message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, null, message, args)
    @JvmStatic fun error(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun error(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun errorWithCause(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun logError(message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, null, message, args)
    @JvmStatic fun logError(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun logError(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, message, args)
    /**
     * logException through logThrowable differ only in name; each calls prepare at Log.ERROR with
     * DEFAULT_TAG.
     */
    @JvmStatic fun logException(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun logException(throwable: Throwable?, message: String?, vararg args: Any?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, message, args)
    @JvmStatic fun traceException(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun printException(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun catchError(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun reportThrowable(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())
    @JvmStatic fun logThrowable(throwable: Throwable?) = prepare(Log.ERROR, DEFAULT_TAG, throwable, null, emptyArray())

    private fun prepare(priority: Int, tag: String, throwable: Throwable?, message: String?, args: Array<out Any?>) {
        var text = message.orEmpty()
        // Formatting runs only when there is text and at least one argument, so a message that
        // contains a literal percent sign and has no arguments is left as it is.
        if (text.isNotEmpty() && args.isNotEmpty()) {
            text = try {
                String.format(text, *args)
            } catch (e: java.util.IllegalFormatException) {
                // On a bad pattern, the raw text is kept and the arguments are appended, separated
                // by commas. For example, "%s and %s" with the single argument "a" gives "%s and
                // %s a", and "id=%d" with "x" gives "id=%d x".
                text + " " + args.joinToString()
            }
        }
        if (throwable != null) {
            val trace = Log.getStackTraceString(throwable)
            // For example, the message "save failed" with an IOException gives "save failed", a
            // newline and then the trace; with no message, the trace alone is the text.
            text = if (text.isEmpty()) trace else text + "\n" + trace
        }
        // This print comes in addition to the trees, so if a LogTree is also planted, the same
        // line reaches logcat twice.
        if (localDebug) {
            Log.println(priority, tag, text)
        }
        for (tree in trees) {
            // If a tree throws, the loop stops there: trees planted after it miss that line, and
            // the exception reaches the caller.
            tree.log(priority, tag, text, throwable)
        }
    }
}

/** Logs this throwable at error level: `e.logError()`. */
fun Throwable.logError() = Logger.logError(this)
