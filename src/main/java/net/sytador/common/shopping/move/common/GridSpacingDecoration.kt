package net.sytador.common.shopping.move.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid: each cell keeps half of spacing on either side and spacing below it, so
 * two neighbouring cells stand spacing apart. Cells spanning the whole row get no side gap.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize >= layoutManager.spanCount) return
        outRect.left = spacing / 2
        outRect.right = spacing / 2
        outRect.bottom = spacing
    }
}
