/*
 * Shows a list of goods items in a grid, one BeautyItemViewHolder per entry, each tagged with
 * fixed analytics values and its position. updateList installs a new list only when nothing is
 * shown yet or force is set. Repeated calls without force keep the first list, but still store the
 * latest header and category flag. applySpanSizeLookup must be called on the grid's layout manager
 * to size the cells.
 */
package app.module.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.BeautyItemViewHolder
import app.holder.GoodsSectionViewHolder
import app.util3.ConfigUtils
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel

class BestProductAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var appContext: Context
    private var items: List<SectionGoodsItemViewObject> = ArrayList()
    private var pages: HashMap<Any, Any> = HashMap()
    private var pageIndex = 0

    private var columnCount = 5
    private var moduleViewModel: ModuleViewModel
    private var wishViewModel: WishViewModel
    private var sectionHeader: GoodsSectionViewHolder? = null
    private var categoryMode: Boolean? = null


    constructor(context: Context, moduleModel: ModuleViewModel, wishModel: WishViewModel) {
        this.appContext = context
        this.moduleViewModel = moduleModel
        this.wishViewModel = wishModel

    }

    /**
     * Skips binding when position is past the end of the list, so a position that no longer exists
     * leaves the holder as it was.
     */
    fun bindGoodsItem(holder: BeautyItemViewHolder, position: Int) {
        if (items.size > position) {
            val item: SectionGoodsItemViewObject = items[position]
            val analyticsId = "app_beauty"

            holder.bind(item)
            // Every item reports the same id and section name and only the index varies; for
            // example, the third cell sends position 2.
            holder.bindAnalytics(
                AnalyticsDTO(
                    analyticsId,
                    "best_prd",
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BeautyItemViewHolder {
        return BeautyItemViewHolder.create(parent, moduleViewModel, wishViewModel)
    }

    fun applySpanSizeLookup(layoutManager: GridLayoutManager, context: Context?) {
        // The tablet check runs on each span lookup. Cells take 1 span on a tablet and 2
        // elsewhere, and how many fit in a row depends on the grid's span count.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                if (ConfigUtils.isTablet(context)) {
                    return 1
                }
                return 2
            }
        }
    }

    fun updateList(
        list: List<SectionGoodsItemViewObject>,
        sectionHeader: GoodsSectionViewHolder?,
        force:Boolean, categoryMode:Boolean?
    ) {
        this.sectionHeader = sectionHeader
        this.categoryMode = categoryMode

        // 목록이 비어 있거나 강제 갱신일 때만 교체한다
        if (items.size == 0 || force ) {
            pageIndex = 0
            items = list.toMutableList()

            // A case-insensitive match on the api name overrides the categoryMode argument with
            // true, but only when the list is actually replaced.
            if(moduleViewModel.apiName.equals("GetSectionCategory", true)){
                 this.categoryMode = true
            }

            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsItem(holder as BeautyItemViewHolder, position)
    }
}
