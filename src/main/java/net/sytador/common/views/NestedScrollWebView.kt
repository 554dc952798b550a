/*
 * A WebView that acts as a nested-scrolling child for vertical drags and flings, forwarding every
 * NestedScrollingChild3 method to one NestedScrollingChildHelper. onTouchEvent offers each move's
 * vertical delta to the parent before and after the WebView scrolls, splitting off any part that
 * would take scrollY below zero, and feeds a VelocityTracker. On release, a fast enough velocity
 * starts an OverScroller fling. computeScroll then turns each animation frame's Y step into
 * non-touch nested scroll dispatches until the scroller finishes.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

open class NestedScrollWebView : WebView, NestedScrollingChild3 {

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private var velocityTracker: VelocityTracker? = null

    private val scroller: OverScroller
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    /**
     * Raw screen Y of the previous touch event, which does not change when the parent shifts this
     * view during a nested scroll.
     */
    private var lastTouchY: Int = 0
    /**
     * Scroller Y seen on the previous frame; computeScroll subtracts it from currY to get the step
     * for each frame.
     */
    private var lastFlingY: Int = 0

    /**
     * Reused for every move event so dispatching allocates nothing; consumedBuffer[1] receives
     * what the parent took before scrolling, and offsetBuffer[1] how far this view moved in the
     * window.
     */
    private val offsetBuffer = IntArray(2)
    private val consumedBuffer = IntArray(2)

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle
    ) : super(context!!, attrs, defStyleAttr) {
        isNestedScrollingEnabled = true
        scroller = OverScroller(getContext())
        ViewConfiguration.get(getContext()).apply {
            minFlingVelocity = scaledMinimumFlingVelocity
            maxFlingVelocity = scaledMaximumFlingVelocity
        }
    }

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so the
     * isNestedScrollingEnabled call in the constructor already reaches this helper.
     */
    private val childHelper = NestedScrollingChildHelper(this)

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int) = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent() = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ) = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ) = childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(
        velocityX: Float,
        velocityY: Float
    ) = childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun startNestedScroll(axes: Int, type: Int) = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) = childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
    )

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    private fun startFling(velocityY: Int) {
        // The fling runs under the non-touch type, separate from the touch nested scroll that
        // stopNestedScroll ends on release.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        // X min and max are both 0 and Y is unbounded, so the fling moves only vertically and runs
        // until its velocity decays rather than stopping at a limit.
        scroller.fling(
            scrollX, scrollY,  // start
            0, velocityY,  // velocities
            0, 0,  // x
            Integer.MIN_VALUE, Integer.MAX_VALUE,  // y
            0, 0
        )
        // The per-frame delta starts from the fling's origin, so the first step equals currY minus
        // scrollY.
        lastFlingY = scrollY
        // The invalidation makes the framework call computeScroll on the next frame.
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain()
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.apply {
            recycle()
            velocityTracker = null
        }
    }

    /**
     * Driven by the invalidations posted in startFling and here: each frame reports the scroller's
     * step to the nested parent and posts another frame until the fling ends.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            val y = scroller.currY
            val dy = y - lastFlingY

            if (dy != 0) {
                // The step is split by the current scrollY. At 0 it all goes unconsumed. At 30
                // with dy -50, newY is -20, so ds is -30 and us is -20. At 30 with dy 40, ds is 40
                // and us is 0.
                val range = scrollY

                val oldY = range
                val newY = oldY + dy
                val ds: Int
                val us: Int

                if (range == 0) {
                    ds = 0
                    us = dy
                } else {
                    if (newY < 0) {
                        ds = -oldY
                        us = dy - ds
                    } else {
                        ds = dy
                        us = 0
                    }
                }

                dispatchNestedScroll(
                    0, ds, 0, us,
                    null, ViewCompat.TYPE_NON_TOUCH
                )
            }
            lastFlingY = y
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Once the scroller finishes, the non-touch nested scroll is closed and lastFlingY is
            // reset for the next fling.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
            lastFlingY = 0
        }
    }

    /**
     * Every event is copied into vtev, which goes to the velocity tracker and to the WebView. The
     * copy can be shifted by nested offsets without touching the caller's event, and it is
     * recycled before returning.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        ensureVelocityTracker()
        val vtev = MotionEvent.obtain(event)
        var result: Boolean

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.rawY.toInt()

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                velocityTracker!!.addMovement(vtev)
                // A touch down during a fling stops it: computeScrollOffset updates the scroller's
                // state, and an unfinished animation is aborted.
                scroller.computeScrollOffset()

                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.rawY.toInt()
                // A positive dy means the finger moved up; for example, a last Y of 500 and a
                // current Y of 480 give 20.
                var dy = lastTouchY - y
                var unconsumedY = 0

                // The parent may take part of dy first; the rest stays in dy, and the copy is
                // shifted by how far this view moved so velocity is measured in a steady frame.
                if (dispatchNestedPreScroll(
                        0, dy, consumedBuffer,
                        offsetBuffer
                    )
                ) {
                    dy -= consumedBuffer[1]
                    vtev.offsetLocation(0f, offsetBuffer[1].toFloat())
                }
                lastTouchY = y
                val oldY = scrollY
                val range = oldY
                // Only the part that would take scrollY below zero stays unconsumed. With scrollY
                // 10 and dy -25, newScrollY is -15, so unconsumedY is -15 and dy becomes -10 once
                // unconsumedY is subtracted. At scrollY 0 the whole dy is unconsumed.
                if (range != 0) {
                    val newScrollY = oldY + dy
                    if (newScrollY < 0) {
                        unconsumedY = newScrollY
                        vtev.offsetLocation(0f, -unconsumedY.toFloat())
                    }

                } else {
                    unconsumedY = dy
                }
                velocityTracker!!.addMovement(vtev)

                result = super.onTouchEvent(vtev)

                dy -= unconsumedY
                dispatchNestedScroll(
                    0, dy, 0, unconsumedY,
                    consumedBuffer
                )
                vtev.recycle()
                // Returning here keeps the move from reaching super.onTouchEvent a second time
                // below; vtev is already recycled.
                return result
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker!!.run {
                    // Velocity is in pixels per second, capped at the system maximum. It is
                    // negated because a downward finger motion (positive velocity) scrolls content
                    // toward a smaller scrollY.
                    computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val yVelocity = yVelocity.toInt()
                    if (Math.abs(yVelocity) > minFlingVelocity) {
                        startFling(-yVelocity)
                    }
                }
                stopNestedScroll()
                releaseVelocityTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                releaseVelocityTracker()
            }
        }
        result = super.onTouchEvent(vtev)
        vtev.recycle()
        return result
    }

    companion object {

        private val TAG = NestedScrollWebView::class.java.simpleName
    }
}
