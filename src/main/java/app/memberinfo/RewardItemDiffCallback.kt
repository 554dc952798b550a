/*
 * Both checks compare items with equals, so an item whose fields change shows up in the diff as a
 * removal plus an insertion, not as an update.
 */
package app.memberinfo

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.data.models.jsonentity.RewardableItem

class RewardItemDiffCallback : DiffUtil.ItemCallback<RewardableItem>() {
    override fun areItemsTheSame(oldItemChild: RewardableItem, newItemChild: RewardableItem) = oldItemChild == newItemChild
    override fun areContentsTheSame(oldItemChild: RewardableItem, newItemChild: RewardableItem) = oldItemChild == newItemChild
}
