/*
 * Holds display-ready data for one sub-ticket as an immutable value: concert timing already split
 * into text pieces, venue, recipient names, seat, state and colour, plus flags that decide whether
 * send, download and tooltip controls appear. As a data class, its equality, hashCode and copy
 * cover every constructor property.
 */
package net.sytador.common.domain.models.ticket

/**
 * Dates and times are plain strings, so nothing here parses or checks them. Only subTicketSeq and
 * branchCd may be omitted, and they then hold empty strings.
 */
data class SubTicketViewObject(val ticketIndex: Int,
                               val couponNo: String,
                               val ticketType: String,
                               val concertName: String,
                               val concertStartDate: String,
                               val concertEndDate: String,
                               val concertPlace: String,
                               val recvName: String,
                               val recvNmKatakana: String,
                               val seatInfo: String,
                               val subTicketNo: String,
                               val imgUrl: String,
                               val ticketState: TicketState,
                               val concertDateWithWeek: String,
                               val concertSimpleDate: String,
                               val concertDayOfWeek: String,
                               val concertStartTime: String,
                               val concertEndTime: String,
                               val ticketColor: String,
                               val ticketTypeText: String,
                               val applicantSubSeq: Int,
                               val isShowSendButtonInAdmin: Boolean,
                               val isShowDownloadButton: Boolean,
                               val isShowSendButton: Boolean,
                               val isShowSendTooltip: Boolean,
                               val subTicketSeq: String = "",
                               val branchCd: String = "")
