/*
 * Start and end event kinds, each carrying a numeric priority.
 */
package net.sytador.common.domain.models.home

enum class EventType(val priority: Int) {
    START(0),
    END(1)
}
