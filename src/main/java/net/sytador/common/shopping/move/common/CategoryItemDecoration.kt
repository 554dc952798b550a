package net.sytador.common.shopping.move.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * Horizontal category chips: the first chip starts after the list's side margin, the last one
 * keeps the same margin to the end, and the chips in between stand a small gap apart.
 */
class CategoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = view.resources.getDimensionPixelOffset(
            if (position == 0) R.dimen.margin10_0 else R.dimen.margin3_0
        )
        if (position == lastPosition) {
            outRect.right = view.resources.getDimensionPixelOffset(R.dimen.margin10_0)
        }
    }
}
