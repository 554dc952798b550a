/*
 * One letter index button in the shop menu, bound to the shared MenuViewModel. Tapping it stores
 * its label as both the selected index and the search title, then asks the view model for shop
 * search data filtered by that label. Each bind compares the label with the stored selection to
 * choose highlighted or plain styling.
 */
package net.sytador.common.menu.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuItemBinding7
import net.sytador.common.R
import net.sytador.common.menu.viewmodel.MenuViewModel

/**
 * One index button of the shop menu. The label matching pelraDorAbc is drawn highlighted.
 */
class MoveMenuAbcHolder(
        @LayoutRes layoutResId: Int,
        parent: ViewGroup,
        val viewModel: MenuViewModel

) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val binding: MenuItemBinding7 = requireNotNull(DataBindingUtil.bind<MenuItemBinding7>(itemView))
    var pos : Int = 0
    init {
        binding.menuViewModel = viewModel

        // The listener is set once in init and reads binding.label at tap time, so it follows
        // whatever label the holder was last bound to.
        binding.container.setOnClickListener {

            viewModel.pelraDorAbc = binding.label
            viewModel.pelraDorSearchTitle = binding.label
            viewModel.getShopSearchData("1", "", "", binding.label, false)

        }
    }

    fun bindData(items: String, pos: Int) {

        binding.label = items
        // The selection is checked against pelraDorAbc on every bind, so rows rebound after a tap
        // show the new highlight.
        if (viewModel.pelraDorAbc == items) {
            binding.visible = true
            binding.frame.setBackgroundResource(R.drawable.button_menu_background_tap_yellow)
            binding.titleText.setTextColor(itemView.context.resources.getColor(R.color.white))

        } else {
            binding.visible = false
            binding.frame.setBackgroundResource(R.drawable.button_menu_background_tap_white)
            binding.titleText.setTextColor(itemView.context.resources.getColor(R.color.dl_fragment_title_text_color))
        }

        // Only the row at position 0 shows the divider. Every other position hides it, which also
        // resets recycled rows.
        if(pos == 0)
            binding.divider.visibility = View.VISIBLE
        else
            binding.divider.visibility = View.GONE

    }

}
