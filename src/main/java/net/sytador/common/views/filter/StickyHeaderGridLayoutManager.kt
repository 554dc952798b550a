/*
 * Lays out a FilterViewHolders adapter in a fixed number of columns. The span lookup set at
 * construction asks the adapter which group and child a flat position is, gives a group row every
 * column and clamps a child's span into 1..columns. The decoration uses the same split to choose
 * header or item spacing. It reads the spacing fields at each offset pass.
 */
package net.sytador.common.views.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid of the filter panels: each group row of a [FilterViewHolders] adapter spans the whole
 * width, and its child rows take the span the section lookup gives for (section, index in the
 * section). Spacing under items and under group rows is added by a decoration set up on attach.
 */
class StickyHeaderGridLayoutManager(private val columns: Int) : GridLayoutManager(null, columns) {

    abstract class SpanSizeLookup {
        abstract fun getSpanSize(section: Int, position: Int): Int
    }

    abstract class SectionSpanSizeLookup : SpanSizeLookup()

    abstract class SpanCountLookup {
        abstract fun getSpanCount(section: Int, position: Int): Int
    }

    /**
     * Null until one of the two setters runs, and until then every position spans one column. The
     * later setter replaces the earlier one.
     */
    private var sectionLookup: ((Int, Int) -> Int)? = null
    private var itemSpacing = 0
    private var horizontalMargin = 0
    private var headerBottomMargin = 0
    private var attachedTo: RecyclerView? = null

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            // A child index below zero marks a group row. A position past every group also returns
            // -1 and is spaced like a header.
            val header = sectionOf(parent.adapter, position)?.let { it[1] < 0 } ?: false
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
            outRect.bottom = if (header) headerBottomMargin else itemSpacing
        }
    }

    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val lookup = sectionLookup ?: return 1
                // Without an attached FilterViewHolders adapter, the flat position is passed as
                // the index in section 0.
                val section = sectionOf(attachedTo?.adapter, position) ?: return lookup(0, position).coerceIn(1, columns)
                return if (section[1] < 0) columns else lookup(section[0], section[1]).coerceIn(1, columns)
            }
        }
    }

    private fun sectionOf(adapter: RecyclerView.Adapter<*>?, position: Int): IntArray? =
        (adapter as? FilterViewHolders)?.getPositionInGroup(position)

    fun setSpanSizeLookup(lookup: SpanSizeLookup) {
        sectionLookup = lookup::getSpanSize
    }

    fun setSpanCountLookup(lookup: SpanCountLookup) {
        sectionLookup = lookup::getSpanCount
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
    }

    /**
     * The value is used directly as the left and right offset of every item, in pixels.
     */
    fun setMarginResId(margin: Int) {
        horizontalMargin = margin
    }

    fun setHeaderBottomMargin(margin: Int) {
        headerBottomMargin = margin
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        attachedTo = view
        // Removing first stops a reattach from adding the same decoration twice, which would
        // double every offset.
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        attachedTo = null
        super.onDetachedFromWindow(view, recycler)
    }
}
