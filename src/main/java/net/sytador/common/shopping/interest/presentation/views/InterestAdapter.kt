/*
 * Feeds a RecyclerView from a list of RecyclerItems wrappers, diffing each submitted list off the
 * main thread through AsyncListDiffer and building a holder from each item's view type. Both real
 * holder kinds receive the view models and page name given to the constructor, while any other or
 * missing view type gets an empty placeholder holder. Binding hands the wrapped item, not the
 * wrapper, to the holder.
 */
package net.sytador.common.shopping.interest.presentation.views

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.interest.InterestSectionViewHolder
import app.interest.TodayGoodsViewHolder
import app.util2.AppUtils
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.main.viewmodel.RecentHistoryViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.interest.presentation.viewmodel.InterestViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class InterestAdapter(
    private val recentHistoryViewModel: RecentHistoryViewModel,
    private val clickViewModel: ClickViewModel,
    private val pageName: String,
    private val wishViewModel: WishViewModel,
    private val viewModel: InterestViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the displayed list, and every count, type and item lookup reads differ.currentList, so
     * nothing changes on screen until a submitted list is committed.
     */
    private val differ: AsyncListDiffer<RecyclerItems<*>> = AsyncListDiffer(this, InterestItemDiffCallback())

    fun submitItems(items: List<RecyclerItems<*>>, refresh: () -> Unit) {
        // Copies into a fresh list because AsyncListDiffer skips diffing when handed the same list
        // instance it already holds, so a caller reusing and mutating one list would otherwise see
        // no update; refresh runs only once the new list is committed.
        val newList: MutableList<RecyclerItems<*>> = mutableListOf()
        newList.addAll(items)
        differ.submitList(newList) { refresh.invoke() }
    }

    fun getItem(position: Int): Any? = differ.currentList.getOrNull(position)?.item ?: null

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Out-of-range positions yield -1, which onCreateViewHolder routes to EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList.getOrNull(position)?.itemViewType ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only BaseViewHolder subclasses.
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            // View types 300 and 301 are the only ones given real holders, and each item's
            // itemViewType picks between them.
            300 -> TodayGoodsViewHolder.FACTORY.create(parent, recentHistoryViewModel, clickViewModel, pageName, wishViewModel, viewModel) as BaseViewHolder<Any>
            301 -> {
                val holder = InterestSectionViewHolder.FACTORY.create(
                    parent = parent,
                    model = recentHistoryViewModel,
                    clickViewModel = clickViewModel,
                    tooltipHost = null,
                    pageName = pageName,
                    wishViewModel = wishViewModel,
                    isExpanded = true
                )

                // These layout changes run once at creation, so they stay on this holder for every
                // later bind: the inner list gets a 13dp top margin, the more text is hidden, and
                // the root gets 15dp top and 20dp bottom padding, each converted through
                // AppUtils.scaleDp.
                holder.binding.recyclerView.layoutParams = (holder.binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = AppUtils.scaleDp(holder.itemView.context, 13f)
                }

                holder.binding.moreText.visibility = View.GONE

                holder.binding.root.setPadding(
                    0,
                    AppUtils.scaleDp(holder.itemView.context, 15f),
                    0,
                    AppUtils.scaleDp(holder.itemView.context, 20f)
                )

                holder as BaseViewHolder<Any>
            }
            else -> EmptyViewHolder(View(parent.context)) as BaseViewHolder<Any>
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Binds nothing, so the bare View created for unrecognised view types stays empty.
     */
    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(item: Any?) {
        }
    }

    class InterestItemDiffCallback : DiffUtil.ItemCallback<RecyclerItems<*>>() {
        /**
         * Treats two wrappers as the same item when their items' hash codes match, with a null
         * item counting as 0, so two wrappers around null items match each other.
         */
        override fun areItemsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean = oldItem.item?.hashCode() ?: 0 == newItem.item?.hashCode() ?: 0

        override fun areContentsTheSame(oldItem: RecyclerItems<*>, newItem: RecyclerItems<*>): Boolean =
            when {
                // Both branches end in an equality check on the wrapped items; the first casts
                // both sides to InterestItemListViewObject before comparing.
                oldItem.item is InterestItemListViewObject -> {
                    (oldItem.item as InterestItemListViewObject) == (newItem.item as InterestItemListViewObject)
                }
                else -> oldItem.item == newItem.item
            }
    }
}
