/*
 * Splits a list of shop items into pages of pageSize and shows one page at a time in a grid.
 * setItems builds the pages once, and nextPage cycles through them. Both report the current page
 * and the page count to the holder given as pageListener. Bound rows receive the page index and
 * their position within the page.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.BeautyGroupViewHolder2
import app.holder.CosmeItemViewHolder
import app.util3.ConfigUtils
import net.sytador.common.data.models.module.SectionShopItem
import net.sytador.common.module.viewmodel.ModuleViewModel

class SectionShopAdapter(private val context: Context, private val moduleModel: ModuleViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be non-null whenever pages are built or turned, because the indicator update
     * dereferences it.
     */
    private var pageListener: BeautyGroupViewHolder2? = null
    private var pageIndex = 0
    /**
     * Holds only the items of the current page, and getItemCount and binding read it.
     */
    private var items: ArrayList<SectionShopItem>? = ArrayList()
    private var pages: HashMap<Int, List<SectionShopItem>> = HashMap()
    private var pageSize = 4

    /**
     * Each item spans 1 column on tablets and 2 on phones. How many items share a row depends on
     * the layout manager's span count.
     */
    class SectionSpanSizeLookup(private val isTablet: Boolean) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (isTablet) {
                1
            } else {
                2
            }
        }
    }

    fun configureSpanSize(layoutManager: GridLayoutManager, context: Context?) {
        val isTablet = ConfigUtils.isTablet(context)
        layoutManager.spanSizeLookup = SectionSpanSizeLookup(isTablet)
    }

    fun setItems(list: List<SectionShopItem>, listener: BeautyGroupViewHolder2?) {
        pageListener = listener
        // Only the first non-empty load builds pages. Later calls replace the listener but keep
        // the current pages.
        if (items != null && items?.size != 0) {
            return
        }
        this.items = ArrayList()
        pageIndex = 0
        buildPages(list)
        notifyDataSetChanged()
    }

    // Splits the list into pages of pageSize items and shows the first page
    private fun buildPages(list: List<SectionShopItem>) {
        var snapList: ArrayList<SectionShopItem> = ArrayList()
        pages = HashMap()
        var it: Int = 0
        val len = list.size
        // With 10 items and pageSize 4, the loop stores page 0 with items 0-3 and page 1 with
        // items 4-7. The tail check below then stores items 8-9 as page 2.
        while (it < len) {
            snapList.add(list[it])
            if (snapList.size == pageSize) {
                pages[pageIndex] = snapList
                pageIndex++
                snapList = ArrayList()
            }
            it++
        }
        if (snapList.size > 0) {
            pages[pageIndex] = snapList
        }
        pageIndex = 0
        items!!.clear()
        // An empty list leaves no page 0, so this dereference throws.
        items!!.addAll(pages[pageIndex]!!)
        pageListener!!.setPageIndicator(pageIndex, pages.size)
    }

    fun nextPage() {
        // Wraps past the last page: with 3 pages, index 2 moves to 3, equals the count and resets
        // to 0. Pages must already exist from setItems, since an empty map never matches the count
        // and the lookup below throws.
        pageIndex++
        if (pages.size == pageIndex) {
            pageIndex = 0
        }
        items!!.clear()
        items!!.addAll(pages[pageIndex]!!)
        pageListener!!.setPageIndicator(pageIndex, pages.size)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CosmeItemViewHolder {
        return CosmeItemViewHolder.create(parent, moduleModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CosmeItemViewHolder
        bindSectionItem(holder, position)
    }

    fun bindSectionItem(holder: CosmeItemViewHolder, position: Int) {
        val item = items ?: return
        if (item.size > position) {
            holder.bindFashionTags(item[position], pageIndex)
            // The position here is within the page, 0 to 3 with the default page size, not within
            // the whole list.
            holder.bindAnalytics("home_main_timesale", position)
        }
    }
}
