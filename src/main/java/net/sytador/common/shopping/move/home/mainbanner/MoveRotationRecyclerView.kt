/*
 * Horizontal banner list that scrolls itself on a timer and reports short taps as item clicks.
 * startAutoScroll runs an RxJava interval whose ticks post smoothScrollBy calls. In flowing mode a
 * small slice of a page moves every 100 ms. In item mode the next item moves to the start edge
 * every 3 s. Any touch other than up or cancel stops the timer, and up or cancel restarts it 2 s
 * later.
 */
package net.sytador.common.shopping.move.home.mainbanner

import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.sqrt

class MoveRotationRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    val linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    /**
     * Where the current gesture started; the all-zero PointF means unset, and setItemClick
     * restores it after each up.
     */
    private var downPoint = PointF()
    private var touchedPosition: Int? = null
    private var orientationHelper: OrientationHelper? = null
    private var scrollDisposable: Disposable? = null
    /**
     * Pending restart posted when a touch ends; stopAutoScroll removes it, so a new touch within 2
     * s keeps the timer off.
     */
    private var clickResetTask: Runnable? = null

    // Also stores the result as the next move position
    private val nextPosition: Int
        get() {
            // Side effect: each read overwrites nextMovePosition, so getNextMovePosition reports
            // the position the last scroll aimed at.
            nextMovePosition = linearLayoutManager.findFirstVisibleItemPosition() + 1
            return nextMovePosition
        }

    private fun orientationHelperOf(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return requireNotNull(orientationHelper)
    }

    /**
     * Pixels per flowing tick, about a thirtieth of a page, at least 1. E.g. pageWidth 900 with
     * marginStart 15 gives ceil(915 / 30) = 31; with no page width and no laid-out child 3000 is
     * assumed, giving 100.
     */
    private fun getFlowingScrollBy(): Int {
        val child = linearLayoutManager.findViewByPosition(nextPosition)
        val childWidth = when {
            pageWidth <= 0 -> if (child == null) 3000 else child.width + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
            child == null -> pageWidth
            else -> pageWidth + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
        }
        return ceil(
                (if (childWidth > 0) childWidth else 3000).toDouble() / 30).toInt().run {
            if (this <= 0) {
                1
            } else {
                this
            }
        }
    }

    /**
     * Offset of the next item's decorated start from the list's start edge, so scrolling by it
     * aligns that item with the edge; 0 if the item is not laid out, so the tick does nothing.
     */
    private val itemWidth: Int
        get() {
            val first = linearLayoutManager.findViewByPosition(nextPosition)
            return when (first) {
                null -> 0
                else -> orientationHelperOf(linearLayoutManager).getDecoratedStart(first)
            }
        }

    private var nextMovePosition: Int = 0

    fun getNextMovePosition(): Int {
        return nextMovePosition
    }

    private var itemCount = 0

    private var pageWidth = 0

    private var clickListener: RotationRecyclerClickListener? = null

    init {
        layoutManager = linearLayoutManager
    }

    fun startAutoScroll() {
        // Keeps one live subscription; the period is fixed here from the current mode, and the
        // distance is recomputed on each tick.
        if (scrollDisposable?.isDisposed == false) return
        scrollDisposable = Observable.interval(if (isFlowingMode()) 100L else 3000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    post { smoothScrollBy(if (isFlowingMode()) getFlowingScrollBy() else itemWidth, 0) }
                }
    }

    interface RotationRecyclerClickListener {
        fun onItemClick(position: Int)
    }

    fun setPageWidth(pageWidth: Int) {
        this.pageWidth = pageWidth
    }

    sealed class ScrollMode {
        object FlowingScroll : ScrollMode()
        object ItemScroll : ScrollMode()
    }

    private var scrollMode: ScrollMode = ScrollMode.FlowingScroll

    fun setScrollMode(mode: ScrollMode) {
        scrollMode = mode
    }

    fun isFlowingMode(): Boolean {
        return scrollMode == ScrollMode.FlowingScroll
    }

    fun stopAutoScroll() {
        removeCallbacks(clickResetTask)
        scrollDisposable?.dispose()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP ||
                e.action == MotionEvent.ACTION_CANCEL) {
            setItemClick(e)
            if (adapter != null) {
                clickResetTask = Runnable {
                    startAutoScroll()
                }
                postDelayed(clickResetTask, 2000)
            }
        } else {
            stopAutoScroll()
            // Only the first event of a gesture sets the down point; touchedPosition is updated on
            // every event.
            if (downPoint == PointF()) {
                downPoint = PointF(e.x, e.y)
            }
            touchedPosition = findChildUnder(e)?.adapterPosition()
        }
        return super.onTouchEvent(e)
    }

    private fun View.adapterPosition() = getChildAdapterPosition(this)

    private fun findChildUnder(e: MotionEvent) = findChildViewUnder(e.x, e.y)

    private fun setItemClick(e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_UP) {
            // A click needs a press under 150 ms, the same adapter position at the last event and
            // at release, and under 3 px of travel; e.g. (10,10) to (12,11) is about 2.2 px.
            if (e.eventTime - e.downTime < 150) {
                val touchedItemPosition: Int? = findChildUnder(e)?.adapterPosition()
                if (touchedPosition == touchedItemPosition && touchedItemPosition != null) {
                    val point = PointF(e.x, e.y)
                    if (3.0 > sqrt((point.x - downPoint.x).toDouble().pow(2.0) + (point.y - downPoint.y).toDouble().pow(2.0))) {
                        clickListener?.onItemClick(touchedItemPosition)
                    }
                }
            }
            touchedPosition = null
            downPoint = PointF()
        }
    }

    fun setItemCount(count: Int) {
        itemCount = count
        // Seeds the reported position at 1000 times the count, e.g. 5 items gives 5000, until
        // nextPosition is next read.
        nextMovePosition = 1000 * count
    }

    fun setRotationRecyclerClickListener(listener: RotationRecyclerClickListener) {
        clickListener = listener
    }
}
