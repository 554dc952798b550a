/*
 * Runs a once-a-second countdown toward a parsed timestamp and pushes text to registered
 * listeners. setTime stores the string, parses it into remainingMillis and calls start, which
 * replaces any earlier interval with one that recomputes the remaining time on the io scheduler
 * and delivers it to update on the main scheduler. update formats each value for the listeners and
 * ends the subscription once the count reaches zero or stop has cleared running. The subscription
 * lives in the CompositeDisposable passed in, so clearing that container also ends the timer.
 */
package net.sytador.common.main.TimeSale

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import logging.Logger
import app.scheduler.MainSchedulers
import io.reactivex.schedulers.Schedulers
import app.util3.DateUtil
import java.util.concurrent.TimeUnit

class TimeSaleTimer(private val compositeDisposable: CompositeDisposable) {
    private var timerSubscription: Disposable? = null
    private var time: String? = null
    /**
     * Set by setTime, and left at its earlier value (0 at first) when the string is empty or
     * parsing throws.
     */
    private var remainingMillis: Long = 0L
    private var finished: Boolean = false
    private var running: Boolean = false

    private val listeners: MutableList<TickListener> = mutableListOf()

    fun addListener(listener: TickListener) {
        // Duplicates are ignored, so each listener gets one onTick call per tick.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    private fun notifyListeners(tick: String) {
        if (listeners.isNotEmpty()) {
            listeners.forEach { listener ->
                listener.onTick(tick)
            }
        }
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun removeListener(listener: TickListener) {
        try {
            listeners.remove(listener)
        } catch (cause: Exception) {
            Logger.d(cause)
        }

    }

    fun update(tick: Long) {
        // While no time string is set, ticks pass silently and the interval keeps running.
        if (!time.isNullOrEmpty()) {
            if (tick > 0) {
                notifyListeners(DateUtil.formatDuration(tick))
            } else {
                this.finished = true
                notifyListeners("0")
            }
        }

        try {
            if (finished || !running)
                dispose()
        } catch (cause: Throwable) {
            Logger.d(cause)
        }
    }

    fun start() {
        finished = false
        running = true

        // Dropping the old subscription first means repeated setTime calls never leave two
        // intervals feeding the listeners.
        dispose()

        // Emits at once and then every second; the elapsed count is ignored because each value is
        // recomputed from remainingMillis and the current clock.
        timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map { elapsed -> DateUtil.elapsedMillis(remainingMillis, System.currentTimeMillis()) }
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulers.getScheduler())
                .subscribe(Consumer<Long> { tick -> update(tick) }, Consumer<Throwable> { cause -> Logger.d(cause) })

        compositeDisposable.add(timerSubscription!!)
    }

    fun setTime(dateTime: String?) {
        this.time = dateTime
        if (!dateTime.isNullOrEmpty()) {
            try {
                remainingMillis = DateUtil.parseTimestamp(dateTime)
            } catch (cause: Throwable) {
                Logger.d(cause)
            }
        }

        start()
    }

    fun stop() {
        running = false

        dispose()
    }

    private fun dispose() {
        timerSubscription?.let {
            try {
                compositeDisposable.remove(it)
            } catch (cause: Throwable) {
                Logger.d(cause)
            }
        }
    }


    interface TickListener {
        fun onTick(tick: String)
    }
}
