/*
 * Wraps a UI event on a review-reward entry and turns its payload into a navigation target.
 */
package app.main.menu

import app.util2.NavigateDto
import app.util2.UiEventType
import net.sytador.common.data.models.jsonentity.RewardableItem

class ReviewRewardItemEvent(private val uiEventType: UiEventType = UiEventType.CLICK, private val item: Any?) {
    /**
     * A ReviewRewardItem links to its main url, which create fills from the review-more link; a
     * RewardableItem links to its connectUrl; any other payload, null included, gives no link.
     */
    fun toLink(): NavigateDto? {
        return when (item) {
            is ReviewRewardItem -> NavigateDto(item.main.url)
            is RewardableItem -> NavigateDto(item.connectUrl)
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewRewardItemEvent) return false

        if (uiEventType != other.uiEventType) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uiEventType.hashCode()
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewRewardItemEvent(uiEventType=$uiEventType, item=$item)"
    }
}
