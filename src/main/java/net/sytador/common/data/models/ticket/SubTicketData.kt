package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Only ticketUsable has a default, true when a constructor call omits it; every other parameter
 * must be passed, though null is accepted. The property isShowSendButtonInAdmin is bound to the
 * key "is_show_send_button".
 */
data class SubTicketData(
    @c_2("coupon_no") val couponNo: String?,
    @c_2("ticket_type") val ticketType: String?,
    @c_2("concert_name") val concertName: String?,
    @c_2("concert_start_dt") val concertStartDate: String?,
    @c_2("concert_end_dt") val concertEndDate: String?,
    @c_2("concert_place") val concertPlace: String?,
    @c_2("recv_nm") val recvName: String?,
    @c_2("recv_nm_katakana") val recvNmKatakana: String?,
    @c_2("seat_info") val seatInfo: String?,
    @c_2("sub_ticket_no") val subTicketNo: String?,
    @c_2("img_url") val imgUrl: String?,
    @c_2("ticket_color") val ticketColor: String?,
    @c_2("ticket_type_text") val ticketTypeText: String?,
    @c_2("ticket_usable") val ticketUsable: Boolean? = true,
    @c_2("sub_ticket_seq") val subTicketSeq: String?,
    @c_2("branch_cd") val branchCd: String?,
    @c_2("ticket_state") val ticketState: String?,
    @c_2("applicant_sub_seq") val applicantSubSeq: Int?,
    @c_2(value = "is_show_send_button") val isShowSendButtonInAdmin: Boolean?
)
