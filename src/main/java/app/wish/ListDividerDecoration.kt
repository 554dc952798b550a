/*
 * Draws a one-dp horizontal divider under each attached child of a RecyclerView except the last
 * one, inset 16 dp from the padded start and end edges. The Paint is set up once in init and
 * reused on every draw pass, so drawing allocates no new paint.
 */
package app.wish

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import net.sytador.common.R

class ListDividerDecoration(private val context: Context) :
    RecyclerView.ItemDecoration() {
    private val paint: Paint = Paint()
    /**
     * onDrawOver runs after the children are drawn, so each divider is painted on top of the item
     * content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val margin: Int = AppUtils.scaleDp(context, 16f)
        val startX: Float = (parent.paddingStart + margin).toFloat()
        val endX = (parent.width - parent.paddingEnd - margin).toFloat()

        var i = 0
        // The last attached child gets no divider: with 5 children, count is 4 and i runs 0 to 3.
        val count = parent.childCount - 1
        while (i < count) {
            val child: View = parent.getChildAt(i)

            // get the bottom of the view, and then use that as the drawing position for the divider/border
            val layoutParams: ViewGroup.MarginLayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val y = (child.bottom + layoutParams.bottomMargin).toFloat()

            // use the previously created Paint object to do the drawing
            c.drawRect(startX, y, endX, y + AppUtils.scaleDp(context, 1f), paint)
            i++
        }
    }

    /**
     * Anti-aliasing, fill style and the fixed resource color are set once here and shared by every
     * rect drawn later.
     */
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, R.color.color_e8e8e8)
    }
}
