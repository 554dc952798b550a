/*
 * Error row of the menu: tapping its frame calls changeTab(false) on the view model, and binding
 * sets nothing because the row has no per-item content.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.MenuShopBinding
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuErrorHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        val viewModel: MenuViewModel
) : BaseViewHolder<String>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {


    val binding: MenuShopBinding = requireNotNull(DataBindingUtil.bind<MenuShopBinding>(itemView))
    var pos: Int = 0

    init {
        // The listener is set once at creation, so a tap behaves the same for any item bound
        // later.
        binding.frameContainer.setOnClickListener {
            viewModel.changeTab(false)
        }
    }

    override fun bindData(item: String?) {

    }
}
