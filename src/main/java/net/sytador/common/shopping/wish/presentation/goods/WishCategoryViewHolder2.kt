package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WishGoodsBinding
import net.sytador.common.domain.models.wish.WishCategorySort
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The sort row above the wish goods (type 302): the current group's name and count with its share
 * button (the binding does those), the share tooltip, and the category chips of that group.
 */
class WishCategoryViewHolder2(
    layoutId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val viewModel: WishGoodsViewModel,
    private val clickViewModel: ClickViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<WishGoodsBinding>(itemView))

    init {
        binding.list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = WishCategoryListAdapter { category -> viewModel.selectCategory(category) }
    }

    override fun bindData(data: Any?) {
        val sort = data as WishCategorySort?
        binding.setSort(sort)
        binding.setSelected(viewModel.isGroupSelected)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        // The chips are the categories listed for the current group.
        val groupId = sort?.currentGroup?.groupId
        val categories = sort?.categoryList?.firstOrNull { it.groupId == groupId }?.category ?: emptyList()
        (binding.list.adapter as WishCategoryListAdapter).replaceItems(categories)

        // The share tooltip points at the share button while the button shows and the tooltip was
        // not closed within its delay.
        val showTooltip = binding.icon.visibility == View.VISIBLE && !binding.tooltip.isExpired()
        binding.tooltip.visibility = if (showTooltip) View.VISIBLE else View.GONE
        if (showTooltip) {
            binding.icon.post { binding.tooltip.setArrowPos(binding.icon.left + binding.icon.width / 2) }
        }
    }
}
