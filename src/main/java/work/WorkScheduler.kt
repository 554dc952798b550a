package work

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The SDK's one background thread for repeated work (the user data upload). Tasks can be scheduled
 * once [start] has run.
 */
class WorkScheduler private constructor() {

    private var executor: ScheduledExecutorService? = null

    @Synchronized
    fun start() {
        if (executor == null || executor!!.isShutdown) {
            executor = Executors.newSingleThreadScheduledExecutor()
        }
    }

    /** Runs [task] after [initialDelaySeconds], then every [periodSeconds]; null before [start]. */
    @Synchronized
    fun schedule(initialDelaySeconds: Long, periodSeconds: Long, task: Runnable): ScheduledFuture<*>? =
        executor?.scheduleWithFixedDelay(task, initialDelaySeconds, periodSeconds, TimeUnit.SECONDS)

    companion object {
        @Volatile
        private var instance: WorkScheduler? = null

        @JvmStatic
        fun getInstance(context: Context): WorkScheduler =
            instance ?: synchronized(this) { instance ?: WorkScheduler().also { instance = it } }
    }
}
