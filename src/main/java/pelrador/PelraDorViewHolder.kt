/*
 * Binds one home section that holds two horizontal lists: bottomList shows shops through
 * PelraDorAdapter, and topList shows the goods of the selected shop through ShopGoodsAdapter.
 * Tapping a shop passes its index to MoveHomeViewModel, and the next bindData call renders
 * whichever shop the data marks as selected. selectedIndex carries the previous selection from one
 * bind to the next, so topList scrolls back to its start only when the selection changes. When
 * scrollState is present, topList's scroll position is saved and restored under the key
 * scrollState.first.
 */
package pelrador

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoveHomeBinding
import input.DelayedRunner
import input.scrollToItemAt
import input.scrollToItemWhere
import app.BR
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.shop.PelraDorViewObject
import net.sytador.common.shopping.move.MoveMainViewModel
import net.sytador.common.shopping.move.common.StyleItemDecoration
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.move.common.PelraDorAdapter
import net.sytador.common.shopping.move.home.MoveHomeAdapter
import net.sytador.common.shopping.move.home.MoveHomeViewModel
import net.sytador.common.shopping.search.BaseViewHolder

class PelraDorViewHolder(
    @LayoutRes itemRes: Int,
    parent: ViewGroup,
    private val activityViewModel: MoveMainViewModel,
    private val viewModel: MoveHomeViewModel,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val scrollState: Pair<Int, MoveHomeAdapter.HolderStateListener?>?,
    private val pageName: String
) :
    BaseViewHolder<PelraDorViewObject>(
        LayoutInflater.from(parent.context)
            .inflate(itemRes, parent, false)
    ) {

    /**
     * Stays -1 until the first bind that has shops, so that first bind never resets topList's
     * scroll.
     */
    private var selectedIndex = -1

    /**
     * Throws at construction if the inflated layout has no data binding.
     */
    private val binding: MoveHomeBinding = requireNotNull(DataBindingUtil.bind(itemView))

    /**
     * Keeps its own copy of the goods list; replaceItems swaps the whole copy at once.
     */
    inner class ShopGoodsAdapter(
        @LayoutRes private val layoutRes: Int,
        private val wishViewModel: WishViewModel,
        private val clickViewModel: ClickViewModel,
        private val pageName: String
    ) :
        RecyclerView.Adapter<BaseViewHolder<LorveTorData>>() {

        private val items: MutableList<LorveTorData> = ArrayList<LorveTorData>()

        override fun getItemCount(): Int {
            return items.size
        }

        fun replaceItems(items: List<LorveTorData>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder<LorveTorData>, position: Int) {
            holder.bindData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LorveTorData> {
            val holder = LorveTorViewHolder(
                layoutRes,
                parent = parent,
                showLabels = true,
                showCart = false,
                spanCount = 2,
                wishViewModel = wishViewModel,
                clickViewModel = clickViewModel,
                pageName = pageName
            )
            // The value held in padding is the item width dimension: each goods cell gets a fixed
            // width and a wrapped height.
            val padding =
                parent.context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_width_size)
            holder.itemView.layoutParams = ViewGroup.LayoutParams(padding, ViewGroup.LayoutParams.WRAP_CONTENT)
            return holder as BaseViewHolder<LorveTorData>
        }

        override fun onViewRecycled(holder: BaseViewHolder<LorveTorData>) {
            super.onViewRecycled(holder)
            holder.releaseOnRecycled()
        }
    }

    init {
        // Clicks are ignored while the binding has no shop data. The "more" item sets a tab action
        // and scrolls bottomList back to the shop flagged selected, without changing the
        // selection; any other item sends its index to selectShopPosition.
        val adapter = PelraDorAdapter(R.layout.move_shop_type_item, onClick = { selectedIndex: Int, item ->
            val shopViews = binding.getShopData() ?: return@PelraDorAdapter
            if (item.isMore) {
                activityViewModel.setTabAction("qoo10://pelraDor")
                binding.bottomList.scrollToItemWhere(shopViews.shops) { viewData -> viewData.selected }
                return@PelraDorAdapter
            }

            viewModel.selectShopPosition(selectedIndex)
        }, singleLineTitle = true, selectedBackgroundResId = R.drawable.move_home_shop_more_img).apply {
            // RecyclerView only accepts setHasStableIds before an adapter has observers, so it
            // must come before the adapter is attached below.
            setHasStableIds(true)
        }
        binding.bottomList.adapter = adapter
        binding.bottomList.addItemDecoration(StyleItemDecoration())
        binding.bottomList.setHasFixedSize(true)

        binding.topList.adapter =
            ShopGoodsAdapter(R.layout.move_shop_goods_item, wishViewModel, clickViewModel, pageName)
        binding.topList.addItemDecoration(ShopItemDecoration())
        // Registers topList's layout manager under key scrollState.first, and the lines below
        // restore any state saved for that key; both steps are skipped when scrollState or its
        // listener is null.
        scrollState?.second?.saveLayoutManager(scrollState.first, binding.topList.layoutManager)
        binding.setVariable(BR.viewModel, viewModel)
        scrollState?.second?.getHolderState(scrollState.first)
            ?.let { state -> binding.topList.layoutManager?.onRestoreInstanceState(state) }
        // Only this page name gets the extra top and bottom padding.
        if (pageName == "move_innerwearhub") {
            val bottomDimen =
                itemView.context.resources.getDimensionPixelOffset(R.dimen.home_innerwear_hub_large_bottom_padding)
            binding.root.setPadding(0, bottomDimen, 0, bottomDimen)
        }
    }

    private fun updateGoodsAdapter(items: List<PelraDorData>) {
        (binding.bottomList.adapter as? PelraDorAdapter)?.replaceItems(items)
    }

    private fun updateMoreButtonVisibility(items: List<LorveTorData>) {
        // For example, 9 goods hide the title view and 10 show it.
        binding.titleView.visibility = if (items.size >= 10) View.VISIBLE else View.GONE
    }

    /**
     * With an empty shop list, only viewObject is rebound and both lists keep their old contents.
     * Otherwise the first shop flagged selected wins, or the last shop if none is flagged: for
     * shops A, B and C with no flag, C at index 2 is chosen.
     */
    override fun bindData(item: PelraDorViewObject) {
        if (item.shops.isNotEmpty()) {
            updateGoodsAdapter(item.shops)
            val selectedShop = item.shops.withIndex().find {
                it.value.selected
            } ?: item.shops.withIndex().last()
            val selected = selectedShop.value
            updateMoreButtonVisibility(selected.items)

            (binding.topList.adapter as? ShopGoodsAdapter)?.replaceItems(selected.items)
            // A scroll reset needs both a prior selection (index 0 or higher) and a changed index:
            // going from 1 to 2 resets, a first bind at 2 does not.
            if(selectedIndex >= 0 && selectedShop.index != selectedIndex) {
                binding.topList.scrollToPosition(0)
            }
            selectedIndex = selectedShop.index
            // Runs after 100 ms instead of right away; the block captures this bind's shop list
            // and chosen index.
            DelayedRunner.runDelayed(100L) {
                binding.bottomList.scrollToItemAt(item.shops, selectedShop.index)
            }
            binding.setVariable(BR.data, selected)
        }
        binding.setVariable(BR.viewObject, item)
        // Applies the pending variables now instead of on the next frame, so the views show this
        // item before bindData returns.
        binding.executePendingBindings()
    }

    override fun releaseOnRecycled() {
        super.releaseOnRecycled()
        // Only the first visible goods holder is passed through the adapter's onViewRecycled. A
        // position of -1 gives a null holder, so nothing happens. runCatching swallows any
        // exception, for example from the cast when the layout manager is not a
        // LinearLayoutManager.
        runCatching {
            (binding.topList.adapter as? ShopGoodsAdapter)?.let { adapter ->
                val holder = binding.topList.findViewHolderForAdapterPosition(
                    (binding.topList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                )
                (holder as? BaseViewHolder<LorveTorData>)?.let { adapter.onViewRecycled(it) }
            }
        }
    }


    /**
     * Every goods cell gets the item margin on its left. The first cell's left and the last cell's
     * right use the additional margin instead; with 5 items, lastIndex is 4.
     */
    inner class ShopItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val lastIndex = (parent.adapter?.itemCount ?: -1) - 1
            outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.home_shop_item_margin_size)

            if (position == 0) {
                outRect.left =
                    view.context.resources.getDimensionPixelOffset(R.dimen.home_shop_additional_margin_size)
            }

            if (position == lastIndex) {
                outRect.right =
                    view.context.resources.getDimensionPixelOffset(R.dimen.home_shop_additional_margin_size)
            }
        }
    }

    companion object
}
