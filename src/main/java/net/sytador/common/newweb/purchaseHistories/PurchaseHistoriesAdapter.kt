/*
 * Feeds purchase-history rows to a RecyclerView and picks one of two row layouts for each. Rows
 * whose type is exactly textonly get a CbtNoticeViewHolder with the simpler binding. All other
 * rows get a PurchaseHistoryViewHolder, which sends clicks to the WebviewCallback given to the
 * adapter. submitList replaces the whole list.
 */
package net.sytador.common.newweb.purchaseHistories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchaseHistoryBinding
import app.databinding.PurchaseHistoryBinding2

class PurchaseHistoriesAdapter(private val purchaseHistoriesClickListener: WebviewCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PurchaseHistory>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The size check keeps an out-of-range position on the default type instead of throwing,
        // and the match is case-sensitive.
        if (items.size > position && items[position].type == "textonly") {
            return VIEW_TYPE_TEXT_ONLY
        }

        return VIEW_TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = items[position]

            if (holder is PurchaseHistoryViewHolder) {
                holder.bindData(item)
            } else if (holder is CbtNoticeViewHolder) {
                holder.bindData(item)
            }
        } catch (e: Exception) {
            logging.Logger.traceException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == VIEW_TYPE_TEXT_ONLY) {
            val bindingCBT = PurchaseHistoryBinding2.inflate(inflater, parent, false)
            return CbtNoticeViewHolder(bindingCBT)
        }

        val binding = PurchaseHistoryBinding.inflate(inflater, parent, false)

        return PurchaseHistoryViewHolder.create(binding, purchaseHistoriesClickListener)
    }

    fun submitList(list: List<PurchaseHistory>) {
        // The rows are copied into items, so later changes to the caller's list are not seen.
        // notifyDataSetChanged then rebinds every row.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Only the fact that the two ids differ matters to getItemViewType and onCreateViewHolder.
         */
        private const val VIEW_TYPE_TEXT_ONLY = 3472
        private const val VIEW_TYPE_DEFAULT = 581
    }
}
