package app.binding.adapter

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.data.models.searchresult.FilterItemData

/**
 * Filter rows are the same row when their value matches; a row changed when its name, count or
 * selection differs.
 */
class FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItemData>() {
    override fun areItemsTheSame(oldItem: FilterItemData, newItem: FilterItemData): Boolean =
        oldItem.value == newItem.value

    override fun areContentsTheSame(oldItem: FilterItemData, newItem: FilterItemData): Boolean =
        oldItem.value == newItem.value && oldItem.name == newItem.name &&
            oldItem.count == newItem.count && oldItem.isSelect == newItem.isSelect
}
