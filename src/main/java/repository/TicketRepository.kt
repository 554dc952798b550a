/*
 * Declares the e-ticket operations the ticket screens call, drawing on three sources: server pages
 * (getTicketPage, fetchTicketResult), files under a parent directory together with user data
 * (saveTicketData, getCachedTicketPage, clearTicketCache), and date rules that turn a ticket or
 * sub-ticket into a TicketState. Every method returns its result directly instead of through a
 * callback.
 */
package repository

import android.content.Context
import net.sytador.common.data.models.ticket.SubTicketData
import net.sytador.common.data.models.ticket.TicketData
import net.sytador.common.domain.models.ticket.SubTicketViewObject
import net.sytador.common.domain.models.ticket.TicketResultVO
import net.sytador.common.domain.models.ticket.TicketSendMethod
import net.sytador.common.domain.models.ticket.TicketState
import net.sytador.common.domain.models.ticket.TicketUseConfirmVO
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.domain.models.ticket.TicketViewObjectList

/** E-tickets: lists, use and download of the member's tickets. */
interface TicketRepository {
    fun countSubTickets(data: TicketData): Int
    /**
     * The date is nullable here, unlike isAfterToday, so an implementation must decide what a
     * missing date means.
     */
    fun isDateInFuture(date: String?): Boolean
    fun resolveState(data: SubTicketData): TicketState
    fun computeState(concertDate: String, isUsable: Boolean): TicketState
    fun formatDate(date: String, format: String): String
    fun fetchTicketResult(contractNumber: String): TicketResultVO
    fun computeSubTicketState(item: SubTicketViewObject): TicketState
    fun getTicketPage(page: Int): TicketViewObjectList
    fun isAfterToday(date: String): Boolean
    fun countUsableTickets(list: List<TicketViewObject>): Int
    fun clearTicketCache(parentDir: String)
    fun getTicketImageUrl(json: String): String?
    fun markSubTicketsUsed(ticket: TicketViewObject, usedSubTickets: List<SubTicketViewObject>): TicketViewObject
    fun getSubTicketResult(ticket: TicketViewObject, subTicketViewObject: SubTicketViewObject): TicketResultVO
    fun saveTicketData(parentDir: String, ticketData: String, ticketImageBitmapString: String, userData: String): Boolean
    /**
     * All three inputs after the ticket are nullable, so a caller can pass only the change it
     * needs.
     */
    fun updateTicketState(item: TicketViewObject, isSelected: Boolean?, pair: Pair<*, *>?, function: ((SubTicketViewObject) -> SubTicketViewObject)?): TicketViewObject
    fun markTicketSent(ticket: TicketViewObject): TicketViewObject?
    fun getCachedTicketPage(parentDir: String, userData: String, page: Int?): TicketViewObjectList
    fun useTicket(context: Context, parentTicket: TicketViewObject, useTickets: List<SubTicketViewObject>): TicketUseConfirmVO?
    fun sendSubTicket(subTicketViewObject: SubTicketViewObject, method: TicketSendMethod): TicketResultVO
    fun saveTicketFile(parentDir: String, ticketData: TicketViewObject): Boolean
}
