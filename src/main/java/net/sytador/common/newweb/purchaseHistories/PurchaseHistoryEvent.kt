/*
 * Wraps a clicked row. toWebLink returns its funcKey and funcParams as a JavascriptDTO, or null
 * when the item is not a PurchaseHistory.
 */
package net.sytador.common.newweb.purchaseHistories

import app.util2.JavascriptDTO
import app.util2.UiEventType

data class PurchaseHistoryEvent(private val uiEventType: UiEventType = UiEventType.CLICK, private val item: Any?) {

    fun toWebLink(): JavascriptDTO? {
        return if (item is PurchaseHistory) {
            JavascriptDTO(item.funcKey, item.funcParams)
        } else {
            null
        }
    }
}
