/*
 * Loads the campaign's main image into badgeView and turns touches on it into drag callbacks or a
 * toggle. A press becomes a drag only after the finger moves past the system touch slop from its
 * down point. From then on, each move reports raw coordinates to the DragListener, and lifting or
 * cancelling ends the drag. Lifting without having dragged calls actionListener.onToggle instead.
 */
package com.minevel.aiqua.sdk.inapp.ui

import action.ActionListener
import action.CampaignException
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.minevel.aiqua.sdk.ImageLoader2
import model.Campaign
import kotlin.math.hypot

@SuppressLint("ViewConstructor")
internal abstract class DraggableBadge(
    context: Context,
    protected val campaign: Campaign,
    var direction: Direction,
    protected val actionListener: ActionListener,
    private val dragListener: DragListener
) : RelativeLayout(context) {

    interface DragListener {
        fun onDragStart(x: Float, y: Float)
        fun onDragMove(rawX: Float, rawY: Float, downX: Float, downY: Float)
        fun onDragEnd()
    }

    var dragging: Boolean = false
    private var downRawX = 0f
    private var downRawY = 0f
    protected val notificationId = campaign.notificationId
    protected val dimension = Dimensions(context)

    abstract val badgeView: AppCompatImageView

    @Throws(CampaignException::class)
    protected fun setBadgeView(campaign: Campaign) {
        val url = campaign.mainImageUrl ?: ""
        // A missing URL becomes empty, and both the empty string and the literal text "null" are
        // rejected before any load.
        if (url.isEmpty() || url == "null") throw CampaignException("Invalid image URL")
        val bitmap = ImageLoader2.loadBitmap(context, url, "qginapp") ?: throw CampaignException("Invalid bitmap")
        badgeView.setImageDrawable(CircleImageDrawable(context, bitmap, dimension.margin.toInt(), true))
        // The touch listener is attached only after the image has loaded, so a badge whose image
        // fails to load gets no drag handling.
        badgeView.setOnTouchListener { _, event -> handleTouch(event) }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                dragListener.onDragStart(downRawX, downRawY)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, a move of 6 px across and 8 px down gives 10 px, which counts as a
                // drag only if scaledTouchSlop is below 10.
                val distanceMoved = hypot((event.rawX - downRawX).toDouble(), (event.rawY - downRawY).toDouble()).toFloat()
                if (distanceMoved > ViewConfiguration.get(context).scaledTouchSlop) {
                    dragging = true
                    dragListener.onDragMove(event.rawX, event.rawY, downRawX, downRawY)
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                // Once dragging is true it stays set until UP or CANCEL ends the drag. A press that never
                // moved past the slop counts as a click.
                if (dragging) {
                    dragging = false
                    dragListener.onDragEnd()
                    true
                } else {
                    actionListener.onToggle()
                    // Returning false leaves this up event unconsumed after the toggle.
                    false
                }
            }
            // Cancel ends an active drag the same way as UP but never triggers a toggle.
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    dragListener.onDragEnd()
                }
                true
            }
            else -> false
        }
    }
}
