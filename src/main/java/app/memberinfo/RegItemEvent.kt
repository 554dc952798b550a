/*
 * Carries a clicked row item; toEventData yields a NavigateDto for a RegItem's main url, otherwise
 * null.
 */
package app.memberinfo

import app.main.menu.RegItem
import app.util2.NavigateDto
import app.util2.UiEventType

data class RegItemEvent(
    private val uiEventType: UiEventType = UiEventType.CLICK,
    val item: Any?,
) {
    fun toEventData() = if (item is RegItem) {
        NavigateDto(item.main.url)
    } else null
}
