package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Dimensions of the dialog input rows (ComponentSpec.input): text fields and drop-down rows, the
 * request button and the notice line under them.
 */
class InputDimens {
    val height = 40.dp
    val contentPadding = PaddingValues(horizontal = 12.dp)
    val iconPadding = PaddingValues(end = 12.dp)
    val buttonHeight = 44.dp
    val noticePadding = PaddingValues(top = 8.dp)
    val dotSize = 4.dp
}
