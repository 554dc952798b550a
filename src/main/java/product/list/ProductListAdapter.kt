/*
 * Shows a mixed list of product rows, where each RecyclerItems entry carries a view type and an
 * item. The view type picks the holder in onCreateViewHolder and sets the cell width through the
 * span lookup installed by attachLayoutManager. The item itself is passed untyped to the holder's
 * bindData.
 */
package product.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weltenor.empty.WeltenorEmptyViewHolder
import app.weltenor.holder.InterestViewHolder
import app.weltenor.holder.MarginViewHolder
import app.wish.goods.WishGoodsViewHolder
import net.sytador.common.R
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.shopping.search.BaseViewHolder

/**
 * Product List Adapter
 */
open class ProductListAdapter(private val wishViewModel: WishViewModel,
                              private val clickViewModel: ClickViewModel,
                              private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutManager: GridLayoutManager? = null
    private val items: MutableList<RecyclerItems<*>> = ArrayList<RecyclerItems<*>>()

    fun attachLayoutManager(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // Type 203 cells take 4 spans and all others 12; on a twelve-span grid this gives three
        // goods per row and full-width rows for everything else.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    203 -> 4
                    else -> 12
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list, such as -1 for a detached view, report -1, which
        // onCreateViewHolder maps to EmptyViewHolder.
        return items.getOrNull(position)?.itemViewType ?: -1
    }

    fun getItem(position: Int): Any? {
        return items.getOrNull(position)?.item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Kotlin picks the more specific BaseViewHolder overload here, so this call forwards
        // rather than recursing; every holder created below is a BaseViewHolder, so the cast
        // holds.
        onBindViewHolder(holder as BaseViewHolder<Any>, position)
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen, and then redraws every row.
     */
    fun replaceItems(items: List<RecyclerItems<*>>) {
        this.items.run {
            clear()
            addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Open so subclasses can change how a row is bound; the item may be null for a position with
     * no entry.
     */
    open fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            223 -> InterestViewHolder(R.layout.item_interest_goods, parent, wishViewModel, clickViewModel, pageName)
            220 -> MarginViewHolder(R.layout.item_margin, parent)
            203 -> WishGoodsViewHolder(R.layout.item_smile_delivery_goods, parent, wishViewModel, clickViewModel, pageName)
            17 -> WeltenorEmptyViewHolder(R.layout.item_empty_view, parent)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * Unknown view types get a blank View whose bindData ignores the item, so those rows show
     * nothing.
     */
    class EmptyViewHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun bindData(o: Any?) {

        }
    }

}
