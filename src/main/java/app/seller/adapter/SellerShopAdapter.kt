/*
 * Binds a flat list of typed rows to holders chosen by each row's view type, on a grid whose span
 * lookup this adapter installs. replaceItems swaps the list and redraws everything. setupSpanSize
 * must be called with the grid's layout manager so that goods share a line and other rows fill it.
 * Unknown view types get an empty holder, so those rows take a slot but show nothing.
 */
package app.seller.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.util2.ImageLoader
import app.util3.ConfigUtils
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopExhibitionViewModel
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * The seller shop's exhibition tab: the exhibition banner image (260, its URL) above the goods
 * grid (248, one LorveTorData each) on a 12-span grid. [replaceItems] draws the list it is given.
 */
class SellerShopAdapter(
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val viewModel: MoveSellerShopExhibitionViewModel,
    private val shopMainViewModel: MoveSellerShopViewModel,
    private val pageName: String,
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * replaceItems copies entries into this list, so later changes to the caller's list do not
     * show until the next replace.
     */
    private val items = mutableListOf<RecyclerItems<*>>()

    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Goods take 3 spans on tablets (4 per row), 4 when the saved column count is 3, else 6; every
     * other row takes the whole width.
     */
    fun setupSpanSize(context: Context, layoutManager: GridLayoutManager) {
        // Example: on a phone with 3 saved columns, a goods row takes 4 of the 12 spans, three per
        // line; with any other saved count it takes 6 spans, two per line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The view type is read at lookup time, so the spans follow the current items.
                return if (getItemViewType(position) == 248) {
                    if (ConfigUtils.isTablet(context)) 3
                    else if (SpanCountPreference.getSpanCount(context) == 3) 4
                    else 6
                } else 12
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A position outside the list gets -1, which falls through to the empty holder.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.itemViewType ?: -1

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // Out-of-range positions are skipped, and the holder keeps its old content.
        items.getOrNull(position)?.let {
            holder.bindData(it.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            // Tablets inflate the tablet goods layout to match their narrower 3-span cells.
            248 -> LorveTorViewHolder(
                layoutResId = if (ConfigUtils.isTablet(parent.context)) R.layout.item_move_search_result_goods_tablet else R.layout.item_move_search_result_goods,
                parent = parent,
                wishViewModel = wishViewModel,
                clickViewModel = clickViewModel,
                pageName = pageName
            )
            260 -> BannerImageHolder(parent)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /** The exhibition banner: the image at the bound URL across the full width. */
    private class BannerImageHolder(parent: ViewGroup) : BaseViewHolder<Any>(ImageView(parent.context).apply {
        /**
         * The image fills the row width and wraps its height.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * With adjustViewBounds, the height follows the image's aspect ratio.
         */
        adjustViewBounds = true
    }) {
        override fun bindData(obj: Any?) {
            val url = obj as? String
            val imageView = itemView as ImageView
            // A missing or empty URL hides the banner, so the row collapses instead of showing a
            // blank image.
            if (url.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {
                // Visibility is restored on every bind because a recycled holder may have been
                // hidden.
                imageView.visibility = View.VISIBLE
                ImageLoader.loadInto(imageView.context, url, imageView, ImageLoader.createOptions())
            }
        }
    }

    /** Placeholder for other view types. It binds nothing. */
    private class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(obj: Any?) {
        }
    }
}
