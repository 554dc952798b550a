/*
 * Adds horizontal margins to rows of a WishGoodsAdapter laid out in a grid. Each row's column
 * comes from its span index, and that column modulo 3 picks the margins. Other adapters, and views
 * without grid layout params, get only the default offsets.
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

class WishGoodsItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.color_eeeeee)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        if (adapter is WishGoodsAdapter) {
            val position: Int = parent.getChildAdapterPosition(view)
            // Holds the span size this item occupies, taken from the grid's lookup. It falls back
            // to 1 when the layout manager is not a GridLayoutManager.
            val spanCount: Int = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 1
            (view.layoutParams as? GridLayoutManager.LayoutParams)?.let { lp ->
                val column: Int = lp.spanIndex / spanCount
                applyGridOffsets(column, outRect, view)
            }
        }
    }

    private fun applyGridOffsets(column: Int, outRect: Rect, view: View) {
        // Column 0 gets only a left side margin. Column 1 gets item margins on both sides. Every
        // other remainder gets only a right side margin. Sides not set here keep the values from
        // super.
        when (column % 3) {
            0 -> {
                outRect.left = view.resources.getDimensionPixelOffset(R.dimen.side_margin_18)
            }
            1 -> {
                outRect.left = view.resources.getDimensionPixelOffset(R.dimen.item_margin_8)
                outRect.right = view.resources.getDimensionPixelOffset(R.dimen.item_margin_8)
            }
            else -> {
                outRect.right = view.resources.getDimensionPixelOffset(R.dimen.side_margin_18)
            }
        }
    }
}
