/*
 * No-result row of the menu that inflates and binds its layout at creation; bindData sets nothing,
 * so every bound string produces the same view.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.PelraDorMenuBinding
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuNoResultHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        val viewModel: MenuViewModel
) : BaseViewHolder<String>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * Construction stops with an exception if DataBindingUtil.bind returns null for the inflated
     * view.
     */
    val binding: PelraDorMenuBinding = requireNotNull(DataBindingUtil.bind<PelraDorMenuBinding>(itemView))
    var pos: Int = 0

    override fun bindData(item: String?) {

    }
}
