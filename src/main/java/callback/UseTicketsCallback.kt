package callback

import net.sytador.common.domain.models.ticket.TicketViewObject

/**
 * The answer to a request to use sub-tickets: whether it succeeded, the ticket as updated (null when
 * no sub-ticket was accepted) and how many of the requested sub-tickets were not used.
 */
typealias UseTicketsCallback = (isSuccess: Boolean, updatedTicket: TicketViewObject?, removeCount: Int) -> Unit
