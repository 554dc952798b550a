/*
 * Tracks touch state and the last non-zero scroll step, so a MainTabCallback can move bars during
 * a drag and settle them on release. onScrollChanged reports each step and whether the page is
 * taller than the view, and onTouchEvent marks where a gesture starts and ends.
 */
package net.sytador.common.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import scroll.ScrollDirection

/**
 * WebView that reports its scrolling to a MainTabCallback (a ScrollHeaderController moving the
 * bars, or a screen's own callback): every scroll step with its delta, and on lifting the finger
 * the direction of the last step.
 */
open class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr), ScrollStateProvider {

    private var callbacks: MainTabCallback? = null
    private var dragging = false
    private var lastDy = 0

    fun setScrollViewCallbacks(callbacks: MainTabCallback?) {
        this.callbacks = callbacks
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val dy = t - oldt
        // Zero steps are skipped so they cannot erase the direction: steps of 12 then 0 leave
        // lastDy at 12, which is reported as UP on release.
        if (dy != 0) lastDy = dy
        callbacks?.onScrollChanged(dy, computeVerticalScrollRange() > computeVerticalScrollExtent(), dragging)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Cleared for each gesture, so a tap after scrolling reports no direction.
                lastDy = 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (lastDy != 0) callbacks?.setListener2(if (lastDy > 0) ScrollDirection.UP else ScrollDirection.DOWN)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * These getters exist because WebView's compute methods are protected.
     */
    override fun getComputeVerticalScrollExtent(): Int = computeVerticalScrollExtent()

    override fun getComputeVerticalScrollOffset(): Int = computeVerticalScrollOffset()

    override fun getComputeVerticalScrollRange(): Int = computeVerticalScrollRange()

    override fun getCurrentScrollY(): Int = scrollY
}
