/*
 * Copies the selected ticket into the current ticket state when it is non-null and differs from
 * the current value.
 */
package ticket.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.sytador.common.domain.models.ticket.TicketViewObject

suspend fun SelectedTicketSyncEffect(
    selectedTicket: State<TicketViewObject?>,
    currentTicket: MutableState<TicketViewObject>
) {
    // A null selection leaves the current ticket untouched, because currentTicket holds a non-null
    // type.
    if (selectedTicket.value != null && selectedTicket.value != currentTicket.value) {
        currentTicket.value = selectedTicket.value!!
    }
}
