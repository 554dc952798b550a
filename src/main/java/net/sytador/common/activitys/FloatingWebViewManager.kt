/*
 * Shows one floating window over other apps that hosts a WebView obtained from VideoWebViewCache.
 * The user can drag the window, tap it to toggle its close and fullscreen controls, or hand the
 * WebView to a fullscreen player. The companion keeps a single manager and posts show, dismiss and
 * refresh onto the main looper, so view and state changes run there. showOverlay inflates the
 * layout, adds it to WindowManager, installs the touch listener, watches the overlay permission
 * through AppOpsManager and starts polling. dismiss undoes all of this and forgets the instance,
 * while removeOverlay undoes only the window part.
 */
package net.sytador.common.activitys

import net.sytador.common.R

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import net.sytador.common.data.preference.AppPreferences
import app.overlay.OverlayPositioner
import app.util2.AppUtils

class FloatingWebViewManager(private val context: Context) {
    companion object {
        @Volatile
        private var instance: FloatingWebViewManager? = null
        private val mainHandler = Handler(Looper.getMainLooper())

        fun show(context: Context) {
            mainHandler.post {
                // The manager is created once and keeps only the application context, so the
                // singleton holds no Activity. A repeated show on a live overlay ends at the early
                // return in showOverlay.
                val manager = instance ?: FloatingWebViewManager(context.applicationContext).also { instance = it }
                manager.showOverlay()
            }
        }

        /** 플로팅 오버레이 숨김 */
        fun dismiss(onComplete: (() -> Unit)? = null) {
            mainHandler.post {
                // When no instance exists, nothing happens and onComplete is never invoked.
                instance?.dismiss(onComplete)
            }
        }

        /**
         * This read is not posted, so a show or dismiss still queued on the main looper is not yet
         * reflected in the result.
         */
        fun isShowing(): Boolean = instance?.attachedView != null

        /** 현재 오버레이의 폴링을 다시 예약 */
        fun refresh() {
            mainHandler.post {
                // This restarts the polling window with its default values, 10 s at 2 s intervals.
                instance?.schedulePolling()
            }
        }
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Polling runnables go through this handler, and cancelPendingCheck removes callbacks only
     * from it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * overlayRoot is set before addView is attempted. attachedView is set only after the window is
     * added. dismiss clears both.
     */
    private var overlayRoot: View? = null
    lateinit var webview: WebView
    private lateinit var touchBlocker: View
    private lateinit var closeButton: ImageView
    private lateinit var fullscreenButton: ImageView
    /**
     * The positioner receives this same object and the drag code mutates it. It must be assigned
     * before helper is first read.
     */
    private lateinit var layoutParams: WindowManager.LayoutParams
    private var attachedView: View? = null
    private var lastTapTime = 0L
    private var dragging = false
    /**
     * The lazy positioner captures whichever layoutParams object exists on first use. That is why
     * a second showOverlay copies new values into that object instead of replacing it.
     */
    private val helper by lazy {
        OverlayPositioner(
            context,
            windowManager,
            layoutParams,
            LayoutParamsUpdater(this)
        )
    }
    private var appOpsManager: AppOpsManager? = null
    private var opChangedListener: AppOpsManager.OnOpChangedListener? = null
    private var pendingCheck: Runnable? = null

    /**
     * This is used on the fullscreen path. Unlike dismiss, it keeps instance and overlayRoot and
     * does not call setPlaying(false). Emptying the wrapper first leaves the WebView without a
     * parent, so another view can take it.
     */
    private fun removeOverlay() {
        helper.cancelAnimation()
        unregisterAppOpsListener()
        val viewToRemove = attachedView
        if (viewToRemove != null) {
            val wrapper = viewToRemove.findViewById<FrameLayout>(R.id.wrapper)!!
            wrapper.removeAllViews()
            windowManager.removeViewImmediate(viewToRemove)
        }
        attachedView = null
    }

    /**
     * The positioner calls this function to push its updated params to the overlay window.
     */
    private class LayoutParamsUpdater(private val owner: FloatingWebViewManager) :
        (WindowManager.LayoutParams) -> Unit {
        override fun invoke(lp: WindowManager.LayoutParams) {
            owner.windowManager.updateViewLayout(owner.overlayRoot, lp)
        }
    }

    /**
     * Raw screen coordinates are compared with the view's on-screen bounds, edges included. For
     * example, a 48×48 button at (100, 200) counts a touch at rawX 148, rawY 248 as inside.
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewX = location[0]
        val viewY = location[1]
        val left = viewX
        val top = viewY
        val right = viewX + view.width
        val bottom = viewY + view.height

        val touchX = event.rawX
        val touchY = event.rawY

        return touchX in left.toFloat()..right.toFloat() &&
                touchY in top.toFloat()..bottom.toFloat()
    }

    private fun attachTouchListener() {
        // Start positions are kept per gesture, and each ACTION_DOWN resets them.
        touchBlocker.setOnTouchListener(object : View.OnTouchListener {
            private var downRawX = 0f
            private var downRawY = 0f
            private var startLeft = 0
            private var startTop = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTapTime = System.currentTimeMillis()
                        dragging = false
                        startLeft = layoutParams.x
                        startTop = layoutParams.y
                        downRawX = event.rawX
                        downRawY = event.rawY
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Movement beyond 10 px on either axis starts a drag. Once set, dragging
                        // stays true until the next ACTION_DOWN.
                        if (Math.abs(event.rawX - downRawX) > 10 ||
                            Math.abs(event.rawY - downRawY) > 10) {
                            dragging = true
                        }
                        if (dragging) {
                            // With BOTTOM|END gravity, x and y are offsets from the right and
                            // bottom edges, so finger movement is subtracted. From startLeft 24, a
                            // finger moving 30 px right gives x = -6.
                            layoutParams.x = startLeft - (event.rawX - downRawX).toInt()
                            layoutParams.y = startTop - (event.rawY - downRawY).toInt()
                            windowManager.updateViewLayout(overlayRoot, layoutParams)
                        }
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        val clickDuration = System.currentTimeMillis() - lastTapTime
                        // Releasing after a drag calls setExpanded(true), which forces a snap. A
                        // non-drag release passes false.
                        if (dragging) {
                            setExpanded(true)
                        } else {
                            setExpanded(false)

                            // Only a release within 200 ms of ACTION_DOWN toggles the controls. A
                            // longer press without movement just calls setExpanded(false).
                            if (clickDuration < 200 && !dragging) {
                                // When both buttons are showing, a tap outside both hides them and
                                // restores the ripple background.
                                if (closeButton.visibility == View.VISIBLE && fullscreenButton.visibility
                                    == View.VISIBLE) {
                                    // 클릭 위치가 닫기 버튼 영역이면 숨기지 않음
                                    if (isTouchInside(event, closeButton)) return true
                                    if (isTouchInside(event, fullscreenButton)) return true

                                    touchBlocker.background = ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.bg_transparent_ripple, null)
                                    closeButton.visibility = View.GONE
                                    fullscreenButton.visibility = View.GONE
                                } else {
                                    // Otherwise both buttons are shown together and the background
                                    // switches to the circle drawable.
                                    touchBlocker.background = ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.bg_circle_close_btn, null)
                                    closeButton.visibility = View.VISIBLE
                                    fullscreenButton.visibility = View.VISIBLE
                                }
                            }
                        }
                        true
                    }

                    else -> false
                }
            }
        })
    }

    /**
     * If a window is already attached, nothing is done, so repeated show calls do not add a second
     * window.
     */
    private fun showOverlay() {
        if (attachedView != null) return

        VideoWebViewCache.setPlaying(true)
        VideoWebViewCache.attachContext(context)
        webview = VideoWebViewCache.getOrCreateWebView(context)

        val overlayInflater = LayoutInflater.from(context)
        val view = overlayInflater.inflate(R.layout.overlay_webview_layout, null, false) as FrameLayout
        overlayRoot = view
        touchBlocker = view.findViewById<View>(R.id.touch_blocker)!!
        closeButton = view.findViewById<ImageView>(R.id.close_button)!!
        fullscreenButton = view.findViewById<ImageView>(R.id.goFullscreenButton)!!
        fullscreenButton.setOnClickListener { onFullscreenClick(it) }
        val wrapper = view.findViewById<FrameLayout>(R.id.wrapper)!!

        // The cache is asked to detach the WebView before it is added here, because addView throws
        // if the view still has a parent.
        VideoWebViewCache.detachWebView()
        wrapper.addView(webview, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        closeButton.setOnClickListener { onCloseClick(it) }

        val width = context.resources.getDimensionPixelSize(R.dimen.overlay_webview_launcher_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.overlay_webview_launcher_height)
        val margin = context.resources.getDimensionPixelSize(R.dimen.overlay_webview_launcher_margin_trailing)
        val marginBottom = context.resources.getDimensionPixelSize(R.dimen.overlay_webview_launcher_margin_bottom)

        val params = WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            android.graphics.PixelFormat.TRANSLUCENT
        )
        // BOTTOM|END gravity makes x and y the trailing and bottom margins read above.
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.x = margin
        params.y = marginBottom
        // A manager shown again after the fullscreen player reuses its params object, which the
        // positioner already holds.
        if (::layoutParams.isInitialized) {
            layoutParams.copyFrom(params)
        } else {
            layoutParams = params
        }

        // If any step fails, dismiss tears the overlay down and the WebView is released.
        // schedulePolling below still runs, but its runnable stops on the first tick because
        // attachedView is null.
        runCatching {
            windowManager.addView(view, layoutParams)
            attachedView = view
            attachTouchListener()
            registerAppOpsListener(context)
        }.onFailure {
            dismiss()
            VideoWebViewCache.releaseWebView(context)
            logging.Logger.d(it)
        }

        schedulePolling()
    }

    private fun onFullscreenClick(view: View) {
        openFullscreenPlayer()
    }

    /**
     * Closing releases the cached WebView. The fullscreen path instead keeps it for the player.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        VideoWebViewCache.releaseWebView(context)
    }

    /**
     * The system service is fetched once. The listener check prevents a second registration, and
     * the watch covers only the overlay permission for this package.
     */
    private fun registerAppOpsListener(context: Context) {
        if (appOpsManager == null) {
            appOpsManager = context.getSystemService(AppOpsManager::class.java)
        }
        if (opChangedListener != null) return
        opChangedListener = AppOpsManager.OnOpChangedListener { op, packageName ->
            onAppOpChanged(context, op, packageName)
        }
        appOpsManager!!.startWatchingMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            context.packageName,
            opChangedListener!!
        )
    }

