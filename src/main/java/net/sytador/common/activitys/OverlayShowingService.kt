/*
 * Shows a floating window over other apps that lists log entries kept in AppPreferences, and lets
 * the user drag it, resize it, collapse it and clear it. onCreate clears the stored entries and
 * builds 350×300 dp centered overlay params. setupView then wires the RecyclerView and the drag,
 * resize, close and toggle handlers before adding the view to the WindowManager. All handlers
 * mutate one shared LayoutParams object and push it with updateViewLayout, so each change builds
 * on the last. Bound clients reach the instance through LocalBinder to call refreshList and
 * setVisible, and onDestroy removes the view.
 */
package net.sytador.common.activitys

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger as Log2
import net.sytador.common.R
import net.sytador.common.adapter.home.LogPrinterAdapter
import net.sytador.common.data.preference.AppPreferences
import app.util2.AppUtils
import app.util2.ConditionUtils

class OverlayShowingService : Service() {
    /**
     * Set to null in onDestroy; every caller goes through ?., so layout updates after that do
     * nothing.
     */
    private var windowManager: WindowManager? = null
    /**
     * Window height in pixels, recorded when the toggle collapses the overlay and restored when it
     * expands; it is 0 until the first collapse.
     */
    private var savedHeight = 0
    private var adapter: LogPrinterAdapter? = null
    /**
     * Inflated lazily with no parent, so one view instance is shared by every handler and added to
     * the window once, in setupView.
     */
    private val overlayView: View by lazy { 
        (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.overlay_show_layout, null) 
    }
    private val binder = LocalBinder()

    /**
     * Reloads logPrinterList from AppPreferences and submits it to the adapter; the scroll runs in
     * the submitList callback so it targets the last row of the list just applied.
     */
    fun refreshList() {
        val recyclerView = overlayView.findViewById<RecyclerView>(R.id.recyclerview)!!
        val list = AppPreferences.getInstance(this).logPrinterList
        (recyclerView.adapter as LogPrinterAdapter).submitList(list) {
            scrollToBottom(recyclerView, list)
        }
    }

    fun setVisible(isVisible: Boolean) {
        overlayView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * A bound client casts the IBinder from onBind to this type to reach the running service and
     * call refreshList or setVisible.
     */
    inner class LocalBinder : Binder() {
        fun getService() = this@OverlayShowingService
    }

    override fun onCreate() {
        super.onCreate()
        // Stored entries are cleared before the first refreshList, so the overlay opens with an
        // empty list.
        AppPreferences.getInstance(this).clearLogPrinter()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath;
        // TYPE_APPLICATION_OVERLAY is required from Oreo on, and TYPE_PHONE is used before that.
        val params = WindowManager.LayoutParams(
            AppUtils.scaleDp(applicationContext, 350f),
            AppUtils.scaleDp(applicationContext, 300f),
            if (ConditionUtils.isOreoOrLater()) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // With centered gravity, params.x and params.y are offsets from the screen center, which
        // is what the drag listener adds finger travel to.
        params.gravity = Gravity.CENTER

        setupView(params)
    }

    /**
     * Listeners are attached and the list filled before addView. Every handler receives the same
     * params object, so position and size changes carry over between them.
     */
    private fun setupView(params: WindowManager.LayoutParams) {
        val recyclerView = overlayView.findViewById<RecyclerView>(R.id.recyclerview)!!
        adapter = LogPrinterAdapter()
        with(recyclerView) {
            adapter = this@OverlayShowingService.adapter
            layoutManager = LinearLayoutManager(context)
        }
        attachDragListener(params)
        attachResizeListener(params)
        refreshList()
        setupListeners(params)

        windowManager?.addView(overlayView, params)
    }

    private fun setupListeners(params: WindowManager.LayoutParams) {
        bindCloseButton()
        bindToggleButton(params)
    }

    private fun bindCloseButton() {
        overlayView.findViewById<TextView>(R.id.close)!!.setOnClickListener {
            AppPreferences.getInstance(this).clearLogPrinter()
            refreshList()
        }
    }

    /**
     * The current label picks the branch: "+" means collapsed, so expanding restores savedHeight
     * and shows the resize handle. Any other label saves the height, collapses to 50 dp and hides
     * the handle. The label is flipped only after both checks, because they need the old text.
     */
    private fun bindToggleButton(params: WindowManager.LayoutParams) {
        val button = overlayView.findViewById<TextView>(R.id.toggle)!!
        val resize = overlayView.findViewById<View>(R.id.resize)!!
        button.setOnClickListener {
            resize.visibility = if (button.text == "+") View.VISIBLE else View.GONE
            if (button.text == "+") {
                params.height = savedHeight
            } else {
                // Reads the laid-out height instead of params.height, so the saved value matches
                // what is on screen.
                savedHeight = overlayView.height
                params.height = AppUtils.scaleDp(applicationContext, 50f)
            }
            // Switches the label between "+" and the escaped collapsed-state character.
            button.text = if (button.text == "+") "\u3161" else "+"
            windowManager?.updateViewLayout(overlayView, params)
        }
    }

    private fun attachDragListener(params: WindowManager.LayoutParams) {
        overlayView.setOnTouchListener(DragTouchListener(params, this))
    }

    /**
     * Moves the overlay by the finger's travel in raw screen coordinates, measured from where the
     * gesture began.
     */
    class DragTouchListener(
        private val params: WindowManager.LayoutParams,
        private val service: OverlayShowingService
    ) : View.OnTouchListener {
        private var startX = 0
        private var startY = 0
        private var startRawX = 0f
        private var startRawY = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Returning true on ACTION_DOWN makes the view receive the ACTION_MOVE events that
            // follow; every other action is left unhandled.
            when (val action = event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = params.x
                    startY = params.y
                    startRawX = event.rawX
                    startRawY = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: the gesture starts at params.x 0 with rawX 500, and the finger is
                    // now at 620, which gives params.x 120, so the window sits 120 px right of
                    // center.
                    params.x = startX + (event.rawX - startRawX).toInt()
                    params.y = startY + (event.rawY - startRawY).toInt()
                    service.windowManager?.updateViewLayout(service.overlayView, params)
                    return true
                }
                else -> return false
            }
        }
    }

