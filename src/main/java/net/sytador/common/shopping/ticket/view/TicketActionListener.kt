/*
 * Callback contract for user actions on a ticket and its sub-tickets. Only onTicketClick and
 * onTicketRemoved must be implemented; the other five callbacks have empty default bodies, so an
 * implementer overrides just the actions it handles and the rest do nothing.
 */
package net.sytador.common.shopping.ticket.view

import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketViewObject

interface TicketActionListener {
    fun onTicketClick(ticket: TicketViewObject)
    fun onSubTicketClick(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject) {}
    fun onTicketRemoved(ticket: TicketViewObject)
    fun onSubTicketRemoved(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject) {}
    fun onTicketShare(ticket: TicketViewObject) {}
    fun onTicketDetail(ticket: TicketViewObject) {}
    fun onSendTicket(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject, method: TicketSendMethod) {}
}
