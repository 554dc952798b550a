/*
 * Adds spacing and divider lines around items of a NorviRelAdapter list laid out by a
 * GridLayoutManager. getItemOffsets gives view types 196 and 209 a top margin and per-column side
 * margins for span indexes 0 to 2, and gives the last item a bottom margin. onDrawOver then paints
 * a filled strip under every visible child whose view type is not in its skip list. Both methods
 * return early for any other adapter, so the decoration does nothing there.
 */
package app.move.pick

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.move.pick.NorviRelAdapter

class PickItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    /**
     * Strip thickness in pixels, read once when the decoration is created and added below each
     * child's bottom margin in onDrawOver.
     */
    private val dividerHeight: Int = context.resources.getDimensionPixelOffset(R.dimen.pick_item_divider_height)
    init {
        // A solid, anti-aliased fill, so drawRect paints the strip as a flat colour band.
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, R.color.color_fcfcfc)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only NorviRelAdapter lists get these offsets; other adapters keep the default.
        val adapter = parent.adapter as? NorviRelAdapter ?: return
        // The per-column offsets below depend on GridLayoutManager span indexes.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val itemCount = layoutManager.itemCount
        val position = parent.getChildAdapterPosition(view)

        val itemViewType = adapter.getItemViewType(position)
        // Only these two view types get the top gap and column margins; all other types keep their
        // side offsets at zero.
        if (itemViewType == 196 || itemViewType == 209) {
            // 아이템 윗쪽 여백 넣기.
            val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
            outRect.top =
                view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_vertical)

            // 첫번째 열 일때
            if (lp.spanIndex == 0) {
                outRect.left = view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_left_right_4px)
                // 첫번째 열이 아닐때
            } else if (lp.spanIndex == 1) {
                outRect.left = view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_left_right_7px)
                outRect.right = view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_left_right_7px)
                // 첫번째 열이 아닐때
            } else if (lp.spanIndex == 2) {
                outRect.right = view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_left_right_4px)
            }
        }

        // 마지막 아이템
        if (position == itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.rank_item_view_margin_bottom)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter as? NorviRelAdapter ?: return
        // Only children currently attached to the RecyclerView are visited, so dividers are drawn
        // just for visible rows.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            when (adapter.getItemViewType(position)) {
                196, 195, 199, 207, 208, 209 -> {
                    // 구분선을 그리지 않는 뷰 타입
                }
                else -> {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // For example, child.bottom 300, bottomMargin 0 and dividerHeight 2 give 302,
                    // so the strip spans y 300 to 302 across the parent's full width.
                    val top: Float = (child.bottom + params.bottomMargin).toFloat() + dividerHeight
                    val bottom: Float = top
                    c.drawRect(parent.left.toFloat(), child.bottom.toFloat(), parent.right.toFloat(), bottom, dividerPaint)
                }
            }
        }
    }

}
