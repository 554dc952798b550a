/*
 * Wraps a clicked transaction-history entry. A sub-item and a whole history both map to a
 * navigation target with their url, and any other value gives null.
 */
package app.memberinfo

import app.main.menu.TransactionHistory
import app.main.menu.TransactionHistorySubItem
import app.util2.NavigateDto
import app.util2.UiEventType

data class TransactionHistoryEvent(
    val uiEventType: UiEventType = UiEventType.CLICK,
    val item: Any?,
) {
    fun toEventData(): NavigateDto? {
        return when (item) {
            is TransactionHistorySubItem -> NavigateDto(url = item.url)
            is TransactionHistory -> NavigateDto(url = item.url)
            else -> null
        }
    }
}
