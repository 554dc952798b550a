/*
 * Lets a coroutine wait for a Play services Task: await returns the task's result, or throws
 * either its exception or a CancellationException. A task that is already complete is answered
 * without suspending. Otherwise the coroutine suspends until a completion listener, run through
 * ListenerExecutor, resumes it with the result, resumes it with the exception, or cancels it.
 */
package task.await

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitOrSuspend(null)

private suspend fun <T> Task<T>.awaitOrSuspend(executor: CancellationTokenSource?): T {
    // already completed: return the result or throw without suspending
    if (isComplete) {
        // The exception is checked before isCanceled, so a task with an exception throws that
        // exception and not a cancellation.
        val e = exception
        if (e != null) {
            throw e
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
    // Cancelling the waiting coroutine does not cancel the task here, and the listener stays
    // registered on the task.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(ListenerExecutor, OnCompleteListener { task ->
            val ex = task.exception
            if (ex == null) {
                if (task.isCanceled) {
                    // A cancelled task cancels the continuation, so the awaiting code gets a
                    // CancellationException just as in the completed-task path above.
                    cont.cancel()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(task.result as T)
                }
            } else {
                cont.resumeWithException(ex)
            }
        })
    }
}

/** Runs each completion listener at once, on the thread that completes the task. */
private object ListenerExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
