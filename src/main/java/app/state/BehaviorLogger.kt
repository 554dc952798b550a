/*
 * Queues user-behaviour records as JSON and sends them in one batch over the visitor socket.
 * logVisibility takes the current time from the TimeSource. It builds a nine-element array from
 * the visibility change and the stored scroll and viewport values, then appends that array as a
 * string. flush sends the queue and starts a new one.
 */
package app.state

import java.util.Timer
import org.json.JSONArray
import org.json.JSONObject

class BehaviorLogger(private val systemTimer: TimeSource, private val socket: VisitorSocket) {
    private var lastVisibilityTime: Long = 0
    private var viewportWidth: Int = 0
    private var viewportHeight: Int = 0
    private var scrollX: Int = 0
    private var scrollY: Int = 0
    private var scrollDepth: Int = 0
    private val loggerName: String = "behaviorLogger"
    private var pendingBehaviors: JSONArray = JSONArray()
    private var timer: Timer? = null

    private fun buildBehavior(
        timestamp: Long,
        type: BehaviorType,
        visibility: VisibilityState,
        x: Int,
        y: Int,
        depth: Int,
        totalDuration: Int
    ): JSONArray {
        // The element order is fixed: timestamp, a flags object with one key, visibility, x, y,
        // width, depth, height, duration. For example, VISIBLE at time 1000 with all fields zero
        // gives 1000, the flags object, "visible", then six zeros.
        val behavior = JSONArray()
        behavior.put(timestamp)
        val flags = JSONObject()
        flags.put(type.toString(), true)
        behavior.put(flags)
        behavior.put(visibility.toString())
        behavior.put(x)
        behavior.put(y)
        behavior.put(viewportWidth)
        behavior.put(depth)
        behavior.put(viewportHeight)
        behavior.put(totalDuration)
        return behavior
    }

    fun logVisibility(visibilityState: VisibilityState) {
        lastVisibilityTime = systemTimer.now()
        val behavior = buildBehavior(
            this.lastVisibilityTime,
            BehaviorType.VISIBILITY,
            visibilityState,
            this.scrollX,
            this.scrollY,
            this.scrollDepth,
            0
        )
        // Each record is stored as a string, so the batch is an array of JSON-encoded strings
        // rather than nested arrays.
        pendingBehaviors.put(behavior.toString())
    }

    fun flush() {
        // An empty queue sends nothing. The queue is replaced only after the send returns, so an
        // exception during the send keeps the records.
        if (pendingBehaviors.length() == 0) return
        socket.sendUserBehavior(pendingBehaviors)
        pendingBehaviors = JSONArray()
    }

    fun stopTimer() {
        // Cancels and clears any timer; when no timer is set, the call does nothing.
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
