/*
 * Adapter for a row of category filter buttons. A button click looks up the CategoryData at the
 * holder's current position and passes its connectUrl to SearchViewModel.onFilterUrlClick.
 */
package app.holder

import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.ButtonLayoutBinding
import net.sytador.common.menu.data.CategoryData
import net.sytador.common.menu.holders.FilterCategoryHolder
import net.sytador.common.module.base.BaseListAdapter
import net.sytador.common.module.base.BaseViewHolder2
import net.sytador.common.searchresult.SearchViewModel

class CategoryFilterAdapter(private val layoutResId: Int = R.layout.button_layout, private val viewModel: SearchViewModel):
    BaseListAdapter(layoutResId) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = FilterCategoryHolder(layoutResId, parent)
        (holder.binding as ButtonLayoutBinding).button.setOnClickListener { v: View? -> onFilterClick(holder, v) }
        return holder
    }

    private fun onFilterClick(holder: FilterCategoryHolder, view: View?){

        val position = holder.adapterPosition
        // A negative position means the holder is not bound to a row, so the click is dropped.
        if (position < 0) return
        val item = getItem(position) as CategoryData

        viewModel.onFilterUrlClick(item.connectUrl)
    }
}
