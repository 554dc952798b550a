/*
 * Snaps a horizontal RecyclerView item by item, so that the settled item's start sits 4dp after
 * the list's start padding edge. findSnapView picks the target item from a LinearLayoutManager,
 * and calculateDistanceToFinalSnap turns that item into a horizontal scroll distance. Other layout
 * managers fall back to PagerSnapHelper's own choice. One horizontal OrientationHelper is created
 * on first use and reused across calls.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

class OffsetPagerSnapHelper : PagerSnapHelper() {
    private fun getSnapOffset(targetView: View, helper: OrientationHelper): Int {
        // If 4dp converts to 12px, a decorated start of 120px with 16px padding gives 120-16-12 =
        // 92px to scroll, which leaves the start at 28px.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding - AppUtils.dpToPxContext(
            targetView.context, 4f //4dp 간격
        )
    }

    private fun findCenteredSnapView(manager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (manager !is LinearLayoutManager) {
            return super.findSnapView(manager)
        }

        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        // At the end of the list no snap view is returned, so the last item stays fully visible
        // and is not pulled to the start.
        val isEndOfList = manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
        if (firstVisiblePosition == RecyclerView.NO_POSITION || isEndOfList) {
            return null
        }

        val firstChild = manager.findViewByPosition(firstVisiblePosition)
        // The first visible child is kept when its end is past half its own width and positive.
        // With a width of 300, an end of 160 keeps it and an end of 100 moves to the next
        // position.
        return if ((helper.getDecoratedEnd(firstChild) >= (helper.getDecoratedMeasurement(firstChild) / 2)
                    && helper.getDecoratedEnd(firstChild) > 0)
        ) {
            firstChild
        } else {
            manager.findViewByPosition(firstVisiblePosition + 1)
        }
    }

    /**
     * It is tied to the layout manager passed the first time it is created.
     */
    private var horizontalHelper: OrientationHelper? = null

    private fun getHorizontalHelper(manager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(manager)
        }
        return requireNotNull(horizontalHelper)
    }



    //이 둘을 오버라이드 해서 아이템 간격을 설정한다.
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        // Only the horizontal distance is computed; the vertical entry stays 0.
        out[0] = if (layoutManager.canScrollHorizontally()) {
            getSnapOffset(targetView, getHorizontalHelper(layoutManager))
        } else {
            0
        }
        return out
    }

    /**
     * This check already sends non-linear managers to PagerSnapHelper before findCenteredSnapView
     * is reached.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            findCenteredSnapView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            super.findSnapView(layoutManager)
        }
    }


}
