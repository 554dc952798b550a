/*
 * Snaps a horizontal list so that the chosen item ends with its leading edge on the list's start
 * padding line. The chosen item comes from the scroll position or the fling direction.
 * findSnapView picks the settle target after a drag, and findTargetSnapPosition picks an adapter
 * position after a fling. calculateDistanceToFinalSnap turns either choice into a horizontal
 * scroll offset. All measuring goes through one horizontal OrientationHelper, which is created on
 * first use and then kept in a field.
 */
package app.bestseller.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class BestSellerSnapHelper : PagerSnapHelper() {
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Index 0 is the horizontal offset and index 1 the vertical one, which stays 0. An item
        // starting 40px past the start padding yields [40, 0], so the list scrolls 40px forward.
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally())
            out[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager))
        else
            out[0] = 0

        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if(layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }
        // Non-linear managers already returned the inherited snap view above.
        val helper = getHorizontalHelper(layoutManager)
        return findLinearSnapView(layoutManager, helper)
    }

    override fun findTargetSnapPosition(manager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = manager.itemCount
        if (itemCount == 0) {
            return -1
        }
        var snapView: View? = null
        var minDistance = Integer.MAX_VALUE
        var maxBefore = Integer.MIN_VALUE
        var closestAfter: View? = null
        var closestBefore: View? = null
        val childCount = manager.childCount
        for (i in 0 until childCount) {
            val child = manager.getChildAt(i) ?: continue
            val distance = distanceFromStart(child, getHorizontalHelper(manager))
            // closestBefore becomes the child with the largest distance that is zero or negative,
            // and closestAfter the child with the smallest distance that is zero or positive. A
            // child exactly on the start line fills both. Distances -150, 90 and 330 give the -150
            // child as before and the 90 child as after.
            if (distance in (maxBefore + 1) until 1) {
                maxBefore = distance
                closestBefore = child
            }
            if (distance in 0 until minDistance) {
                minDistance = distance
                closestAfter = child
            }
        }
        // A zero velocity counts as a backward fling.
        val forwardDirection = isForwardFling(manager, velocityX, velocityY)

        when {
            forwardDirection && closestAfter != null -> {
                return manager.getPosition(closestAfter)
            }

            !forwardDirection && closestBefore != null -> {
                return manager.getPosition(closestBefore)
            }

            else -> {
                // With no child on the fling's side, the nearest child on the other side is used.
                // With no children at all, the result is -1.
                snapView = if(forwardDirection) closestBefore else closestAfter
            }
        }
        val returnPosition = snapView?.let { manager.getPosition(it) } ?: -1

        return if(returnPosition in 0 until itemCount) {
            returnPosition
        } else {
            -1
        }
    }

    private fun getHorizontalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = horizontalHelper
            ?: OrientationHelper.createHorizontalHelper(manager)
        horizontalHelper = helper
        return helper
    }

    private fun isForwardFling(manager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Boolean {
        return if (manager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
    }

    private fun findLinearSnapView(manager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if(manager !is LinearLayoutManager) {
            return super.findSnapView(manager)
        }
        val centerPosition = manager.findFirstVisibleItemPosition()
        val isLastItemVisible = manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
        // With nothing laid out or the last item fully visible, no view is returned, so the end of
        // the list does not snap back.
        if (centerPosition == RecyclerView.NO_POSITION || isLastItemVisible) {
            return null
        }
        val centerView = manager.findViewByPosition(centerPosition)
        // Move on to the next item once less than half of the first visible one is left
        return if (helper.getDecoratedEnd(centerView) < helper.getDecoratedMeasurement(centerView) / 2
            || helper.getDecoratedEnd(centerView) <= 0) {
            // For a 200px item whose end is at 80px, 80 < 100, so the following item is chosen.
            // That lookup yields null if the following item is not laid out.
            manager.findViewByPosition(centerPosition + 1)
        } else {
            centerView
        }
    }

    private fun distanceFromStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    fun getItemLength(layoutManager: RecyclerView.LayoutManager, targetView: View): Int {
        // The decorated bounds include item decorations, so the length covers insets as well as
        // the view itself.
        val helper = getHorizontalHelper(layoutManager)
        return helper.getDecoratedEnd(targetView) - helper.getDecoratedStart(targetView)
    }
}
