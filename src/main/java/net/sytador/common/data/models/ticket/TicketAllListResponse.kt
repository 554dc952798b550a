package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Defaults apply only when the constructor omits an argument; both fields stay nullable.
 */
data class TicketAllListResponse(
    @c_2("eticket_info") val data: List<TicketData>? = emptyList(),
    @c_2("total_page") val totalPage: Int? = 0
)
