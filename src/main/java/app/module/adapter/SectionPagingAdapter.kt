/*
 * Shows goods in growing pages. setItems splits the incoming list into pages and shows the first,
 * and each loadNextPage call appends the next page to what is already shown. After the last page
 * it wraps back to page 0. Pages hold 10 items for categories or on tablets and 5 otherwise. The
 * SectionGoodsHolder is told through updateBestPrdState when only one page exists and after each
 * page load.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.SectionGoodsHolder
import app.holder.BeautyItemViewHolder
import app.util3.ConfigUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionPagingAdapter(
        private val context: Context,
        private val moduleViewModel: ModuleViewModel,
        private val wishViewModel: WishViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<Any> = mutableListOf()
    private var listener: SectionGoodsHolder? = null
    /**
     * Map from page number to its goods, rebuilt on every split.
     */
    private var pages: HashMap<Int, MutableList<Any>> = HashMap()
    private var pageSize: Int = 5
    /**
     * While splitting, this counts completed pages. Afterwards it is the number of the page last
     * appended to items.
     */
    private var pageIndex: Int = 0
    private var isCategory: Boolean? = null


    // Splits the list into pages of pageSize items and shows the first page
    private fun splitPages(goodsList: List<Any>) {
        var chunks = mutableListOf<Any>()
        pages = HashMap()
        // isCategory must be non-null here. setItems assigns it before calling this.
        pageSize = if (isCategory!! || ConfigUtils.isTablet(context)) 10 else 5
        goodsList.forEach {
            chunks.add(it)
            if (chunks.size == pageSize) {
                // Example: 12 goods with pageSize 5 fill pages 0 and 1 with five each, and the two
                // left over become page 2 below.
                pages[pageIndex++] = chunks
                chunks = mutableListOf()
            }
        }

        if (chunks.size > 0) {
            pages[pageIndex] = chunks
        }
        // A single page means one full page or fewer goods; listener must be non-null in that
        // case.
        if (pages.size <= 1) {
            listener!!.updateBestPrdState()
        }

        pageIndex = 0
        // setItems reset items just before this call, so afterwards items holds exactly page 0.
        items?.addAll(pages[pageIndex]!!)
    }

    fun bindItem(holder: BeautyItemViewHolder, position: Int) {
        if (items != null && items!!.size > position) {
            // Every element is treated as SectionGoodsItemViewObject, and an element of another
            // type fails when bound.
            holder.bindData((items as MutableList<SectionGoodsItemViewObject>)[position])
            holder.bindAnalytics(
                    AnalyticsDTO(
                            pageName = "app_beauty",
                            analytics = "best_prd",
                            index = position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyItemViewHolder {
        return BeautyItemViewHolder.create(parent, moduleViewModel, wishViewModel)
    }

    /**
     * Example with three pages: successive calls move pageIndex to 1, 2, then back to 0. Page 0 is
     * then appended again, so items keeps growing with earlier goods repeated.
     */
    fun loadNextPage(holder: SectionGoodsHolder) {
        pageIndex++
        if (pages?.size == pageIndex) {
            pageIndex = 0
        }
        items?.addAll(pages[pageIndex]!!)
        holder.updateBestPrdState()
        notifyDataSetChanged()
    }

    fun applySpanLookup(layoutManager: GridLayoutManager, context: Context?) {
        layoutManager.spanSizeLookup = ContextSpanLookup(context)
    }

    class ContextSpanLookup(private val context: Context?) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // The tablet check runs on every getSpanSize call, using the stored context.
            return if (ConfigUtils.isTablet(context)) {
                1
            } else {
                2
            }
        }
    }

    fun setItems(goodsList: List<Any>, listener: SectionGoodsHolder?, isPoint: Boolean, isCategory: Boolean?) {
        this.listener = listener
        this.isCategory = isCategory
        // equals compares elements in order. An equal list with isPoint false, while items are
        // already shown, keeps the current paging.
        val isEqual = items?.equals(goodsList) ?: false

        // A rebuild happens when nothing is shown yet, when isPoint forces it, or when the goods
        // differ. An empty goodsList then leaves items empty and skips splitPages, including its
        // listener call.
        if (this.items!!.size == 0 || isPoint || !isEqual) {
            this.pageIndex = 0
            this.items = mutableListOf()
            // A case-insensitive match on the ViewModel's api name overrides the isCategory
            // argument, which gives 10-item pages.
            if (moduleViewModel.apiName.equals("GetSectionCategory", true)) {
                this.isCategory = true
            }

            if (goodsList.size > 0) {
                splitPages(goodsList)
            }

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
        bindItem(holder as BeautyItemViewHolder, position)
    }
}
