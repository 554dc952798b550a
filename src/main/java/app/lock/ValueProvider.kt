package app.lock

/**
 * A lazily computed value that may be null, read as a delegated property (see getValue).
 */
interface ValueProvider<out T> : () -> T?
