/*
 * Holds a textonly row and hands an item to its data binding only when it is a PurchaseHistory;
 * any other value leaves the row unchanged.
 */
package net.sytador.common.newweb.purchaseHistories

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchaseHistoryBinding2

class CbtNoticeViewHolder(private val itemCbtNoticeBinding: PurchaseHistoryBinding2) : RecyclerView.ViewHolder(itemCbtNoticeBinding.root) {

    fun bindData(item: Any?) {
        if (item is PurchaseHistory) {
            itemCbtNoticeBinding.purchaseItem = item
        }
    }
}
