/*
 * Enumerates the two ticket-use button kinds: USE and ALL_USE.
 */
package net.sytador.common.domain.models.ticket

enum class TicketUseButtonType{
    USE,
    ALL_USE
}
