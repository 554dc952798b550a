package app.binding.adapter

import androidx.recyclerview.widget.DiffUtil
import net.sytador.common.domain.models.module.RenroBexItemViewObject

/** Brand rows are the same row when their value matches; a row changed when any field differs. */
class RenroBexDiffCallback : DiffUtil.ItemCallback<RenroBexItemViewObject>() {
    override fun areItemsTheSame(oldItem: RenroBexItemViewObject, newItem: RenroBexItemViewObject): Boolean =
        oldItem.value == newItem.value

    override fun areContentsTheSame(oldItem: RenroBexItemViewObject, newItem: RenroBexItemViewObject): Boolean =
        oldItem == newItem
}
