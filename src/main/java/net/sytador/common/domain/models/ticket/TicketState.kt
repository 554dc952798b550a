package net.sytador.common.domain.models.ticket

/**
 * Send and Sending are distinct states; exhaustive when expressions must handle all five.
 */
enum class TicketState {
    Enable, // 사용가능
    Used, // 사용완료
    Expired, // 유효기간만료
    Send, // 전송완료
    Sending, // 전송중
}
