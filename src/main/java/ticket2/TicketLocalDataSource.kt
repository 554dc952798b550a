package ticket2

import net.sytador.common.data.models.ticket.SubTicketData
import net.sytador.common.data.models.ticket.TicketData
import net.sytador.common.domain.models.ticket.TicketState
import java.util.Date

/**
 * The ticket files kept on the device (one JSON file per ticket under the ticket folder) and the
 * date rules that decide a ticket's state. TicketStore is the implementation.
 */
interface TicketLocalDataSource {
    fun saveTicketFile(parentDir: String, fileName: String, body: String): Boolean
    fun deleteExpired(parentDir: String, expiredDate: String)
    fun getTicketState(item: SubTicketData, date: String): TicketState
    fun getFileName(ticketTitle: String): String
    fun hasTicket(parentDir: String, ticketName: String): Boolean
    fun formatDate(date: Date): String
    fun formatConcertDate(concertDate: String, format: String): String
    fun getShiftedDate(shiftDays: Int): Date
    fun removeDuplicates(parentDir: String, ticketName: String)
    fun countUsableTickets(item: TicketData, date: String): Int
    fun resolveState(concertDate: String, isUsable: Boolean, date: String): TicketState
    fun parseTicket(json: String): TicketData?
    fun listTickets(parentDir: String, userData: String, perPage: Int?): Pair<Int, List<TicketData>>
    fun createKey(concertNo: String, userData: String): String
    fun findTicket(parentDir: String, ticketName: String): TicketData?
}
