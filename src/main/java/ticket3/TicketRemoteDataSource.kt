package ticket3

import net.sytador.common.data.models.ticket.TicketAllListResponse
import net.sytador.common.data.models.ticket.TicketCommonResponse
import net.sytador.common.data.models.ticket.TicketDownloadResponse
import net.sytador.common.data.models.ticket.TicketReceivedStatusResponse
import net.sytador.common.data.models.ticket.TicketUseConfirmResponse

/**
 * The ticket server calls (TicketRepositoryImpl in this package sends them through ApiService).
 * Each returns the answer's data, or null when there is none.
 */
interface TicketRemoteDataSource {
    fun downloadTicket(contractNumber: String): TicketDownloadResponse?
    fun getCouponList(couponNoList: String, contractNumber: String): MutableList<TicketReceivedStatusResponse>?

    /** A page of the user's tickets; pages hold 10 tickets, as the saved ticket pages do. */
    fun getAllTickets(page: Int, pageSize: Int = 10): TicketAllListResponse?
    fun requestCancel(contractNumber: String, couponNo: String): TicketCommonResponse?
    fun sendCoupon(couponNo: String, applicantSubSeq: Int, method: String): TicketCommonResponse?
    fun confirmUse(
        ticketNo: Int,
        ownerCustNo: String,
        sellCustNo: String,
        subTicketSeqList: String,
        branchCdList: String,
        codeList: String
    ): TicketUseConfirmResponse?
}
