package app.bestseller.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the best-seller goods cells (view type 139, three to a row of a 12-span grid):
 * each cell gets a top gap and shares the horizontal gap with its neighbours; full-width rows get
 * none.
 */
class BestSellerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        if (params.spanSize >= spanCount) return
        val columns = spanCount / params.spanSize
        val column = params.spanIndex / params.spanSize
        // Outer edges get the full gap, inner edges half of it, so every column is equally wide.
        outRect.left = gap - column * gap / columns
        outRect.right = (column + 1) * gap / columns
        outRect.top = gap
    }
}
