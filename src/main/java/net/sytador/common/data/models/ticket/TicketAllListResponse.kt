/*
 * Maps one page of the ticket list: TicketData items under eticket_info and the page count under
 * total_page.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

data class TicketAllListResponse(
    @SerializedName("eticket_info") val data: List<TicketData>? = emptyList(),
    @SerializedName("total_page") val totalPage: Int? = 0
)
