/*
 * Watches the pager's current page and, each time it changes, passes the sub-ticket at that index
 * to bindSubTicket, together with the model and both ticket states.
 */
package ticket.ui

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel

suspend fun PageChangeEffect(
    pagerState: androidx.compose.foundation.pager.PagerState,
    subTicketsState: androidx.compose.runtime.MutableState<List<SubTicketViewObject>>,
    model: TicketViewModel,
    ticketState: androidx.compose.runtime.MutableState<TicketViewObject>,
    selectedSubTicketState: androidx.compose.runtime.MutableState<SubTicketViewObject?>
) {
    // snapshotFlow re-reads currentPage after snapshot changes, and distinctUntilChanged drops
    // repeats. getOrNull passes null when the list is shorter than the page; for example, page 2
    // of a one-item list gives null. collect does not return by itself, so the caller stays
    // suspended here until it is cancelled.
    snapshotFlow { pagerState.currentPage }
        .distinctUntilChanged()
        .collect { page ->
            bindSubTicket(
                model,
                ticketState,
                selectedSubTicketState,
                subTicketsState.value.getOrNull(page)
            )
        }
}
