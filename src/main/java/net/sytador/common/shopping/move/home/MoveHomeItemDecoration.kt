/*
 * Adds spacing around home list items and paints a filled band above some rows, based on each
 * child's adapter view type. getItemOffsets reserves the space. Items of view type 102 get side
 * and bottom insets chosen by their span size and column. Items of view type 121 get a top inset
 * of the _10px dimension. onDraw then fills that same top gap, across the full list width, with
 * the bg_GY5 color; both steps do nothing unless the list's adapter is a MoveHomeAdapter.
 */
package net.sytador.common.shopping.move.home

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class MoveHomeItemDecoration : RecyclerView.ItemDecoration() {
    private var previousViewType = -1
    private val dividerPaint = Paint().apply {
        this.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter as? MoveHomeAdapter ?: return
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val viewType = adapter.getItemViewType(childAdapterPosition)

        if (childAdapterPosition > 0) {
            previousViewType = adapter.getItemViewType(childAdapterPosition)
        }

        when (viewType) {
            102 -> {
                // The span size the grid gives this item picks the spacing scheme, falling back to
                // 4 without a GridLayoutManager or lookup. Dividing the item's start span by that
                // size gives its column, e.g. start span 6 with span size 3 gives column 2.
                val columnCount = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(childAdapterPosition) ?: 4
                // Without grid layout params the item keeps only the base offsets.
                val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
                val spanIndex = (params.spanIndex / columnCount)

                applySpacing(spanIndex, outRect, view, columnCount, adapter.isLastItem(childAdapterPosition), viewType)
            }
            121 -> {
                outRect.top = view.resources.getDimensionPixelOffset(R.dimen._10px)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val adapter = parent.adapter as? MoveHomeAdapter ?: return
        // Uses the same _10px thickness as the top inset for view type 121, so the band exactly
        // fills the gap reserved in getItemOffsets.
        val dividerThickness = parent.resources.getDimensionPixelOffset(R.dimen._10px)
        dividerPaint.color = ContextCompat.getColor(parent.context, R.color.bg_GY5)

        for (childIndex in 0 until parent.childCount) {
            val child = parent.getChildAt(childIndex)
            val position = parent.getChildAdapterPosition(child)

            // Children with no adapter position, such as views being removed, are skipped.
            if (position >= 0) {
                val type = adapter.getItemViewType(position)

                if (type == 121) {
                    val parentWidth = parent.width.toFloat()

                    // The rectangle ends at the child's top edge and extends upward by the
                    // thickness.
                    c.drawRect(
                        0f,
                        child.top.toFloat() - dividerThickness,
                        parentWidth,
                        child.top.toFloat(),
                        dividerPaint
                    )
                }
            }
        }
    }

    /**
     * Every item gets a _5px bottom inset unless a case below overrides it, and the last item gets
     * _60px whatever its span size. Span sizes other than 3, 6 and 4 get only the bottom inset.
     */
    private fun applySpacing(spanIndex: Int, outRect: Rect, view: View, columnCount: Int, isLastPosition: Boolean, viewType: Int) {
        val context = view.resources
        outRect.bottom = context.getDimensionPixelOffset(R.dimen._5px)

        when (columnCount) {
            // Span size 3 cycles through four columns: column 0 gets _25px left, column 3 _25px
            // right, column 1 _44px left and _12px right, column 2 the mirror. For example, column
            // 5 gives 5 % 4 = 1, so _44px left and _12px right.
            3 -> {
                when (spanIndex % 4) {
                    0 -> outRect.left = context.getDimensionPixelOffset(R.dimen._25px)
                    1 -> {
                        outRect.left = context.getDimensionPixelOffset(R.dimen._44px)
                        outRect.right = context.getDimensionPixelOffset(R.dimen._12px)
                    }
                    2 -> {
                        outRect.left = context.getDimensionPixelOffset(R.dimen._12px)
                        outRect.right = context.getDimensionPixelOffset(R.dimen._44px)
                    }
                    else -> outRect.right = context.getDimensionPixelOffset(R.dimen._25px)
                }
            }
            // Span size 6 alternates two columns with a larger _15px bottom inset: even columns
            // get _5px left and _29px right, odd columns the mirror.
            6 -> {
                outRect.bottom = context.getDimensionPixelOffset(R.dimen._15px)
                if (spanIndex % 2 == 0) {
                    outRect.left = context.getDimensionPixelOffset(R.dimen._5px)
                    outRect.right = context.getDimensionPixelOffset(R.dimen._29px)
                } else {
                    outRect.left = context.getDimensionPixelOffset(R.dimen._29px)
                    outRect.right = context.getDimensionPixelOffset(R.dimen._5px)
                }
            }
            // Span size 4 cycles through three columns: the first gets _5px left, the middle _10px
            // on both sides, the last _5px right.
            4 -> {
                when (spanIndex % 3) {
                    0 -> outRect.left = context.getDimensionPixelOffset(R.dimen._5px)
                    1 -> {
                        outRect.left = context.getDimensionPixelOffset(R.dimen._10px)
                        outRect.right = context.getDimensionPixelOffset(R.dimen._10px)
                    }
                    else -> outRect.right = context.getDimensionPixelOffset(R.dimen._5px)
                }
            }
        }
        if (isLastPosition) {
            outRect.bottom = context.getDimensionPixelOffset(R.dimen._60px)
        }
    }
}
