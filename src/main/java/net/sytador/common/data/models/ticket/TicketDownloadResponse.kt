package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Every field has a default, so a no-argument instance has isSuccess false and myTicket null.
 */
data class TicketDownloadResponse(
    @c_2("is_success")
    val isSuccess: Boolean? = false,
    @c_2("multi_lang")
    val multiLang: String? = "",
    @c_2("my_ticket")
    val myTicket: TicketData? = null
)
