/*
 * Holds one sub-ticket record mapped from snake_case JSON keys, one property per key via
 * @SerializedName. Every property is nullable, so a key that is absent or null in the JSON leaves
 * that property null, and readers must check before use.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover all nineteen properties. ticketUsable is the
 * only one with a default, true, which applies when Kotlin code omits that argument.
 */
data class SubTicketData(
    @SerializedName("coupon_no") val couponNo: String?,
    @SerializedName("ticket_type") val ticketType: String?,
    @SerializedName("concert_name") val concertName: String?,
    @SerializedName("concert_start_dt") val concertStartDate: String?,
    @SerializedName("concert_end_dt") val concertEndDate: String?,
    @SerializedName("concert_place") val concertPlace: String?,
    @SerializedName("recv_nm") val recvName: String?,
    @SerializedName("recv_nm_katakana") val recvNmKatakana: String?,
    @SerializedName("seat_info") val seatInfo: String?,
    @SerializedName("sub_ticket_no") val subTicketNo: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("ticket_color") val ticketColor: String?,
    @SerializedName("ticket_type_text") val ticketTypeText: String?,
    @SerializedName("ticket_usable") val ticketUsable: Boolean? = true,
    @SerializedName("sub_ticket_seq") val subTicketSeq: String?,
    @SerializedName("branch_cd") val branchCd: String?,
    @SerializedName("ticket_state") val ticketState: String?,
    @SerializedName("applicant_sub_seq") val applicantSubSeq: Int?,
    @SerializedName(value = "is_show_send_button") val isShowSendButtonInAdmin: Boolean?
)
