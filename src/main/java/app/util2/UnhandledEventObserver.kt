package app.util2

import androidx.lifecycle.Observer

/**
 * Passes an event's content to the callback only when take() returns non-null; null events and
 * null content are ignored.
 */
class UnhandledEventObserver(private val onEventUnhandledContent: (Any) -> Unit) :
    Observer<OnceSupplier<Any>> {
    fun handleEvent(event: OnceSupplier<Any>?) {
        event?.take()?.let(onEventUnhandledContent)
    }

    override fun onChanged(t: OnceSupplier<Any>) {
        handleEvent(t)
    }
}
