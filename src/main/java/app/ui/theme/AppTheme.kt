/*
 * Defines the light and dark Material colour sets and wraps each in a ThemeColors.
 */
package app.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object AppTheme {

    val lightColors = lightColors(
        primary = Color(0xFF3F51B5),
        secondary = Color(0xFFFF4081)
    )

    private val darkColors = darkColors(
        primary = Color(0xFF303F9F),
        secondary = Color(0xFFFF4081)
    )

    /**
     * ThemeColors() reads AppTheme.lightColors while this object initializes, so lightColors must
     * stay declared above.
     */
    val lightTheme = ThemeColors()
    val darkTheme = ThemeColors(material = darkColors)
}
