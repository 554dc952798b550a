/*
 * Builds body text styles in four font sizes (14, 13, 12 and 11) with several line heights each,
 * in normal and bold weights. Each size has a 170 getter that calls TextStyles.createTextStyle.
 * The other getters copy that style and change only lineHeight, so they take font size and weight
 * from it. Being computed getters, they rebuild the style on every read.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class BodyTypography {

    // The number in each name is the line height as a percentage of the font size.
    class BodyTextStyles (
        private val fontWeight: FontWeight = FontWeight.Normal
    ) {
        /**
         * The line height is the font size times 1.7: 14 × 1.7 = 23.8.
         */
        val body1Style170 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 14f,
                fontWeight = fontWeight,
                lineHeight = 23.8.sp
            )

        /**
         * 14 × 1.5 = 21.
         */
        val body1Style150 @Composable get() = body1Style170.copy(
            lineHeight = 21.sp
        )
        val body1Style130 @Composable get() = body1Style170.copy(
            lineHeight = 18.2.sp
        )
        val body1Style110 @Composable get() = body1Style170.copy(
            lineHeight = 15.4.sp
        )
        val body2Style170 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 13f,
                fontWeight = fontWeight,
                lineHeight = 22.1.sp
            )

        val body2Style150 @Composable get() = body2Style170.copy(
            lineHeight = 19.5.sp
        )
        /**
         * 13 × 1.4 = 18.2, the same height as body1Style130 (14 × 1.3).
         */
        val body2Style140 @Composable get() = body2Style170.copy(
            lineHeight = 18.2.sp
        )
        val body2Style130 @Composable get() = body2Style170.copy(
            lineHeight = 16.9.sp
        )
        val body3Style170 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 12f,
                fontWeight = fontWeight,
                lineHeight = 20.4.sp
            )

        val body3Style150 @Composable get() = body3Style170.copy(
            lineHeight = 18.sp
        )
        val body3Style130 @Composable get() = body3Style170.copy(
            lineHeight = 15.6.sp
        )
        /**
         * 12 × 1.0 = 12, so each line is exactly as tall as the font.
         */
        val body3Style100 @Composable get() = body3Style170.copy(
            lineHeight = 12.sp
        )
        val body4Style170 @Composable get() =
            TextStyles.createTextStyle(
                fontSize = 11f,
                fontWeight = fontWeight,
                lineHeight = 18.7.sp
            )

        val body4Style150 @Composable get() = body4Style170.copy(
            lineHeight = 16.5.sp
        )
        val body4Style140 @Composable get() = body4Style170.copy(
            lineHeight = 15.4.sp
        )
        /**
         * 11 × 1.3 = 14.3.
         */
        val body4Style130 @Composable get() = body4Style170.copy(
            lineHeight = 14.3.sp
        )
    }

    /**
     * These two instances differ only in the weight that every getter passes on.
     */
    val normal = BodyTextStyles()
    val bold = BodyTextStyles(fontWeight = FontWeight.Bold)
}
