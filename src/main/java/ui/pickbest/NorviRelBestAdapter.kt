/*
 * Lays out a list of NorviRelBestGoods rows in which the first, middle and last entries use
 * different view holders. setItems tags each entry with a view type by its place in the list, and
 * getItemViewType returns that tag. onCreateViewHolder then maps type 1, type 2 and any other
 * value to three holder classes.
 */
package ui.pickbest

import android.view.ViewGroup
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelBestGoods
import net.sytador.common.shopping.search.BaseViewHolder

class NorviRelBestAdapter(
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
) : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder<Any>>() {

    companion object {
        const val SPACING = 8
    }

    private val items = ArrayList<RecyclerItems<*>>()

    override fun getItemCount() = items.size

    /**
     * Returns the type stored by setItems, not one derived from the goods themselves.
     */
    override fun getItemViewType(position: Int) = items[position].itemViewType

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // Safe cast, since setItems builds every entry from a NorviRelBestGoods.
        holder.bindData(items[position].item as NorviRelBestGoods)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Type 1 uses its own layout and holder; type 3 and any unknown type fall through to the
        // compact holder.
        return when(viewType) {
            1 -> NorviRelBestViewHolder(
                    R.layout.move_goods_item,
                    parent,
                    wishViewModel,
                    clickViewModel,
                    pageName
            )
            2 -> PickBestGoodsViewHolder(R.layout.move_best_goods_item,parent, wishViewModel, clickViewModel, pageName)
            else -> PickBestGoodsCompactViewHolder(R.layout.move_goods_listadapter_item, parent, wishViewModel, clickViewModel, pageName)
        }
    }

    /**
     * An empty list keeps the current items. Four goods become types 1,2,2,3. A single good
     * becomes one row of type 1.
     */
    fun setItems(list: List<NorviRelBestGoods>) {
        if(list.isNotEmpty()) {
            val newItems = ArrayList<RecyclerItems<*>>()
            // View type 1 for the first entry, 2 for the middle ones, 3 for the last one
            with(list) {
                newItems.add(RecyclerItems.create(1, first()))
                // Runs over indices 1 to lastIndex - 1, so for two goods it adds nothing and the
                // result is types 1,3.
                for (i in 1 until lastIndex) {
                    newItems.add(RecyclerItems.create(2, get(i)))
                }
                // Guards the one-item case, where first and last are the same good and must not be
                // added twice.
                if (lastIndex > 0) newItems.add(RecyclerItems.create(3, last()))
            }
            replaceItems(newItems)
        }
    }

    /**
     * Private, so every list passes through setItems and gets its view types assigned.
     */
    private fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

}
