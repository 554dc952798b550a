/*
 * RecyclerView adapter that shows every item, whatever its type, through WishGroupViewHolder3 on
 * the staggered group layout and passes the click callback to each holder.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsAdapter3(
    private val onClick: (group: WishGroup, position: Int) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items: MutableList<Any?> = ArrayList()
    fun submitItems(items: List<Any?>) {
        // List equality compares elements in order, so submitting an equal list does nothing.
        // Otherwise the contents are copied and the whole list is redrawn.
        if (this.items != items) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> = WishGroupViewHolder3(R.layout.wish_group_item_staggered, parent, onClick)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
