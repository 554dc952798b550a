package app.rx.coroutines;

import R7.w0_2;

/**
 * Forwards cancel() to the job given at construction; the job reference never changes.
 */
public final class JobCanceller implements io.reactivex.functions.Cancellable {

    private final w0_2 job;

    public JobCanceller(w0_2 job) {
        this.job = job;
    }

    // Cancels the job without a cause.
    @Override
    public void cancel() {
        w0_2.a_2.a(job, null, 1, null);
    }
}
