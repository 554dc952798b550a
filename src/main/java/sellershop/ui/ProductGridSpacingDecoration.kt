/*
 * Adds item offsets to a grid RecyclerView whose adapter is a SellerShopAdapter. Items of view
 * type 242 get a top gap unless a 241 item comes right before them. For items of view type 248, it
 * derives a column value from the span index and span size and passes it to applySpacing, which
 * chooses the insets from the span size. Any other adapter or item type keeps the default offsets
 * set by the super call.
 */
package sellershop.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class ProductGridSpacingDecoration() : RecyclerView.ItemDecoration() {

    private var lastViewType: Int = -1
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With any other adapter, the view types below would not apply, so the offsets stay at the
        // defaults from the super call.
        val adapter = parent.adapter as? SellerShopAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position yet, or one being removed, has no view type to look
        // up, so it keeps the default offsets.
        if (position == RecyclerView.NO_POSITION) return
        val viewType: Int = adapter.getItemViewType(position)

        if (position > 0) lastViewType = adapter.getItemViewType(position)

        // The top gap is 20dp. It is skipped when the previous item is of type 241, so the two
        // items sit flush. Position 0 has no previous item, so it always gets the gap.
        if (viewType == 242 && (position == 0 || adapter.getItemViewType(position - 1) != 241)) {
            outRect.top = view.resources.getDimensionPixelOffset(R.dimen.dimen_20dp)
        }

        if (248 == viewType) {
            val gridLayoutManager = parent.layoutManager as? GridLayoutManager
            // This is the span size of the item, not the grid's span count. It falls back to 4
            // when there is no GridLayoutManager. For example, span size 4 at span index 8 passes
            // 8 / 4 = 2 to applySpacing.
            val nColumn = gridLayoutManager?.spanSizeLookup?.getSpanSize(position) ?: 4
            (view.layoutParams as? GridLayoutManager.LayoutParams)?.let {
                applySpacing(it.spanIndex / nColumn, outRect, view, nColumn)
            }
        }
    }

    /**
     * 스팬 수와 열 위치에 따라 그리드 아이템의 상단 및 좌우 간격을 적용
     */
    private
    /**
     * The position argument is the derived column value, not the adapter position. Every call sets
     * a 5dp top inset. Span sizes other than 6, 4 and 3 get only that top inset.
     */
    fun applySpacing(position: Int, outRect: Rect, view: View, spanCount: Int) {

        outRect.top = view.resources.getDimensionPixelOffset(R.dimen.dimen_5dp)
        when (spanCount) {
            // Even columns get 5dp on the left and 7dp on the right, and odd columns get the
            // reverse. Column 0 gets left 5 and right 7, and column 1 gets left 7 and right 5.
            6 -> {
                if (position % 2 == 0) {
                    outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_5dp)
                    outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_7dp)
                } else {
                    outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_7dp)
                    outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_5dp)
                }
            }

            4 -> {
                // Columns follow a cycle of three. Value 2 from the example above gives 2 % 3 = 2,
                // so that column gets only a 9dp right inset.
                when (position % 3) {
                    0 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_9dp)
                    }

                    1 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_15dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_15dp)
                    }

                    else -> {
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_9dp)
                    }
                }
            }

            3 -> {
                // Columns follow a cycle of four. Remainders 0 and 3 set only the outer edge,
                // using the same dimension id literal. Remainders 1 and 2 mirror each other with
                // 15dp and 7dp.
                when (position % 4) {
                    0 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(2131165749)
                    }

                    1 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_15dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_7dp)
                    }

                    2 -> {
                        outRect.left = view.resources.getDimensionPixelOffset(R.dimen.dimen_7dp)
                        outRect.right = view.resources.getDimensionPixelOffset(R.dimen.dimen_15dp)
                    }

                    else -> {
                        outRect.right = view.resources.getDimensionPixelOffset(2131165749)
                    }
                }
            }
        }
    }
}
