/*
 * Lists wish items and diffs each submitted list in the background with
 * PelraDorWishDiffItemCallBack. Every row uses the same holder and layout.
 */
package net.sytador.common.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.menu.holders.MoveMenuWishItemHolder
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.menu.PelraDorInfo
import net.sytador.common.shopping.move.srp.model.PelraDorWishDiffItemCallBack

class MoveMenuShopWishAdapter(private val viewModel: MenuViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var FILTER_REFRESH = 0

    /**
     * The differ holds the current rows, and count and binding both read them from here.
     */
    private val mDiffer = AsyncListDiffer<PelraDorInfo>(this, PelraDorWishDiffItemCallBack())

    private var FILTER_ITEM = 1

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * The holder receives the whole current list plus the position, not just a single item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MoveMenuWishItemHolder).bindData(mDiffer.currentList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoveMenuWishItemHolder(R.layout.item_menu_group2_wishlist, parent, viewModel)
    }

    /**
     * After handing the list to the differ, notifyDataSetChanged also redraws every visible row at
     * once, on top of the differ's own updates.
     */
    fun summitList(list: List<PelraDorInfo>?) {
        mDiffer.submitList(list)
        notifyDataSetChanged()
    }


}
