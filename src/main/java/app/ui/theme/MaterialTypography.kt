/*
 * Gives four text styles, each built anew on every composable read. Sizes are written in dp and
 * converted through the current density, so their rendered size stays fixed whatever the user's
 * font scale.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

class MaterialTypography {
    val h5: TextStyle
        @Composable get() = TextStyle(
            fontSize = TextStyles.dpToSp(18f),
            fontWeight = FontWeight.Normal,
            lineHeight = TextStyles.dpToSp(24f)
        )

    val body1: TextStyle
        @Composable get() = TextStyle(fontSize = TextStyles.dpToSp(14f), fontWeight = FontWeight.Bold)

    /**
     * Letter spacing goes through the same dp conversion as the size.
     */
    val caption: TextStyle
        @Composable get() = TextStyle(
            fontSize = TextStyles.dpToSp(9.5f),
            fontWeight = FontWeight.Normal,
            letterSpacing = TextStyles.dpToSp(0.4f)
        )

    val button: TextStyle
        @Composable get() = TextStyle(
            fontSize = TextStyles.dpToSp(12f),
            fontWeight = FontWeight.Normal,
            lineHeight = TextStyles.dpToSp(20f)
        )
}
