/*
 * Binds one purchase-history row. It sets the item on the data binding, loads the icon into the
 * thumbnail and tints it grey. A click on the container becomes a PurchaseHistoryEvent sent to the
 * WebviewCallback's onCallback. An item of any other type is ignored, and the row keeps its
 * previous content.
 */
package net.sytador.common.newweb.purchaseHistories

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchaseHistoryBinding
import net.sytador.common.R
import app.util2.ImageLoader
import app.util2.ImageRequestData

class PurchaseHistoryViewHolder(private val itemPurchaseHistoryBinding: PurchaseHistoryBinding, private val clickListener: WebviewCallback) : RecyclerView.ViewHolder(itemPurchaseHistoryBinding.root) {

    fun bindData(item: Any?) {
        if (item is PurchaseHistory) {
            itemPurchaseHistoryBinding.purchaseHistory = item

            ImageLoader.loadImage(ImageRequestData(itemPurchaseHistoryBinding.thumbnail, item.iconImgUrl))
            // SRC_IN keeps the loaded image's shape and alpha but replaces its colours with
            // lookGrey.
            itemPurchaseHistoryBinding.thumbnail.setColorFilter(ContextCompat.getColor(itemPurchaseHistoryBinding.root.context, R.color.lookGrey), PorterDuff.Mode.SRC_IN)

            // The listener is set on every bind, so a recycled holder reports the item it shows
            // now.
            itemPurchaseHistoryBinding.container.setOnClickListener { view -> onItemViewClicked(this@PurchaseHistoryViewHolder, item, view) }
        }
    }

    companion object {
        fun create(itemPurchaseHistoryBinding: PurchaseHistoryBinding, clickListener: WebviewCallback): PurchaseHistoryViewHolder {
            return PurchaseHistoryViewHolder(itemPurchaseHistoryBinding, clickListener)
        }

        @JvmStatic
        private fun onItemViewClicked(holder: PurchaseHistoryViewHolder, item: Any?, view: View) {
            holder.clickListener.onCallback(PurchaseHistoryEvent(item = item))
        }
    }
}
