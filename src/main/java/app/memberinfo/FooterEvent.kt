/*
 * Wraps a footer tap and its payload: a FooterSubItem's url or a plain String becomes a
 * NavigateDto, and any other payload, null included, gives null.
 */
package app.memberinfo

import app.main.menu.FooterSubItem
import app.util2.NavigateDto
import app.util2.UiEventType

data class FooterEvent(
        val uiEventType: UiEventType = UiEventType.CLICK,
        val item: Any?) {

    fun toEventData(): NavigateDto? {
        return when (item) {
            is FooterSubItem -> NavigateDto(item.url)
            is String -> NavigateDto(item)
            else -> null
        }
    }
}
