/*
 * Hosts a nested list inside the search dialog and fills it through a section adapter. Each bind
 * rebuilds the rows from scratch. Once the view model reports that results are loaded, the rows
 * are a header plus one row per element; otherwise they are a single row wrapping the whole list.
 */
package search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TitledListBinding
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder
import search.adapter.MoveSearchSectionAdapter

class SearchListViewHolder(layoutId: Int, parent: ViewGroup, searchInterface: SearchHistoryContract, private val viewModel: MoveSearchDialogViewModel) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val binding: TitledListBinding = requireNotNull(DataBindingUtil.bind<TitledListBinding>(itemView))
    private val items = ArrayList<RecyclerItems<*>>()
    private val adapter: MoveSearchSectionAdapter = MoveSearchSectionAdapter(viewModel, searchInterface)

    init {
        binding.list
                .setAdapter(adapter)
    }

    override fun bindData(data: Any?) {
        bindList(data as ArrayList<out Any>?)
    }

    fun bindList(list: ArrayList<out Any>?) {
        // 9, 10 and 11 are the view types handled by the section adapter
        if (viewModel.isResultsLoaded()) {
            items.clear()
            items.add(RecyclerItems.create(10, null))
            // A list of 3 gives 4 rows: one type 10 row followed by three type 11 rows. A null
            // list throws here.
            val nSize: Int = list!!.size
            for (i in 0..nSize - 1) {
                items.add(RecyclerItems.create(11, list[i]))
            }
        } else {
            items.clear()
            // In this branch a null list is accepted and passed along unchanged.
            items.add(RecyclerItems.create(9, list))
        }

        // The same items instance is handed to the adapter on every bind, after being cleared and
        // refilled.
        adapter.summitList(items);
    }
}
