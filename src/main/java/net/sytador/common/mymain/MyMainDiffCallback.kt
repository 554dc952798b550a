/*
 * Tells DiffUtil whether two BehaviorType items are the same row and whether their contents
 * changed.
 */
package net.sytador.common.mymain

import androidx.recyclerview.widget.DiffUtil
import app.main.menu.BehaviorType
import app.main.menu.RegItem
import app.main.menu.ReviewRewardItem

class MyMainDiffCallback : DiffUtil.ItemCallback<BehaviorType>() {

    override fun areContentsTheSame(oldItem: BehaviorType, newItem: BehaviorType): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: BehaviorType, newItem: BehaviorType): Boolean {
        return itemsMatch(oldItem, newItem)
    }

    fun contentsMatch(oldItem: BehaviorType, newItem: BehaviorType): Boolean {
        return oldItem == newItem
    }

    /**
     * Two RegItems, or two ReviewRewardItems, count as one row when their main parts have the same
     * fields, so other changes show as content updates. Mixed types and all other classes need
     * full equality.
     */
    fun itemsMatch(oldItem: BehaviorType, newItem: BehaviorType): Boolean {
        return if (oldItem is RegItem && newItem is RegItem) {
            oldItem.main.sameFieldsAs(newItem.main)
        } else if (oldItem is ReviewRewardItem && newItem is ReviewRewardItem) {
            oldItem.main.sameFieldsAs(newItem.main)
        } else {
            oldItem == newItem
        }
    }

}
