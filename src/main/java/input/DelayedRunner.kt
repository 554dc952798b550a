package input

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Runs a block on the main thread after a delay. The retry forms take several delays and pick one of
 * them at random, so repeated retries do not all fire at the same moment; they post on the given
 * view, so nothing runs once the view is gone.
 */
object DelayedRunner {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runDelayed(timeMillis: Long, block: Runnable) {
        mainHandler.postDelayed(block, timeMillis)
    }

    @JvmStatic
    fun postDelayed(timeMillis: Long, block: Runnable) = runDelayed(timeMillis, block)

    @JvmStatic
    fun runAfter(timeMillis: Long, block: Runnable) = runDelayed(timeMillis, block)

    @JvmStatic
    fun runDelayed(timeMillis: Int, block: Runnable) = runDelayed(timeMillis.toLong(), block)

    @JvmStatic
    fun postDelayed(timeMillis: Int, block: Runnable) = runDelayed(timeMillis.toLong(), block)

    @JvmStatic
    fun runAfter(timeMillis: Int, block: Runnable) = runDelayed(timeMillis.toLong(), block)

    @JvmStatic
    fun runDelayed(block: Runnable, view: View, delays: Array<Long>) {
        view.postDelayed(block, delays.randomOrNull() ?: 0L)
    }

    @JvmStatic
    fun post(block: Runnable, view: View, vararg delays: Long) {
        view.postDelayed(block, delays.toTypedArray().randomOrNull() ?: 0L)
    }
}
