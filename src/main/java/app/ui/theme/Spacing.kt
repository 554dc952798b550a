/*
 * Holds fixed layout paddings and sizes in dp. Any side a PaddingValues leaves out defaults to
 * zero.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class Spacing {

    val contentPadding = PaddingValues(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 12.dp)
    val cardPadding = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp)
    val buttonHeight = 50.dp
    val tabHeight = 30.dp
    val chipHeight = 34.dp
    val sectionPadding = PaddingValues(start = 15.dp, end = 15.dp)
    val bottomPadding = PaddingValues(bottom = 10.dp)
    val sectionHeight = 40.dp
    val topPadding = PaddingValues(top = 20.dp)
    val smallGap = 4.dp
}
