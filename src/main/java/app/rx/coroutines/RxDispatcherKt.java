/*
 * Wraps an RxJava Scheduler in a coroutine dispatcher that runs on it.
 */
package app.rx.coroutines;

import io.reactivex.Scheduler;

public abstract class RxDispatcherKt {

    public static final RxScheduleDispatcher asDispatcher(Scheduler scheduler) {
        return new RxScheduleDispatcher(scheduler);
    }
}
