package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A default decorator for the Lock interface.
 *
 * @param lock The lock to delegate to.
 */
open class DelegatingLock(protected val lock: Lock = ReentrantLock()) : LockApi {
    /**
     * Pure pass-through; subclasses override these and reach the wrapped lock through `lock`.
     */
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
