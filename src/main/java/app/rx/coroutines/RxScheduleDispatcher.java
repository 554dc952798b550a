/*
 * Runs coroutines on an RxJava Scheduler: dispatch hands each block to scheduleDirect, and the
 * Delay methods schedule delayed resumes and timeouts on the same scheduler. Each delayed task's
 * Disposable is tied to coroutine cancellation or to the returned handle, so cancelling stops it.
 */
package app.rx.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class RxScheduleDispatcher extends CoroutineDispatcher implements Delay {

    private final Scheduler scheduler;

    public RxScheduleDispatcher(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Resumes in place without dispatching again, since the timer already fires on this
     * dispatcher's scheduler.
     */
    private static final void resumeTask(
            CancellableContinuation continuation,
            RxScheduleDispatcher dispatcher
    ) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }

    @Override
    public void scheduleResumeAfterDelay(
            long timeMillis,
            CancellableContinuation continuation
    ) {
        RxScheduleDispatcher dispatcher = this;
        Disposable disposable = scheduler.scheduleDirect(
                () -> resumeTask(continuation, dispatcher),
                timeMillis,
                TimeUnit.MILLISECONDS
        );
        // Disposes the scheduled timer if the coroutine is cancelled before it fires.
        kotlinx.coroutines.rx2.RxAwaitKt.disposeOnCancellation(continuation, disposable);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        // The coroutine context is ignored; every block goes straight to the scheduler without
        // delay.
        scheduler.scheduleDirect(runnable);
    }

    @Override
    public Object delay(long time, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use the scheduler's identity, so dispatchers over one
        // scheduler instance compare equal.
        return o instanceof RxScheduleDispatcher && ((RxScheduleDispatcher) o).scheduler == scheduler;
    }

    @Override
    public DisposableHandle invokeOnTimeout(
            long timeMillis,
            Runnable runnable,
            CoroutineContext context
    ) {
        Disposable disposable = scheduler.scheduleDirect(
                runnable,
                timeMillis,
                TimeUnit.MILLISECONDS
        );

        // Disposing the returned handle cancels the pending timeout task.
        return () -> disposeTask(disposable);
    }

    private static final void disposeTask(Disposable disposable) {
        disposable.dispose();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(scheduler);
    }

    @Override
    public String toString() {
        return scheduler.toString();
    }
}
