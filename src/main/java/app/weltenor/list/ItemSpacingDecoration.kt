/*
 * Adds spacing around items of view type 203 in a WelteNorListAdapter grid. Every other item, and
 * every other adapter, gets zero offsets. getItemOffsets finds the item's span size from the
 * grid's SpanSizeLookup and its column from the layout params' spanIndex. applySpacing then picks
 * bottom, left and right insets from dimension resources according to that column.
 */
package app.weltenor.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        // View types are only checked against this adapter, so another adapter's items keep the
        // zero offsets set by super.
        if (adapter !is WelteNorListAdapter) return

        // A view being removed can report position -1; the adapter's getItemViewType returns -1
        // for it, so the type check below returns early.
        val position = parent.getChildAdapterPosition(view)
        val viewType = adapter.getItemViewType(position)

        if (viewType != 203) return

        val layoutManager = parent.layoutManager
        // Falls back to 4, the span the adapter's lookup gives type 203, when there is no grid
        // manager or no lookup.
        val spanSize = if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            lookup?.getSpanSize(position) ?: 4
        } else 4
        val layoutParams = (view.layoutParams as? GridLayoutManager.LayoutParams)
        if (layoutParams != null) {
            // spanIndex is the first span the item occupies, so dividing by span size gives its
            // column; for example spanIndex 8 with span size 4 gives column 2.
            applySpacing(layoutParams.spanIndex / spanSize, outRect, view, spanSize)
        }
    }

    // spanSize 3, 4 and 6 of a 12-span row give four, three and two columns.
    private fun applySpacing(spanIndex: Int, rect: Rect, view: View, spanSize: Int) {
        // Every span size starts from this bottom inset; size 6 replaces it. A span size other
        // than 3, 4 or 6 gets only this bottom inset.
        rect.bottom = view.resources.getDimensionPixelOffset(2131165765)

        when (spanSize) {
            3 -> {
                // Columns are taken modulo 4, so spanIndex 9 with span size 3 gives column 3,
                // which takes only a right inset. The two inner columns get mirrored left and
                // right insets.
                when (spanIndex % 4) {
                    0 -> {
                        rect.left = view.resources.getDimensionPixelOffset(2131165749)
                    }
                    1 -> {
                        rect.left = view.resources.getDimensionPixelOffset(2131165799)
                        rect.right = view.resources.getDimensionPixelOffset(2131165778)
                    }
                    2 -> {
                        rect.left = view.resources.getDimensionPixelOffset(2131165778)
                        rect.right = view.resources.getDimensionPixelOffset(2131165799)
                    }
                    else -> {
                        rect.right = view.resources.getDimensionPixelOffset(2131165749)
                    }
                }
            }
            4 -> {
                // The outer columns get the full value on their outer side and the middle column
                // gets half on each side; a value of 30 gives 15 and 15, and 31 gives 15 and 15
                // through integer division.
                val diff = view.resources.getDimensionPixelOffset(2131165822)
                when (spanIndex % 3) {
                    0 -> {
                        rect.left = diff
                    }
                    1 -> {
                        rect.left = diff / 2
                        rect.right = rect.left
                    }
                    else -> {
                        rect.right = diff
                    }
                }
            }
            6 -> {
                rect.bottom = view.resources.getDimensionPixelOffset(2131165769)
                // Even and odd columns get the same pair of insets in mirrored order, so the two
                // columns of a row are symmetric.
                if (spanIndex % 2 == 0) {
                    rect.left = view.resources.getDimensionPixelOffset(2131165765)
                    rect.right = view.resources.getDimensionPixelOffset(2131165785)
                } else {
                    rect.left = view.resources.getDimensionPixelOffset(2131165785)
                    rect.right = view.resources.getDimensionPixelOffset(2131165765)
                }
            }
        }
    }

}
