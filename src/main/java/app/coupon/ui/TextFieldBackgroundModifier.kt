/*
 * Text field modifier that reads theme colors and dimensions from composition locals, which
 * composed makes possible. It draws a background fill, then a border in the disabled color, both
 * with the shape6 corners.
 */
package app.coupon.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes

internal fun Modifier.textFiledBackground(): Modifier = composed {
    val themeColors = AppLocals.LocalExtendColors.current
    val dimensions = AppLocals.LocalExtendDimensions.current
    // The border comes after the background in the chain, so it is drawn over the fill.
    this
        .background(themeColors.immutabilityColor.background, CornerShapes.shape6)
        .border(BorderStroke(dimensions.strokeWidth, themeColors.immutabilityColor.disabled), CornerShapes.shape6)
}
