package app.util2

import android.os.SystemClock
import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the start-up steps: a span runs as a Firebase Performance trace from startSpan (or
 * beginSpan) to endSpan under its name, and mark logs a step with the time since the first span
 * began.
 */
object PerfTracer {
    private const val TAG = "PerfTracer"
    private val spans = ConcurrentHashMap<String, Trace>()
    @Volatile
    private var originMs = 0L

    @JvmStatic
    fun startSpan(name: String) {
        if (originMs == 0L) originMs = SystemClock.elapsedRealtime()
        val trace = FirebasePerformance.getInstance().newTrace(name)
        // A span started again before it ended starts over.
        spans.put(name, trace)?.stop()
        trace.start()
        Log.d(TAG, "start $name at ${elapsed()}ms")
    }

    @JvmStatic
    fun beginSpan(name: String) = startSpan(name)

    @JvmStatic
    fun endSpan(name: String) {
        val trace = spans.remove(name) ?: return
        trace.stop()
        Log.d(TAG, "end $name at ${elapsed()}ms")
    }

    @JvmStatic
    fun mark(step: String) {
        Log.d(TAG, "$step at ${elapsed()}ms")
    }

    private fun elapsed(): Long = if (originMs == 0L) 0L else SystemClock.elapsedRealtime() - originMs
}
