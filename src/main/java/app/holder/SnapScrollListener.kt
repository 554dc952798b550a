/*
 * Tracks which adapter position a PagerSnapHelper has snapped to and reports changes through
 * SnapListener. Horizontal lists recompute the position on every scroll callback. Vertical lists
 * recompute it when scrolling becomes idle, and also on scroll until a first position is known.
 * snapPosition holds the last value seen and filters out repeats.
 */
package app.holder

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapScrollListener(
        private val snapHelper: PagerSnapHelper,
        private val direction: Int,
        private val enabled: Boolean,
        private val listener: SnapListener,
        private var snapPosition: Int = RecyclerView.NO_POSITION
) : RecyclerView.OnScrollListener() {
    companion object

    /**
     * Receives the new snapped adapter position, which can be NO_POSITION when no snap view is
     * found.
     */
    interface SnapListener {
        open fun onSnapped(position: Int)
    }

    /**
     * on scrolled listener
     */

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Vertical lists report a snap only after the scroll settles, not while it is still
        // moving.
        if (direction == RecyclerView.VERTICAL &&
                newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnap(findSnapPosition(recyclerView))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // For vertical lists this only fills in the first position, since after that
        // hasSnapPosition is true.
        if (direction == RecyclerView.HORIZONTAL || !hasSnapPosition()) {
            dispatchSnap(findSnapPosition(recyclerView))
        }
    }

    /**
     * Returns NO_POSITION when the list has no layout manager or the helper finds no view to snap
     * to.
     */
    private fun findSnapPosition(target: RecyclerView): Int {
        val layoutManager = target.layoutManager ?: return RecyclerView.NO_POSITION

        val snapView = snapHelper.findSnapView(layoutManager)
                ?: return RecyclerView.NO_POSITION

        return layoutManager.getPosition(snapView)
    }

    private fun hasSnapPosition(): Boolean = snapPosition != RecyclerView.NO_POSITION

    // Notifies the listener when the snapped position changes; the first snap is reported only when enabled.
    private fun dispatchSnap(position: Int) {
        // The position is stored even when it is not reported. With enabled false, the first
        // position is recorded silently and only later changes fire. If a known position changes
        // to NO_POSITION, the listener gets NO_POSITION and the next valid position counts as a
        // first snap again.
        if (snapPosition != position) {
            if (enabled && !hasSnapPosition()) {
                listener.onSnapped(position)
            } else if (hasSnapPosition()) {
                listener.onSnapped(position)
            }

            snapPosition = position
        }
    }
}
