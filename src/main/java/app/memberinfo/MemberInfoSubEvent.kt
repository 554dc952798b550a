/*
 * Carries a clicked sub-item and its event type, and lets the listener ask which action it
 * implies: navigation to the item's url for any MemberInfoSubItem that is not Q_CASH, or the
 * item's popupDTO for Q_CASH. For a given item, at most one of the two returns non-null. Equality
 * and hashing use both fields.
 */
package app.memberinfo

import app.main.menu.ItemType
import app.main.menu.MemberInfoSubItem
import app.util2.NavigateDto
import app.util2.PopupDTO
import app.util2.UiEventType

class MemberInfoSubEvent(
    private val uiEventType: UiEventType = UiEventType.CLICK,
    private val item: Any?
) {
    // Member Info (일반 메뉴)
    fun asMemberInfo(): NavigateDto? {
        // Null or a non-MemberInfoSubItem item yields null.
        return (item as? MemberInfoSubItem)?.let {
            if (it.itemType != ItemType.Q_CASH) {
                NavigateDto(it.url)
            } else null
        }
    }

    // Q Cash (팝업 메시지)
    fun asCashItem(): PopupDTO? {
        return (item as? MemberInfoSubItem)?.let {
            if (it.itemType == ItemType.Q_CASH) {
                it.popupDTO
            } else null
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberInfoSubEvent) return false

        if (uiEventType != other.uiEventType) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uiEventType.hashCode()
        // A null item hashes to 0 through Kotlin's nullable hashCode, which fits equals treating
        // two null items as equal.
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return "MemberInfoSubEvent(uiEventType=$uiEventType, item=$item)"
    }
}
