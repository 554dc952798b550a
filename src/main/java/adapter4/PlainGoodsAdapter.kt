/*
 * Binds goods to group-buy holders from the adapter's own list and caps the rows at six on
 * tablets. setList copies the items into that list and redraws.
 */
package adapter4

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import home.holders.GroupBuyViewHolder
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel

class PlainGoodsAdapter(private val clickViewModel: ClickViewModel,
                        private val context: Context,
                        private val wishViewModel: WishViewModel,
                        private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list, and setList only clears and refills it, never replaces it.
     */
    private val items = ArrayList<SectionGoodsItemViewObject>()

    fun bindGoodsItem(holder: GroupBuyViewHolder, position: Int) {
        // Direct indexing stays in range because getItemCount never exceeds items.size.
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupBuyViewHolder =
            GroupBuyViewHolder(parent, clickViewModel, wishViewModel, pageName)

    /**
     * Tablets report at most six rows, and phones report the item count.
     */
    override fun getItemCount(): Int = if (ConfigUtils.isTablet(context)) {
        minOf(items.size, 6)
    } else {
        items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindGoodsItem(holder as GroupBuyViewHolder, position)
    }

    fun setList(list: List<SectionGoodsItemViewObject>?) {
        // A null list keeps the current items, but the redraw below still runs.
        list?.let {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
