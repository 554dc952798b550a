package net.sytador.common.newweb.purchaseHistories

import app.util2.JavascriptCallData
import app.util2.UiEventType

data class PurchaseHistoryEvent(private val uiEventType: UiEventType = UiEventType.CLICK, private val item: Any?) {

    /**
     * Returns null for non-PurchaseHistory items, and the dispatcher then opens nothing.
     */
    fun toWebLink(): JavascriptCallData? {
        return if (item is PurchaseHistory) {
            JavascriptCallData(item.funcKey, item.funcParams)
        } else {
            null
        }
    }
}
