/*
 * Shows a list of wish categories in a RecyclerView, each row bound by a WishCategoryViewHolder
 * that passes taps to the onItemClick callback given here; replaceItems swaps the whole list and
 * redraws every row.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.domain.models.wish.WishCategory
import net.sytador.common.shopping.search.BaseViewHolder

class WishCategoryListAdapter(private val onItemClick: (WishCategory) -> Unit) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
    private val items = ArrayList<WishCategory?>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter what is shown.
     */
    fun replaceItems(newItems: List<WishCategory>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        (holder.bindData(items[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return  WishCategoryViewHolder(R.layout.item_wish_category, parent, onItemClick)
    }

    override fun getItemId(position: Int) = position.toLong()

}
