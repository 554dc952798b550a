/*
 * Binds a row that ignores its data and, when tapped, asks the view model to select the
 * "all_items" tab.
 */
package sellershop.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MoveSimpleTextBinding
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class ShopMainViewHolder(
    layoutId: Int, parent: ViewGroup,
    private val viewModel: MoveSellerShopViewModel
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {

    private val binding: MoveSimpleTextBinding = DataBindingUtil.bind(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(data: Any?) {
        // The listener is set on every bind, so a recycled view keeps working the same way.
        binding.container.setOnClickListener {
            viewModel.selectTab("all_items")
        }
    }
}
