/*
 * Hosts one expandable, draggable badge for a campaign, places it at the left or right edge from
 * the campaign's badge position and top margin, and keeps it vertically inside the layout after
 * each layout pass. It passes itself to the badge as both action listener and drag listener, so
 * toggles, forwarded actions and side changes from the badge come back here. For layout type 1 a
 * toggle is handled locally; other layout types pass it to the outer listener. The edge X values
 * depend on the badge's message width, so the badge must be built before they are computed.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.view.View
import action.ActionListener
import action.CampaignException
import tracking.Tracker
import model.Campaign

internal class BadgeContainer @Throws(CampaignException::class) constructor(
    context: Context,
    val campaign: Campaign,
    actionListener: ActionListener,
    expand: Boolean
) : BaseDraggableLayout(context, actionListener), ActionListener {

    /**
     * The cast holds because init assigns an ExpandableBadgeView to draggableView.
     */
    val expanded: Boolean
        get() = (draggableView as ExpandableBadgeView).expanded

    override val draggableView: DraggableBadge
    private val layoutType = campaign.layoutType

    val topMargin: Int
        get() = draggableView.y.toInt()

    override val leftEdgeX: Float
    override val rightEdgeX: Float

    init {

        val initialDirection = Tracker.directionOf(campaign.badgePosition)
        draggableView = ExpandableBadgeView(
            context,
            campaign,
            false,
            initialDirection,
            this,
            this
        )

        // Example: message width 300, gap 8, edge margin 16 gives -300 - 8 + 16 = -292.
        leftEdgeX = -(draggableView as ExpandableBadgeView).messageWidth - dimension.messageGap() + dimension.edgeMargin()
        // Example: view width 1080, margin 16, badge 48, message width 300, gap 8 gives 1080 - 16
        // - 48 - 300 - 8 = 708.
        rightEdgeX = viewWidth - dimension.edgeMargin() - dimension.badgeSize() -
                (draggableView as ExpandableBadgeView).messageWidth - dimension.messageGap()

        // Must follow the edge assignments above, because positionBadge reads leftEdgeX and
        // rightEdgeX.
        positionBadge(initialDirection, campaign.topMargin)
        clipChildren = false

        addView(deleteButton)
        addView(draggableView)

        // The badge is created collapsed, so toggling with expand true runs its expand animation;
        // the landing page is never opened from here.
        if (layoutType == 1 && campaign.isExpandable) {
            (draggableView as ExpandableBadgeView).toggle(expand, false)
        }
    }

    private fun positionBadge(direction: Direction, topMargin: Float) {
        draggableView.translationY = topMargin
        val x = when (direction) {
            Direction.LEFT -> leftEdgeX
            Direction.RIGHT -> rightEdgeX
        }
        draggableView.translationX = x
    }

    /**
     * For layout type 1, a click is tracked only when the badge is already expanded and Tracker
     * allows it. toggle(true, ...) then flips the state, so an expanded badge collapses and a
     * collapsed badge expands.
     */
    override fun onToggle() {
        if (layoutType == 1) {
            if ((draggableView as ExpandableBadgeView).expanded) {
                if (Tracker.shouldTrackClick(campaign)) {
                    Tracker.trackClick(context, campaign)
                }
            }
            (draggableView as ExpandableBadgeView).toggle(true, tryOpenLandingPage = false)
        } else {
            actionListener.onToggle()
        }
    }

    override fun forwardAction(url: String?) {
        actionListener.forwardAction(url)
    }

    /**
     * Moves the badge to the side opposite the current direction and records the new side on the
     * campaign as "topRight" or "topLeft".
     */
    override fun onDirectionChanged() {
        when (direction) {
            Direction.LEFT -> {
                (draggableView as ExpandableBadgeView).setBadgeDirection(Direction.RIGHT)
                campaign.badgeSide = "topRight"
            }
            Direction.RIGHT -> {
                (draggableView as ExpandableBadgeView).setBadgeDirection(Direction.LEFT)
                campaign.badgeSide = "topLeft"
            }
            else -> {}
        }
    }

    override fun onDismiss() {
    }

    /**
     * The vertical clamp is skipped while the badge is dragged or hidden. Example: view height
     * 1920, margin 16, badge 48, collapsed gives max 1856, so y 1900 becomes 1856.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (visibility == View.VISIBLE && !draggableView.dragging) {
            val max: Float
            val min = dimension.edgeMargin().toFloat()
            max = if ((draggableView as ExpandableBadgeView).expanded) {
                // An expanded badge that is taller than the usable height is pinned to the top
                // margin instead of being clamped.
                if (draggableView.height >= viewHeight - 2 * dimension.edgeMargin()) {
                    draggableView.y = dimension.edgeMargin().toFloat()
                    return
                }
                viewHeight - draggableView.height - dimension.edgeMargin()
            } else {
                (viewHeight - dimension.badgeSize() - dimension.edgeMargin()).toFloat()
            }

            // With no valid range, an error is reported and y is left unchanged.
            if (max <= min) {
                trackError("BadgeLayout")
                return
            }

            if (draggableView.y !in min..max) {
                val clampedY = draggableView.y.coerceIn(min, max)
                draggableView.y = clampedY
            }
        }
    }
}
