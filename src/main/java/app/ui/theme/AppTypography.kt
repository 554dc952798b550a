/*
 * Builds text styles of 20sp with a 30sp line height through TextStyles.createTextStyle, one per
 * font weight; only the bold variant is public.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class AppTypography {
    private val regular = DisplayStyle()
    val bold = DisplayStyle(FontWeight.Bold)

    class DisplayStyle(private val weight: FontWeight = FontWeight.Normal) {
        @Composable
        fun createStyle(): TextStyle {
            // A new TextStyle is built on each call; nothing is cached.
            val style = TextStyles.createTextStyle(
                fontSize = 20f,
                fontWeight = weight,
                lineHeight = 30.sp
            )
            return style
        }
    }
}
