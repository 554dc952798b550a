/*
 * Shows filter rows in a grid, choosing a holder from each row's type. submitItems replaces the
 * list and query and redraws every row. attachSpanSizeLookup must be handed the grid's layout
 * manager before the row widths apply. The loading row's holder is captured when it is bound, and
 * setLoadingVisible acts on that captured holder.
 */
package app.module.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.BrandTabViewHolder
import app.holder.EmptyDataViewHolder
import app.holder.FilterBrandViewHolder
import app.holder.FilterCheckViewHolder
import app.holder.HomeActionViewHolder
import net.sytador.common.data.models.searchresult.FilterItemData
import net.sytador.common.module.view.ActionCallback
import net.sytador.common.module.view.FilterBrandInterface
import net.sytador.common.module.view.FilterRelationInterface
import net.sytador.common.module.view.Refreshable

class FilterItemAdapter(private val relationListener: FilterRelationInterface?, private val progressListener: ActionCallback?, private val itemListener: Refreshable?, private val brandListener: FilterBrandInterface?, private val emptyDataText: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<FilterItemData> = listOf()
    private var query: String = ""
    /**
     * Set by onBindViewHolder to the most recently bound type-0 holder; null until such a row has
     * been bound.
     */
    private var loadingHolder: HomeActionViewHolder? = null

    companion object

    fun setLoadingVisible(visible: Boolean) {
        // Does nothing while loadingHolder is null, so calls made before the loading row is first
        // bound are lost.
        loadingHolder?.itemView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun attachSpanSizeLookup(layoutManager: GridLayoutManager) {
        // View type 3 takes a single span, every other type takes three
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (getItemViewType(position)) {
                3 -> 1
                else -> 3
            }
        }
    }

    /**
     * The query is passed to check rows when they bind. No diff is computed, so every visible row
     * is rebound.
     */
    fun submitItems(list: List<FilterItemData>, query: String) {
        this.items = list
        this.query = query
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // Item types 0, 1, 2 and 4 keep their own view type; anything else becomes type 3
    override fun getItemViewType(position: Int) = if (position >= items.size) {
        // Reached only for positions past the list, such as a span lookup asking about a position
        // the list no longer has. Returning 3 gives a span size of one where reading
        // items[position] would throw.
        3
    } else {
        when (items[position].type) {
            0 -> 0
            1 -> 1
            2 -> 2
            4 -> 4
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HomeActionViewHolder -> loadingHolder = holder
            is BrandTabViewHolder -> holder.bind(items[position])
            is FilterBrandViewHolder -> holder.bindFilter(items[position])
            is FilterCheckViewHolder -> holder.bindItemWithQuery(items[position], query)
            is EmptyDataViewHolder -> holder.bindText()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // LOADING
        0 -> HomeActionViewHolder.create(parent, progressListener, true, false)

        1 -> BrandTabViewHolder.create(parent, relationListener, brandListener, true)

        2 -> FilterBrandViewHolder.create(parent, relationListener, brandListener, true)

        4 -> EmptyDataViewHolder.create(parent, true, emptyDataText)

        else -> FilterCheckViewHolder.create(parent, relationListener, itemListener)
    }

    /**
     * A payload list without "update_state" is ignored. With it, only check rows refresh, through
     * bindItem rather than bindItemWithQuery, so the query is not reapplied. For example,
     * ["update_state"] at position 2 calls bindItem(items[2]) for a check row and does nothing for
     * a brand row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else if (payloads.contains("update_state")) {
            if (holder is FilterCheckViewHolder) if (position >= 0 && position < items.size) holder.bindItem(items[position])
        }
    }
}
