package app.lock

/**
 * A lazily computed value that is never null, read as a delegated property (see getValue).
 */
interface ValueSupplier<out T> : () -> T
