/*
 * Reports the ticket click to the listener, then asks the model to download that same ticket.
 */
package ticket.ui

import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.view.TicketActionListener
import net.sytador.common.shopping.ticket.viewmodel.TicketViewModel

suspend fun TicketSelectEffect(
    listener: TicketActionListener,
    ticket: TicketViewObject,
    model: TicketViewModel
) {
    listener.onTicketClick(ticket)
    // This call runs only after onTicketClick has returned.
    model.requestDownloadTicket(ticket)
}
