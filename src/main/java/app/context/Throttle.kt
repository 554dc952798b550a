package app.context

/**
 * Runs an event unless another ran within the throttle's interval; made by
 * `Throttle.createThrottle()` (a [TimeBasedThrottle]).
 */
interface Throttle {
    fun throttle(event: () -> Unit)

    operator fun invoke(event: () -> Unit) = throttle(event)

    companion object
}
