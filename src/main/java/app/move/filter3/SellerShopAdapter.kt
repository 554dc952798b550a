/*
 * Feeds a RecyclerView grid for the shop page from one flat list of RecyclerItems, each carrying
 * its own view type number and payload. updateItems replaces the whole list and getItemViewType
 * reads each item's type. onCreateViewHolder maps that number to a holder class, and
 * onBindViewHolder passes the item's payload to the holder's bindData. attachLayoutManager
 * installs the span rules that let goods rows (type 248) share a row while the other types span
 * the full width. The view models given to the constructor are only forwarded to the holders built
 * here.
 */
package app.move.filter3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.move.holder.MoveHomeTabHolder
import app.util2.AppUtils
import app.util3.ConfigUtils
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopAllItemsViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Provides the items for the shop page.
 *
 * The items are organized using a RecyclerView.
 *
 * @property onScrollToPosition passed to the filter view holder.
 * @property pageName the page name passed to the goods view holders.
 */
class SellerShopAdapter(
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val viewModel: MoveSellerShopAllItemsViewModel,
        private val shopMainViewModel: MoveSellerShopViewModel,
        private val onScrollToPosition: (Int) -> Unit,
        private val pageName: String
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * Holds the grid passed to attachLayoutManager and stays null until that call.
     */
    private var layoutManager: GridLayoutManager? = null

    private val items = mutableListOf<RecyclerItems<*>>()

    /**
     * Updates the whole item list.
     *
     * @param newItems the new item list
     * @param lastChangedTypes _never used_
     */
    fun updateItems(newItems: List<RecyclerItems<*>>, lastChangedTypes: List<Int>) {
        this.items.clear()
        items.addAll(newItems)

        // No per-item diff is computed, so every visible holder is rebound after each update.
        notifyDataSetChanged()
    }

    /**
     * Returns the position of the first item that is of the given type.
     *
     * @param type the viewHolder type
     * @return the position of this type or -1 if there is no item of this type.
     */
    fun findFirstPositionOfType(type: Int): Int {
        // The scan runs from position 0: with types [255, 254, 248, 248], type 248 gives 2.
        return items.withIndex().firstOrNull { it.value.itemViewType == type }?.index ?: -1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list reports -1, which onCreateViewHolder turns into an
        // EmptyViewHolder and the span lookup treats as a full-width row.
        return items.getOrNull(position)?.itemViewType ?: -1
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        items.getOrNull(position)?.let { holder.bindData(it.item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            // Goods cell: tablets get the grid2 layout and phones get the other grid layout, while
            // the cell's width comes from the span lookup in attachLayoutManager.
            248 -> {
                LorveTorViewHolder(
                        layoutResId = if (ConfigUtils.isTablet(parent.context)) R.layout.layout_move_goods_search_grid2 else R.layout.layout_move_goods_search_grid,
                        parent = parent,
                        wishViewModel = wishViewModel,
                        clickViewModel = clickViewModel,
                        pageName = pageName
                )
            }
            // The view model gives 254 the filter tab list and 253 the category data (the page's filter bar
            // follows the first 254 row).
            254 -> {
                HorizontalItemsHolder(
                        res = R.layout.layout_movehome_most_view_items,
                        parent = parent,
                        viewModel = viewModel
                )
            }
            253 -> {
                MoveFilterCategoryViewHolder(
                        layoutRes = R.layout.layout_filter_category,
                        parent = parent,
                        viewModel = viewModel
                )
            }
            // Types 257 and 256 share the message layout: 257 is built enabled with the holder's
            // defaults, while 256 is disabled, has a 33dp top margin and shows the no-items
            // string.
            257 -> {
                MessageHolder(
                        res = R.layout.item_list_message_layout,
                        parent = parent,
                        searchViewModel = viewModel,
                        enabled = true
                )
            }
            256 -> {
                val paddingVer = AppUtils.dpToPxContext(parent.context, 33f)
                MessageHolder(
                        res = R.layout.item_list_message_layout,
                        parent = parent,
                        searchViewModel = viewModel,
                        enabled = false,
                        topMargin = paddingVer,
                        text = parent.context.getString(R.string.move_goods_without_items)
                )
            }
            255 -> {
                MoveHomeTabHolder(
                        layoutId = R.layout.item_move_home_data_tablayout_holder,
                        parent = parent,
                        searchViewModel = viewModel
                )
            }
            258 -> {
                app.move.holder.HomeSectionViewHolder(
                        layoutId = R.layout.item_move_home_data_section,
                        parent = parent
                )
            }
            // This is the only holder given shopMainViewModel and the onScrollToPosition callback.
            252 -> {
                KeywordSuggestHolder(
                        res = R.layout.item_list_filter_layout,
                        parent = parent,
                        viewModel = viewModel,
                        shopMainViewModel = shopMainViewModel,
                        onScrollToPosition = onScrollToPosition
                )
            }
            else -> {
                // Any unmapped type, including -1, gets a bare View that binds nothing, so layout
                // does not fail.
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager?.apply {
            // The lookup calls getItemViewType for each position it measures, so it follows later
            // updateItems calls without being attached again. The captured context is used for the
            // tablet and preference checks.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Goods cells take 3 spans on tablets; on phones they take 4 when the saved
                    // span count is 3 and 6 otherwise. Every other type takes 12. On a 12-span
                    // grid that gives 4, 3 or 2 goods per row, e.g. a phone with span count 3 fits
                    // 12 / 4 = 3 goods per row.
                    return if (getItemViewType(position) == 248) {
                        if (ConfigUtils.isTablet(context)) {
                            3
                        } else {
                            if (SpanCountPreference.getSpanCount(context) == 3) 4 else 6
                        }
                    } else {
                        12
                    }
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so when an item moves its id passes to whatever takes its old
        // place.
        return position.toLong()
    }

    /** Placeholder holder for unknown view types; binds nothing. */
    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(item: Any?) {}
    }
}
