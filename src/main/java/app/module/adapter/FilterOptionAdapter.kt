/*
 * Shows the options of one FilterData through FilterItemViewHolder3. Full binds pass each item
 * with the filter's id through bindFilter, and an "update_state" payload only resets the holder's
 * item through setFilterItem. Null data or items mean no rows.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.FilterItemViewHolder3
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.module.view.FilterRelationInterface

class FilterOptionAdapter(
        private val filterData: FilterData?,
        private val relationInterface: FilterRelationInterface?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Gives zero rows when filterData or its items are null.
        return filterData?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder3 {
        return FilterItemViewHolder3.create(parent, relationInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterItemViewHolder3
        bindOption(holder, position)
    }

    fun bindOption(holder: FilterItemViewHolder3, position: Int) {
        filterData?.let {
            // The elvis is applied before the comparison, so a null items list counts as 0 and the
            // row stays unbound.
            if (it.items?.size ?: 0 > position) {
                holder.bindFilter(it.items?.get(position), it.id)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Every bind with payloads goes to bindOptionPayload, which falls back to a full bind when
        // the payload list is empty.
        holder as FilterItemViewHolder3
        bindOptionPayload(holder, position, payloads)
    }

    fun bindOptionPayload(holder: FilterItemViewHolder3, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindOption(holder, position)
        } else {
            // Payloads other than "update_state" are ignored, so the row keeps whatever it showed
            // before.
            if (payloads.contains("update_state")) {
                filterData?.let {
                    if (it.items?.size ?: 0 > position) {
                        holder.setFilterItem(it.items?.get(position))
                    }
                }
            }
        }
    }
}
