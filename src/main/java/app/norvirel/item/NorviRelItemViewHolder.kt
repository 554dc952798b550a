/*
 * Builds a titled, horizontally scrolling goods row in code and refills it from a pick-related
 * section on each bind. The inflated layout must have a LinearLayout root. The constructor appends
 * a title TextView and a RecyclerView backed by a LorveTorAdapter, which is given the wish and
 * click view models and the page name.
 */
package app.norvirel.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.pick.NorviRelViewObject
import net.sytador.common.shopping.move.pick.NorviRelViewModel
import net.sytador.common.shopping.search.BaseViewHolder
import ui.pickbest.LorveTorAdapter

/**
 * Goods related to the user's picks (view type 192): the section title above a horizontal row of
 * goods, each with its wish button.
 */
class NorviRelItemViewHolder(
    layoutId: Int,
    parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val viewModel: NorviRelViewModel,
    private val pageName: String
) : BaseViewHolder<Any>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    private val titleView = TextView(itemView.context)
    private val listView = RecyclerView(itemView.context)
    private val adapter = LorveTorAdapter(2131558810, wishViewModel, clickViewModel, pageName)

    init {
        val rows = itemView as LinearLayout
        rows.addView(titleView)
        listView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = adapter
        // No snap helper is attached, so the row scrolls freely instead of settling on pages.
        rows.addView(listView)
    }

    override fun bindData(data: Any?) {
        // Data of any other type returns early and leaves the previous title and goods showing.
        val item = data as? NorviRelViewObject ?: return
        titleView.text = item.title
        adapter.replaceItems(item.items)
    }
}
