/*
 * Shows one title row in a menu list: it inflates the caller's layout, binds the text frame and
 * prints the view model's current search title with the bound count.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.TextFrameBinding
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuShopTitleHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, val viewModel: MenuViewModel)
    : BaseViewHolder<String>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {
    val binding: TextFrameBinding = requireNotNull(DataBindingUtil.bind<TextFrameBinding>(itemView))

    var pos = 0


    override fun bindData(items: String) {
        // The bound string is treated as a count, so with title "Bags" and items "12" the text
        // reads "Bags 12件".
        binding.titleText.text = "${viewModel.pelraDorSearchTitle} ${items}件"
    }
}
