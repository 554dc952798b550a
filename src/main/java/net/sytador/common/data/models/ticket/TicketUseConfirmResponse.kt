package net.sytador.common.data.models.ticket

import o4.c_2

/**
 * Callers must handle a null failTickets separately from an empty list.
 */
data class TicketUseConfirmResponse (
    @c_2("failTickets") val failTickets: List<String>?
)
