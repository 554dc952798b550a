package util

import android.os.SystemClock

/**
 * Marks when the home screen starts loading its main contents.
 */
object HomeLoadTimer {
    var startedAt = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
