/*
 * Maps the common reply to a ticket action: the is_success flag, multi_lang text and ticket_state,
 * each with a default for Kotlin callers.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

data class TicketCommonResponse(
    @SerializedName("is_success") val isSuccess: Boolean? = false,
    @SerializedName("multi_lang") val multiLang: String? = "",
    @SerializedName("ticket_state") val ticketState: String? = ""
)
