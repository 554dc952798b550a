/*
 * Builds a titled, horizontally paged goods row in code and fills it from a shop section. The
 * constructor inflates the given layout, which must have a LinearLayout root, and appends a title
 * TextView and a RecyclerView to it. bindData picks one shop from the section and hands its goods
 * to the shared GoodsWishAdapter, so each bind replaces the whole set of pages.
 */
package app.move.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.listing.GoodsWishAdapter
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Shop section paged by goods (shop list view type 151): the section title above the selected
 * shop's goods (the last shop when none is selected), one card per page.
 */
class PelraDorPagerViewHolder(layoutId: Int, parent: ViewGroup, wishViewModel: WishViewModel) :
    BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val titleView = TextView(itemView.context)
    private val goodsPager = RecyclerView(itemView.context)
    private val adapter = GoodsWishAdapter(R.layout.move_shop_pick_item, wishViewModel)

    init {
        val rows = itemView as LinearLayout
        rows.addView(titleView)
        goodsPager.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        goodsPager.adapter = adapter
        // PagerSnapHelper makes scrolling settle on one card per page.
        PagerSnapHelper().attachToRecyclerView(goodsPager)
        rows.addView(goodsPager)
    }

    override fun bindData(data: Any?) {
        val section = data as? PelraDorViewObject ?: return
        titleView.text = section.title
        // Example: selected flags false, true, true pick the second shop; all false pick the last;
        // an empty shop list gives null and the pager is emptied.
        val shop = section.shops.firstOrNull { it.selected } ?: section.shops.lastOrNull()
        adapter.replaceItems(shop?.items.orEmpty())
    }
}
