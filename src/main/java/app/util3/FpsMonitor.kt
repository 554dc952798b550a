/*
 * Estimates a RecyclerView's frame rate while it scrolls and hands a device summary to a callback
 * whenever a measured rate falls below the threshold. Scroll events post a one-shot Choreographer
 * callback, and each callback computes FPS from the gap since the previous frame time it recorded,
 * so a rate needs two callbacks in a row. Scroll-state changes and resume() zero that stored time
 * so that idle gaps are not measured. pause() only stops new callbacks from being posted.
 */
package app.util3

import android.os.Build
import android.view.Choreographer
import androidx.recyclerview.widget.RecyclerView
import util.NumberUtils

class FpsMonitor(
    private val recyclerView: RecyclerView,
    private val fpsThreshold: Long,
    private val hasSectionTracker: String,
    private val onPerformanceTracker: (message: String, fps: Int) -> Unit
) {

    private var enabled = true
    private var currentFps: Float = 60f
    private fun isLowSpecDevice(): Boolean {
        val maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024) // MB
        val cores = Runtime.getRuntime().availableProcessors()
        // A device counts as low spec when the maximum heap is under 512 MB or fewer than 4 cores
        // are reported; the result only appears in the report text.
        return maxMemory < 512 || cores < 4
    }
    private fun reportPerformanceIssue() {
        if (currentFps >= fpsThreshold) {
            return
        }
        val isLowSpec = isLowSpecDevice()
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val androidVersion = Build.VERSION.RELEASE
        val fpsValue = NumberUtils.toInt(currentFps)
        val fpsStatsString =  "Performance Issue Detected" +
                " - MANUFACTURER: $manufacturer " +
                ", Model: $model" +
                ", Android: $androidVersion" +
                ", FPS: $currentFps" +
                ", FPS_Value : $fpsValue" +
                ", Low Spec: $isLowSpec" +
                ", hasSectionTracker: $hasSectionTracker"
        onPerformanceTracker.invoke(fpsStatsString, fpsValue)
    }
    private val frameCallback = object : Choreographer.FrameCallback {
        var lastFrameTimeNanos = 0L

        override fun doFrame(frameTimeNanos: Long) {
            if (lastFrameTimeNanos != 0L) {
                // For example, frames 16,666,667 ns apart give about 60 FPS, and a 33,333,333 ns
                // gap gives about 30 FPS.
                currentFps = 1_000_000_000f / (frameTimeNanos - lastFrameTimeNanos)
                reportPerformanceIssue()
            }
            lastFrameTimeNanos = frameTimeNanos
        }
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                frameCallback.lastFrameTimeNanos = 0L
                postFrame()
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                postFrame()
            }
        })

    }

    fun postFrame() {
        if (enabled) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    fun resume() {
        frameCallback.lastFrameTimeNanos = 0L
        enabled = true
    }

    fun pause() {
        enabled = false
    }
}
