package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * One text size of a typography group: [style] (or [resolve]) in the regular weight, [bold] in
 * bold.
 */
class SizedTextStyles(private val fontSize: Float, private val lineHeight: TextUnit = TextUnit.Unspecified) {
    @Composable
    fun style(): TextStyle = TextStyles.createTextStyle(fontSize, FontWeight.Normal, lineHeight)

    @Composable
    fun resolve(): TextStyle = style()

    @Composable
    fun bold(): TextStyle = TextStyles.createTextStyle(fontSize, FontWeight.Bold, lineHeight)
}

/** The styles of a section header: its title, subtitle and "more" link. */
class SectionTitleStyles {
    @Composable
    fun titleStyle(): TextStyle = TextStyles.createTextStyle(18f, FontWeight.Bold, 21.6.sp)

    @Composable
    fun subTitleStyle(): TextStyle = TextStyles.createTextStyle(13f, FontWeight.Normal, 16.9.sp)

    @Composable
    fun moreLinkStyle(): TextStyle = TextStyles.createTextStyle(12f, FontWeight.Normal, 14.4.sp)
}

/** Secondary text of a dialog: its label, input text and button. */
class SecondaryTextStyles {
    @Composable
    fun labelStyle(): TextStyle = TextStyles.createTextStyle(12f, FontWeight.Normal, 14.4.sp)

    @Composable
    fun inputStyle(): TextStyle = TextStyles.createTextStyle(14f, FontWeight.Normal, 16.8.sp)

    @Composable
    fun buttonStyle(): TextStyle = TextStyles.createTextStyle(16f, FontWeight.Bold, 19.2.sp)
}
