/*
 * Runs an event only if 800 ms have passed since the previous run finished, silently dropping
 * calls in between.
 */
package app.context

internal class TimeBasedThrottle : Throttle {

    private val intervalMs: Long = 800

    private var latestEventTime = 0L
    private fun getTime() = System.currentTimeMillis()

    override fun throttle(event: () -> Unit) {
        if (getTime() - latestEventTime >= intervalMs) {
            event()
            latestEventTime = getTime()
        }
    }
}
