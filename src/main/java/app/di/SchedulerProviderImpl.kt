/*
 * Supplies RxJava schedulers: the main-thread one from MainSchedulers, and RxJava's shared,
 * growing I/O pool for blocking work.
 */
package app.di

import io.reactivex.schedulers.Schedulers
import app.scheduler.MainSchedulers
import io.reactivex.Scheduler

class SchedulerProviderImpl : SchedulerHolder {

    override fun getMainScheduler(): Scheduler {
        return MainSchedulers.getScheduler()
    }

    override fun getIoScheduler(): Scheduler {
        return Schedulers.io()
    }
}
