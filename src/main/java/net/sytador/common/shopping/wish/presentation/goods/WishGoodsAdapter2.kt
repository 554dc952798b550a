/*
 * Drives the mixed wish goods screen: each RecyclerItems entry carries a view type, an item and
 * optional analytics, onCreateViewHolder picks the holder class from the view type and
 * onBindViewHolder hands the item and analytics to it. Holders receive the shared view models and
 * factory from the constructor, so row actions go back to those models. A GridLayoutManager passed
 * to attachSpanSizeLookup sizes rows by the same view types, letting the narrower types sit side
 * by side.
 */
package net.sytador.common.shopping.wish.presentation.goods

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WishGoodsAdapter2(private val wishViewModel: WishViewModel, private val viewModel: WishGoodsViewModel, private val clickViewModel: ClickViewModel, private val providerFactory: ViewModelProvider.Factory) : RecyclerView.Adapter<BaseViewHolder<Any>>(){
    private val items = arrayListOf<RecyclerItems<*>>()

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Returns the index of the first item with the given view type, or -1 when none matches or the
     * list is empty, e.g. items of types [300, 303, 303] and 303 give 1.
     */
    fun findPositionByViewType(viewType: Int): Int {
        for (i in 0 until items.count()) {
            if (viewType == items[i].itemViewType) {
                return i
            }
        }
        return -1
    }

    fun replaceItems(newItems: List<RecyclerItems<*>>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Call with the grid that shows this adapter; widths come from getItemViewType, so types 303
     * and 305 take 4 spans, 308 and 309 take 6, and any other type takes 12.
     */
    fun attachSpanSizeLookup(gridLayoutManager: GridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    303, 305 -> 4
                    308, 309 -> 6
                    else -> 12
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        holder.bindData(items[position].item)
        val analytics = items[position].analytics
        // Analytics are optional per item, and holders are asked to bind them only when present.
        if (analytics != null) {
            holder.bindAnalytics(analytics)
        }
    }

    /**
     * Unknown view types get a holder around an empty plain View with no-op binding, so an
     * unexpected type shows as a blank row instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            300 -> TabViewHolder(R.layout.wish_goods_tab, parent, viewModel)
            301 -> WishGoodsGroupViewHolder(R.layout.group_selected, parent, viewModel)
            302 -> WishCategoryViewHolder2(R.layout.wish_category2, parent, wishViewModel, viewModel, clickViewModel)
            303 -> WishGoodsViewHolder2(R.layout.wish_compare2, parent, wishViewModel, viewModel, clickViewModel)
            304 -> EmptyWishViewHolder(R.layout.wish_goods_empty3, parent)
            305 -> WishRecommendViewHolder(R.layout.wish_compare2, parent, wishViewModel, viewModel, clickViewModel)
            306 -> GroupHeaderViewHolder(R.layout.group_header, parent, viewModel)
            307 -> WishGoodsActionViewHolder(R.layout.group_header, parent, viewModel)
            308 -> WishGroupViewHolder2(R.layout.wish_category_item, parent, viewModel)
            309 -> WishGroupViewHolder(R.layout.wish_goods_compare, parent, wishViewModel, viewModel)
            310 -> ShareButtonViewHolder(R.layout.wish_compare, parent, providerFactory)
            311 -> EmptyGoodsViewHolder(R.layout.wish_compare, parent, providerFactory, viewModel)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(item: Any?) {
        }
    }
}
