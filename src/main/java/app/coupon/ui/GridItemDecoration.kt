/*
 * Sets grid spacing for items of view types 227 and 230 from a AldeVexAdapter. getItemOffsets
 * first takes the default offsets, sets a top margin by view type, works out the item's column
 * from its span index and span size, and passes that column to applySpacing. applySpacing chooses
 * left and right margins from dimension resources according to the span size. Items of other
 * types, items from other adapters and views without grid layout params keep the offsets from
 * super.
 */
package app.coupon.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * Only items from a AldeVexAdapter get offsets; other adapters keep the offsets from
 * super.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {

    private var lastViewType: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        (parent.adapter as? AldeVexAdapter)?.also { aldeVexAdapter ->

            val position = parent.getChildAdapterPosition(view)
            val viewType = aldeVexAdapter.getItemViewType(position)

            if (position > 0) {
                lastViewType = aldeVexAdapter.getItemViewType(position)
            }

            if (viewType == 227 ||
                viewType == 230
            ) {
                // Falls back to a span size of 4 when the layout manager is not a
                // GridLayoutManager.
                val spanSize = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 4
                // Views without grid layout params stop here and keep only the offsets from super.
                val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: return
                // Column index, e.g. span size 3 at span index 6 gives column 2.
                val offset = spanIndex / spanSize

                // View type 227 gets a 20dp top margin and type 230 gets 16dp.
                if (viewType == 227) {
                    outRect.top = view.resources.getDimensionPixelOffset(R.dimen.size_20dp)
                } else {
                    outRect.top = view.resources.getDimensionPixelOffset(R.dimen.size_16dp)
                }

                val isLastItem = aldeVexAdapter.isLastItem(position)

                applySpacing(offset, outRect, view, spanSize, isLastItem, viewType)
            }
        }
    }

    /**
     * Sets only the horizontal margins; span sizes other than 3, 4 and 6 leave left and right as
     * super set them.
     */
    private fun applySpacing(
        column: Int,
        outRect: Rect,
        view: View,
        spanCount: Int,
        isLastItem: Boolean,
        viewType: Int
    ) {
        when (spanCount) {
            3 -> {
                // Cycles through four column slots: outer left 25dp, inner pairs 37/22 and 22/37,
                // outer right 25dp; e.g. column 5 gives 5%4=1, so left 37dp and right 22dp.
                when (column % 4) {
                    0 -> outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_25dp)
                    1 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_37dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_22dp)
                    }

                    2 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_22dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_37dp)
                    }

                    else -> outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_25dp)
                }
            }

            4 -> {
                // Cycles through three slots: left edge 21dp, middle 37dp on both sides, right
                // edge 21dp.
                when (column % 3) {
                    0 -> outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_21dp)
                    1 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_37dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_37dp)
                    }

                    else -> outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_21dp)
                }
            }

            6 -> {
                // Alternates two columns, 12dp on the outer side and 22dp on the inner side.
                if (column % 2 == 0) {
                    outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_12dp)
                    outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_22dp)
                } else {
                    outRect.left = view.resources.getDimensionPixelOffset(R.dimen.size_22dp)
                    outRect.right = view.resources.getDimensionPixelOffset(R.dimen.size_12dp)
                }
            }
        }

    }
}
