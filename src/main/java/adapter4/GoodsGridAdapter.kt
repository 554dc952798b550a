/*
 * Binds a list of goods to daily-deal holders in a grid and caps the row count on tablets. setList
 * swaps the whole list and redraws every row. getItemCount reads the list each time, so the cap
 * and the null case apply to whatever list was set last.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import home.holders.DailyDealViewHolder
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel

class GoodsGridAdapter(private val context: Context,
                       private val clickViewModel: ClickViewModel,
                       private val wishViewModel: WishViewModel,
                       private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the adapter reports 0 rows before setList runs; setList may later set it to
     * null.
     */
    private var items: List<SectionGoodsItemViewObject>? = ArrayList()

    fun bindGoodsItem(holder: DailyDealViewHolder, position: Int) {
        // Rows with no matching item are left unbound.
        items?.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Every row uses the same holder, built with the shared click and wish models and the page
     * name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyDealViewHolder =
            DailyDealViewHolder.create(parent, clickViewModel, wishViewModel, pageName)

    /**
     * Tablets show at most six rows, and phones show every item. The trailing ?: 0
     * covers a null list on both branches.
     */
    override fun getItemCount(): Int = if (ConfigUtils.isTablet(context)) {
        items?.run {
            minOf(size, 6)
        }
    } else {
        items?.size
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsItem(holder as DailyDealViewHolder, position)
    }

    fun setList(list: List<SectionGoodsItemViewObject>?) {
        // The list is stored by reference, not copied; a null list makes the adapter report 0
        // rows.
        items = list
        notifyDataSetChanged()
    }
}
