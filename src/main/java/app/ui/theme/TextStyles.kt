package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

object TextStyles {
    /**
     * Shared instances created once. The getters return the same object on every call.
     */
    val defaultTypography = DefaultTypography()
    val goodsPriceTypography = GoodsPriceTypography()

    /**
     * The size is given in dp and converted to sp. An omitted weight falls back to normal, an
     * omitted lineHeight to unspecified.
     */
    @Composable
    fun createTextStyle(
        fontSize: Float,
        fontWeight: FontWeight = FontWeight.Normal,
        lineHeight: TextUnit = TextUnit.Unspecified
    ): TextStyle = TextStyle(fontSize = dpToSp(fontSize), fontWeight = fontWeight, lineHeight = lineHeight)

    /**
     * Converts dp to sp using the LocalDensity of the current composition. The rendered size
     * equals the given dp whatever the font scale. With font scale 1.5, 15 dp gives 10 sp.
     */
    @Composable
    fun dpToSp(dp: Float): TextUnit = toSpFromDensity(dp.dp)

    // Reading LocalDensity here makes callers recompose when density or font scale changes.
    @Composable
    fun toSpFromDensity(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
}
