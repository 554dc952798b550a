package net.sytador.common.mymain

import androidx.recyclerview.widget.DiffUtil
import app.main.menu.MainListItem
import app.main.menu.RegItem
import app.main.menu.ReviewRewardItem

class MyMainDiffCallback : DiffUtil.ItemCallback<MainListItem>() {

    override fun areContentsTheSame(oldItem: MainListItem, newItem: MainListItem): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: MainListItem, newItem: MainListItem): Boolean {
        return itemsMatch(oldItem, newItem)
    }

    fun contentsMatch(oldItem: MainListItem, newItem: MainListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * RegItem and ReviewRewardItem keep their identity through main.isSameItem, so edited content
     * counts as a change, not a remove plus insert. Other types fall back to equality, so any
     * content change makes them a new item.
     */
    fun itemsMatch(oldItem: MainListItem, newItem: MainListItem): Boolean {
        return if (oldItem is RegItem && newItem is RegItem) {
            oldItem.main.isSameItem(newItem.main)
        } else if (oldItem is ReviewRewardItem && newItem is ReviewRewardItem) {
            oldItem.main.isSameItem(newItem.main)
        } else {
            oldItem == newItem
        }
    }

}
