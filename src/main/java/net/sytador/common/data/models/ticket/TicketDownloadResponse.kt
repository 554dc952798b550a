/*
 * Wraps a ticket download reply; every parameter has a default, so Kotlin emits a no-arg
 * constructor and absent keys keep false, empty or null.
 */
package net.sytador.common.data.models.ticket

import com.google.gson.annotations.SerializedName

data class TicketDownloadResponse(
    @SerializedName("is_success")
    val isSuccess: Boolean? = false,
    @SerializedName("multi_lang")
    val multiLang: String? = "",
    @SerializedName("my_ticket")
    val myTicket: TicketData? = null
)
