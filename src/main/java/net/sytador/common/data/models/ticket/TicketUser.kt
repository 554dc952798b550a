/*
 * Gson model for the reply to a ticket-use confirmation, listing failed tickets as strings.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

/**
 * Gson model for one ticket recipient, mapping the snake_case JSON keys to camelCase properties;
 * any property whose key is missing stays null.
 */
data class TicketUser (
    @SerializedName("applicant_sub_seq") val applicantSubSeq: Int?,
    @SerializedName("send_name") val sendName: String?,
    @SerializedName("recv_nm") val recvNm: String?,
    @SerializedName("recv_tel_no") val recvTelNo: String?,
    @SerializedName("recv_email") val recvEmail: String?
)