    private fun onAppOpChanged(context: Context, op: String, packageName: String) {
        // The op and package values are not inspected. Every change leads to the same permission
        // check, posted to the main looper where the view can be removed.
        mainHandler.post { checkForeground(context) }
    }

    private fun checkForeground(context: Context) {
        // When overlay permission has been revoked, the overlay is dismissed and the WebView
        // released.
        if (!AppUtils.canDrawOverlays(context)) {
            dismiss()
            VideoWebViewCache.releaseWebView(context)
        }
    }

    /**
     * Polling is cancelled here as well. The listener field is cleared even if stopWatchingMode
     * throws, so a later show registers again.
     */
    private fun unregisterAppOpsListener() {
        cancelPendingCheck()
        opChangedListener?.let { listener ->
            runCatching { appOpsManager?.stopWatchingMode(listener) }
        }
        opChangedListener = null
    }

    /**
     * removeOverlay keeps the manager and the cache's playing state, so the player can take over
     * the same WebView. FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an
     * Activity.
     */
    private fun openFullscreenPlayer() {
        VideoWebViewCache.getOrCreateWebView(context).setLayerType(View.LAYER_TYPE_NONE, null)
        removeOverlay()
        AppPreferences.getInstance(context).setIsPipOpen(false)

        // FullScreenPlayerActivity 실행
        val intent = Intent(context, FullScreenPlayerActivity::class.java)
        intent.putExtra("extra_attach_only", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The measured size is used when overlayRoot exists, otherwise the params size. A view that
     * has not been laid out reports 0, which coerceAtLeast raises to 1.
     */
    fun setExpanded(expanded: Boolean) {
        val view = overlayRoot
        val w = view?.width ?: layoutParams.width
        val h = view?.height ?: layoutParams.height
        helper.snapToClosestAnchor(
            width = w.coerceAtLeast(1),
            height = h.coerceAtLeast(1),
            margin = context.resources.getDimensionPixelSize(
                R.dimen.overlay_webview_launcher_margin_trailing
            ),
            edgePadding = context.resources.getDimensionPixelSize(
                R.dimen.overlay_webview_launcher_margin_bottom
            ),
            force = expanded
        )
    }

    /**
     * @param delayMs 폴링을 계속할 시간
     * @param intervalMs 폴링 간격
     */
    fun schedulePolling(delayMs: Long = 10_000L, intervalMs: Long = 2_000L) {
        runCatching {
            // Cancelling first ensures that only one polling chain is ever queued.
            cancelPendingCheck()
            val endAt = SystemClock.uptimeMillis() + delayMs

            val runnable = object : Runnable {
                override fun run() {
                    // Polling stops once the overlay is removed or detached, or once overlay
                    // permission is gone.
                    if (attachedView == null || overlayRoot?.isAttachedToWindow != true) {
                        cancelPendingCheck()
                        return
                    }

                    if (!AppUtils.canDrawOverlays(context)) {
                        cancelPendingCheck()
                        return
                    }

                    webview.resumeTimers()
                    if (SystemClock.uptimeMillis() < endAt) {
                        handler.postDelayed(this, intervalMs)
                    } else {
                        cancelPendingCheck()
                    }
                }
            }

            pendingCheck = runnable
            handler.post(runnable)
        }.onFailure {
            logging.Logger.d(it)
        }
    }

    fun cancelPendingCheck() {
        pendingCheck?.let { handler.removeCallbacks(it) }
        pendingCheck = null
    }

    /**
     * attachedView is captured before the state reset. Each removal step is wrapped in runCatching
     * so a failure cannot skip the cleanup below, and removeViewImmediate is only called on a view
     * still in a window.
     */
    private fun dismiss(onComplete: (() -> Unit)? = null) {
        val viewToRemove = attachedView
        helper.cancelAnimation()
        unregisterAppOpsListener()
        VideoWebViewCache.setPlaying(false)
        AppPreferences.getInstance(context).setIsPipOpen(false)

        viewToRemove?.let { view ->
            runCatching {
                view.findViewById<FrameLayout>(R.id.wrapper)!!.removeAllViews()
            }

            runCatching {
                if (view.isAttachedToWindow) {
                    windowManager.removeViewImmediate(view)
                }
            }
        }

        // 상태 정리
        attachedView = null
        overlayRoot = null
        // Clearing instance makes the next show build a fresh manager with new params and
        // positioner. onComplete then runs synchronously after cleanup.
        instance = null
        onComplete?.invoke()
    }
}
