package movehome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a home section's horizontal goods row: [itemSpacing] between two goods, [startSpacing]
 * before the first and [endSpacing] after the last.
 */
class SectionItemDecoration(
    private val itemSpacing: Int,
    private val startSpacing: Int,
    private val endSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = state.itemCount - 1
        outRect.left = if (position == 0) startSpacing else itemSpacing
        outRect.right = if (position == lastPosition) endSpacing else 0
    }
}