    private fun attachResizeListener(params: WindowManager.LayoutParams) {
        val handle = overlayView.findViewById<View>(R.id.resize)!!

        // The default display's pixel size, read once at setup; these two values become the upper
        // bounds for resizing.
        val classifyMetrics = DisplayMetrics().apply { windowManager?.defaultDisplay?.getMetrics(this) }
        val halfWidth = classifyMetrics.widthPixels
        val halfHeight = classifyMetrics.heightPixels

        handle.setOnTouchListener(ResizeTouchListener(params, this, halfWidth, halfHeight))
    }

    /**
     * Resizes the overlay from the resize handle. Width and height follow finger travel, with a
     * floor of scaleDp(280) by scaleDp(240) and a ceiling of the display size captured at setup.
     */
    class ResizeTouchListener(
        private val params: WindowManager.LayoutParams,
        private val service: OverlayShowingService,
        private val screenWidth: Int,
        private val screenHeight: Int
    ) : View.OnTouchListener {
        private var startWidth = 0
        private var startHeight = 0
        private var startRawX = 0f
        private var startRawY = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (val action = event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startWidth = params.width
                    startHeight = params.height
                    startRawX = event.rawX
                    startRawY = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: a start width of 900 px plus 300 px of travel gives 1200, which
                    // becomes 1080 on a 1080 px wide display; 800 px of leftward travel gives 100,
                    // which is raised to scaleDp(280).
                    val newWidth = (startWidth + (event.rawX - startRawX))
                        .coerceAtLeast(AppUtils.scaleDp(service.applicationContext, 280f).toFloat())
                        .toInt()
                    val newHeight = (startHeight + (event.rawY - startRawY))
                        .coerceAtLeast(AppUtils.scaleDp(service.applicationContext, 240f).toFloat())
                        .toInt()
                    params.width = minOf(newWidth, screenWidth)
                    params.height = minOf(newHeight, screenHeight)
                    service.windowManager?.updateViewLayout(service.overlayView, params)
                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Jumps to the last row without animation.
     */
    private fun scrollToBottom(recyclerView: RecyclerView, list: ArrayList<*>) {
        recyclerView.scrollToPosition(list.size - 1)
    }

    /**
     * The overlay is removed only while it is attached. An IllegalArgumentException from
     * removeView is logged instead of thrown.
     */
    override fun onDestroy() {
        try {
            if (overlayView.isAttachedToWindow) windowManager?.removeView(overlayView)
        } catch (e: IllegalArgumentException) {
            Log2.d(e)
        }
        windowManager = null
        super.onDestroy()
    }

    /**
     * Stops the service when the task that started it is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}
