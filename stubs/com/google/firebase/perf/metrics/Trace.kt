// Stand-in for Firebase Performance's Trace (firebase-perf is not served by the registry): it
// measures the time between start() and stop() and logs it under the trace's name.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(val name: String) {
    private var startedAt = -1L
    var durationMs = -1L
        private set

    fun start() {
        if (startedAt >= 0) {
            Log.w(TAG, "Trace '$name' has already started")
            return
        }
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) {
            Log.w(TAG, "Trace '$name' has not been started")
            return
        }
        if (durationMs >= 0) return
        durationMs = SystemClock.elapsedRealtime() - startedAt
        Log.d(TAG, "Trace '$name' took ${durationMs}ms")
    }

    private companion object {
        const val TAG = "FirebasePerformance"
    }
}
