/*
 * Moves a draggable badge in response to its drag callbacks, snaps it to a side when released, or
 * deletes it when it is dropped on the delete button. onDragStart records the offset between the
 * finger and the badge. onDragMove clamps the badge to padded bounds and shows the delete button.
 * onDragEnd either calls actionListener.onDelete or animates the badge to the subclass's edge.
 * viewWidth and viewHeight start at the display size, and onMeasure replaces them with the
 * measured size.
 */
package com.minevel.aiqua.sdk.inapp.ui

import action.ActionListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.AiquaSdk
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.pow
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
internal abstract class BaseDraggableLayout(context: Context, protected val actionListener: ActionListener) : RelativeLayout(context), DraggableBadge.DragListener {

    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    protected var viewHeight = resources.displayMetrics.heightPixels
    protected var viewWidth = resources.displayMetrics.widthPixels
    protected val deleteButton: DeleteButton = DeleteButton(context)
    protected val dimension = Dimensions(context)

    protected abstract val leftEdgeX: Float
    protected abstract val rightEdgeX: Float
    protected abstract val draggableView: DraggableBadge
    protected abstract fun onDirectionChanged()
    val direction: Direction
        get() {
            return draggableView.direction
        }

    override fun onDragStart(x: Float, y: Float) {
        // This offset lets the badge follow the finger instead of jumping so its corner sits at
        // the touch point.
        dragOffsetX = draggableView.x - x
        dragOffsetY = draggableView.y - y
    }

    override fun onDragMove(rawX: Float, rawY: Float, downX: Float, downY: Float) {
        // The bounds allow for badgeView's position inside draggableView. For example, width 1080,
        // margin 40, padding 20 and badgeView.x 0 allow x from 20 to 1020.
        val minX = -draggableView.badgeView.x + dimension.padding
        val maxX = viewWidth - dimension.margin - draggableView.badgeView.x - dimension.padding
        val minY = dimension.padding
        val maxY = viewHeight - dimension.margin - dimension.padding

        // If the bounds collapse, coerceIn would throw, so the position is left unclamped and
        // reported instead.
        draggableView.x = if (maxX > minX) {
            (rawX + dragOffsetX).coerceIn(minX, maxX)
        } else {
            trackError("DraggableLayout")
            rawX + dragOffsetX
        }

        draggableView.y = if (maxY > minY) {
            (rawY + dragOffsetY).coerceIn(minY, maxY)
        } else {
            trackError("DraggableLayout")
            rawY + dragOffsetY
        }
        deleteButton.visibility = View.VISIBLE

        // For example, x 300, badgeView.x 0, margin 40 and width 1080 give (300+20)/1080 ≈ 0.30,
        // which means LEFT.
        val center = (draggableView.x + draggableView.badgeView.x + dimension.margin / 2) / viewWidth
        val newDirection = if (center <= 0.5) Direction.LEFT else Direction.RIGHT
        // This method never writes direction itself. onDirectionChanged runs on each move while
        // the computed side differs from draggableView.direction.
        if (direction != newDirection) {
            onDirectionChanged()
        }
    }

    override fun onDragEnd() {
        val centerX = draggableView.x + draggableView.badgeView.x
        val centerY = draggableView.y + draggableView.badgeView.y
        // Measures from the badge origin to the delete button origin and truncates to Int. Offsets
        // of 30 and 40 give 50, which deletes the badge if dragThreshold exceeds 50.
        if (sqrt((centerX - deleteButton.x).toDouble().pow(2) + (centerY - deleteButton.y).toDouble().pow(2)).toInt() < dimension.dragThreshold) {
            actionListener.onDelete()
        } else {
            val x = when (direction) {
                Direction.LEFT -> leftEdgeX
                Direction.RIGHT -> rightEdgeX
            }
            draggableView.animate()
                .translationX(x)
                .setDuration(200L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
        deleteButton.visibility = View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
    }

    protected fun trackError(filename: String) {
        try {
            AiquaSdk.getInstance(context)
                .trackQgException(JSONObject().apply {
                    put("cause", "coerceIn")
                    put("filename", filename)
                    put("density", Resources.getSystem().displayMetrics.density)
                })
        } catch (e: JSONException) {
            Logger.error(e)
        }
    }
}
