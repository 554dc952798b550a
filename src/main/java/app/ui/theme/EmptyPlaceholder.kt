/*
 * Constant paddings and banner sizes; each padding sets only its named sides, leaving the others
 * at 0dp.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class EmptyPlaceholder {
    val titlePadding = PaddingValues(start = 16.dp, top = 24.dp, end = 14.dp)
    val bottomPadding = PaddingValues(bottom = 40.dp)
    val topPadding = PaddingValues(top = 17.dp)
    val bannerHeight = 180.dp
    val bannerSpacing = 16.dp
}
