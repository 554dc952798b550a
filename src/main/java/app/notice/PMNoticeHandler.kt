/*
 * Supplies an RxJava function that passes Noticeable2 results through unchanged. At most once per
 * throttle window, it also hands their app info to the application. Any other result is logged and
 * turned into an empty source, which ends that item's stream without emitting.
 */
package app.notice

import android.app.Application
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import logging.Logger as NetworkLogger
import net.sytador.common.data.models.jsonentity.Noticeable2
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.utils.dependencyinversion.IApplication

class PMNoticeHandler(
    private val application: Application,
) {

    /**
     * Zero means no notice has been handled yet by this instance.
     */
    private var lastShownTime: Long = 0

    fun asHandler(): Function<Any, ObservableSource<*>> = Function { result -> handleNotice(result) }

    private fun handleNotice(result: Any): ObservableSource<*> = when (result) {
        is Noticeable2 -> {
            // Both checks must pass. The time stamp is updated even when appInfo is null or the
            // application is not an IApplication, so the window restarts either way.
            if (result.isPopNoticeRequired() && isThrottleExpired()) {
                result.appInfo?.let { (application as? IApplication)?.initialize(it) }
                lastShownTime = System.currentTimeMillis()
            }
            Observable.just(result)
        }
        else -> {
            NetworkLogger.log(
                "#Dev TID:" + Thread.currentThread().id +
                    "  #PMNoticeHandler [ Error Class type must be JsonBaseObject!  ]",
            )
            Observable.empty<Any>()
        }
    }

    // The notice is shown at most once a minute.
    private fun isThrottleExpired(): Boolean {
        val now = System.currentTimeMillis()
        // Example: after a notice handled at 1,000 ms, a call at 61,000 is exactly 60000 later and
        // is still blocked, while a call at 61,001 passes.
        return lastShownTime == 0L ||
            now - lastShownTime > 60000L
    }

    private fun Noticeable2.isPopNoticeRequired() =
        isExistNotice() && pmNoticeAction == PMNoticeAction.POP_PM_NOTICE
}
