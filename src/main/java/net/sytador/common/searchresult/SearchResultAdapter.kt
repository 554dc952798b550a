package net.sytador.common.searchresult

import android.view.ViewGroup
import app.media2.ItemCallback
import app.holder.NestedListViewHolder
import net.sytador.common.R
import net.sytador.common.module.WishViewModel
import net.sytador.common.module.view.ModuleRecyclerAdapter
import net.sytador.common.searchresult.holder.FilterHolder
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.SearchInfo

class SearchResultAdapter : ModuleRecyclerAdapter {

    private lateinit var searchViewModel: SearchViewModel
    private var resultListener: SearchResultListener? = null

    constructor(viewModel: SearchViewModel, model: WishViewModel) : super(viewModel, model) {
        searchViewModel = viewModel
    }

    constructor(viewModel: SearchViewModel, model: WishViewModel, listener: SearchResultListener) : super(viewModel, model) {
        searchViewModel = viewModel
        this.resultListener = listener
    }

    constructor(viewModel: SearchViewModel, model: WishViewModel, listener: SearchResultListener, callback: ItemCallback) : super(viewModel, model, callback, "") {
        searchViewModel = viewModel
        this.resultListener = listener
    }

    // Position of view type 5, or highlightIndex when it is not in the list
    val filterSpanCount: Int
        get() {
            val filterIndex = indexOfViewType(5)
            // The test is > 0, so a filter at position 0 also falls back to highlightIndex.
            return if (filterIndex > 0) filterIndex else highlightIndex
        }

    /**
     * A header at position 0 counts as absent, so both cases return -1.
     */
    val headerSpanCount: Int
        get() = indexOfViewType(0).takeIf { it > 0 } ?: -1


    fun onSearchInfoChanged(info: SearchInfo) {
        notifyDataSetChanged()
    }

    // Refreshes from the first of view types 82, 81, 80 found, else from the top
    fun refreshItemRange() {
        try {
            val index = if (indexOfViewType(82) >= 0) {
                indexOfViewType(82)
            } else if (indexOfViewType(81) >= 0) {
                indexOfViewType(81)
            } else if (indexOfViewType(80) >= 0) {
                indexOfViewType(80)
            } else {
                0
            }
            // The count is always the whole itemCount, whatever the start index.
            notifyItemRangeChanged(index, itemCount)
        } catch (except: Throwable) {
            // Any failure while looking up view types or notifying ends in a full list refresh.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return when (viewType) {
            61 -> NestedListViewHolder(R.layout.common_item_nested_list_home, parent, searchViewModel)
            // Throws NullPointerException if createDefault returns null, so no filter row is built
            // without a holder.
            5 -> FilterHolder.createDefault(parent, searchViewModel, resultListener)!!
            else -> super.onCreateViewHolder(parent, viewType)!!
        } as BaseViewHolder<Any>
    }
}
