/*
 * Invoking this no-argument callback calls launchScrollAndShow with the coroutine scope, scroll
 * state and sheet state captured at construction.
 */
package ticket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class SheetHideAction(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        launchScrollAndShow(scope, scrollState, sheetState)
    }
}
