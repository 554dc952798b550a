/*
 * Adds spacing and a filled divider to the rows of a MoveVideoAdapter laid out by a
 * GridLayoutManager. getItemOffsets picks insets by view type and grid column, and adds an extra
 * gap below the last item. onDraw walks the visible children in order. It remembers the bottom
 * edge of the latest child of one view type and paints the colored rectangle down to children of
 * another type. Both methods do nothing extra when the adapter is not a MoveVideoAdapter.
 */
package app.video.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.NumberUtils
import net.sytador.common.shopping.move.video.MoveVideoAdapter

class VideoItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint()
    /**
     * Scratch rect reused by getDecoratedBoundsWithMargins for each child in onDraw.
     */
    private val bounds = Rect()

    /**
     * Solid rectangle whose height comes from the same dimension used as the top inset in
     * applySpanOffsets.
     */
    private val divider : Drawable

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, 2131099746)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, 2131099746))
            setSize(intrinsicWidth, context.resources.getDimensionPixelOffset(2131165749))
        } as Drawable
        divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Other adapters keep the zero offsets set by super.
        val adapter : MoveVideoAdapter = parent.adapter as? MoveVideoAdapter ?: return
        // The list must use a GridLayoutManager, or this cast throws.
        val layoutManager : GridLayoutManager = parent.layoutManager as GridLayoutManager
        val viewPosition : Int = parent.getChildAdapterPosition(view)
        // Four view types share the column-based insets; other types get none. If a view's layout
        // params are not grid params, the method returns early and skips the last-item gap too.
        when(adapter.getItemViewType(viewPosition)) {
            172 -> {
                applySpanOffsets(outRect, view, (view.layoutParams as? GridLayoutManager.LayoutParams ?: return).spanIndex)
            }
            177 -> {
                applySpanOffsets(outRect, view, (view.layoutParams as? GridLayoutManager.LayoutParams ?: return).spanIndex)
            }
            183 -> {
                applySpanOffsets(outRect, view, (view.layoutParams as? GridLayoutManager.LayoutParams ?: return).spanIndex)
            }
            184 -> {
                applySpanOffsets(outRect, view, (view.layoutParams as? GridLayoutManager.LayoutParams ?: return).spanIndex)
            }
        }
        // Only the final adapter position gets this extra bottom gap.
        if (viewPosition == layoutManager.itemCount-1) {
            outRect.bottom = view.resources.getDimensionPixelOffset(2131165800)
        }
    }

    /**
     * Every span gets the top gap. Column 0 gets only a left inset, column 1 gets equal left and
     * right insets from a different dimension, and column 2 gets only a right inset. Higher span
     * indexes get just the top gap.
     */
    private fun applySpanOffsets(outRect: Rect, view: View, spanIndex: Int) {
        outRect.top = view.resources.getDimensionPixelOffset(2131165749)
        when (spanIndex) {
            0 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165759)
            }
            1 -> {
                outRect.left = view.resources.getDimensionPixelOffset(2131165799)
                outRect.right = view.resources.getDimensionPixelOffset(2131165799)
            }
            2 -> {
                outRect.right = view.resources.getDimensionPixelOffset(2131165759)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter as? MoveVideoAdapter ?: return

        // Holds the bottom of the latest type 176 child seen in child order and becomes the upper
        // edge for the type 177 children after it; it stays 0 until such a child appears.
        var top = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewPosition = parent.getChildAdapterPosition(child)

            when (adapter.getItemViewType(viewPosition)) {
                176 -> {
                    top = child.bottom
                }
                177 -> {
                    val left: Int
                    val right: Int
                    // With clipToPadding, both the divider's width and the canvas are held inside
                    // the padding; otherwise the divider spans the full width.
                    if (parent.clipToPadding) {
                        left = parent.paddingLeft
                        right = parent.width - parent.paddingRight
                        canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
                    } else {
                        left = 0
                        right = parent.width
                    }

                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adds the child's translation so the rectangle follows items while they
                    // animate.
                    val bottom = bounds.bottom + NumberUtils.toInt(child.translationY)
                    val dividerIntrinsicHeight = divider.intrinsicHeight
                    // onDraw runs before the children draw, so this rectangle sits behind the area
                    // from the recorded top to the child's decorated bottom.
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
