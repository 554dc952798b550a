/*
 * Shows the empty-state row of the wish goods list. On each bind it fills the two texts of an
 * image-and-text layout from string resources. It also makes the title text act as a button that
 * asks WishGoodsViewModel to reset its filters.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ImageTextPairBinding
import net.sytador.common.R
import net.sytador.common.shopping.search.BaseViewHolder

class EmptyGoodsViewHolder(
    @LayoutRes layoutRes: Int,
    private val parentView: ViewGroup,
    private val providerFactory: ViewModelProvider.Factory,
    private val viewModel: WishGoodsViewModel
) : BaseViewHolder<Any>(LayoutInflater.from(parentView.context).inflate(layoutRes, parentView, false)) {

    /**
     * Binding to the inflated item view. requireNotNull fails at construction if the inflated
     * layout is not a data-binding layout of this type.
     */
    private val binding = requireNotNull(DataBindingUtil.bind<ImageTextPairBinding>(itemView))

    private fun onEmptyActionClick(holder: EmptyGoodsViewHolder, view: View) {
        holder.viewModel.resetFilters()
    }

    override fun bindData(any: Any?) {
        binding.subtitleText.text = parentView.context.getString(R.string.tab_wish_empty_wish_text)
        binding.titleText.text = parentView.context.getString(R.string.tab_wish_empty_action_text)

        binding.titleText.setOnClickListener {
            onEmptyActionClick(this, it)
        }
    }
}
