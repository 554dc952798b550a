package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class CaptionTypography {

    // The number in each name is the line height as a percentage of the font size.
    class CaptionTextStyles(private val fontWeight: FontWeight = FontWeight.Normal) {
        /**
         * 10 × 1.50 = 15sp; caption1Style120 copies this and only lowers lineHeight to 12sp.
         */
        val caption1Style150 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 10f,
                fontWeight = fontWeight,
                lineHeight = 15.sp
            )
        val caption1Style120 @Composable get() = caption1Style150.copy(
            lineHeight = 12.sp
        )
        /**
         * 9 × 1.30 = 11.7sp; caption2 has a single variant.
         */
        val caption2Style130 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 9f,
                fontWeight = fontWeight,
                lineHeight = 11.7.sp
            )
    }

    val normal = CaptionTextStyles()
    val bold = CaptionTextStyles(fontWeight = FontWeight.Bold)

    /** Section header caption, regular weight (16sp). */
    val regular = SizedTextStyles(16f, 19.2.sp)

    /** Title of a section header. */
    fun titleGroup() = SectionTitleStyles()

    /** Label, input and button text of a dialog. */
    fun secondary() = SecondaryTextStyles()
}
