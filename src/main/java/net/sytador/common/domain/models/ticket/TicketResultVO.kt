package net.sytador.common.domain.models.ticket

/**
 *     - isSuccess  : 성공여부
 *     - ticketState: 티켓상태
 */
data class TicketResultVO(val isSuccess: Boolean = false,
                          val multiLang: String = "",
                          val ticketState: TicketState? = null,
                          val myTicket: String? = null
)
