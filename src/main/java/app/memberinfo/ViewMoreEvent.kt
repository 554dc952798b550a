/*
 * Wraps a view-more tap, and only a ViewMoreRegItemChild payload yields a NavigateDto for its url,
 * while anything else yields null.
 */
package app.memberinfo

import app.main.menu.ViewMoreRegItemChild
import app.util2.NavigateDto
import app.util2.UiEventType

data class ViewMoreEvent(
        val uiEventType: UiEventType = UiEventType.CLICK,
        val item: Any?) {

    fun toEventData(): NavigateDto? {
        return if (item is ViewMoreRegItemChild) NavigateDto(item.url) else null
    }
}
