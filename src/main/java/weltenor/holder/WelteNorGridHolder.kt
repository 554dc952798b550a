/*
 * Shows a WelteNorGridItemViewObject as a nested RecyclerView in which each adapter position is
 * one list of goods, bound by a GoodsPairHolder. The holder keeps one GridAdapter for its
 * lifetime. bindGrid hands that adapter the pair lists and shared row heights, which it stores
 * before notifyDataSetChanged, and then scrolls the nested list back to its start.
 * GridItemDecoration spaces the children and narrows the outer edge of the first and last ones.
 */
package weltenor.holder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QMartGridBinding
import net.sytador.common.R
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.module.WishViewModel
import net.sytador.common.weltenor.domain.models.WelteNorGridItemViewObject
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class WelteNorGridHolder private constructor(
    private val binding: QMartGridBinding,
    searchModel: SearchViewModel?,
    wishModel: WishViewModel,
    pageName: String,
) : BaseViewHolder<Any>(binding.root) {

    private val gridAdapter: GridAdapter = GridAdapter(searchModel, wishModel, pageName)

    /**
     * The inner list is set up once per holder; fixed size tells it that its own size does not
     * depend on the adapter contents.
     */
    init {
        binding.recyclerList.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            addItemDecoration(GridItemDecoration())
            adapter = gridAdapter
        }
    }

    override fun bindData(data: Any?) {
        // data must be a non-null WelteNorGridItemViewObject; any other value, null included,
        // makes the cast throw.
        bindGrid(data as WelteNorGridItemViewObject)
    }

    fun bindGrid(item: WelteNorGridItemViewObject) {
        gridAdapter.submit(
            item.items,
            item.firstRowHeight,
            item.secondRowHeight,
            item.hasSecondRow
        )
        // Resets the position so a recycled holder does not keep the previous grid's scroll
        // offset.
        binding.recyclerList.scrollToPosition(0)
    }

    private inner class GridAdapter(
        private val searchModel: SearchViewModel?,
        private val wishModel: WishViewModel,
        private val pageName: String,
    ) : RecyclerView.Adapter<GoodsPairHolder>() {
        /**
         * One entry per pair cell; the heights and hasSecondRow apply to every pair in the list.
         */
        private var items: MutableList<List<NewGoodsViewObject>> = mutableListOf()
        private var firstRowHeight: Int = 0
        private var secondRowHeight: Int = 0
        private var hasSecondRow: Boolean = true

        private fun setList(list: List<List<NewGoodsViewObject>>) {
            // Copies the caller's list so later changes to it don't alter what the adapter holds;
            // every pair is then rebound.
            items = mutableListOf<List<NewGoodsViewObject>>().apply {
                addAll(list)
            }
            notifyDataSetChanged()
        }

        fun bindItem(holder: GoodsPairHolder, position: Int) {
            // Positions outside the list bind nothing.
            val item = items.getOrNull(position) ?: return
            holder.bindPair(item, firstRowHeight, secondRowHeight, hasSecondRow)
        }

        fun submit(items: List<List<NewGoodsViewObject>>, firstHeight: Int, secondHeight: Int, hasSecond: Boolean) {
            // Heights are stored before setList, so the rebind it triggers already uses them.
            firstRowHeight = firstHeight
            secondRowHeight = secondHeight
            hasSecondRow = hasSecond
            setList(items)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsPairHolder {
            return GoodsPairHolder.create(parent, searchModel, wishModel, pageName)
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: GoodsPairHolder, position: Int) {
            bindItem(holder, position)
        }
    }

    private inner class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter as? GridAdapter

            // Every child gets general spacing on both sides and small spacing below.
            outRect.left = view.resources.getDimensionPixelOffset(R.dimen.general_spacing)
            outRect.right = view.resources.getDimensionPixelOffset(R.dimen.general_spacing)
            outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.small_spacing)

            // when takes the first match, so with a single item only the left side narrows; with 5
            // items, position 0 gets small left spacing, position 4 small right spacing, and the
            // rest general spacing on both sides.
            when (parent.getChildAdapterPosition(view)) {
                0 -> outRect.left = view.resources.getDimensionPixelOffset(R.dimen.small_spacing)
                (adapter?.itemCount ?: 0) - 1 -> outRect.right = view.resources.getDimensionPixelOffset(R.dimen.small_spacing)
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching, as RecyclerView holders require.
         */
        fun create(
            parent: ViewGroup,
            searchModel: SearchViewModel?,
            wishModel: WishViewModel,
            pageName: String
        ): WelteNorGridHolder = WelteNorGridHolder(
            QMartGridBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            searchModel,
            wishModel,
            pageName
        )
    }
}
