/*
 * Builds the order-history menu block: create reads the site base url from AppInitializer and
 * pairs each of four delivery stages with its label, its count from the count data and an
 * order-history link. The block also carries its own title, subtitle and overall link. It compares
 * and hashes by value across all its parts, sub-items included.
 */
package app.main.menu

import net.sytador.common.R

import net.sytador.common.AppInitializer
import net.sytador.common.data.models.jsonentity.MyItemCountData4
import net.sytador.common.mymain.MyMainResources

class TransactionHistory(
        private val item: Any?,
        val title: String?,
        val subtitle: String?,
        val url: String?,
        val pending: TransactionHistorySubItem,
        val preparing: TransactionHistorySubItem,
        val shipping: TransactionHistorySubItem,
        val complete: TransactionHistorySubItem
) : BehaviorType {
    companion object {
        /**
         * A null countInfo gives null counts for all four stages, which the sub-items show as "0".
         */
        fun create(resourceGetter: MyMainResources, countInfo: MyItemCountData4?): BehaviorType {
            val webSiteUrl: String = AppInitializer.resourceInfo.webSiteUrl
            // The stages differ only in their label, the count method they read and the trans_stat
            // value in their query string.
            val pending = TransactionHistorySubItem(resourceGetter.getString(R.string.my_trans_hist_await_pay),
                    countInfo?.waitingForCount(),
                    "$webSiteUrl/gmkt.inc/Mobile/MY/MyOrderHistory.aspx?trans_stat=P1")
            val preparing = TransactionHistorySubItem(resourceGetter.getString(R.string.my_trans_hist_repare),
                    countInfo?.deliveryRequestCount(),
                    "$webSiteUrl/gmkt.inc/Mobile/MY/MyOrderHistory.aspx?trans_stat=D2")
            val shipping = TransactionHistorySubItem(resourceGetter.getString(R.string.my_trans_hist_deliv),
                    countInfo?.onDeliveryCount(),
                    "$webSiteUrl/gmkt.inc/Mobile/MY/MyOrderHistory.aspx?trans_stat=D3")
            val complete = TransactionHistorySubItem(resourceGetter.getString(R.string.my_trans_hist_deliv_comp),
                    countInfo?.deliveredCount(),
                    "$webSiteUrl/gmkt.inc/Mobile/MY/MyOrderHistory.aspx?trans_stat=D4")

            // create always passes null for item, and the overall link asks for trans_stat=AL
            // rather than for a single stage.
            return TransactionHistory(null,
                    resourceGetter.getString(R.string.my_trans_hist),
                    resourceGetter.getString(R.string.my_trans_hist_desc),
                    "$webSiteUrl/gmkt.inc/Mobile/My/MyOrderHistory.aspx?trans_stat=AL",
                    pending, preparing, shipping, complete)
        }
    }

    /**
     * Sub-items are compared with their own equals, which looks at label, raw count and url rather
     * than at the derived count label.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionHistory) return false

        if (item != other.item) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (url != other.url) return false
        if (pending != other.pending) return false
        if (preparing != other.preparing) return false
        if (shipping != other.shipping) return false
        if (complete != other.complete) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + pending.hashCode()
        result = 31 * result + preparing.hashCode()
        result = 31 * result + shipping.hashCode()
        result = 31 * result + complete.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionHistory(item=$item, title=$title, subtitle=$subtitle, url=$url, pending=$pending, preparing=$preparing, shipping=$shipping, complete=$complete)"
    }

}
