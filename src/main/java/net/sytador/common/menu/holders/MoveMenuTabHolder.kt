/*
 * Draws a fixed tab row in the menu list, and a tap on its title asks the shared view model to
 * change tab. The view model is handed to the binding in init, and bindData only resets colors and
 * visibility, ignoring the item passed in.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.MenuItemBinding10
import net.sytador.common.R
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.move.data.models.menu.PelraDorInfo
import net.sytador.common.shopping.search.BaseViewHolder

class MoveMenuTabHolder(@LayoutRes layoutResId: Int, parent: ViewGroup, val viewModel: MenuViewModel)
    : BaseViewHolder<PelraDorInfo>(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: MenuItemBinding10 = requireNotNull(DataBindingUtil.bind<MenuItemBinding10>(itemView))


    init {
        binding.setMenuViewModel(viewModel)
        // Set once per holder in init, so the listener stays in place when the holder is bound
        // again.
        binding.titleText.setOnClickListener { viewModel.changeTab(true) }
    }

    // The tab is always drawn in the same style, whatever the item.
    override fun bindData(items: PelraDorInfo?) {
        // Each bind sets every property it touches, so a reused holder keeps nothing from an
        // earlier state.
        binding.container.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
        binding.subtitleText.visibility = View.VISIBLE
        binding.topDivider.setBackgroundColor(itemView.context.resources.getColor(R.color.black_10))
        binding.titleText.setTextColor(itemView.context.resources.getColor(R.color.black_50))
        binding.middleDivider.visibility = View.GONE
        binding.subtitleText.setTextColor(itemView.context.resources.getColor(R.color.black_80))
        binding.bottomDivider.visibility = View.VISIBLE
    }
}
