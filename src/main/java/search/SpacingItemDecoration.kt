package search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.searchresult.SearchResultAdapter

/**
 * The goods grid's gaps on WelteNor's search-result pages (SearchResultAdapter's rows), as
 * app.weltenor.list.ItemSpacingDecoration spaces WelteNor's main list: goods (203) in a 12-span
 * grid get a bottom gap and, by column, the outer edge gap or half the inner gap.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? SearchResultAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || adapter.getItemViewType(position) != 203) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val columns = 12 / params.spanSize.coerceAtLeast(1)
        val column = params.spanIndex / params.spanSize.coerceAtLeast(1)
        val diff = view.resources.getDimensionPixelOffset(2131165822)
        outRect.bottom = view.resources.getDimensionPixelOffset(2131165765)
        outRect.left = if (column == 0) diff else diff / 2
        outRect.right = if (column == columns - 1) diff else diff / 2
    }
}
