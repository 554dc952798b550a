/*
 * Tells a PageSnapListener when the page picked by a PagerSnapHelper changes. The position comes
 * from asking the helper for its snap view and asking the layout manager for that view's adapter
 * position. currentPosition holds the last page reported, so each change is sent only once. A
 * report is sent when scrolling stops, or during a scroll when the snap view is the first visible
 * item while moving right or the last visible item while moving left.
 */
package move.home.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Because the default is NO_POSITION, the first valid snap position is always reported.
 */
class SnapPageScrollListener(

    private val snapHelper: PagerSnapHelper,
    private val listener: PageSnapListener,
    private var currentPosition: Int = RecyclerView.NO_POSITION
) : RecyclerView.OnScrollListener() {

    interface PageSnapListener {
        fun onSnapPositionChanged(position: Int)
    }

    /**
     * Returns NO_POSITION when there is no layout manager or no snap view.
     */
    private fun findSnapPosition(view: RecyclerView): Int {
        return view.layoutManager?.let {
            snapHelper.findSnapView(it)?.let { snapView ->
                it.getPosition(snapView)
            } ?: RecyclerView.NO_POSITION
        } ?: RecyclerView.NO_POSITION
    }

    private fun isValidPosition(position: Int): Boolean {
        return position != RecyclerView.NO_POSITION
    }

    private fun updatePosition(position: Int) {
        if (currentPosition != position && isValidPosition(position)) {
            listener.onSnapPositionChanged(position)
            currentPosition = position
        }
    }

    /**
     * Sets the remembered page without notifying the listener, so a later snap to that same page
     * is not reported.
     */
    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updatePosition(findSnapPosition(recyclerView))
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()

        val position = findSnapPosition(recyclerView)
        // This also covers NO_POSITION, which is -1.
        if(position < 0) return


        if (currentPosition != position && isValidPosition(position)) {
            // Example: current 2, snap 3, dx 12, first visible 3 reports page 3 before the scroll
            // stops.
            val isScrollRight = dx > 0 && startPosition == position
            val isScrollLeft = dx < 0 && endPosition == position
            if (isScrollRight || isScrollLeft) {
                updatePosition(position)
            }
        }
    }
}
