package ticket.ui

import net.sytador.common.domain.models.ticket.SubTicketViewObject

/** Invokes the sub-ticket callback with the bound sub-ticket when triggered. */
class SubTicketInvoker(
        private val onSubTicket: (SubTicketViewObject) -> Unit,
        private val subTicket: SubTicketViewObject
) : () -> Unit {

    /**
     * Each call passes the sub-ticket given at construction, not a later selection.
     */
    override fun invoke() {
        onSubTicket(subTicket)
    }
}
