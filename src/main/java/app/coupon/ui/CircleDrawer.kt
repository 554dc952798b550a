/*
 * Draw callback that fills a circle in the theme's secondary text color, using drawCircle's
 * default centre and radius for the canvas.
 */
package app.coupon.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme.ThemeColors

// kotlin.jvm.functions.Function1<androidx.compose.ui.graphics.drawscope.DrawScope, kotlin.Unit>
internal class CircleDrawer(private val colors: ThemeColors) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(color = colors.immutabilityColor.textSecondary)
    }
}
