/*
 * Draws a horizontal bar at the bottom edge of each visible RecyclerView child but the last,
 * spanning the list's width inside its start and end padding, in a color read from resources.
 */
package net.sytador.common.shopping.interest.presentation.views

import net.sytador.common.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils

class InterestDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Built once per decoration, so no Paint is allocated while drawing.
     */
    private val dividerPaint: Paint = Paint().apply {
        color = context.resources.getColor(R.color.interest_divider_color, null)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart
        val right = parent.width - parent.paddingEnd

        // No divider is drawn below the last visible child
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)

            // Thin divider after even positions, thick one after odd positions
            val dividerSize = AppUtils.scaleDp(context, if (adapterPosition % 2 == 0) 1f else 10f).toFloat()
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Bottom includes the child's bottom margin and top is bottom minus the scaled size,
            // so if scaleDp returns 3 for the thin divider and the child ends at 200 with no
            // margin, top is 197.
            val bottom = (child.bottom + params.bottomMargin).toFloat()
            val top = bottom - dividerSize
            c.drawRect(left.toFloat(), bottom, right.toFloat(), top, dividerPaint)
        }
    }
}
