/*
 * Shows the options of one FilterData, with one FilterItemViewHolder2 per item. A full bind passes
 * the item together with the filter's id, while an "update_state" payload rebinds the item alone.
 * Any null along the way results in zero rows or no bind.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.FilterItemViewHolder2
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

class FilterAdapter2(
        private val filterData: FilterData?,
        private val relationInterface: FilterRelationInterface?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Gives zero rows when filterData or its items are null.
        return filterData?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder2 {
        return FilterItemViewHolder2.create(parent, relationInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterItemViewHolder2
        bindFilter(holder, position)
    }

    fun bindFilter(holder: FilterItemViewHolder2, position: Int) {
        filterData?.let {
            // The elvis binds tighter than the comparison, so a null items list compares as 0 and
            // nothing is bound.
            if (it.items?.size ?: 0 > position) {
                holder.bindWithId(it.items?.get(position), it.id)
            }
        }
    }

    /**
     * Every bind with payloads, including an empty payload list, routes through bindFilterPayload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as FilterItemViewHolder2
        bindFilterPayload(holder, position, payloads)
    }

    fun bindFilterPayload(holder: FilterItemViewHolder2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindFilter(holder, position)
        } else {
            // Only "update_state" is acted on. Any other non-empty payload leaves the row as it
            // is.
            if (payloads.contains("update_state")) {
                filterData?.let {
                    if (it.items?.size ?: 0 > position) {
                        holder.bind(it.items?.get(position))
                    }
                }
            }
        }
    }
}
