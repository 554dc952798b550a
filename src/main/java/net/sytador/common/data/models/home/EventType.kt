/*
 * Start and end event kinds; START carries a lower priority value than END.
 */
package net.sytador.common.data.models.home

enum class EventType(val priority: Int) {
    START(0), // 시작
    END(1), // 끝
}
