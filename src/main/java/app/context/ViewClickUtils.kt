package app.context

import android.view.View

/**
 * Clicks stay blocked until delay ms pass. Each call posts its own re-enable.
 */
fun View.disableClickTemporarily(delay: Long) {
    isClickable = false
    postDelayed({ isClickable = true }, delay)
}

fun Throttle.Companion.createThrottle(): Throttle {
    return TimeBasedThrottle()
}

// Extension function to set OnClickListener with debounce delay
fun View.setDebouncedClickListener(delayTime: Long, listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(listener, delayTime))
}

// Extension function to set lambda as OnClickListener with optional delay
fun View.setDebouncedClick(delayTime: Long = 800, action: (View) -> Unit) {
    // The 800 ms default matches the throttle interval. Each call installs a fresh
    // DebouncedClickListener.
    setDebouncedClickListener(delayTime) { view -> action(view) }
}
