/*
 * Forwards each ticket and sub-ticket pair to the listener's onSubTicketRemoved, so the listener
 * can be passed wherever a two-argument function value is expected.
 */
package ticket.ui

import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.view.TicketActionListener

class TicketClickHandler(
        private val listener: TicketActionListener
) : (TicketViewObject, SubTicketViewObject) -> Unit {

    override fun invoke(clickTicket: TicketViewObject, subTicket: SubTicketViewObject) {
        listener.onSubTicketRemoved(clickTicket, subTicket)
    }
}
