/*
 * Shows a list of filter items in the top list of a two-list layout and keeps the bottom list
 * hidden. The bindData(Any?) override casts the data to a list and forwards it. Non-empty lists go
 * to bind, which creates a CategoryFilterAdapter the first time and then replaces its items.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.DualRecyclerBinding
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class NestedListViewHolder (@LayoutRes layoutRes: Int, parent: ViewGroup, private val viewModel: SearchViewModel): BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    private val binding = requireNotNull(DataBindingUtil.bind<DualRecyclerBinding>(itemView))

    private fun bind(binding: DualRecyclerBinding, data: List<*>?) {
        binding.bottomListView.visibility = View.GONE
        // The adapter is created once per holder, so a recycled holder reuses it and only the
        // items change.
        if(binding.topListView.adapter == null) {
            binding.topListView.adapter = CategoryFilterAdapter(viewModel = viewModel)
            binding.topListView.setHasFixedSize(true)
            // background resource id
            binding.topListView.setBackgroundResource(2131231036)
        }
        (binding.topListView.adapter as? CategoryFilterAdapter)?.let {
            // Null entries are dropped before the adapter's items are replaced.
            it.replaceItems(data?.filterNotNull())
        }
    }

    override fun bindData(data: Any?) {
        // A non-null value that is not a List throws ClassCastException here.
        bindData(data as List<*>?)
    }

    fun bindData(data: List<*>?) {
        // Null or empty data skips the update, so the previously bound items stay visible.
        if(data != null && data.isNotEmpty()) {
            bind(binding, data)
            binding.executePendingBindings()
        }
    }

}
