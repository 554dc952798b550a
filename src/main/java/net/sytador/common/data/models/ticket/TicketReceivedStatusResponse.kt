/*
 * Maps a received-status reply, with coupon_no read into couponNo and status into ticketState,
 * both nullable.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

data class TicketReceivedStatusResponse(
    @SerializedName("coupon_no")
    val couponNo: String?,
    @SerializedName("status")
    val ticketState: String?
)
