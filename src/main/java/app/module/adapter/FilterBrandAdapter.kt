/*
 * Shows brand filter options from a FilterData, each bound by position through FilterItemHolder.
 * That holder receives this adapter, the isFixed flag and the relation listener. Through them,
 * holders can call selectItem to flip isSelect flags on the shared FilterData and redraw.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.FilterItemHolder
import net.sytador.common.data.models.searchresult.FilterData
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.view.FilterRelationInterface
import app.util3.ConfigUtils

class FilterBrandAdapter(
        private val context: Context?,
        private val filterData: FilterData?,
        private val isFixed: Boolean,
        private val relationInterface: FilterRelationInterface?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions beyond the option list are left unbound. This matters on tablets, where the count
     * is fixed at six even when fewer options exist.
     */
    fun bindItem(holder: FilterItemHolder, position: Int) {
        if (filterData != null && (filterData.items?.size ?: 0) > position) {
            holder.bindItem(filterData, position)
            holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                    analytics = "brand",
                    index = position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        return FilterItemHolder.create(parent, this, isFixed, relationInterface)
    }

    /**
     * isPriceMap true keeps only the option at position selected among all options, while false
     * clears just that one option. The !! throws if filterData or its items are null.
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

    override fun getItemCount(): Int {
        // On tablets six rows appear regardless of the option count. For example, with four
        // options, rows 4 and 5 get holders with nothing bound.
        return if (ConfigUtils.isTablet(context)) {
            6
        } else {
            filterData?.items?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FilterItemHolder, position)
    }

}
