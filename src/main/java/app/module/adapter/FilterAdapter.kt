/*
 * Lists filter options followed by one extra price row at the end. The count is therefore the
 * option count plus one, and a missing option list still yields the price row alone. Option rows
 * are SelectableItemViewHolder instances sized by itemHeight, and the last row is a
 * FilterPriceViewHolder. Both holders receive this adapter, so they can call selectItem to change
 * the isSelect flags on the shared FilterData and redraw the list.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.SelectableItemViewHolder
import app.holder.FilterPriceViewHolder
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterPriceInterface
import net.sytador.common.module.view.FilterRelationInterface

class FilterAdapter(
        private val filterData: FilterData?,
        private val relationListener: FilterRelationInterface?,
        private val priceListener: FilterPriceInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemViewType: Int = 0
    private val footerViewType: Int = 1

    /**
     * Read only in onCreateViewHolder, so a new height set through setItemHeight reaches only
     * holders created after the call.
     */
    private var itemHeight = 49f

    /**
     * With isPriceMap true this is single choice: selecting position 2 of four options leaves only
     * index 2 selected. Otherwise only the option at position is cleared. Either way the whole
     * list is rebound. The !! throws when filterData or its items are null.
     */
    fun selectItem(position: Int, isPriceMap: Boolean) {
        if (isPriceMap) {
            filterData?.items!!.indices.forEach { index ->
                filterData?.items?.get(index)?.isSelect = index == position
            }
        } else {
            filterData?.items?.get(position)?.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun setItemHeight(height: Float) {
        itemHeight = height
    }

    override fun getItemCount(): Int {
        val filterSize = filterData?.items?.size ?: 0
        return filterSize + 1
    }

    // The last position is the price footer
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) footerViewType else itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bound also admits the price row's position. Option rows get the option at that
        // position, while the price row needs only the filter id, with an empty id used when it is
        // missing.
        if (filterData?.items != null && (filterData.items?.size ?: 0) + 1 > position) {
            if (holder is SelectableItemViewHolder) {
                holder.bind(filterData.items?.get(position), filterData.id ?: "")
                holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                        analytics = "brand",
                        index = position))
            } else if (holder is FilterPriceViewHolder) {
                holder.bindData(filterData.id ?: "")
                holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                        analytics = "brand",
                        index = position))
            }
        }
    }

    /**
     * Any view type other than 0 creates the price holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemViewType) {
            SelectableItemViewHolder.create(parent, this, relationListener, itemHeight)
        } else {
            FilterPriceViewHolder.create(parent, this, relationListener, priceListener)
        }
    }
}
