package net.sytador.common.searchresult

import android.view.ViewGroup
import app.media2.ItemCallback
import app.holder.NestedListViewHolder
import analytics2.AnalyticsLogger
import androidx.recyclerview.widget.GridLayoutManager
import app.weltenor.holder.MarginViewHolder
import app.wish.goods.WishGoodsViewHolder
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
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

    private var pageName: String = ""

    /** WelteNor's result pages: goods rows (203) open and wish through the click view model, tracked under pageName. */
    constructor(model: WishViewModel, viewModel: SearchViewModel, clickViewModel: ClickViewModel, analytics: AnalyticsLogger,
                listener: SearchResultListener, pageName: String) : super(viewModel, model, listener as? ItemCallback, pageName) {
        searchViewModel = viewModel
        this.resultListener = listener
        this.clickViewModel = clickViewModel
        this.pageName = pageName
    }

    /** Goods (203) take a third of the 12-span row; every other row spans it whole. */
    fun attachLayoutManager(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (getItemViewType(position) == 203) 4 else 12
        }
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
            // The count covers the rows from the start index to the end of the list.
            notifyItemRangeChanged(index, itemCount - index)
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
            // goods in the WelteNor goods layout (WishGoodsViewHolder binds it as GoodsItemBinding15)
            203 -> WishGoodsViewHolder(R.layout.item_weltenor_list_type, parent, wishViewModel, clickViewModel, pageName)
            220 -> MarginViewHolder(2131558762, parent)
            else -> super.onCreateViewHolder(parent, viewType)!!
        } as BaseViewHolder<Any>
    }
}
