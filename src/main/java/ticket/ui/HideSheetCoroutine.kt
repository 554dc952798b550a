/*
 * Wraps the suspending hide of a modal bottom sheet, so callers must run it inside a coroutine.
 */
package ticket.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
