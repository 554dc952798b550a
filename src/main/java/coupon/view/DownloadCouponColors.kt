package coupon.view

import androidx.compose.ui.graphics.Color

/**
 * Private textColor still takes part in equals, hashCode and copy.
 */
data class DownloadCouponColors(
    val bgColor: Color,
    private val textColor: Color,
    val strokeColor: Color,
)
