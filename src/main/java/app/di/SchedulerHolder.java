package app.di;

/**
 * Exposes the main and I/O schedulers as io.reactivex.Scheduler values.
 */
public interface SchedulerHolder {
    io.reactivex.Scheduler getMainScheduler();

    io.reactivex.Scheduler getIoScheduler();

    default io.reactivex.Scheduler getMain() {
        return getMainScheduler();
    }

    default io.reactivex.Scheduler getIo() {
        return getIoScheduler();
    }
}
