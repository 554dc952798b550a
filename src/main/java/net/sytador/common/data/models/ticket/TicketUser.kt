package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * There are no defaults: all five arguments must be passed, though each may be null.
 */
data class TicketUser (
    @c_2("applicant_sub_seq") val applicantSubSeq: Int?,
    @c_2("send_name") val sendName: String?,
    @c_2("recv_nm") val recvNm: String?,
    @c_2("recv_tel_no") val recvTelNo: String?,
    @c_2("recv_email") val recvEmail: String?
)
