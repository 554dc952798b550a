package app.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A lock that can be interrupted by external events.
 *
 * @param checkCancelled The callback of an external event to cancel lock acquisition.
 * @param interruptedExceptionHandler A handler for an interrupted lock acquisition.
 */
class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) :
    DelegatingLock(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) :
            this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Polls in 50 ms slices so checkCancelled runs between attempts; the loop ends only on
            // acquisition or when checkCancelled throws.
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (ex: InterruptedException) {
            // The lock is not held when this handler runs.
            interruptedExceptionHandler(ex)
        }
    }
}
