/*
 * Subclasses ListDimens, adding only a private 24 dp size.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

class DefaultIconSize : ListDimens() {
    private val size = 24.dp
}
