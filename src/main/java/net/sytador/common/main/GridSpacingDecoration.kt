package net.sytador.common.main

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * Even gaps between the cells of a grid: a cell that shares its row with others gets its part of
 * [spacing] on each side and [spacing] below. Rows spanning the whole width (section headers,
 * banners) and lists that are not grids keep no offset.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /** The home goods grids use the grid_space dimension. */
    constructor(context: Context) : this(context.resources.getDimensionPixelSize(R.dimen.grid_space))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        if (params.spanSize >= spanCount) return
        val column = params.spanIndex
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
