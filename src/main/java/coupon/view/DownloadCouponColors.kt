package coupon.view

import androidx.compose.ui.graphics.Color

/**
 * Private iconColor still takes part in equals, hashCode and copy.
 */
data class DownloadCouponColors(
    val bgColor: Color,
    private val iconColor: Color,
    val strokeColor: Color,
)
