package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Dimensions of a titled horizontal list section (ComponentSpec.textSpec): the section box, the
 * line across its top, the title row and the list under it. The sizes follow the gaps of
 * ListDimens (15 dp sides, 30 dp between sections).
 */
class HeaderDimens {
    val containerPadding = PaddingValues(bottom = 30.dp)
    val topLineHeight = 1.dp
    val titlePadding = PaddingValues(start = 15.dp, top = 30.dp, end = 15.dp, bottom = 15.dp)
    val listPadding = PaddingValues(bottom = 0.dp)
    val listHorizontalPadding = 15.dp
}
