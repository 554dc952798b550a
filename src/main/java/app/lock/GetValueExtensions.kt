package app.lock

import kotlin.reflect.KProperty

/**
 * Passes this value as a property delegate.
 */
inline operator fun <T> ValueSupplier<T>.getValue(thisRef: Any?, p: KProperty<*>) = invoke()

/**
 * Passes this value as a property delegate.
 */
inline operator fun <T> ValueProvider<T>.getValue(
    thisRef: Any?,
    p: KProperty<*>
) =
    invoke()
