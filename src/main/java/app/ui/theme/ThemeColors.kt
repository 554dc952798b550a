/*
 * Bundles a Material colour set and a palette with helpers that turn Android colour resources and
 * colour strings into Compose colours. parseColor and contentColor both resolve through
 * colorResource, which reads the current Context, so they only work inside composition.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import net.sytador.common.R

class ThemeColors(
    val material: Colors = AppTheme.lightColors,
    val immutabilityColor: ColorPalette = ColorPalette()
) {

    @Composable
    @ReadOnlyComposable
    fun colorResource(id: Int) = Color(LocalContext.current.getColor(id))

    @Composable
    fun parseColor(
        colorString: String?,
        fallbackColor: Int = R.color.Text
    ): Color {
        // Null or empty skips parsing. The fallback colour is resolved before parsing is tried,
        // even when parsing succeeds.
        return if (colorString.isNullOrEmpty()) {
            colorResource(id = fallbackColor)
        } else {
            // Falls back to the resource colour when the string cannot be parsed
            runCatching { Color(android.graphics.Color.parseColor(colorString)) }
                .getOrDefault(colorResource(id = fallbackColor))
        }
    }

    @Composable
    fun contentColor(
        darkTheme: Boolean,
        id: Int
    ) = if (darkTheme) {
        // In dark theme the id is ignored and White is always returned.
        colorResource(R.color.White)
    } else {
        colorResource(id)
    }
}
