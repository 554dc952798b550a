package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Both fields are nullable and have no defaults, so callers must supply and null-check each.
 */
data class TicketReceivedStatusResponse(
    @c_2("coupon_no")
    val couponNo: String?,
    @c_2("status")
    val ticketState: String?
)
