package app.util2

import android.util.Log

/** Development trace lines, written to logcat under the "DebugLog" tag or the tag given. */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun write(tag: String, message: String?) = log(tag, message)

    @JvmStatic
    fun print(message: String?) = log(message)
}
