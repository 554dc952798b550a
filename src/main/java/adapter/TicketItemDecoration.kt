package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the ticket list (TicketRecyclerAdapter): the rows of one ticket group touch, and a gap
 * follows each row that closes a group, i.e. one drawn with bottom corners (view types 503 and 504).
 */
class TicketItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        if (viewType == 503 || viewType == 504) {
            outRect.bottom = (GROUP_GAP_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val GROUP_GAP_DP = 10
    }
}
