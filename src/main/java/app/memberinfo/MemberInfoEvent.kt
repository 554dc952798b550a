/*
 * Turns a MemberInfo payload into a NavigateDto for its mainItem url; a null mainItem passes a
 * null url, and other payloads give null.
 */
package app.memberinfo

import app.main.menu.MemberInfo
import app.util2.NavigateDto
import app.util2.UiEventType

data class MemberInfoEvent(
        val uiEventType: UiEventType = UiEventType.CLICK,
        val item: Any?) {

    fun toEventData(): NavigateDto? {
        return if (item is MemberInfo) NavigateDto(item.mainItem?.url) else null
    }
}
