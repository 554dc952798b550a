/*
 * Adapts a coroutine Job to RxJava's Cancellable, so an Rx cancellation cancels the wrapped job.
 */
package app.rx.coroutines;

import kotlinx.coroutines.Job;

public final class JobCanceller implements io.reactivex.functions.Cancellable {

    private final Job job;

    public JobCanceller(Job job) {
        this.job = job;
    }

    // Cancels the job without a cause.
    @Override
    public void cancel() {
        job.cancel(null);
    }
}
