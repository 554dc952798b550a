/*
 * Header row for the group view with two actions: the first text reloads the catalog and the
 * second switches WishGoodsViewModel into GROUP_EDIT mode, while the third text stays hidden.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeTextBinding
import net.sytador.common.shopping.search.BaseViewHolder

class GroupHeaderViewHolder(
    @LayoutRes layoutRes: Int,
    parent: ViewGroup,
    private val viewModel: WishGoodsViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<ThreeTextBinding>(itemView))

    /**
     * Listeners and visibility are set once here rather than in bindData because they do not
     * depend on the bound item, which is why bindData has nothing to do.
     */
    init {
        binding.firstText.setOnClickListener {
            onCancelClick(this, it)
        }

        binding.secondText.setOnClickListener {
            onEditClick(this, it)
        }

        binding.secondText.visibility = View.VISIBLE
        binding.thirdText.visibility = View.GONE
    }

    private fun onEditClick(holder: GroupHeaderViewHolder, view: View) {
        holder.viewModel.changeMode(WishGoodsViewModel.ViewMode.GROUP_EDIT, true)
    }

    private fun onCancelClick(holder: GroupHeaderViewHolder, view: View) {
        holder.viewModel.loadCatalog()
    }


    override fun bindData(any: Any?) {
    }
}
