/*
 * Shows goods one page at a time. loadPages splits the list into pages of pageSize items and shows
 * the first page. Each nextPage call swaps in the next page and wraps to the first after the last.
 * pageItems holds only the current page and is what the grid counts and binds, and pageIndicator
 * gets the page number and page count on each change. loadPages needs a non-null indicator and
 * must run before nextPage, and it loads only while pageItems is empty.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.BeautyGroupViewHolder
import app.holder.GoodsItemHolder
import app.util3.ConfigUtils
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.viewmodel.ModuleViewModel

class TimeSaleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var appContext: Context
    private var pageItems: MutableList<SectionGoodsItemViewObject> = ArrayList()
    /**
     * Maps each page number to the items of that page and is filled by splitIntoPages.
     */
    private var pages = HashMap<Int, List<SectionGoodsItemViewObject>>()

    private var pageSize = 4  // 한페이지 당 4개
    private var currentPage = 0

    private var moduleViewModel: ModuleViewModel

    private var isAutoPlay = false
    private var pageIndicator: BeautyGroupViewHolder? = null

    constructor(context: Context, moduleModel: ModuleViewModel, isAutoPlay: Boolean) {
        this.appContext = context
        this.moduleViewModel = moduleModel
        this.isAutoPlay = isAutoPlay
    }

    // pageSize 개씩 나누어 pages 를 만들고 첫 페이지를 표시한다
    private fun splitIntoPages(list: List<SectionGoodsItemViewObject>) {
        // currentPage serves as the running page key while splitting. For example, 10 items give
        // keys 0 and 1 with 4 items each and key 2 with the last 2, and then currentPage is reset
        // to 0.
        var pageList: MutableList<SectionGoodsItemViewObject> = ArrayList()
        pages = HashMap()
        for (i in list.indices) {
            pageList.add(list[i])

            if (pageList.size == pageSize) {
                pages[currentPage] = pageList

                currentPage++

                pageList = ArrayList()
            }
        }
        // 마지막 남은 아이템
        if (pageList.size > 0) {
            pages[currentPage] = pageList
        }
        currentPage = 0
        pageItems.clear()
        // Copies the first page into the existing pageItems list instead of replacing the list.
        pageItems.addAll(pages[currentPage]!!)
        pageIndicator!!.setPageIndicator(currentPage, pages.size)
    }

    fun bindItem(holder: GoodsItemHolder, position: Int) {
        // 각 페이지에 아이템수가 4개에 못모자랄경우 있을수 있음, 아이템을 표시하기 전에 검증...
        if (pageItems.size > position) {
            holder.bindGoods(pageItems[position], currentPage)
            holder.bindAnalytics("home_main_timesale", position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoodsItemHolder {
        return GoodsItemHolder.create(parent, moduleViewModel, isAutoPlay)
    }

    /*
     * 다음 페이지, 마지막 페이지 다음은 처음 페이지
     */
    fun nextPage() {
        currentPage++
        if (pages.size == currentPage) {
            currentPage = 0
        }
        pageItems.clear()
        pageItems.addAll(pages[currentPage]!!)

        pageIndicator!!.setPageIndicator(currentPage, pages.size)
        this.notifyDataSetChanged()
    }

    fun applySpanSizeLookup(layoutManager: GridLayoutManager, context: Context?) {
        val isTablet = ConfigUtils.isTablet(context)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isTablet) {
                    1
                } else 2
            }
        }
    }

    fun loadPages(list: List<SectionGoodsItemViewObject>, pageIndicator: BeautyGroupViewHolder?) {
        this.pageIndicator = pageIndicator

        // Once a page is shown, later calls only update the indicator reference and keep the
        // current pages.
        if (pageItems.size != 0) return
        pageItems = ArrayList()
        currentPage = 0
        this.splitIntoPages(list)

        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pageItems.size
    }

    //Real data binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as GoodsItemHolder, position)
    }
}
