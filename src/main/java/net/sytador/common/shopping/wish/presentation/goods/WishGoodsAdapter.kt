/*
 * Shows wished goods in a list and keeps a set of selected goods that the row holders toggle.
 * Every change to the selection pushes the new count to the move view model. Every change also
 * rebinds all rows, so each holder redraws its selected state from getSelectedItems. The selection
 * is kept apart from the items list, so setItems leaves existing selections in place.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsAdapter(
    private val moveViewModel: WishGoodsMoveViewModel,
    private val wishViewModel: WishViewModel
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    private val items = arrayListOf<WishGoods>()
    /**
     * Duplicates are kept out by the contains check in setItemSelected, which relies on WishGoods
     * equality.
     */
    private val selectedItems: ArrayList<WishGoods> = arrayListOf()

    fun setItems(items: List<WishGoods>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<WishGoods> {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return selectedItems.toList()
    }

    fun setItemSelected(item: WishGoods, select: Boolean) {
        if (select) {
            if (!selectedItems.contains(item)) selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        // The count is sent after every change, even when adding an item already selected leaves
        // the size unchanged.
        moveViewModel.setCount(selectedItems.size)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        moveViewModel.setCount(selectedItems.size)
        notifyDataSetChanged()
    }

    fun selectAll() {
        selectedItems.clear()
        // Replaces the whole selection with the current items, so its size equals getItemCount().
        selectedItems.addAll(items)
        moveViewModel.setCount(selectedItems.size)
        notifyDataSetChanged()
    }

    /**
     * Ids equal positions, so they move with the row rather than with the goods.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = items[position]
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Every view type gets a WishGoodsViewHolder.
        return when (viewType) {
            else -> WishGoodsViewHolder(R.layout.wish_goods, parent, moveViewModel, wishViewModel)
        }
    }
}
