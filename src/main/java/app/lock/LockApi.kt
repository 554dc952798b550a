package app.lock

/**
 * The lock of a storage: [DelegatingLock] over a java.util.concurrent lock, or a [CancellableLock].
 */
interface LockApi {
    fun lock()

    fun unlock()
}
