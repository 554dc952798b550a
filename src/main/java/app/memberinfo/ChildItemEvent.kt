/*
 * Wraps a clicked item and turns it into a NavigateDto with its url, only for BaseRegItemChild
 * items.
 */
package app.memberinfo

import app.main.menu.BaseRegItemChild
import app.util2.NavigateDto
import app.util2.UiEventType

data class ChildItemEvent(
    private val uiEventType: UiEventType = UiEventType.CLICK,
    private val item: Any?,
) {
    fun toEventData() = if (item is BaseRegItemChild) {
        NavigateDto(item.url)
    } else null
}
