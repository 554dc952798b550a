/*
 * Tells DiffUtil how to compare two BaseRegItem values; both checks use equals, so identity and
 * content changes are judged the same way.
 */
package app.memberinfo

import androidx.recyclerview.widget.DiffUtil
import app.main.menu.BaseRegItem

class ChildItemDiffCallback : DiffUtil.ItemCallback<BaseRegItem>() {

    override fun areItemsTheSame(oldItemChild: BaseRegItem, newItemChild: BaseRegItem): Boolean {
        return oldItemChild == newItemChild
    }

    override fun areContentsTheSame(oldItemChild: BaseRegItem, newItemChild: BaseRegItem): Boolean {
        return oldItemChild == newItemChild
    }
}
