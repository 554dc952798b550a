/*
 * Sets the spacing around product grid cells so that columns keep even gutters. getItemOffsets
 * reads each child's view type from ProductListAdapter. Type 203 cells get a column index derived
 * from their span index and span size, and applyOffsets turns that index into left, right and
 * bottom insets. Type 223 cells get only a fixed bottom gap, and children of other adapters or
 * view types get no offsets beyond the default.
 */
package product.list

import net.sytador.common.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

/**
 * Weltenor Item Decoration (Product Item)
 */
class ProductItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * spanSize picks the layout on a twelve-span grid: 6 means two cells per row, 4 means three
     * and 3 means four, and column is the cell's index within its row. Any other span size gets
     * only the bottom inset.
     */
    private fun applyOffsets(column: Int, rect: Rect, view: View, spanSize: Int) {
        rect.bottom = view.resources.getDimensionPixelOffset(R.dimen.space_common_1)
        when (spanSize) {
            6 -> {
                rect.bottom = view.resources.getDimensionPixelOffset(R.dimen.space_common_5)
                // Even columns take the small gap on the left and the larger one on the right; odd
                // columns take the reverse.
                if (column % 2 == 0) {
                    rect.left = view.resources.getDimensionPixelOffset(R.dimen.space_common_1)
                    rect.right = view.resources.getDimensionPixelOffset(R.dimen.space_common_3)
                } else {
                    rect.left = view.resources.getDimensionPixelOffset(R.dimen.space_common_3)
                    rect.right = view.resources.getDimensionPixelOffset(R.dimen.space_common_1)
                }
            }
            4 -> {
                val offset = view.resources.getDimensionPixelOffset(R.dimen.space_common_4)
                when (column % 3) {
                    0 -> {
                        rect.left = offset
                    }
                    // The middle cell splits the offset in half on each side, e.g. an offset of 24
                    // px gives 12 px left and 12 px right, and an odd 25 px gives 12 px on each
                    // side.
                    1 -> {
                        rect.left = offset / 2
                        rect.right = offset / 2
                    }
                    else -> {
                        rect.right = offset
                    }
                }
            }
            3 -> {
                // The two outer columns take an edge inset on their outer side only; the two inner
                // columns take outer and inner values, mirrored between them.
                when (column % 4) {
                    0 -> {
                        rect.left = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_edge)
                    }
                    1 -> {
                        rect.left = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_outer)
                        rect.right = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_inner)
                    }
                    2 -> {
                        rect.left = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_inner)
                        rect.right = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_outer)
                    }
                    else -> {
                        rect.right = view.resources.getDimensionPixelOffset(R.dimen.space_quarter_edge)
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        (parent.adapter as? ProductListAdapter)?.let { adapter ->
            val adapterPosition = parent.getChildAdapterPosition(view)
            // A detached child gives position -1, for which the adapter returns view type -1, so
            // no branch applies.
            when (adapter.getItemViewType(adapterPosition)) {
                203 -> {
                    val layoutManager = parent.layoutManager as? GridLayoutManager
                    // Falls back to 4 when the layout manager is not a GridLayoutManager or has no
                    // lookup; with the adapter's own lookup, type 203 also yields 4.
                    val currentSpanSize = layoutManager?.spanSizeLookup?.getSpanSize(adapterPosition) ?: 4
                    view.layoutParams?.run {
                        val layoutParams = this as? GridLayoutManager.LayoutParams
                        layoutParams?.let {
                            // The column is spanIndex divided by span size, e.g. spanIndex 8 with
                            // span size 4 gives column 2, the right-hand cell of three.
                            applyOffsets(layoutParams.spanIndex / currentSpanSize, outRect, view, currentSpanSize)
                        }
                    }
                }
                223 -> {
                    // A gap of 26 dp, scaled to pixels for the view's display.
                    outRect.bottom = AppUtils.scaleDp(view.context, 26f)
                }
            }
        }
    }

}
