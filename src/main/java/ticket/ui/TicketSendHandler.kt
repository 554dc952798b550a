/*
 * Passes a ticket, one of its sub-tickets and the chosen send method straight to the listener's
 * onSendTicket, in the same order, as a three-argument function value.
 */
package ticket.ui

import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.view.TicketActionListener

class TicketSendHandler(
        private val listener: TicketActionListener
) : (TicketViewObject, SubTicketViewObject, TicketSendMethod) -> Unit {

    override fun invoke(
            clickTicket: TicketViewObject,
            subTicket: SubTicketViewObject,
            method: TicketSendMethod
    ) {
        listener.onSendTicket(clickTicket, subTicket, method)
    }
}
