package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Omitting isSuccess yields false, but every field remains nullable.
 */
data class TicketCommonResponse(
    @c_2("is_success") val isSuccess: Boolean? = false,
    @c_2("multi_lang") val multiLang: String? = "",
    @c_2("ticket_state") val ticketState: String? = ""
)
