/*
 * Binds goods to daily-deal holders in a list capped at six rows on every device. setList replaces
 * the list and redraws all rows. bindGoodsItem uses getOrNull, so a position with no item leaves
 * its holder unbound.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import home.holders.DailyDealViewHolder
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel

class GoodsListAdapter(private val context: Context,
                       private val clickViewModel: ClickViewModel,
                       private val wishViewModel: WishViewModel,
                       private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the count is 0 until setList runs.
     */
    private var items: List<SectionGoodsItemViewObject>? = ArrayList()

    fun bindGoodsItem(holder: DailyDealViewHolder, position: Int) {
        items?.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * One holder type serves all rows and shares the click and wish models and the page name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyDealViewHolder =
        DailyDealViewHolder.create(parent, clickViewModel, wishViewModel, pageName)

    /**
     * One row per item, at most six rows. A null or empty list gives
     * 0.
     */
    override fun getItemCount(): Int = items?.run {
        minOf(size, 6)
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsItem(holder as DailyDealViewHolder, position)
    }

    fun setList(list: List<SectionGoodsItemViewObject>?) {
        // Stored by reference; null is allowed and gives 0 rows.
        items = list
        notifyDataSetChanged()
    }
}
