package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

/**
 * Callers must handle a null failTickets separately from an empty list.
 */
data class TicketUseConfirmResponse (
    @SerializedName("failTickets") val failTickets: List<String>?
)
