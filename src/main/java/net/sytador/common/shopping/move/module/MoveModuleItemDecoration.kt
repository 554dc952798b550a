/*
 * Adds spacing around the grid cells of MoveModuleAdapter's goods and video types and leaves every
 * other type with no offsets. For each such cell it asks the grid's span lookup for the cell's
 * width, turns the cell's span index into a column index, and picks left and right insets from
 * that column so that outer edges and inner gaps get different offsets. It acts only when the
 * RecyclerView's adapter is a MoveModuleAdapter; otherwise the rect keeps what the superclass call
 * set.
 */
package net.sytador.common.shopping.move.module

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MoveModuleItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        
        (parent.adapter as? MoveModuleAdapter)?.let {
            val position = parent.getChildAdapterPosition(view)
            val viewType = it.getItemViewType(position)

            when (viewType) {
                162, 206,
                181, 182 -> {
                    val layoutManager = parent.layoutManager as? GridLayoutManager
                    val spanSizeLookup = layoutManager?.spanSizeLookup
                    // Falls back to a width of 4 when the parent has no GridLayoutManager or no
                    // lookup.
                    val spanSize = spanSizeLookup?.getSpanSize(position) ?: 4
                    val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
                    layoutParams?.let { lParams ->
                        val spanIndex = lParams.spanIndex
                        // Converts the first span the cell occupies into its column: a width-6
                        // cell at spanIndex 6 is column 1, the right of two; a width-4 cell at
                        // spanIndex 8 is column 2, the last of three.
                        val index = spanIndex / spanSize
                        applyOffsets(index, outRect, view, spanSize)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun applyOffsets(index: Int, outRect: Rect, view: View, count: Int) {
        // Every decorated cell gets this top inset; a width not matched below, such as 12, gets
        // only the top inset and no side insets.
        outRect.top = view.resources.getDimensionPixelOffset(2131165749)

        // The span size tells how many columns share a row: 3 -> four, 4 -> three, 6 -> two
        when (count) {
            3 -> applyFourColumnOffsets(index, outRect, view)
            4 -> applyThreeColumnOffsets(index, outRect, view)
            6 -> applyTwoColumnOffsets(index, outRect, view)
        }
    }

    /**
     * Mirrors one pair of offsets between the two columns, so both outer edges share one value and
     * the two inner edges share the other.
     */
    private fun applyTwoColumnOffsets(index: Int, outRect: Rect, view: View) {
        val isEven = index % 2 == 0
        if (isEven) {
            outRect.left = view.resources.getDimensionPixelOffset(2131165755)
            outRect.right = view.resources.getDimensionPixelOffset(2131165778)
        } else {
            outRect.left = view.resources.getDimensionPixelOffset(2131165778)
            outRect.right = view.resources.getDimensionPixelOffset(2131165755)
        }
    }

    /**
     * Outer columns set only their outer side, leaving the inner side at the zero from the
     * superclass call; the middle column gets the same inset on both sides.
     */
    private fun applyThreeColumnOffsets(index: Int, outRect: Rect, view: View) {
        when (index % 3) {
            0 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165759)
            }
            1 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165799)
                outRect.right = view.resources.getDimensionPixelOffset(2131165799)
            }
            else -> {
                outRect.right = view.resources.getDimensionPixelOffset(2131165759)
            }
        }
    }

    /**
     * Columns 0 and 3 set only their outer edge, using the same offset as the top inset; columns 1
     * and 2 mirror each other's pair of inner offsets.
     */
    private fun applyFourColumnOffsets(index: Int, outRect: Rect, view: View) {
        when (index % 4) {
            0 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165749)
            }
            1 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165799)
                outRect.right = view.resources.getDimensionPixelOffset(2131165778)
            }
            2 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165778)
                outRect.right = view.resources.getDimensionPixelOffset(2131165799)
            }
            else -> {
                outRect.right = view.resources.getDimensionPixelOffset(2131165749)
            }
        }
    }
}
