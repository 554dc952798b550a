/*
 * Holds one empty composable lambda for use wherever no-op content is needed.
 */
package app.point

import androidx.compose.runtime.Composable

internal object ModalBottomSheetSingletons {
    val content: @Composable () -> Unit = {}
}
