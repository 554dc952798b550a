package net.sytador.common.activitys

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * FullScreenPlayerActivity 인스턴스 추적
 *
 * - register: 현재 Activity를 등록하고 새 id 반환
 * - unregister: 등록된 Activity와 같으면 해제
 * - runOnCurrentActivity: 현재 Activity가 있으면 메인 스레드에서 작업 실행 (없으면 무시)
 */
internal object FullScreenPlayerTracker {

    @Volatile
    private var currentActivity: WeakReference<FullScreenPlayerActivity?>? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val activityIdCounter = AtomicInteger(0)

    fun register(act: FullScreenPlayerActivity): Int {
        val id = activityIdCounter.incrementAndGet()
        // Only the most recent registration is tracked, and a new one replaces the last. It is
        // held weakly so a destroyed activity can still be collected.
        currentActivity = WeakReference(act)
        return id
    }

    fun unregister(act: FullScreenPlayerActivity) {
        // The identity check stops a late unregister from an older instance clearing a newer one.
        if (currentActivity?.get() === act) {
            currentActivity = null
        }
    }

    fun runOnCurrentActivity(block: (FullScreenPlayerActivity) -> Unit) {
        // The activity is captured before posting and checked again when the post executes, so the
        // block is skipped if it unregistered in between.
        val act = currentActivity?.get() ?: return
        mainHandler.post { if (currentActivity?.get() === act) block(act) }
    }
}
