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
}
