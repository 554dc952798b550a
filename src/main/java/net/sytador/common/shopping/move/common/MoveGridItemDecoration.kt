/*
 * Adds spacing around goods cells in a RecyclerView backed by MoveRecyclerAdapter. getItemOffsets
 * keeps only the two goods view types, finds each cell's span size and hands off to
 * applyItemOffsetsBySpan, which picks the left and right insets from the adapter's decoration
 * index. All other items keep the zero offsets set by the base call.
 */
package net.sytador.common.shopping.move.common

import app.move.adapter.MoveRecyclerAdapter
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MoveGridItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Every goods cell gets the same top inset. Span size 2 cycles through three positions by
     * index mod 3: index 4 gives 1, the middle cell, which gets equal left and right insets, while
     * 0 gets only a left inset and 2 only a right one. Span size 3 alternates two mirrored cells
     * by parity. Any other span size gets the top inset only.
     */
    private fun applyItemOffsetsBySpan(position: Int, outRect: Rect, view: View, currentSpanSize: Int) {
        outRect.top = view.resources.getDimensionPixelOffset(2131165749)

        when (currentSpanSize) {
            2 -> {

                when {
                    position % 3 == 0 -> {
                        outRect.left =
                            view.resources.getDimensionPixelOffset(2131165759)
                    }
                    position % 3 == 1 -> {
                        outRect.left =
                            view.resources.getDimensionPixelOffset(2131165799)
                        outRect.right =
                            view.resources.getDimensionPixelOffset(2131165799)
                    }
                    else -> {
                        outRect.right =
                            view.resources.getDimensionPixelOffset(2131165759)
                    }
                }
            }
            3 -> {
                when {
                    position % 2 == 0 -> {
                        outRect.left =
                            view.resources.getDimensionPixelOffset(2131165755)
                        outRect.right =
                            view.resources.getDimensionPixelOffset(2131165778)

                    }
                    else -> {
                        outRect.left =
                            view.resources.getDimensionPixelOffset(2131165778)
                        outRect.right =
                            view.resources.getDimensionPixelOffset(2131165755)
                    }
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        (parent.adapter as? MoveRecyclerAdapter)?.let { adapter ->

            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val type = adapter.getItemViewType(childAdapterPosition)

            if (type == MoveRecyclerAdapter.ADAPTER_ITEM_TYPE.GOODS_HOLDER
                || type == MoveRecyclerAdapter.ADAPTER_ITEM_TYPE.GOODS_VERTICAL_HOLDER
            ) {

                // Without a GridLayoutManager, the span size defaults to 2.
                val spanSize = (parent.layoutManager as? GridLayoutManager)
                    ?.spanSizeLookup
                    ?.getSpanSize(childAdapterPosition)
                    ?: 2

                // The column pattern follows the adapter's decoration index, not the raw adapter
                // position.
                applyItemOffsetsBySpan(
                    adapter.getDecorationIndexAt(childAdapterPosition),
                    outRect,
                    view,
                    spanSize
                )
            }
        }
    }
}
