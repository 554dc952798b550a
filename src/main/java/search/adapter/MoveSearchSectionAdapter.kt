/*
 * Backs the section list of the move search dialog with an AsyncListDiffer of RecyclerItems.
 * summitList copies and diffs each new list, and itemViewType 9, 10 or 11 picks the
 * popular-keyword, toggle or popular-item holder. Binding passes only the item payload, with no
 * analytics call, unlike MoveSearchItemAdapter.
 */
package search.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.module.view.RecyclerItemsDiffCallback
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel
import net.sytador.common.shopping.move.search.SearchHistoryContract
import net.sytador.common.shopping.search.BaseViewHolder
import search.holder.PopularItemViewHolder
import search.holder.PopularKeywordViewHolder
import search.holder.SearchToggleViewHolder

class MoveSearchSectionAdapter(private val viewModel: MoveSearchDialogViewModel,
    private val searchInterface: SearchHistoryContract) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * Count, type and bind all read currentList, which updates only after a submitted list's diff
     * is committed.
     */
    private val differ: AsyncListDiffer<RecyclerItems<*>> = AsyncListDiffer(this, RecyclerItemsDiffCallback)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = differ.currentList[position]

        holder.bindData(item.item)
    }

    /**
     * No commit callback is passed, so callers cannot tell when the new rows are in place.
     */
    fun summitList(list: List<RecyclerItems<*>>?) {
        // A non-null list is copied fresh on each call, because AsyncListDiffer skips a list that is the same
        // instance as its current one.
        differ.submitList(list?.let { ArrayList(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when(viewType) {
            9 ->
                PopularKeywordViewHolder(R.layout.suggest_popularkeyword_layout, parent, searchInterface, viewModel)

            // This holder gets the search interface but not the view model.
            10 ->
                SearchToggleViewHolder(R.layout.suggest_toggle_item, parent, searchInterface)

            11 ->
                PopularItemViewHolder(R.layout.suggest_popularitem_item, parent, viewModel)

            else ->
                // Fallback View
                FallbackViewHolder(View(parent.context))
        }
    }

    /**
     * Fallback ViewHolder
     */
    class FallbackViewHolder(view: View) : BaseViewHolder<Any>(view) {
        /**
         * Binds nothing, so any unknown view type renders as an empty View.
         */
        override fun bindData(item: Any?) {

        }

    }

}
