/*
 * Adapter for the filter buttons; tapping a button sends the connectUrl of that row's item to the
 * view model's onFilterUrlClick.
 */
package net.sytador.common.menu.holders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonLayoutBinding
import net.sytador.common.R
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.menu.viewmodel.MenuViewModel
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2

class FilterCategoryListAdapter(
        @LayoutRes private val layoutResId: Int = R.layout.button_layout,
        private val viewModel: MenuViewModel
) : BaseListAdapter(layoutResId) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = FilterCategoryHolder(layoutResId, parent)
        (holder.binding as ButtonLayoutBinding).button.setOnClickListener {
            // The position is looked up at tap time, so a recycled holder reports its current
            // item. If the position is NO_POSITION, for example while the row is being removed,
            // the tap is ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            viewModel.onFilterUrlClick((getItem(position) as CategoryData).connectUrl)
        }

        return holder
    }
}
