/*
 * Shows goods one page at a time. buildPages splits the full list into numbered chunks, and
 * goodsList holds only the chunk on screen. reload always rebuilds, loadIfEmpty rebuilds only when
 * nothing is shown yet, and showNextPage steps through the chunks and wraps to the first. Page
 * changes go to the group holder so it can move its page indicator.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import home.holders.GoodsItemViewHolder2
import home.holders.HomeGoodsGroupViewHolder
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel

class PagedGoodsAdapter(private val context: Context,
                        private val clickViewModel: ClickViewModel,
                        private val isGridLayout: Boolean,
                        private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the current page's items, and getItemCount and binding read only this list.
     */
    private var goodsList: MutableList<SectionGoodsItemViewObject>? = ArrayList()
    /**
     * Maps page number to chunk; buildPages fills it from 0 upward.
     */
    private var pages = HashMap<Int, List<SectionGoodsItemViewObject>>()

    private var pageIndex = 0
    /**
     * buildPages sets this to 6 on a tablet and never sets it back.
     */
    private var pageSize = 4    // depends on screen size

    private var pageListener: HomeGoodsGroupViewHolder? = null

    /**
     * Callers reset pageIndex to 0 first because chunks are keyed from its current value. With 10
     * items on a phone, page 0 gets four items, page 1 four and page 2 two, and then the first
     * page is copied into goodsList.
     */
    private fun buildPages(list: List<SectionGoodsItemViewObject>) {
        var chunk: MutableList<SectionGoodsItemViewObject> = ArrayList()
        pages = HashMap()

        // only for tablet, four goods for smartphone
        if (ConfigUtils.isTablet(context)) pageSize = 6
        // split the goods into pages of pageSize items
        list.forEach {
            chunk.add(it)
            if (chunk.size == pageSize) {
                pages[pageIndex] = chunk
                pageIndex++
                chunk = ArrayList()
            }
        }
        if (chunk.size > 0) pages[pageIndex] = chunk
        pageIndex = 0
        goodsList?.clear()
        goodsList?.addAll(pages[pageIndex]!!)

        // On tablets the indicator is not updated here, though showNextPage updates it on every
        // device.
        if (!ConfigUtils.isTablet(context))
            pageListener?.updatePageIndicator(pageIndex, pages.size)
    }

    fun bindGoodsItem(holder: GoodsItemViewHolder2, position: Int) {
        if (goodsList != null && goodsList!!.size > position) {
            holder.bindItem(goodsList!![position], pageIndex)
            // The tracking label is fixed, and the index is the row within the page.
            holder.bindTrackingInfo("home_main_timesale", position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsItemViewHolder2 {
        return GoodsItemViewHolder2.FACTORY.create(parent, clickViewModel, isGridLayout, pageName)
    }

    fun reload(list: List<SectionGoodsItemViewObject>, listener: HomeGoodsGroupViewHolder?) {
        pageListener = listener
        goodsList = ArrayList()
        pageIndex = 0
        buildPages(list)

        notifyDataSetChanged()
    }

    fun showNextPage() {
        if (pages.isEmpty()) return

        // With three pages, index 2 steps to 3, which equals the page count, so it wraps to 0.
        pageIndex++
        if (pages.size == pageIndex) pageIndex = 0

        goodsList?.clear()
        val next = pages[pageIndex]
        next?.let { goodsList?.addAll(it) }
        pageListener?.updatePageIndicator(pageIndex, pages.size)
        notifyDataSetChanged()
    }

    fun loadIfEmpty(list: List<SectionGoodsItemViewObject>, listener: HomeGoodsGroupViewHolder?) {
        pageListener = listener
        // A page already on screen is kept, and only the listener is replaced.
        if (goodsList == null || goodsList != null && goodsList!!.size == 0) {
            goodsList =  ArrayList()
            pageIndex = 0
            buildPages(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // On tablets this reports the rows of the current page, at most six.
        // bindGoodsItem skips positions past goodsList.size.
        return if (ConfigUtils.isTablet(context)) {
            //Show only six products in page for tablet
            if (!goodsList.isNullOrEmpty()) goodsList!!.size else 0
        } else {
            //Show only four products in page for smartphone
            if (!goodsList.isNullOrEmpty()) goodsList!!.size else 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsItem(holder as GoodsItemViewHolder2, position)
    }
}
