/*
 * Implements TicketRemoteDataSource by forwarding each ticket operation to an ApiService endpoint.
 * Every method follows the same path. It fills an ArrayMap with the endpoint's snake_case
 * parameter names, makes the call, and unwraps the body with getResponseBody. It then casts the
 * result to a JsonWrapper of the expected type and returns its data field. Results come back
 * directly as nullable values rather than as Rx streams.
 */
package ticket3

import androidx.collection.ArrayMap
import input.ResponseUtils.getResponseBody
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.ticket.TicketAllListResponse
import net.sytador.common.data.models.ticket.TicketCommonResponse
import net.sytador.common.data.models.ticket.TicketDownloadResponse
import net.sytador.common.data.models.ticket.TicketReceivedStatusResponse
import net.sytador.common.data.models.ticket.TicketUseConfirmResponse
import net.sytador.common.data.remote.service.ApiService

class TicketRepositoryImpl constructor(private val networkService: ApiService) : TicketRemoteDataSource {

    /**
     * Returns null when the call returns null, when the body is null, or when the wrapper has no
     * data. The cast target is nullable, so a null body does not throw.
     */
    override fun downloadTicket(contractNumber: String): TicketDownloadResponse? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        paramsMap["contr_no"] = contractNumber

        return (networkService.getTicketDownloadInfo(paramsMap)?.getResponseBody()
            as JsonWrapper<TicketDownloadResponse>?)?.data
    }

    override fun getCouponList(couponNoList: String, contractNumber: String): MutableList<TicketReceivedStatusResponse>? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        // All coupon numbers travel together in one string. contr_no ties them to a single
        // contract.
        paramsMap["coupon_nos"] = couponNoList
        paramsMap["contr_no"] = contractNumber

        return (networkService.getTicketReceivedStatus(paramsMap)?.getResponseBody()
            as JsonWrapper<MutableList<TicketReceivedStatusResponse>>?)?.data
    }

    override fun getAllTickets(page: Int, pageSize: Int): TicketAllListResponse? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        // The page number and page size go into the map as Int values, not strings.
        paramsMap["page_no"] = page
        paramsMap["page_size"] = pageSize

        return (networkService.getMyETicketsAllList(paramsMap)?.getResponseBody()
            as JsonWrapper<TicketAllListResponse>?)?.data
    }

    /**
     * Only the contract number and coupon number identify which send is cancelled.
     */
    override fun requestCancel(contractNumber: String, couponNo: String): TicketCommonResponse? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        paramsMap["contr_no"] = contractNumber
        paramsMap["coupon_no"] = couponNo

        return (networkService.setTicketSendCancel(paramsMap)?.getResponseBody() as JsonWrapper<TicketCommonResponse>?)?.data
    }

    override fun sendCoupon(couponNo: String, applicantSubSeq: Int, method: String): TicketCommonResponse? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        paramsMap["coupon_no"] = couponNo
        // The applicant sequence is sent as an Int, and the send method string is passed through
        // exactly as given.
        paramsMap["applicant_sub_seq"] = applicantSubSeq
        paramsMap["send_method"] = method

        return (networkService.setTicketSend(paramsMap)?.getResponseBody() as JsonWrapper<TicketCommonResponse>?)?.data
    }

    /**
     * The three list parameters each arrive as a single string and are sent as is, with no
     * splitting or checks on this side. The ticket number goes out as an Int.
     */
    override fun confirmUse(
        ticketNo: Int,
        ownerCustNo: String,
        sellCustNo: String,
        subTicketSeqList: String,
        branchCdList: String,
        codeList: String
    ): TicketUseConfirmResponse? {
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        paramsMap["ticket_no"] = ticketNo
        paramsMap["owner_cust_no"] = ownerCustNo
        paramsMap["sell_cust_no"] = sellCustNo
        paramsMap["sub_ticket_seq_list"] = subTicketSeqList
        paramsMap["branch_cd_list"] = branchCdList
        paramsMap["code_list"] = codeList

        // Unlike the other calls, this one unwraps into TicketUseConfirmResponse. It is still null
        // when any step in the chain is null.
        return (networkService.setETicketUseConfirmMulti(paramsMap)?.getResponseBody() as JsonWrapper<TicketUseConfirmResponse>?)?.data
    }
}
