/*
 * Feeds a grid RecyclerView from a flat list of RecyclerItems, each tagged with an integer view
 * type that picks both the holder class built in onCreateViewHolder and the cell width returned by
 * the span lookup. Callers fill the list with replaceItems or extend it with addItems, and must
 * call attachLayoutManager so the grid uses this adapter's widths; MoveModuleItemDecoration reads
 * the same lookup to place its insets. Binding hands each item's payload, untyped, to its holder's
 * bindData.
 */
package net.sytador.common.shopping.move.module

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.ConfigUtils
import movehome.MoveHomeSectionViewHolder
import app.move.title.MoveSectionTitleViewHolder
import app.move.view.HighlightedTextViewHolder
import app.move.view.NorviRelViewHolder
import app.move.list.ShopListViewHolder
import app.move.holder2.MoveModuleViewHolder
import app.move.holder2.MoveVideoThumbViewHolder
import app.move.holder2.MoveVideoViewHolder
import move.home.ChangeColumnSizeListener
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.SpanCountPreference
import net.sytador.common.shopping.search.BaseViewHolder

class MoveModuleAdapter(
    private val wishViewModel: WishViewModel,
    private val viewModel: MoveModuleViewModel,
    private val clickViewModel: ClickViewModel,
    private val changeColumnSizeListener: ChangeColumnSizeListener,
    private val pageName: String,
) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

    /**
     * Owned only by the adapter; every change to it is followed by a notify call so the
     * RecyclerView stays in step.
     */
    private val items: MutableList<RecyclerItems<*>> = arrayListOf()
    private var layoutManager: GridLayoutManager? = null

    /**
     * Returns a copy, so callers can read the items but cannot change the list without the
     * matching notification.
     */
    fun getItems(): List<RecyclerItems<*>> {
        return items.toList()
    }

    fun addItems(items: List<RecyclerItems<*>>) {
        // Captured before addAll so the inserted range starts after the old end: with 5 items
        // lastIndex is 4 and adding 3 notifies positions 5 to 7; with an empty list lastIndex is
        // -1 and the range starts at 0.
        val lastIndex = this.items.lastIndex
        this.items.addAll(items)
        notifyItemRangeInserted(lastIndex + 1, items.size)
    }

    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.clear()
        this.items.addAll(items)
        // No diffing: every visible holder is rebound, even for items that did not change.
        notifyDataSetChanged()
    }

    fun attachLayoutManager(context: Context, layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // The lookup calls this adapter's getItemViewType, so widths follow the current list at
        // layout time rather than the list at attach time.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Widths are parts of 12 spans: 4 gives a third of the row, 6 a half, 3 a quarter,
                // and 12 the whole row when the grid has 12 spans.
                return when (getItemViewType(position)) {
                    181 -> 4
                    182 -> 6
                    162, 206 -> {
                        // Goods items: tablets use the narrowest span, otherwise the saved column count decides
                        when {
                            ConfigUtils.isTablet(context) -> 3
                            SpanCountPreference.getSpanCount(context) == 3 -> 4
                            else -> 6
                        }
                    }
                    else -> 12
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type comes from the item itself, so one number drives the holder choice, the span width
     * and the decoration.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Unknown view types fall to an empty holder over a bare View, so an unrecognized item
        // takes a full-width slot but shows nothing.
        return when (viewType) {
            160 -> MoveSectionTitleViewHolder(2131558710, parent)
            161 -> MoveHomeSectionViewHolder(2131558732, parent, changeColumnSizeListener)
            162 -> {
                // Only type 162 switches layout on tablets; type 206 always uses the phone layout
                // and passes an extra false argument.
                val resLayout = if (ConfigUtils.isTablet(parent.context)) 2131558811 else 2131558810
                LorveTorViewHolder(resLayout, parent, wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
            }
            180 -> MoveModuleViewHolder(2131558711, parent, viewModel)
            181 -> MoveVideoThumbViewHolder(2131558800, parent)
            182 -> MoveVideoViewHolder(2131558799, parent)
            205 -> NorviRelViewHolder(2131558797, parent, viewModel)
            206 -> LorveTorViewHolder(2131558810, parent, false, wishViewModel = wishViewModel, clickViewModel = clickViewModel, pageName = pageName)
            212 -> HighlightedTextViewHolder(2131558996, parent)
            213 -> ShopListViewHolder(2131559002, parent)
            else -> EmptyModuleViewHolder(View(parent.context))
        } as BaseViewHolder<Any>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The payload is passed as Any, so each holder must cast it to the type it expects.
        holder.bindData(items[position].item)
    }

    /**
     * Ignores its data; it only fills the slot of an unknown view type.
     */
    class EmptyModuleViewHolder(view: View) : BaseViewHolder<Any>(view) {

        override fun bindData(data: Any?) {
        }
    }
}
