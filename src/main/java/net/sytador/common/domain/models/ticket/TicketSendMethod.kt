/*
 * Two send-method constants, listed per user in TicketUserObject's sendButtonList.
 */
package net.sytador.common.domain.models.ticket

enum class TicketSendMethod {
    M,
    S
}
