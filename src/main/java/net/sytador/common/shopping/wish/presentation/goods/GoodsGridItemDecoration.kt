/*
 * Adds horizontal gaps around grid cells in the wish goods list so the cards line up in columns.
 * getItemOffsets acts only while the list's adapter is a WishGoodsAdapter2. Items of view type 303
 * or 305 are treated as rows of three columns, and items of type 308 or 309 as rows of two. Each
 * item's column comes from its span index divided by its span size, and the column decides which
 * sides get the margin or the divider width. All other view types keep the zero offsets set by the
 * base class.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class GoodsGridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.FILL
        it.color = ContextCompat.getColor(context, R.color.recycler_divider)
    }

    private fun applyThreeColumnOffsets(index: Int, outRect: Rect, view: View) {
        // Outer columns get the wider 16dp margin on their outer edge, and the middle column gets
        // the divider width on both sides. For example, with a span size of 4, span index 8 gives
        // column 2, so only the right edge is padded.
        when (index % 3) {
            0 -> { outRect.left = view.resources.getDimensionPixelOffset(R.dimen.margin_16dp) } // left
            1 -> { outRect.left = view.resources.getDimensionPixelOffset(R.dimen.recycler_divider); outRect.right = view.resources.getDimensionPixelOffset(R.dimen.recycler_divider) } // center
            else -> { outRect.right = view.resources.getDimensionPixelOffset(R.dimen.margin_16dp) } // right
        }
    }

    private fun applyTwoColumnOffsets(index: Int, outRect: Rect, view: View) {
        when (index % 2) {
            0 -> { outRect.left = view.resources.getDimensionPixelOffset(R.dimen.recycler_divider) } // left
            else -> { outRect.right = view.resources.getDimensionPixelOffset(R.dimen.recycler_divider) } // right
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With any other adapter this returns early, so no item gets offsets.
        val adapter = parent.adapter as? WishGoodsAdapter2 ?: return
        val position = parent.getChildAdapterPosition(view)
        when (adapter.getItemViewType(position)) {
            303, 305 -> {
                // If the layout manager is not a GridLayoutManager, this falls back to 4. If the
                // layout params carry no span index, the next line returns and the item keeps zero
                // offsets.
                val spanSize = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 4
                val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: return

                applyThreeColumnOffsets(spanIndex / spanSize, outRect, view)
            }
            308, 309 -> {
                // This is the same derivation as above, with a fallback span size of 6. For
                // example, span index 6 with span size 6 gives column 1, which is treated as the
                // right column.
                val spanSize = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 6
                val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: return

                applyTwoColumnOffsets(spanIndex / spanSize, outRect, view)
            }
        }
    }
}
