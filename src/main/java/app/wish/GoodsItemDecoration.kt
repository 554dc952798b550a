package app.wish

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * Spacing of a shop's horizontal goods row: padding_19 on the outer edges of the first and last
 * goods, padding_14 on every other side.
 */
class GoodsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val outerSpacing = context.resources.getDimensionPixelOffset(R.dimen.padding_19)
    private val innerSpacing = context.resources.getDimensionPixelOffset(R.dimen.padding_14)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) outerSpacing else innerSpacing
        outRect.right = if (position == lastPosition) outerSpacing else innerSpacing
    }
}
