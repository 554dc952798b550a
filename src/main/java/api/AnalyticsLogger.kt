package api

import android.content.Context
import android.content.pm.ApplicationInfo
import logging.Logger

/**
 * The messaging SDK's logging set-up: its debug lines are printed locally only in a debuggable build.
 */
object AnalyticsLogger {

    @JvmStatic
    fun initialize(context: Context) {
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Logger.enableLocalDebug(debuggable)
    }
}
