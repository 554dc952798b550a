/*
 * Scrolls a RecyclerView to a position after a delay. It first jumps to within a threshold of the
 * target so the smooth scroll stays short. It can also run a callback once scrolling settles with
 * the first item at the top. scrollToTop halts any running scroll and then calls
 * delayScrollToPosition. For linear managers, the callback's listener is registered before the
 * jump and removes itself at the first idle state.
 */
package app.util2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import input.DelayedRunner
import net.sytador.common.shopping.move.common.SpanCountPreference

fun RecyclerView.delayScrollToPosition(
    position: Int = 0,
    delay: Long = 100,
    threshold: Int = 6,
    skipSpanScale: Boolean = false,
    runnable: Runnable?,
) {
    DelayedRunner.runAfter(delay) {
        val layoutManager = layoutManager ?: return@runAfter
        // Grid rows hold several items, so the threshold is scaled by the span count; e.g.
        // threshold 6 with 3 spans gives 18.
        val spanScale = if (skipSpanScale || layoutManager !is GridLayoutManager) 1 else SpanCountPreference.getSpanCount(
            context
        )
        val thresholdValue = threshold * spanScale

        // GridLayoutManager extends LinearLayoutManager, so grids also take the linear branch.
        when (layoutManager) {
            is LinearLayoutManager -> {
                runnable?.let { runOnceScrollSettled(layoutManager, it) }
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // Jump close to the target first so the smooth scroll stays short
                val targetIndex = when {
                    // E.g. first visible 50, target 0, threshold 6: 50 > 6, so jump to 6 and
                    // smooth-scroll only six items; within the threshold no jump happens.
                    firstVisible - position > thresholdValue -> position + thresholdValue
                    firstVisible - position < -thresholdValue -> position - thresholdValue
                    else -> firstVisible
                }
                if (targetIndex != firstVisible) {
                    layoutManager.scrollToPosition(targetIndex)
                }
                // Posting lets the instant jump be laid out before the smooth scroll starts from
                // there.
                post { smoothScrollTo(position) }
            }
            else -> smoothScrollTo(position)
        }
    }
}

// Runs the runnable once scrolling stops with the first item at the top
private fun RecyclerView.runOnceScrollSettled(layoutManager: LinearLayoutManager, runnable: Runnable) {
    val orientationHelper = OrientationHelper.createOrientationHelper(
        layoutManager,
        layoutManager.orientation
    )

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val top = layoutManager.findViewByPosition(0)?.let {
                    orientationHelper.getDecoratedStart(it)
                } ?: Int.MAX_VALUE

                // Runs only if item 0 is attached and its decorated start is within 10 px of the
                // start edge; a detached item gives Int.MAX_VALUE and the runnable is dropped.
                if (top <= 10) {
                    recyclerView.stopScroll()
                    recyclerView.scrollToPosition(0)
                    post { runnable.run() }
                }

                // Removed at the first idle state whether or not the runnable ran, so the check
                // happens at most once.
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    removeOnScrollListener(scrollListener)
    addOnScrollListener(scrollListener)
}

fun RecyclerView.scrollToTop(skipSpanScale: Boolean = false, runnable: Runnable? = null) {
    if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
        stopScroll()
    }
    delayScrollToPosition(skipSpanScale = skipSpanScale, runnable = runnable)
}

private fun RecyclerView.smoothScrollTo(position: Int) {
    smoothScrollToPosition(position)
}
