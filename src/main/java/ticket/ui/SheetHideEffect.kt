/*
 * On each refresh event from the model, closes at most one sheet: the first sheet if it is open,
 * otherwise the other one. It calls onAllHidden only when both sheets are already hidden.
 */
package ticket.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel

suspend fun SheetHideEffect(
        model: TicketViewModel,
        sheetState: ModalBottomSheetState,
        otherSheetState: ModalBottomSheetState,
        onAllHidden: () -> Unit
) {
    // Events are handled one at a time, so a suspending hide finishes before the next event is
    // checked.
    model.refreshEvents.collect {
        when {
            sheetState.targetValue != ModalBottomSheetValue.Hidden -> sheetState.hide()
            otherSheetState.targetValue != ModalBottomSheetValue.Hidden -> otherSheetState.hide()
            else -> onAllHidden()
        }
    }
}
