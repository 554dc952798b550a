/*
 * Holds a Compose padding of 30dp at top and bottom, with none at the sides.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class PagePadding {
    val paddingValues: PaddingValues =
        PaddingValues(vertical = 30.dp)
}
