/*
 * Tells a RecyclerView differ when two SectionItem rows are the same row and when that row must be
 * rebound. Both overrides delegate to private helpers that treat "more" rows specially.
 */
package app.binding.adapter

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.data.models.module.SectionItem

class SectionItemDiffCallback : DiffUtil.ItemCallback<SectionItem>() {

    override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
        return isSameContent(oldItem, newItem)
    }

    /**
     * Any two "more" rows count as the same row, and two regular rows match by title. A "more" row
     * never matches a regular one, so swapping one for the other is a removal plus an insertion.
     */
    private fun isSameItem(oldItem: SectionItem, newItem: SectionItem): Boolean {
        if (oldItem.isMore && newItem.isMore) {
            return true
        }
        if (!oldItem.isMore && !newItem.isMore) {
            return oldItem.title == newItem.title
        }
        return false
    }

    /**
     * Two "more" rows always count as unchanged. Otherwise title, value, isSelect and isMore must
     * all be equal; for example, the same title with isSelect flipped from false to true makes the
     * row rebind.
     */
    private fun isSameContent(oldItem: SectionItem, newItem: SectionItem): Boolean {
        if (oldItem.isMore && newItem.isMore) {
            return true
        }
        val isSameTitle = oldItem.title == newItem.title
        val isSameValue = oldItem.value == newItem.value
        val isSameSelect = oldItem.isSelect == newItem.isSelect
        val isSameMore = oldItem.isMore == newItem.isMore
        return isSameTitle && isSameValue && isSameSelect && isSameMore
    }
}
