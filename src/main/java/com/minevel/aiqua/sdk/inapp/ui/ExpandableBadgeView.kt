/*
 * Draws a badge icon with an optional close button. For layout type 1 it also draws two copies of
 * the campaign's message bubble: the primary copy is used when the direction is LEFT, the
 * secondary when it is RIGHT. toggle flips the shared expanded flag. An expand request animates
 * the current side's message and close button in or out. A collapse request jumps between the two
 * poses without animating. The other side's views are only posed and never made visible. A hide
 * animation ends in onHideFinished, which can forward an action to the listener. Clicks on the
 * message, the message close buttons and the badge close button are routed through companion
 * functions that hold the badge reference.
 */
package com.minevel.aiqua.sdk.inapp.ui

import androidx.core.view.ViewCompat
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import action.ActionListener
import tracking.Tracker
import model.Campaign
import res.R
import kotlin.math.max

internal class ExpandableBadgeView(
    context: Context,
    campaign: Campaign,
    expanded: Boolean,
    direction: Direction,
    actionListener: ActionListener,
    dragListener: DraggableBadge.DragListener
) : DraggableBadge(context, campaign, direction, actionListener, dragListener) {

    /**
     * Null when the campaign does not show a close button.
     */
    private val closeButton: CloseButton?

    private val primaryMessage: MessageView?
    private val secondaryMessage: MessageView?
    private val primaryCloseButton: CloseButton?
    private val secondaryCloseButton: CloseButton?
    val messageWidth: Int
    /**
     * Used with the badge size to compute the upward slide of message views while they animate.
     */
    private val messageHeight: Int
    private val layoutType: Int = campaign.layoutType
    override val badgeView: AppCompatImageView

    /**
     * Shared state read by the container's click tracking and layout clamp. Both toggle paths and
     * setBadgeDirection depend on it.
     */
    var expanded: Boolean = expanded

    init {

        clipChildren = false
        clipToPadding = false

        // Must run before every requireViewById call below, which fail if the inflated layout
        // lacks the id.
        inflate(context, R.layout.expandable_badge_view, this)

        badgeView = ViewCompat.requireViewById(this, R.id.badgeView)
        setBadgeView(campaign)

        if (campaign.showsCloseButton) {
            closeButton = ViewCompat.requireViewById<CloseButton>(this, R.id.closeButton)
            setupCloseButton()
        } else {
            closeButton = null
        }

        // Only layout type 1 gets message views. Other types leave them null with zero size, so
        // toggle does nothing and setBadgeDirection only stores the direction.
        if (layoutType == 1) {

            val primary = ViewCompat.requireViewById<MessageView>(this, R.id.primaryMessage)
            primaryMessage = primary
            primary.visibility = View.INVISIBLE

            val secondary = ViewCompat.requireViewById<MessageView>(this, R.id.secondaryMessage)
            secondaryMessage = secondary
            secondary.visibility = View.INVISIBLE

            // Must run after both message fields are assigned, because it binds them. The stored
            // size comes from the LEFT drawable.
            val messageDrawable = createMessageDrawables()
            if (messageDrawable == null) {
                messageWidth = 0
                messageHeight = 0
            } else {

                messageWidth = messageDrawable.intrinsicWidth
                messageHeight = messageDrawable.intrinsicHeight
            }

            if (campaign.showMessageCloseButtons) {
                val primaryClose = ViewCompat.requireViewById<CloseButton>(this, R.id.primaryCloseButton)
                primaryCloseButton = primaryClose
                primaryClose.visibility = View.INVISIBLE

                val secondaryClose = ViewCompat.requireViewById<CloseButton>(this, R.id.secondaryCloseButton)
                secondaryCloseButton = secondaryClose
                secondaryClose.visibility = View.INVISIBLE
                // Clicking either message close button calls toggle(true, false), which flips the
                // state without opening a landing page.
                val closeButtonBinder = object : CloseButtonBinder() {
                    override fun bindCloseButton(closeButton: CloseButton) {
                        closeButton.setDrawable(true)
                        closeButton.setOnClickListener { v: View ->
                            onCloseClick(this@ExpandableBadgeView, v)
                        }
                    }
                }

                closeButtonBinder.bindCloseButton(primaryClose)
                closeButtonBinder.bindCloseButton(secondaryClose)
            } else {
                primaryCloseButton = null
                secondaryCloseButton = null
            }

            // A badge built already expanded needs this to make the current side's views visible.
            if (expanded) {
                setBadgeDirection(direction)
            }

        } else {
            primaryMessage = null
            secondaryMessage = null
            messageWidth = 0
            messageHeight = 0
            primaryCloseButton = null
            secondaryCloseButton = null
        }

    }

    private abstract inner class CloseButtonBinder {
        abstract fun bindCloseButton(closeButton: CloseButton)
    }

    /**
     * Restores the resting pose, which is the end state of showView's animation and the start
     * state of hideView's.
     */
    private fun resetView(view: View): View {
        view.apply {
            alpha = 1f
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        return view
    }

    /**
     * Jumps to the hidden pose, then animates back to rest over 200 ms with deceleration.
     */
    private fun showView(view: View, distance: Float, allowSlide: Boolean) {
        view.visibility = View.VISIBLE

        prepareForAnimation(view, distance, allowSlide)

        view.animate().apply {
            alpha(1f)
            translationX(0f)
            translationY(0f)
            scaleX(1f)
            scaleY(1f)
            duration = 200
            interpolator = DecelerateInterpolator(1f)
            start()
        }
    }

    /**
     * The view is made visible and set to rest first so the shrink-and-fade is seen.
     * onHideFinished then hides it at the end.
     */
    private fun hideView(view: View, distance: Float, allowSlide: Boolean, closeBadge: Boolean) {
        view.visibility = View.VISIBLE
        resetView(view)

        // Example: message height 120 and badge 48 give -(72) / 4 = -18, a small upward slide. It
        // is zero when sliding is off or the message is not taller than the badge.
        val slideY = if (allowSlide && messageHeight > dimension.badgeSize()) {
            -(messageHeight - dimension.badgeSize()) / 4
        } else {
            0
        }

        view.animate().apply {
            alpha(0.3f)
            translationX(distance)
            translationY(slideY.toFloat())
            scaleX(0.5f)
            scaleY(0.5f)
            duration = 200
            withEndAction { onHideFinished(view, allowSlide, closeBadge, this@ExpandableBadgeView) }
            interpolator = AccelerateInterpolator(1f)
            start()
        }
    }

    /**
     * Applies the same hidden pose that hideView animates to, but instantly.
     */
    private fun prepareForAnimation(view: View, distance: Float, allowSlide: Boolean) {
        val slideY = if (allowSlide && messageHeight > dimension.badgeSize()) {
            -(messageHeight - dimension.badgeSize()) / 4
        } else {
            0
        }

        view.alpha = 0.3f
        view.translationX = distance
        view.translationY = slideY.toFloat()
        view.scaleX = 0.5f
        view.scaleY = 0.5f
    }

    private fun createMessageDrawables(): TextBubbleDrawable? {

        if (layoutType != 1) {
            return null
        }

        // Example: screen width 1080, margin 16, badge 48, gap 8, inset 12 gives a maximum width
        // of 996.
        val maxBubbleWidth = resources.displayMetrics.widthPixels - dimension.edgeMargin() - dimension.badgeSize() -
                dimension.messageGap() - dimension.messageInset()
        val text = campaign.messageText
        val primaryDrawable = TextBubbleDrawable(context, text, maxBubbleWidth, Direction.LEFT)
        val secondaryDrawable = TextBubbleDrawable(context, text, maxBubbleWidth, Direction.RIGHT)

        // badge height - bubbleDrawable height
        val margin = max(dimension.badgeSize().toInt() - primaryDrawable.intrinsicHeight, 0) / 2
        val messageBinder = MessageBinder(text, margin, this)
        primaryMessage?.let { messageBinder.bindMessage(it, primaryDrawable) }
        secondaryMessage?.let { messageBinder.bindMessage(it, secondaryDrawable) }

        return primaryDrawable
    }

    /**
     * Both branches flip the expanded flag. The expand branch animates and tracks the change, and
     * the collapse branch does not. For LEFT the primary views are active with a negative offset;
     * for RIGHT the roles swap and the offset is positive. The offset is a third of the message
     * width, so 300 gives 100.
     */
    fun toggle(expand: Boolean, tryOpenLandingPage: Boolean) {

        if (layoutType != 1) {
            return
        }

        if (primaryMessage == null || secondaryMessage == null) {
            return
        }

        if (expand) {
            when (direction) {
                Direction.LEFT -> {
                    expandMessages(
                        primaryMessage, secondaryMessage,
                        primaryCloseButton, secondaryCloseButton,
                        -messageWidth.toFloat() / 3,
                        tryOpenLandingPage
                    )
                }
                Direction.RIGHT -> {
                    expandMessages(
                        secondaryMessage, primaryMessage,
                        secondaryCloseButton, primaryCloseButton,
                        messageWidth.toFloat() / 3,
                        tryOpenLandingPage
                    )
                }
                else -> {}
            }
        } else {
            when (direction) {
                Direction.LEFT -> {
                    collapseMessages(
                        primaryMessage, secondaryMessage,
                        primaryCloseButton, secondaryCloseButton,
                        -messageWidth.toFloat() / 3
                    )
                }
                Direction.RIGHT -> {
                    collapseMessages(
                        secondaryMessage, primaryMessage,
                        secondaryCloseButton, primaryCloseButton,
                        messageWidth.toFloat() / 3
                    )
                }
                else -> {}
            }
        }

        // Keeps the badge, and then a visible close button, drawn above the message views.
        badgeView.bringToFront()
        if (closeButton != null && closeButton.visibility == View.VISIBLE) {
            closeButton.bringToFront()
        }
    }

    private fun collapseMessages(
        primary: MessageView,
        secondary: MessageView,
        primaryCloseButton: CloseButton?,
        secondaryCloseButton: CloseButton?,
        offsetX: Float
    ) {
        // Hides the active side instantly. The other side only receives the hidden pose, and its
        // visibility is left unchanged.
        if (expanded) {
            prepareForAnimation(primary, offsetX, true)
            prepareForAnimation(secondary, -offsetX, true)
            primary.visibility = View.INVISIBLE

            if (primaryCloseButton != null && secondaryCloseButton != null) {
                prepareForAnimation(primaryCloseButton, offsetX, false)
                prepareForAnimation(secondaryCloseButton, -offsetX, false)
                primaryCloseButton.visibility = View.INVISIBLE
            }
            expanded = false
        } else {
            resetView(primary)
            resetView(secondary)
            primary.visibility = View.VISIBLE

            if (primaryCloseButton != null && secondaryCloseButton != null) {
                resetView(primaryCloseButton)
                resetView(secondaryCloseButton)
                primaryCloseButton.visibility = View.VISIBLE
            }

            expanded = true
        }
    }

    private fun expandMessages(
        primary: MessageView,
        secondary: MessageView,
        primaryCloseButton: CloseButton?,
        secondaryCloseButton: CloseButton?,
        offsetX: Float,
        tryOpenLandingPage: Boolean
    ) {
        // The tryOpenLandingPage flag travels as closeBadge into onHideFinished. Only the message
        // hide has sliding on, so at most one action is forwarded.
        if (expanded) {
            hideView(primary, offsetX, true, tryOpenLandingPage)
            prepareForAnimation(secondary, -offsetX, true)

            if (primaryCloseButton != null && secondaryCloseButton != null) {
                hideView(primaryCloseButton, offsetX, false, tryOpenLandingPage)
                prepareForAnimation(secondaryCloseButton, -offsetX, false)
            }
            Tracker.trackToggle(context, notificationId, "close")
            expanded = false
        } else {
            // The other side is reset to rest while the active side animates in.
            showView(primary, offsetX, true)
            resetView(secondary)
            if (primaryCloseButton != null && secondaryCloseButton != null) {
                showView(primaryCloseButton, offsetX, false)
                resetView(secondaryCloseButton)
            }
            Tracker.trackToggle(context, notificationId, "open")
            expanded = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measure with unspecified specs, ignoring the parent's constraints
        super.onMeasure(0, 0)
    }

    /**
     * The direction is stored for every layout type. For type 1, only the current side's views can
     * become visible, and only while expanded. The expanded flag is not changed here.
     */
    fun setBadgeDirection(direction: Direction) {
        this.direction = direction

        if (layoutType != 1) {
            return
        }

        when (direction) {
            Direction.LEFT -> {
                val visibility = if (expanded) View.VISIBLE else View.INVISIBLE
                primaryMessage?.visibility = visibility
                primaryCloseButton?.visibility = visibility
                secondaryMessage?.visibility = View.INVISIBLE
                secondaryCloseButton?.visibility = View.INVISIBLE
            }
            Direction.RIGHT -> {
                primaryMessage?.visibility = View.INVISIBLE
                primaryCloseButton?.visibility = View.INVISIBLE
                val visibility = if (expanded) View.VISIBLE else View.INVISIBLE
                secondaryMessage?.visibility = visibility
                secondaryCloseButton?.visibility = visibility
            }
            else -> {}
        }
    }

    /**
     * Clicks on the badge close button are forwarded to the action listener through onBadgeClick.
     */
    private fun setupCloseButton(): CloseButton? {
        if (closeButton != null) {
            closeButton.setDrawable(true)
            closeButton.setOnClickListener {
                onBadgeClick(this@ExpandableBadgeView, it)
            }
            closeButton.visibility = View.VISIBLE
            return closeButton
        }
        return null
    }

    /**
     * Applies a bubble drawable, the text, the accessibility description and the top margin to a
     * message view, and routes its clicks to onMessageClick. The layout params cast requires a
     * RelativeLayout parent.
     */
    internal class MessageBinder(
        private val text: String,
        private val topMargin: Int,
        private val badge: ExpandableBadgeView
    ) {
        fun bindMessage(messageView: MessageView, bubbleDrawable: TextBubbleDrawable) {
            messageView.setImageDrawable(bubbleDrawable)
            messageView.text = text
            messageView.contentDescription = text
            (messageView.layoutParams as RelativeLayout.LayoutParams)
                .setMargins(0, topMargin, 0, 0)

            messageView.setOnClickListener {
                onMessageClick(badge, it)
            }
        }
    }

    companion object {

        private fun onBadgeClick(badge: ExpandableBadgeView, view: View) {
            // delegate close button actions to the actual action listener
            badge.actionListener.forwardAction()
        }

        private fun onCloseClick(badge: ExpandableBadgeView, view: View) {
            badge.toggle(true, false)
        }

        /**
         * Unlike the container's toggle, this always tracks a click. It requests a landing page
         * only when the URL is non-empty and the campaign allows opening it. That request only
         * takes effect if the click collapses an expanded message.
         */
        private fun onMessageClick(badge: ExpandableBadgeView, view: View) {
            val context = badge.context
            Tracker.trackClick(context, badge.campaign)

            val tryOpenLandingPage = (!badge.campaign.landingPageUrl.isNullOrEmpty() &&
                    badge.campaign.openLandingPageOnClick)
            badge.toggle(true, tryOpenLandingPage)
        }

        /**
         * Runs at the end of each hide animation. An action is forwarded only for message views,
         * and only when a landing page was requested or the campaign closes on collapse.
         */
        private fun onHideFinished(
            view: View,
            allowSlide: Boolean,
            closeBadge: Boolean,
            badge: ExpandableBadgeView
        ) {
            view.visibility = View.INVISIBLE
            if (allowSlide && (closeBadge || badge.campaign.closeOnCollapse)) {
                badge.actionListener.forwardAction()
            }
        }
    }
}
