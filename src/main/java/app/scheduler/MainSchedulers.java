package app.scheduler;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

import rx.schedulers.SchedulerHooks;

/**
 * Main-thread schedulers; the Handler scheduler is built only when MainSchedulerHolder is first
 * touched.
 */
public abstract class MainSchedulers {

    /**
     * The callable reads the holder, so the Handler is created inside this hook, not at class
     * load.
     */
    private static final Scheduler scheduler = SchedulerHooks.initScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainSchedulerHolder.mainScheduler;
        }
    });

    /**
     * Each call passes the stored scheduler through decorateScheduler again.
     */
    public static Scheduler getScheduler() {
        return SchedulerHooks.decorateScheduler(scheduler);
    }

    private abstract static class MainSchedulerHolder {
        /**
         * Posts to the main Looper; the false flag (no asynchronous messages) is passed on as is.
         */
        static final Scheduler mainScheduler = AndroidSchedulers.from(Looper.getMainLooper(), false);
    }
}
