/*
 * Supplies Compose title text styles in a regular and a bold set, which differ only in font
 * weight. Base styles come from TextStyles.createTextStyle, and each variant copies a base and
 * overrides only lineHeight. A method's numeric suffix is its line height as a percent of its size
 * argument, so 27sp over 18 is 150.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TitleTypography {
    val regular =
        TitleTypographyStyles()
    val bold =
        TitleTypographyStyles(
            fontWeight = FontWeight.Bold
        )

    /**
     * Font weight defaults to Normal, which the regular set uses.
     */
    class TitleTypographyStyles(private val fontWeight: FontWeight = FontWeight.Normal) {
        @Composable
        fun getTitle1_110() = getTitle1_150().copy(lineHeight = 19.8.sp)

        @Composable
        fun getTitle1_140() = getTitle1_150().copy(lineHeight = 25.2.sp)

        @Composable
        fun getTitle1_150() =
            TextStyles.createTextStyle(
                18f,
                fontWeight,
                27.sp
            )

        @Composable
        fun getTitle2_120() =
            TextStyles.createTextStyle(
                17f,
                fontWeight,
                20.4.sp
            )

        @Composable
        fun getTitle3_120() = getTitle3_170().copy(lineHeight = 19.2.sp)

        @Composable
        fun getTitle3_150() = getTitle3_170().copy(lineHeight = 24.sp)

        @Composable
        fun getTitle3_160() = getTitle3_170().copy(lineHeight = 25.6.sp)

        @Composable
        fun getTitle3_170() =
            TextStyles.createTextStyle(
                16f,
                fontWeight,
                27.2.sp
            )
    }

    /** Header link sizes: medium 12sp, small 11sp. */
    val medium = SizedTextStyles(12f, 14.4.sp)
    /**
     * Both header sizes use a 1.2 ratio: 11 × 1.2 = 13.2sp and 12 × 1.2 = 14.4sp.
     */
    val small = SizedTextStyles(11f, 13.2.sp)

    /** Subtitle and "more" link of a section header. */
    fun contentGroup() = SectionTitleStyles()

    /** Label, input and button text of a dialog. */
    fun secondary() = SecondaryTextStyles()
}
