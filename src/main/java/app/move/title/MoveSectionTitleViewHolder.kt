/*
 * Builds a title, a description and a vertical shop list in code inside the inflated LinearLayout
 * root once; each bind swaps the texts and hands the section's shops to the single ShopAdapter, so
 * the views are reused across binds.
 */
package app.move.title

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.move.list.ShopAdapter
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Shop section of the module page (view type 160): the section title and description above the
 * section's shops.
 */
class MoveSectionTitleViewHolder(layoutId: Int, parent: ViewGroup) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val titleView = TextView(itemView.context)
    private val descriptionView = TextView(itemView.context)
    private val shopList = RecyclerView(itemView.context)
    /**
     * One adapter per holder, created with the product card layout for its shops.
     */
    private val adapter = ShopAdapter(R.layout.product_card)

    init {
        val rows = itemView as LinearLayout
        rows.addView(titleView)
        rows.addView(descriptionView)
        // A default LinearLayoutManager stacks the shops vertically inside the row.
        shopList.layoutManager = LinearLayoutManager(itemView.context)
        shopList.adapter = adapter
        rows.addView(shopList)
    }

    override fun bindData(data: Any?) {
        // A non-section item returns early, leaving the last bound section on screen.
        val section = data as? PelraDorViewObject ?: return
        titleView.text = section.title
        descriptionView.text = section.description
        adapter.replaceItems(section.shops)
    }
}
