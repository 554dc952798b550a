/*
 * Shows a product list through LorveTorViewHolder. Each holder gets the whole list with its
 * position and one shared AnalyticsDTO. setItems fills the list only when it is empty or isPoint
 * is set. Otherwise new goods are ignored and isInit does not run. setAnalytics must be called
 * before any row binds, because reading the lateinit analyticsDTO before it is set throws.
 */
package app.module.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.LorveTorViewHolder
import app.holder.SearchSectionViewHolder
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionProductAdapter(
        private val moduleViewModel: ModuleViewModel,
        private val wishViewModel: WishViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every row, so all rows report the same analytics values instead of one per
     * position.
     */
    private lateinit var analyticsDTO: AnalyticsDTO

    private var items: MutableList<Any> = mutableListOf()
    private var pages: HashMap<Int, MutableList<Any>> = HashMap()
    private var pageIndex: Int = 0
    private var pageSize: Int = 18
    private var category: SearchSectionViewHolder? = null
    private var isCategorySection: Boolean? = null


    fun bindItem(holder: LorveTorViewHolder, position: Int) {
        if (items != null && items.size > position) {
            // The holder receives the full list and picks its own item by position.
            holder.bindData(items, position)
            holder.bindAnalytics(analyticsDTO)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorveTorViewHolder {
        return LorveTorViewHolder.create(parent, moduleViewModel, wishViewModel)
    }

    fun setAnalytics(analyticsDTO: AnalyticsDTO) {
        this.analyticsDTO = analyticsDTO
    }

    fun setItems(goodsList: List<Any>, category: SearchSectionViewHolder?, isPoint: Boolean, isCategory: Boolean?, isInit: () -> Unit) {
        this.category = category
        this.isCategorySection = isCategory
        // Once items is non-empty, differing goods are not applied unless isPoint is true. For
        // example, a second call with new goods and isPoint false keeps the old rows.
        if (this.items.size == 0 || isPoint) {
            this.pageIndex = 0
            this.items = mutableListOf()
            // A case-insensitive match on the api name forces the category flag to true whatever
            // the argument was.
            if (moduleViewModel.apiName.equals("GetSectionCategory", true)) {
                this.isCategorySection = true
            }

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
        bindItem(holder as LorveTorViewHolder, position)
    }

}
