/*
 * Holds fixed dp sizes and paddings; none depend on input, so every instance returns the same
 * values.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class DividerDimens {
    val strokeWidth = 0.5f.dp
    val thumbnailWidth = 105.dp
    /**
     * A single argument pads all four sides by 16dp.
     */
    val cardPadding = PaddingValues(16.dp)
    val tagPadding = PaddingValues(horizontal = 5.dp, vertical = 3.dp)
    val labelPadding = PaddingValues(start = 6.dp)
    val captionPadding = PaddingValues(start = 3.dp)
    val iconSpacing = 16.dp
    val imageHeight = 53.dp
    val placeholderHeight = 88.dp
}
