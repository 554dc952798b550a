package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import res.R

/**
 * Dimension cache pool
 */
internal class Dimensions(context: Context) {
    /**
     * getDimension returns density-scaled pixels as floats. Each value is read once, when this
     * object is built.
     */
    val margin = context.resources.getDimension(R.dimen.margin)
    val padding = context.resources.getDimension(R.dimen.padding)
    val radius = context.resources.getDimension(R.dimen.corner_radius)
    val bottomMargin = context.resources.getDimension(R.dimen.padding_with_delete)
    val closeSize = context.resources.getDimension(R.dimen.size_close)
    val closeMargin = context.resources.getDimension(R.dimen.margin_close)
    val iconWidth = context.resources.getDimension(R.dimen.size_delete)
    val iconMargin = context.resources.getDimension(R.dimen.margin_delete)
    val dragThreshold = context.resources.getDimension(R.dimen.threshold)
    val arrowSize = context.resources.getDimension(R.dimen.size_arrow)
    val arrowMargin = context.resources.getDimension(R.dimen.margin_arrow)

    private val badgeSizePx = context.resources.getDimensionPixelSize(R.dimen.inapp_badge_size)
    private val messageGapPx = context.resources.getDimension(R.dimen.inapp_message_gap)
    private val messageInsetPx = context.resources.getDimension(R.dimen.inapp_message_inset)

    /** The badge's distance from the screen edges (the layout margin). */
    fun edgeMargin(): Float = margin

    /** The badge's side in pixels (the badge image of expandable_badge_view is square). */
    fun badgeSize(): Int = badgeSizePx

    /** The space between the badge and its message bubble. */
    fun messageGap(): Float = messageGapPx

    /** The space kept between the message bubble and the far screen edge. */
    fun messageInset(): Float = messageInsetPx
}
