/*
 * Feeds a grid RecyclerView from a list of RecyclerItems: each item's itemViewType picks the
 * holder that onCreateViewHolder builds, and the item's payload goes to that holder's bindData.
 * attachLayoutManager installs a span lookup keyed on the same view types. replaceItems swaps the
 * whole list and redraws every row. A view-more listener set before holders are created is handed
 * to each type 130 category holder. Unknown view types get an empty placeholder view.
 */
package net.sytador.common.shopping.move.bestseller

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.move.banner.BestSellerBannerHolder
import app.bestseller.ui.MoveBestSellerViewHolder
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.search.BaseViewHolder
import app.bestseller.StyleSectionViewHolder

class MoveBestSellerAdapter(private val wishViewModel: WishViewModel, private val viewModel: MoveBestSellerViewModel, private val clickViewModel: ClickViewModel, private val pageName: String) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * Null until attachLayoutManager is called.
     */
    private var spanLayoutManager: GridLayoutManager? = null
    /**
     * Read only when a type 130 holder is created, so holders made before setListener keep no
     * listener.
     */
    private var listener: MoveBestSellerCategoryViewHolder.OnViewMoreListener? =
        null
    private val items: MutableList<RecyclerItems<*>>

    /**
     * Only type 132 items holding LorveTorData carry isLast; everything else reports false. A
     * position outside the list throws.
     */
    fun isLastItem(position: Int): Boolean {
        if (items[position].itemViewType == 132) {
            val item = items[position].item
            if (item is LorveTorData) {
                return item.isLast
            }
        }
        return false
    }

    fun attachLayoutManager(layoutManager: GridLayoutManager) {
        spanLayoutManager = layoutManager
        // Span size follows the view type: 139 takes 4, while 130, 131 and every other type take
        // 12.
        spanLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    130 -> 12
                    131 -> 12
                    139 -> 4
                    else -> 12
                }
            }
        }
    }

    fun setListener(listener: MoveBestSellerCategoryViewHolder.OnViewMoreListener) {
        this.listener = listener
    }

    /**
     * Ids are the positions themselves, so an item's id changes whenever rows are inserted or
     * removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(o: Any?) {}
    }

    /**
     * Copies the given list into the adapter's own list, so later edits to the caller's list are
     * not shown until the next call. notifyDataSetChanged rebinds every row without item
     * animations.
     */
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val holder: BaseViewHolder<Any>
        when (viewType) {
            // Type 139 rows use LorveTorViewHolder with the fixed flags and count 3 passed as
            // given, plus the wish and click view models and the page name.
            139 -> holder = LorveTorViewHolder(
                R.layout.move_best_seller_goods_item,
                parent,
                true,
                false,
                false,
                false,
                3,
                wishViewModel,
                clickViewModel, pageName
            )
            140 -> holder = MoveBestSellerViewHolder(R.layout.style_card, parent, viewModel)
            142 -> holder = BestSellerBannerHolder(R.layout.main_banner_item, parent)
            130 -> {
                val categoryHolder = MoveBestSellerCategoryViewHolder(parent, viewModel)
                holder = categoryHolder
                // The listener is copied at creation; a holder created while it is null never gets
                // one.
                listener?.let { categoryHolder.setListener(it) }
            }
            131 -> holder = StyleSectionViewHolder(parent, viewModel)
            else -> {
                // Unknown types get a bare View whose holder binds nothing, so such items take a
                // row that shows nothing.
                val view = View(parent.context)
                holder = EmptyViewHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The payload goes in unchecked; holders such as the category holder cast it themselves
        // and throw if it has the wrong class.
        holder.bindData(items[position].item)
    }

    init {
        // Starts empty, so getItemCount is 0 until replaceItems runs.
        items = ArrayList()
    }

}
