package app.di;

/**
 * Exposes the main and I/O schedulers as io.reactivex.t_2 values.
 */
public interface SchedulerHolder {
    io.reactivex.t_2 getMainScheduler();

    io.reactivex.t_2 getIoScheduler();

    default io.reactivex.t_2 getMain() {
        return getMainScheduler();
    }

    default io.reactivex.t_2 getIo() {
        return getIoScheduler();
    }
}
