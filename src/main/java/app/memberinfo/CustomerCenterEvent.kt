/*
 * Wraps a clicked customer-center entry and turns it into a navigation target only when that entry
 * is a CustomerCenterSubItem.
 */
package app.memberinfo

import app.main.menu.CustomerCenterSubItem
import app.util2.NavigateDto
import app.util2.UiEventType

data class CustomerCenterEvent(
    val uiEventType: UiEventType = UiEventType.CLICK,
    val item: Any?
) {
    fun toEventData(): NavigateDto? {
        return (item as? CustomerCenterSubItem)?.let { NavigateDto(url = it.url) }
    }
}
