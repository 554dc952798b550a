/*
 * Binds a row that shows the items of a ShopModelItemListViewObject in a nested list. On the first
 * bind it creates WishShopAdapter, marks the list as fixed size and adds spacing. Every bind then
 * replaces the items and either restores the layout manager state from the caller or scrolls back
 * to the start. Each item is a LorveTorViewHolder built with the wish and click view models and
 * the page name given here, and its width is forced to the margin_10 dimension. As a
 * SavedStateHolder, the holder exposes the nested list's layout manager and accepts a state to
 * restore.
 */
package sellershop.ui

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShopItemListBinding
import net.sytador.common.R
import net.sytador.common.main.viewmodel.ClickViewModel
import net.sytador.common.module.WishViewModel
import net.sytador.common.move.domain.models.sellershop.ShopModelItemListViewObject
import net.sytador.common.shopping.move.common.LorveTorViewHolder
import net.sytador.common.shopping.search.BaseViewHolder

class WishShopViewHolder(
    layoutId: Int, parent: ViewGroup,
    private val wishViewModel: WishViewModel,
    private val clickViewModel: ClickViewModel,
    private val onManagerState: () -> Parcelable?,
    private val pageName: String
) : BaseViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
), SellerShopAdapter.SavedStateHolder {

    /**
     * Fails at construction when the inflated layout has no data binding.
     */
    private val binding: ShopItemListBinding = DataBindingUtil.bind(itemView)
        ?: throw IllegalArgumentException("Required value was null.")

    override fun bindData(data: Any?) {
        // Any value other than a ShopModelItemListViewObject, including null, fails this cast.
        bindItems(data as ShopModelItemListViewObject)
    }

    /**
     * Does nothing while the nested list has no layout manager.
     */
    override fun restoreState(manager: Parcelable) {
        binding.recyclerView.layoutManager?.onRestoreInstanceState(manager)
    }

    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.recyclerView.layoutManager

    fun bindItems(data: ShopModelItemListViewObject) {
        // The adapter and decoration are created only once per holder, so recycled binds never add
        // a second decoration.
        if (binding.recyclerView.adapter == null) {
            // This offset fills the adapter's itemWidth slot, so every item is exactly margin_10
            // pixels wide, and the gap passed next is 0.
            val offset = itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_10)
            binding.recyclerView.adapter = WishShopAdapter(
                R.layout.recycler_goods_wish_item, offset, 0, wishViewModel, clickViewModel, pageName)
            // Fixed size tells RecyclerView that changes to the content do not change the list's
            // own size, so item changes need no re-measure of it.
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.addItemDecoration(WishSpacingDecoration())
        }

        (binding.recyclerView.adapter as? WishShopAdapter)?.replaceItems(data.items)

        // Restore the saved scroll position, or start from the beginning
        val manager = onManagerState.invoke()
        // Without the scroll back to 0 in the other branch, a recycled holder would keep the
        // previous row's scroll offset.
        if (manager != null)
            restoreState(manager)
        else
            binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The defaults (itemWidth -1, which equals MATCH_PARENT, and gap 0) are not used here because
     * bindItems passes both values.
     */
    private inner class WishShopAdapter(private val layoutId: Int, private val itemWidth: Int = -1, private val gap: Int = 0,
                                      private val wishViewModel: WishViewModel,
                                      private val clickViewModel: ClickViewModel,
                                      private val pageName: String
    ) : RecyclerView.Adapter<BaseViewHolder<Any>>() {

        /**
         * Items are untyped and passed straight to LorveTorViewHolder.bindData.
         */
        private val items = mutableListOf<Any>()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Clears the list and rebinds all visible items with notifyDataSetChanged, with no
         * diffing.
         */
        fun replaceItems(newItems: List<Any>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
            holder.bindData(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            // The gap and the boolean flags are passed through as they stand. This holder uses
            // only the returned item view.
            val lorveTorViewHolder = LorveTorViewHolder(layoutId, parent, false, false, false, false, gap, wishViewModel, clickViewModel, pageName)
            // Replaces the layout params from inflation: the width becomes itemWidth and the
            // height wraps the content.
            lorveTorViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            return lorveTorViewHolder
        }
    }

    inner class WishSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Returns -1 for a view with no known adapter position.
            val position = parent.getChildAdapterPosition(view)
            // Wider outer margin on the first and last items
            when (position) {
                // With 4 items, position 0 gets padding_19 on the left and padding_14 on the
                // right, position 3 gets padding_14 and padding_19, and positions 1 and 2 get
                // padding_14 on both sides. A single item matches this first branch.
                0 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_19)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_14)
                }
                (parent.adapter?.itemCount ?: 0) - 1 -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_14)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_19)
                }
                else -> {
                    outRect.left = view.context.resources.getDimensionPixelOffset(R.dimen.padding_14)
                    outRect.right = view.context.resources.getDimensionPixelOffset(R.dimen.padding_14)
                }
            }
        }
    }
}
