/*
 * Backs the move search view's RecyclerView with an AsyncListDiffer of RecyclerItems. submitItems
 * diffs each new list against the current one and posts only the changes. Each item's itemViewType
 * picks its holder in onCreateViewHolder. Every bind passes the item's payload and then its
 * analytics to the holder.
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
import search.holder.LoadRequest
import search.holder.ImageRequest
import search.holder.MoveKeywordViewHolder
import search.holder.SearchHistoryViewHolder
import search.holder.AutoResultViewHolder
import search.holder.BannerViewHolder
import search.holder.SearchCategoryItemHolder
import search.holder.SearchDividerHolder

/**
 * Move Search Dialog -> Move SearchView 의 RecyclerView Adapter
 */
class MoveSearchItemAdapter(private val viewModel: MoveSearchDialogViewModel, private val searchInterface: SearchHistoryContract)
    : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * currentList changes only after a diff is committed, and every count, type and bind lookup
     * reads it.
     */
    private val differ: AsyncListDiffer<RecyclerItems<*>> = AsyncListDiffer(this, RecyclerItemsDiffCallback)

    /**
     * viewType 현재 RecyclerView Items 찾기
     */
    fun findPositionByViewType(viewType: Int): Int {
        // Scans linearly and returns the first index with a matching type, or -1 when none
        // matches. While a diff is pending, the result reflects the old list.
        for (i in 0 until itemCount) {
            if (viewType == differ.currentList[i].itemViewType) {
                return i
            }
        }
        return -1
    }

    /**
     *  RecyclerItems submitList 입력
     */
    fun submitItems(list: List<RecyclerItems<*>>?, callBack: Runnable) {
        // A null list clears the rows. callBack runs once the new list is committed, which is when
        // findPositionByViewType sees the new positions.
        differ.submitList(list?.let { ArrayList(it) }, callBack)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * This value is what onCreateViewHolder receives, so each RecyclerItems must carry one of the
     * handled types to get a real holder.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = differ.currentList[position]

        holder.bindData(item.item)

        // Analytics are bound after the item data.
        holder.bindAnalytics(item.analytics)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Any type not listed here gets an EmptyViewHolder around a blank View, so that row shows
        // nothing.
        return when (viewType) {
            // Shopping suggestions (SearchAutoResultVO), the same row as the move ones (15).
            1 ->
                AutoResultViewHolder(R.layout.suggest_result_item, parent, searchInterface, viewModel)

            3 ->
                SearchCategoryItemHolder(parent, viewModel)

            4 ->
                SearchDividerHolder(parent)

            8 ->
                ImageRequest(R.layout.suggest_image_item, parent, searchInterface, viewModel)

            12 -> {

                // The mode is checked only when the holder is created. Existing type-12 holders
                // keep their class if the mode changes later.
                if (viewModel.isMoveMode()) {
                    // Move UI Mode
                    MoveKeywordViewHolder(R.layout.suggest_keyword_item, parent, searchInterface, viewModel)
                } else {
                    LoadRequest(R.layout.suggest_keyword_item, parent, searchInterface, viewModel)
                }
            }

            13 ->
                SearchHistoryViewHolder(R.layout.suggest_history_item, parent, searchInterface, viewModel)

            15 ->
                AutoResultViewHolder(R.layout.suggest_result_item, parent, searchInterface, viewModel)

            // The search box's event banner (EventInfo).
            34 ->
                BannerViewHolder(R.layout.suggest_banner_item, parent, searchInterface, viewModel)

            else ->
                EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * EmptyViewHolder 정의 입니다.
     */
    class EmptyViewHolder(view: View): BaseViewHolder<Any>(view) {
        /**
         * Binds nothing, so the blank row stays empty whatever item it receives.
         */
        override fun bindData(item: Any?) {

        }

    }
}
