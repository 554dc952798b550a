/*
 * Shows one selectable wish group title. Binding sets the item, mirrors isSelected onto the
 * title's selected state and wires the tap, which passes the group and its current adapter
 * position to onClick.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WishGroupBinding4
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.shopping.search.BaseViewHolder

class WishGroupViewHolder3(
    layoutId: Int,
    parent: ViewGroup,
    private val onClick: (group: WishGroup, position: Int) -> Unit
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishGroupBinding4>(itemView))

    /**
     * The position is read at tap time, so it reflects moves since binding. It can be
     * RecyclerView.NO_POSITION once the item has been removed.
     */
    private fun onItemClick(group: WishGroup, view: View) = onClick(group, bindingAdapterPosition)

    override fun bindData(data: Any?) {
        bindGroup(data as WishGroup?)
    }

    fun bindGroup(wishGroup: WishGroup?) {
        // A null group leaves the previous binding and click listener in place.
        wishGroup?.let {
            binding.setItem(it)
            binding.wishGroupTitle.isSelected = it.isSelected
            binding.wishGroupTitle.setOnClickListener { v -> onItemClick(wishGroup, v) }
            binding.executePendingBindings()
        }
    }
}
