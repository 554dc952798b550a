/*
 * Open holder of item spacing; edgePadding keeps start and end insets equal at 24dp.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

open class ItemModule {
    private val edgePadding = 24.dp
    val contentPadding = PaddingValues(start = edgePadding, top = 24.dp, end = edgePadding)
    val cardHeight = 72.dp
}
