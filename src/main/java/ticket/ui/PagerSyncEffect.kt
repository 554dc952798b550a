/*
 * Reloads the sub-ticket list from the current ticket, then binds the sub-ticket at the pager's
 * current page, and finally closes the bottom sheet if it is open or opening.
 */
package ticket.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel

suspend fun PagerSyncEffect(
    pagerState: androidx.compose.foundation.pager.PagerState,
    sheetState: ModalBottomSheetState,
    ticketState: androidx.compose.runtime.MutableState<TicketViewObject>,
    subTicketsState: androidx.compose.runtime.MutableState<List<SubTicketViewObject>>,
    model: TicketViewModel,
    selectedSubTicketState: androidx.compose.runtime.MutableState<SubTicketViewObject?>
) {
    // A null ticketList becomes an empty list, so the getOrNull call below then passes null.
    subTicketsState.value = ticketState.value.ticketList ?: emptyList()
    bindSubTicket(
        model,
        ticketState,
        selectedSubTicketState,
        subTicketsState.value.getOrNull(pagerState.currentPage)
    )

    // Checking targetValue also catches a sheet that is animating toward shown; hide suspends
    // until its animation ends.
    if (sheetState.targetValue != ModalBottomSheetValue.Hidden) {
        sheetState.hide()
    }
}
