/*
 * Binds one fixed ticket to a two-argument action, so each sub-ticket passed in is forwarded
 * together with that ticket.
 */
package ticket.ui

import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObject

private class SubTicketInvokeAction(
    private val action: (TicketViewObject, SubTicketViewObject) -> Unit,
    private val ticket: TicketViewObject
) : (SubTicketViewObject) -> Unit {
    override fun invoke(subTicket: SubTicketViewObject) {
        action(ticket, subTicket)
    }
}
