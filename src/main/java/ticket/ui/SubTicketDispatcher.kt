/*
 * Binds a callback and one sub-ticket into a no-argument function that passes that same sub-ticket
 * on each call.
 */
package ticket.ui

import net.sytador.common.domain.models.ticket.SubTicketViewObject

class SubTicketDispatcher(
        private val onSubTicket: (SubTicketViewObject) -> Unit,
        private val subTicket: SubTicketViewObject
) : () -> Unit {

    override fun invoke() {
        onSubTicket(subTicket)
    }
}
