package net.sytador.common.utils

/**
 * A value a view model hands to its screen once (a click to route, a header event). The screen marks
 * it handled, so a redelivered state does not act twice.
 */
class OneTimeViewState<out T>(val event: T) {

    var isHandled: Boolean = false

    var handled: Boolean
        get() = isHandled
        @JvmName("setHandledAlias")
        set(value) {
            isHandled = value
        }
}
