/*
 * Draws a 1dp line in one fixed color across the padded width of a RecyclerView, at the bottom of
 * each laid-out child except the last; with zero or one child nothing is drawn.
 */
package net.sytador.common.main.recentHistory

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A thin divider under each row of the recent list, none under the last one. */
class RecentHistoryDecoration : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart.toFloat()
        val right = (parent.width - parent.paddingEnd).toFloat()
        val dividerSize = parent.resources.displayMetrics.density
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line ends at the outer edge of the bottom margin and covers that strip, because
            // onDrawOver paints after the children.
            val bottom = (child.bottom + params.bottomMargin).toFloat()
            c.drawRect(left, bottom - dividerSize, right, bottom, dividerPaint)
        }
    }
}
