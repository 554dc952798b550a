package app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Dimensions of the horizontal coupon list (ComponentSpec.coupon): the square card, the shop logo
 * in its upper part and the download bar along its bottom.
 */
class CouponDimens {
    val listSpacing = 16.dp
    val horizontalPadding = 16.dp
    val logoPadding = 8.dp
    val logoSize = 48.dp
    val cardSize = 120.dp
    val bottomBarHeight = 32.dp
    val iconSize = 16.dp
}
