/*
 * Shows a list of catalog goods with one view type, each bound through CatalogItemViewHolder and
 * tagged with analytics for its position. setItems replaces the whole list only when the new list
 * is not equal to the current one. In that case it runs the isInit callback and then redraws every
 * row. An equal list leaves the view untouched.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.CatalogItemViewHolder
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.data.CatalogArrayItem
import net.sytador.common.module.viewmodel.ModuleViewModel

class BestProductAdapter(
        private val moduleViewModel: ModuleViewModel,
        private val wishViewModel: WishViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<Any> =  mutableListOf<Any>()
    private var hasNext: Boolean? = null

    /**
     * Positions at or past the end of the list are skipped. Each item is cast to CatalogArrayItem,
     * so setItems must be given only that type.
     */
    fun bindItem(holder: CatalogItemViewHolder, position: Int) {
        if (items != null && items.size > position) {
            holder.bindItems(items[position] as CatalogArrayItem, position)
            holder.bindAnalytics(AnalyticsDTO(pageName = "app_beauty",
                    analytics = "best_prd",
                    index = position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder {
        return CatalogItemViewHolder.create(parent, moduleViewModel, wishViewModel)
    }

    fun setItems(goodsList: List<Any>, hasNext: Boolean?, isInit: () -> Unit) {
        this.hasNext = hasNext

        // List equality compares elements in order, so resubmitting the same goods avoids a full
        // redraw. isInit runs only when the list actually changes.
        if (this.items == null || this.items != goodsList) {
            this.items = mutableListOf()
            this.items.addAll(goodsList)
            isInit()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CatalogItemViewHolder, position)
    }

}
